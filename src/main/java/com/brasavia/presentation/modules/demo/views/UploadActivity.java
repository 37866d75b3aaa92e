/*
 * Lets the user pick a file through the system chooser and records its local path in an UploadVm
 * bound to the activity_upload layout. showFileChooser starts the pick with request code 100.
 * onActivityResult goes through ActivityLifecycleAspect, as initVms does. It matches that code,
 * resolves the returned Uri to a path with getPath, and writes the path to the view model's
 * filePath and name. Both advised methods keep their real bodies in static aroundBody methods,
 * which the aspect runs through closures using descriptors built when the class loads.
 */
package com.brasavia.presentation.modules.demo.views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.brasavia.aoplibrary.aspect.ActivityLifecycleAspect;
import com.brasavia.presentation.R;
import com.brasavia.presentation.base.BaseActivity;
import com.brasavia.presentation.databinding.ActivityUploadBinding;
import com.brasavia.presentation.modules.demo.vms.UploadVm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class UploadActivity extends BaseActivity<UploadVm, ActivityUploadBinding> {

    /**
     * Request code shared by showFileChooser and onActivityResult; results that carry other codes
     * are passed to the base handler untouched.
     */
    private static final int FILE_SELECT_CODE = 100;
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    // Join point descriptors for the methods advised by ActivityLifecycleAspect.
    private static void ajc$preClinit() {
        Factory factory = new Factory("UploadActivity.java", UploadActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "initVms", "com.brasavia.presentation.modules.demo.views.UploadActivity", "",
                "", "", "void"), 20);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onActivityResult",
                "com.brasavia.presentation.modules.demo.views.UploadActivity", "int:int:android.content.Intent",
                "requestCode:resultCode:data", "", "void"), 48);
    }

    static final void initVms_aroundBody0(UploadActivity ajc$this, JoinPoint point) {
        // setViewModel2Binding reads this field, so it must be set before the binding is filled.
        ajc$this.viewModel = new UploadVm(ajc$this);
    }

    @Override
    protected void initVms() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, point};
            // The order of the closure state must match the casts in
            // UploadActivity$AjcClosure1.run.
            aspect.activityLifecycleJoinPoint(new UploadActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_upload;
    }

    @Override
    protected void setViewModel2Binding() {
        viewDatabinding.setVm(viewModel);
    }

    public void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type is accepted, and CATEGORY_OPENABLE limits the results to content that can
        // be opened as a stream.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            // Wrapping the intent in a chooser shows the list of apps under this title instead of
            // opening a default app.
            startActivityForResult(
                    Intent.createChooser(intent, "Select a File to Upload"),
                    FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            // Thrown when no app can handle the request; the user sees a short toast and nothing
            // else changes.
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    static final void onActivityResult_aroundBody2(UploadActivity ajc$this, int requestCode, int resultCode,
            Intent data, JoinPoint point) {
        switch (requestCode) {
            case FILE_SELECT_CODE:
                // A cancelled pick leaves the view model as it was.
                if (resultCode == RESULT_OK) {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    // Get the path
                    String path = ajc$this.getPath(ajc$this, uri);
                    // filePath and the observable name both receive the path, which is null when
                    // getPath cannot resolve the Uri.
                    ajc$this.viewModel.filePath = path;
                    ajc$this.viewModel.name.set(path);
                }
                break;
            default:
                break;
        }
        // The base handler runs for every request code, after this activity's own handling.
        ajc$this.super$onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The ints are boxed because join point arguments and closure state are object arrays.
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this,
                    new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            ActivityLifecycleAspect aspect = ActivityLifecycleAspect.aspectOf();
            Object[] os = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, point};
            // UploadActivity$AjcClosure3.run unboxes state[1] and state[2] back to ints, so this
            // order must stay.
            aspect.activityLifecycleJoinPoint(new UploadActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public String getPath(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, null, null, null);
                if (cursor != null) {
                    // getColumnIndexOrThrow throws if the provider has no DATA column, and the
                    // catch below turns that into a null result.
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // Only the first row is read; an empty cursor falls through to return null.
                    if (cursor.moveToFirst()) {
                        return cursor.getString(column_index);
                    }
                }
            } catch (Exception e) {
                // Eat it
            } finally {
                // The cursor is closed on every path, including the early return of the path from
                // inside the try.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable propagates as it is; the RuntimeException
        // return type only lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Lets the static aroundBody method reach the base onActivityResult, which it cannot call
     * through super.
     */
    private void super$onActivityResult(int p0, int p1, Intent p2) {
        super.onActivityResult(p0, p1, p2);
    }
}
