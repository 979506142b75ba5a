package com.norvilin.toaster;

/**
 * A data binding class.
 */
public class BR {
  /**
   * Id 0 stands for all variables; no other variable ids exist.
   */
  public static final int _all = 0;
}
