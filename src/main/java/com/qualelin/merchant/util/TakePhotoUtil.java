/*
 * Drives photo capture and gallery picking for an activity or fragment, with an optional crop
 * step. takePhoto and pickImage launch the system screen, and the host must forward its
 * onActivityResult here. That method records the result URI and, when cropping, launches the crop
 * screen and expects the crop result to be forwarded as well. The crop flag, output size and
 * tempFile live on the instance between calls, so one instance has to serve the whole round trip.
 */
package com.qualelin.merchant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 拍照/相册选图，可选裁剪；结果在onActivityResult中取得
 */
public class TakePhotoUtil {

    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_ALBUM = 1002;
    private static final int REQUEST_CROP = 1003;

    public boolean crop;
    /**
     * The photo taken, or the crop output when cropping.
     */
    public File tempFile;
    private Uri resultUri;
    private int outputX;
    private int outputY;
    private Activity activity;
    private Fragment fragment;

    public TakePhotoUtil(Activity activity) {
        this.activity = activity;
    }

    public TakePhotoUtil(Fragment fragment) {
        this.fragment = fragment;
    }

    private Context getContext() {
        // The fragment wins when set; whichever constructor ran leaves the other field null.
        return fragment != null ? fragment.getContext() : activity;
    }

    private void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private Uri newTempFile() {
        Context context = getContext();
        // Each call names a new time-stamped file in the app's own external pictures folder and
        // makes it tempFile, so starting a crop replaces the camera file as tempFile.
        tempFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The package name serves as the FileProvider authority, so a provider with that authority
        // has to be declared for this to resolve.
        return FileProvider.getUriForFile(context, context.getPackageName(), tempFile);
    }

    public void takePhoto(boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, newTempFile());
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(intent, REQUEST_CAMERA);
    }

    public void pickImage(boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startForResult(intent, REQUEST_ALBUM);
    }

    public void takePhotoWithSize(int width, int height) {
        outputX = width;
        outputY = height;
        takePhoto(crop);
    }

    public void pickImageWithSize(int width, int height) {
        outputX = width;
        outputY = height;
        pickImage(crop);
    }

    private void startCrop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        // outputX and outputY stay 0 unless a *WithSize method set them.
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, newTempFile());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startForResult(intent, REQUEST_CROP);
    }

    /**
     * @return true when a photo is ready in getResultUri (and, after a camera shot or a crop, in tempFile)
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed screen yields false and leaves the previous resultUri as it was.
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        if (requestCode == REQUEST_CAMERA) {
            resultUri = Uri.fromFile(tempFile);
        } else if (requestCode == REQUEST_ALBUM && data != null) {
            // A gallery pick with no returned intent skips this branch and ends in the final else,
            // yielding false.
            resultUri = data.getData();
        } else if (requestCode == REQUEST_CROP) {
            resultUri = Uri.fromFile(tempFile);
            // Crop output is final: returning here, before the crop check, keeps it from being
            // cropped again.
            return true;
        } else {
            return false;
        }
        if (crop) {
            // The camera shot goes to the crop screen as a FileProvider content URI rather than
            // the file URI held in resultUri, so the read and write grant flags apply to it; false
            // tells the caller to wait for the crop result.
            startCrop(requestCode == REQUEST_CAMERA ? FileProvider.getUriForFile(getContext(), getContext().getPackageName(), tempFile) : resultUri);
            return false;
        }
        return true;
    }

    public Uri getResultUri() {
        return resultUri;
    }
}
