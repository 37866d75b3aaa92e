package com.brasavia.presentation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Matched by exact string; changing any character makes it a different permission.
     */
    public static final String START_FOR_TS = "com.brasavia.real.permission.JustCast.CastService.START_FOR_TS";
  }
}
