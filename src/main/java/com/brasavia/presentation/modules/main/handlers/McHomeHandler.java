/*
 * Three argument-free click callbacks for switching between the home, micro and person sections.
 */
package com.brasavia.presentation.modules.main.handlers;

public interface McHomeHandler {
  void onClickHome();
  void onClickMicro();
  void onClickPerson();
}
