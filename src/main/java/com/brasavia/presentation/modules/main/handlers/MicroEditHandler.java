/*
 * Argument-free click callbacks for an edit screen's save, delete, grade, category and state
 * controls.
 */
package com.brasavia.presentation.modules.main.handlers;

public interface MicroEditHandler {
  void onClickSave();
  void onClickDelete();
  void onClickGrade();
  void onClickCategory();
  void onClickState();
}
