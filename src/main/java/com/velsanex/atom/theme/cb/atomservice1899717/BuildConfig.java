package com.velsanex.atom.theme.cb.atomservice1899717;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public final static boolean DEBUG = false;
}
