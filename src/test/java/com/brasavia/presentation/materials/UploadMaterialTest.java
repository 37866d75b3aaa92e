/*
 * Two tests run the upload flow end to end. A PDF is written with PDFBox into external storage,
 * and the upload screen is started from the materials screen's local-material button. That screen
 * lists the file, and clicking its row finishes the screen with a result the materials screen
 * receives. The first test then checks the store's material record (title, extension, bytes, page
 * count) and the row shown. The second denies READ_PHONE_STATE first and checks that the upload
 * waits for the permission result. Both use the store and app fields the class gets from
 * AsTeacher.
 */
package com.brasavia.presentation.materials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import com.brasavia.presentation.AsTeacher;
import com.brasavia.presentation.R;
import com.brasavia.presentation.Screens;
import com.brasavia.presentation.modules.main.views.MaterialActivity;
import com.brasavia.presentation.modules.main.views.views.UploadMaterialActivity;
import com.brasavia.stubserver.MaterialArea;
import com.easyrecyclerview.EasyRecyclerView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

/** A document found on the device is uploaded as a material and listed by the server. */
public class UploadMaterialTest extends AsTeacher {
    @Test
    public void aPickedDocumentIsUploadedAndListed() throws Exception {
        // The asserts later expect this name split into title "教案" and ext "pdf".
        File pdf = new File(Environment.getExternalStorageDirectory(), "教案.pdf");
        // Two blank pages give a known count: the record's pages size is 2 and the row's label is
        // "2页".
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(pdf);
        }
        MaterialActivity materials = MaterialSteps.openMaterials();

        // The local-material button starts the upload screen for a result. The next line takes
        // that intent so the result can be returned under it.
        materials.findViewById(R.id.iv_local_material).performClick();
        Intent toUpload = shadowOf(materials).getNextStartedActivityForResult().intent;
        UploadMaterialActivity upload = Robolectric.buildActivity(UploadMaterialActivity.class, toUpload).setup().get();
        EasyRecyclerView files = MaterialSteps.list(upload);
        // The file list fills in after setup, so the test waits for at least one row before
        // reading names.
        Screens.waitUntil(() -> files.getRecyclerView().getAdapter().getItemCount() > 0);
        assertEquals(Collections.singletonList("教案"), MaterialSteps.names(files));
        MaterialSteps.row(files, 0).performClick();
        // Selecting a row must finish the upload screen at once. returnResult then delivers its
        // result to the materials screen.
        assertTrue(upload.isFinishing());
        MaterialSteps.returnResult(materials, toUpload, upload);

        // The record is taken from rows only after the materials list shows a row, by which point
        // the upload has reached the store.
        Map<String, MaterialArea.Material> rows = MaterialArea.rows(store);
        EasyRecyclerView list = MaterialSteps.list(materials);
        Screens.waitUntil(() -> list.getRecyclerView().getAdapter().getItemCount() > 0);
        // Only one material was uploaded, so the first record is the PDF's.
        MaterialArea.Material uploaded = rows.values().iterator().next();
        assertEquals("教案", uploaded.title);
        assertEquals("pdf", uploaded.ext);
        // The stored object is found through the record's key and must match the file on disk byte
        // for byte.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), store.object(uploaded.key).bytes);
        assertEquals(Collections.singletonList("教案"), MaterialSteps.names(list));
        assertEquals(2, uploaded.pages.size());
        // The row label is the page count followed by "页", here "2页".
        assertEquals("2页", ((TextView) MaterialSteps.row(list, 0).findViewById(R.id.tv_page_count)).getText().toString());
    }

    /** A document picked before the phone-state permission is given is uploaded once the user allows it. */
    @Test
    public void thePickedDocumentIsUploadedOnceThePhoneStatePermissionIsAllowed() throws Exception {
        // The permission is denied before any screen opens, so the picked document comes back
        // while it is still missing.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(new File(Environment.getExternalStorageDirectory(), "教案.pdf"));
        }
        MaterialActivity materials = MaterialSteps.openMaterials();
        materials.findViewById(R.id.iv_local_material).performClick();
        Intent toUpload = shadowOf(materials).getNextStartedActivityForResult().intent;
        UploadMaterialActivity upload = Robolectric.buildActivity(UploadMaterialActivity.class, toUpload).setup().get();
        EasyRecyclerView files = MaterialSteps.list(upload);
        Screens.waitUntil(() -> files.getRecyclerView().getAdapter().getItemCount() > 0);
        MaterialSteps.row(files, 0).performClick();
        // Up to here the flow is the same as the first test; the difference shows in what the
        // materials screen does next.
        MaterialSteps.returnResult(materials, toUpload, upload);

        // The last request must name exactly READ_PHONE_STATE. Its request code is reused below to
        // answer it.
        ShadowActivity.PermissionsRequest asked = shadowOf(materials).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);
        // Granting at the shadow level first keeps any later permission check in line with the
        // GRANTED result passed to the callback.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The callback is called directly, as the system would after the user allows. The pending
        // document must then be uploaded and listed.
        materials.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        EasyRecyclerView list = MaterialSteps.list(materials);
        Screens.waitUntil(() -> list.getRecyclerView().getAdapter().getItemCount() > 0);
        assertEquals(Collections.singletonList("教案"), MaterialSteps.names(list));
    }
}
