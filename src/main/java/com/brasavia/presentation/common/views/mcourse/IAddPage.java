/*
 * Single callback for starting a new page, implemented by MicroCourseView.
 */
package com.brasavia.presentation.common.views.mcourse;

public interface IAddPage {

    void addPage();
}
