/*
 * Holds one int id per bound name, numbered consecutively from 0 in alphabetical order of the
 * names, so code can refer to a name through a constant instead of a string.
 */
package com.brasavia.presentation;

/**
 * A generated class to hold constants for objects and their properties.
 */
public class BR {
  /**
   * The leading underscore sorts before every lowercase name, which is why this entry takes 0.
   */
  public static final int _all = 0;

  public static final int aboutHandle = 1;

  public static final int aboutVm = 2;

  public static final int addContentVm = 3;

  public static final int cloudInfoVm = 4;

  public static final int courseInfoHandler = 5;

  public static final int editVm = 6;

  public static final int feedbackHandle = 7;

  public static final int feedbackVm = 8;

  /**
   * handler and the next entry, handlers, are distinct ids; a name must match exactly to get its
   * number.
   */
  public static final int handler = 9;

  public static final int handlers = 10;

  public static final int homeCourseVm = 11;

  public static final int homeLiveVm = 12;

  public static final int homeMicroVm = 13;

  public static final int homeTeacherVm = 14;

  public static final int loginVm = 15;

  public static final int mainVm = 16;

  public static final int materialActivityVm = 17;

  public static final int messageHandler = 18;

  /**
   * model, userModel and viewModel are separate names with separate ids, not variants of one.
   */
  public static final int model = 19;

  public static final int myCourseInfoHandler = 20;

  public static final int myCourseInfoVm = 21;

  public static final int orderDetailVm = 22;

  public static final int personalHandle = 23;

  public static final int personalInfoVm = 24;

  public static final int personalShowHandler = 25;

  public static final int personalVm = 26;

  public static final int prepayVm = 27;

  public static final int recorderMainVm = 28;

  public static final int renameVm = 29;

  public static final int settingHandler = 30;

  public static final int testGsonVm = 31;

  public static final int userDetailVm = 32;

  public static final int userModel = 33;

  public static final int userVm = 34;

  public static final int viewModel = 35;

  /**
   * The last and highest id, so the table has 37 entries, 0 through 36.
   */
  public static final int vm = 36;
}
