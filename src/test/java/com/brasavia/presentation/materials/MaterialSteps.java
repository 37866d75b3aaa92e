package com.brasavia.presentation.materials;

import static com.brasavia.presentation.Screens.idle;
import static com.brasavia.presentation.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.utils.DBUtil;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.common.dialog.MicroFragmentDialog;
import com.brasavia.presentation.micro.MicroSteps;
import com.brasavia.presentation.modules.main.views.MaterialActivity;
import com.brasavia.presentation.modules.main.views.MicroCourseFragment;
import com.brasavia.presentation.modules.main.views.views.SelectMaterialActivity;
import com.brasavia.stubserver.MaterialArea;
import com.brasavia.stubserver.StubServerRule;
import com.easyrecyclerview.EasyRecyclerView;
import com.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The steps the material tests share: materials on the server, the material screens and their lists. */
final class MaterialSteps {

    private MaterialSteps() {
    }

    /** A material of the teacher's on the server, uploaded earlier as a picture (one page). */
    static MaterialArea.Material onServer(StubServerRule server, int teacher, String title) throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.ORANGE);
        graphics.fillRect(8, 8, 40, 30);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return MaterialArea.upload(server.server(), teacher, title,
                "aliba/resources/" + title + "/f.png", png.toByteArray());
    }

    /** Home, micro-course tab, "+", "素材": the material screen it opens, with its list loaded. */
    static MaterialActivity openMaterials() throws InterruptedException {
        MicroCourseFragment tab = MicroSteps.openMicroTab();
        tab.getView().findViewById(R.id.iv_create_micro_course).performClick();
        idle();
        MicroFragmentDialog dialog = (MicroFragmentDialog) tab.getFragmentManager().findFragmentByTag("micro_course");
        dialog.getView().findViewById(R.id.lin_micro_material).performClick();
        idle();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        MaterialActivity materials = Robolectric.buildActivity(MaterialActivity.class, next).setup().get();
        EasyRecyclerView list = list(materials);
        // the progress view (the list's second child) goes when the first page or the empty view shows
        waitUntil(() -> list.getChildAt(1).getVisibility() != View.VISIBLE);
        return materials;
    }

    /** The local material list (the recorder's folder), once its rows are loaded. */
    static SelectMaterialActivity openLocal() throws InterruptedException {
        SelectMaterialActivity local = Robolectric.buildActivity(SelectMaterialActivity.class).setup().get();
        waitUntil(() -> list(local).getRecyclerView().getAdapter().getItemCount() > 0);
        return local;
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
        Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice).performClick();
        idle();
    }

    /** The material downloaded through the material screen (as a tap does); the screen is closed. */
    static MaterialModel downloaded(StubServerRule server, int teacher, String title) throws Exception {
        onServer(server, teacher, title);
        MaterialActivity materials = openMaterials();
        tap(list(materials), 0);
        waitUntil(() -> !DBUtil.daoSession.getMaterialModelDao().loadAll().isEmpty());
        materials.finish();
        return DBUtil.daoSession.getMaterialModelDao().loadAll().get(0);
    }

    /** The result the started screen gave, handed back to the screen that asked for it. */
    static void returnResult(Activity from, Intent request, Activity to) {
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }
}
