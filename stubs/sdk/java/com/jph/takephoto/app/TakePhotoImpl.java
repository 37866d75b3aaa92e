/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which Maven Central does not serve.
 * Written from this app's calls only (PersonalEditActivity, MyCourseEditActivity). It starts the
 * system gallery or camera, and when the result comes back it cuts the picture to the requested
 * aspect ratio (centred) itself and writes it to the requested output Uri, then reports that file.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_PICK_GALLERY = 1021;
    private static final int REQUEST_PICK_CAPTURE = 1022;
    private static final String KEY_OUT_URI = "takephoto_out_uri";
    private static final String KEY_ASPECT_X = "takephoto_aspect_x";
    private static final String KEY_ASPECT_Y = "takephoto_aspect_y";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outUri;
    private int aspectX;
    private int aspectY;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outUri = savedInstanceState.getParcelable(KEY_OUT_URI);
            aspectX = savedInstanceState.getInt(KEY_ASPECT_X);
            aspectY = savedInstanceState.getInt(KEY_ASPECT_Y);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outUri);
        outState.putInt(KEY_ASPECT_X, aspectX);
        outState.putInt(KEY_ASPECT_Y, aspectY);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        remember(outPutUri, options);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_PICK_GALLERY);
    }

    /** The camera writes straight into the output file; the cut is then made in place. */
    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        remember(outPutUri, options);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri(outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_PICK_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_GALLERY && requestCode != REQUEST_PICK_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == REQUEST_PICK_GALLERY ? (data == null ? null : data.getData()) : outUri;
        if (source == null || outUri == null) {
            listener.takeFail(TResult.of(null), "no picture came back");
            return;
        }
        try {
            cropInto(source, outUri);
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(null), "crop failed: " + e.getMessage());
            return;
        }
        listener.takeSuccess(TResult.of(TImage.of(pathOf(outUri))));
    }

    private void remember(Uri outPutUri, CropOptions options) {
        outUri = outPutUri;
        aspectX = options == null ? 0 : options.getAspectX();
        aspectY = options == null ? 0 : options.getAspectY();
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            // no gallery or camera app, or the Uri may not be handed out
            listener.takeFail(TResult.of(null), "cannot start picker: " + e.getMessage());
        }
    }

    /** From Android N on a file Uri may not leave the app: use the app's FileProvider if it has one. */
    private Uri cameraUri(Uri out) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !ContentResolver.SCHEME_FILE.equals(out.getScheme())) {
            return out;
        }
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    if (provider.name != null && provider.name.endsWith("FileProvider")) {
                        return FileProvider.getUriForFile(activity, provider.authority, new File(out.getPath()));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // no provider, or the file lies outside its paths: hand out the file Uri
        }
        return out;
    }

    /** Decodes the picture, cuts the centred aspectX:aspectY part and writes it as JPEG to out. */
    private void cropInto(Uri source, Uri out) throws IOException {
        Bitmap picture;
        try (InputStream in = open(source)) {
            picture = BitmapFactory.decodeStream(in);
        }
        if (picture == null) {
            throw new IOException("not an image: " + source);
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                cropWidth = (int) ((long) height * aspectX / aspectY);
            } else {
                cropHeight = (int) ((long) width * aspectY / aspectX);
            }
        }
        // The cut is made with no crop screen, so the user cannot move or resize the frame. The
        // TakePhoto library instead opens a crop activity, either the system cropper or its own,
        // where the user picks the area.
        Bitmap cut = Bitmap.createBitmap(picture, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
        File outFile = ContentResolver.SCHEME_FILE.equals(out.getScheme()) ? new File(out.getPath()) : null;
        if (outFile != null && outFile.getParentFile() != null) {
            outFile.getParentFile().mkdirs();
        }
        try (OutputStream os = outFile != null ? new FileOutputStream(outFile)
                : activity.getContentResolver().openOutputStream(out)) {
            if (os == null || !cut.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                throw new IOException("cannot write " + out);
            }
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        return in;
    }

    private static String pathOf(Uri uri) {
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
