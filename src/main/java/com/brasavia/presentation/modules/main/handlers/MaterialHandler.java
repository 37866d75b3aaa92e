/*
 * Two argument-free click callbacks that choose between local and cloud material.
 */
package com.brasavia.presentation.modules.main.handlers;

public interface MaterialHandler {
  void onClickLocal();
  void onClickCloud();
}
