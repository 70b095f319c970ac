package com.lanrerix.insidenewsupdate;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
