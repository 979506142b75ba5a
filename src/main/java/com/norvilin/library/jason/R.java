package com.norvilin.library.jason;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class string {
    public static final int app_name=0x7f120094;

    private string() {}
  }
}
