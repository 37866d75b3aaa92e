package com.brasavia.presentation.materials;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.data.utils.UserBean;
import com.brasavia.presentation.R;
import com.brasavia.presentation.common.dialog.MicroFragmentDialog;
import com.brasavia.presentation.modules.main.views.McHomeActivity;
import com.brasavia.presentation.modules.main.views.MaterialActivity;
import com.brasavia.presentation.modules.main.views.MicroCourseFragment;
import com.brasavia.stubserver.MaterialArea;
import com.brasavia.stubserver.StubServerRule;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** The steps the material tests share: a signed-in teacher, materials on the server, the lists. */
final class MaterialSteps {

    private MaterialSteps() {
    }

    /** The seeded teacher signed in by the login path, the local database open, storage granted. */
    static UserBean teacherSignedIn(StubServerRule server) throws InterruptedException {
        UserBean teacher = server.loginAsTeacher();
        Application app = RuntimeEnvironment.getApplication();
        DBUtil.setupDatabase(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.PROCESS_OUTGOING_CALLS);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return teacher;
    }

    /** A material of the teacher's on the server, uploaded earlier as a picture (one page). */
    static MaterialArea.Material onServer(StubServerRule server, UserBean teacher, String title) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.ORANGE);
        graphics.fillRect(8, 8, 40, 30);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return MaterialArea.upload(server.server(), Integer.parseInt(teacher.id), title,
                "aliba/resources/" + title + "/f.png", png.toByteArray());
    }

    /** Home, micro-course tab, "+", "素材": the material screen it opens, with its list loaded. */
    static MaterialActivity openMaterials() throws InterruptedException {
        McHomeActivity home = Robolectric.buildActivity(McHomeActivity.class).setup().get();
        idle();
        home.viewDatabinding.linMicroBottom.performClick();
        idle();
        MicroCourseFragment tab = (MicroCourseFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MicroCourseFragment).findFirst().get();
        tab.getView().findViewById(R.id.iv_create_micro_course).performClick();
        idle();
        MicroFragmentDialog dialog = (MicroFragmentDialog) tab.getFragmentManager().findFragmentByTag("micro_course");
        dialog.getView().findViewById(R.id.lin_micro_material).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        MaterialActivity materials = Robolectric.buildActivity(MaterialActivity.class, next).setup().get();
        EasyRecyclerView list = list(materials);
        // the progress view (the list's second child) goes when the first page or the empty view shows
        waitFor(() -> list.getChildAt(1).getVisibility() != View.VISIBLE);
        return materials;
    }

    static EasyRecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycleview_material);
    }

    /** The row at position, scrolled into view. */
    static View row(EasyRecyclerView list, int position) {
        RecyclerView recycler = list.getRecyclerView();
        recycler.scrollToPosition(position);
        // a layout pass now, so pending changes of the list are applied and the row is bound
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
        recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names the rows show, top to bottom. */
    static List<String> names(EasyRecyclerView list) {
        List<String> names = new ArrayList<>();
        int rows = ((RecyclerArrayAdapter) list.getRecyclerView().getAdapter()).getCount();
        for (int i = 0; i < rows; i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** Taps a row's picture: download, open, or pick it. */
    static void tap(EasyRecyclerView list, int position) {
        row(list, position).findViewById(R.id.fl_img_container).performClick();
        idle();
    }

    /** The row's "更多" menu, then the choice shown as text ("重命名", "删除"). */
    static void more(EasyRecyclerView list, int position, String choice) {
        row(list, position).findViewById(R.id.ll_more_container).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        idle();
    }

    /** The material downloaded through the material screen (as J39 does); the screen is closed. */
    static MaterialModel downloaded(StubServerRule server, UserBean teacher, String title) throws Exception {
        onServer(server, teacher, title);
        MaterialActivity materials = openMaterials();
        tap(list(materials), 0);
        waitFor(() -> !DBUtil.daoSession.getMaterialModelDao().loadAll().isEmpty());
        materials.finish();
        return DBUtil.daoSession.getMaterialModelDao().loadAll().get(0);
    }

    /** The result the started screen gave, handed back to the screen that asked for it. */
    static void returnResult(Activity from, Intent request, Activity to) {
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }

    /** True when a view in root shows text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the first view in root whose text is text. */
    static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (work done on other threads posts back). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        idle();
    }
}
