/*
 * Release build constants for the SDK library: build type, flavor and version. Joined in order,
 * the prefix, middle and suffix spell jbyyyyz, which is FLAVOR in lower case.
 */
package com.dorvolin.sdk;

public final class SdkConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jbYyYyz";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "v4.0.75";
  public static final String LIBRARY_PACKAGE_NAME = "com.dorvolin.sdk";
  public static final String FLAVOR_PREFIX = "jb";
  public static final String FLAVOR_MIDDLE = "yy";
  public static final String FLAVOR_SUFFIX = "yyz";
}
