/*
 * Two tests on the micro-course tab. In the first, the whiteboard option in the create dialog
 * starts RecorderMainActivity and dismisses the dialog. In the second, a recorder closed through
 * save without recording switches the tab from the cloud list back to the local one. No call in
 * that test links the recorder to the tab, so the tab must react to the recorder finishing by
 * itself.
 */
package com.brasavia.presentation.micro;

import static com.brasavia.presentation.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.dialog.MicroFragmentDialog;
import com.brasavia.presentation.modules.main.views.MicroCloudFragment;
import com.brasavia.presentation.modules.main.views.MicroCourseFragment;
import com.brasavia.presentation.modules.main.views.MicroLocalFragment;
import com.brasavia.presentation.modules.recorder.views.RecorderMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A teacher opens the micro-course tab and starts a new micro course on the whiteboard. */
public class MicroCourseTabTest extends AsTeacher {
    @Test
    public void teacherStartsANewMicroCourseOnTheWhiteboard() throws Exception {
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        // The bottom bar of the hosting activity is visible while the tab is open.
        assertEquals(View.VISIBLE, tab.getActivity().findViewById(R.id.lin_micro_bottom).getVisibility());
        // The local list is the tab's first child fragment.
        assertTrue(tab.getChildFragmentManager().getFragments().get(0) instanceof MicroLocalFragment);

        tab.getView().findViewById(R.id.iv_create_micro_course).performClick();
        idle();
        // The create dialog is a fragment found under the tag "micro_course".
        MicroFragmentDialog dialog = (MicroFragmentDialog) tab.getFragmentManager().findFragmentByTag("micro_course");
        dialog.getView().findViewById(R.id.lin_micro_whiteboard).performClick();
        idle();

        assertEquals(RecorderMainActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Choosing the whiteboard must remove the dialog as well as start the recorder.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void leavingTheRecorderBringsTheLocalListBack() throws Exception {
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        tab.getView().findViewById(R.id.lin_indicator_cloud).performClick();
        idle();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.view_indicator_cloud).getVisibility());
        assertTrue(tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MicroCloudFragment && f.isVisible()));

        // the recorder, left without recording
        RecorderMainActivity recorder = Robolectric.buildActivity(RecorderMainActivity.class).setup().get();
        // Nothing was recorded, so save finishes the recorder without any dialog being confirmed.
        recorder.findViewById(R.id.iv_save).performClick();
        idle();
        assertTrue(recorder.isFinishing());
        // The local indicator and the local list fragment must both be visible again.
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.view_indicator_local).getVisibility());
        assertTrue(tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MicroLocalFragment && f.isVisible()));
    }
}
