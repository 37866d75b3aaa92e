/*
 * Declares the click callbacks for the home screen's buttons, one navigation method per
 * destination, for a screen or presenter to implement. Every method except gotoPersonal receives
 * the clicked View; gotoPersonal takes no argument.
 */
package com.brasavia.presentation.modules.main.handlers;

import android.view.View;

/**
 * 主页每个button的点击事件
 */
public interface HomeHandlers {
  /**
   * 班级成绩
   */
  void gotoClassmateScore(View view);

  void gotoOriginalVolume(View view);
  /**
   * 考试成绩
   */
  void gotoScoreAndReport(View view);
  /**
   * 练习本
   */
  void gotoPractice(View view);

  void gotoRepository(View view);

  void gotoAnalysis(View view);

  void gotoReview(View view);

  void gotoMine(View view);

  void gotoHisOriginalVolume(View view);
  /**
   * 试卷分析
   */
  void gotoHisExaminationPaperAnalysis(View view);
  /**
   * 学情与报告
   */
  void gotoHisReport(View view);

  void gotoPersonal();
}
