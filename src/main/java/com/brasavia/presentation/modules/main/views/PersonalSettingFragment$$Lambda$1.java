/*
 * Wraps one PersonalSettingFragment as a Runnable whose run calls that fragment's
 * _lambda$onResume$0, so the step can be handed to code that takes a Runnable.
 */
package com.brasavia.presentation.modules.main.views;

final class PersonalSettingFragment$$Lambda$1 implements Runnable {
  private final PersonalSettingFragment fragment;

  private PersonalSettingFragment$$Lambda$1(PersonalSettingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment._lambda$onResume$0();
  }

  private static Runnable getInstance(PersonalSettingFragment fragment) {
    return new PersonalSettingFragment$$Lambda$1(fragment);
  }

  /**
   * Public factory that goes through the private getInstance, so every call returns a new wrapper
   * bound to the given fragment.
   */
  public static Runnable lambdaFactory$(PersonalSettingFragment fragment) {
    return getInstance(fragment);
  }
}
