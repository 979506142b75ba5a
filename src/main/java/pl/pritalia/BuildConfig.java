package pl.pritalia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "pl.pritalia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplay";
  public static final int VERSION_CODE = 120;
  public static final String VERSION_NAME = "1.5.2 Release";
  public static final String MAPS_API_KEY = "YOUR_MAPS_API_KEY";
  public static final boolean DEVELOPER = false;
  public static final int VERSION_MAJOR = 1;
  public static final int VERSION_MINOR = 1;
  public static final int VERSION_PATCH = 0;
}
