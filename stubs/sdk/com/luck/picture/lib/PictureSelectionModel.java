// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel): stores the picker settings;
// forResult starts PictureSelectorActivity. Only camera/gallery, compress and imageFormat change what it does.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public final class PictureSelectionModel {
    private final Activity activity;
    private final boolean camera;
    /**
     * Apart from compress, the settings in these fields and the next line's are stored but never
     * read, so theme, selection count, crop and Glide size have no effect, unlike PictureSelector,
     * which applies them to its picker.
     */
    private int theme, maxSelectNum, selectionMode, aspectX, aspectY, overrideWidth, overrideHeight;
    private boolean showCamera, zoomAnim, compress, synOrAsy, enableCrop, freeStyleCrop;
    private String imageFormat = ".jpg";

    PictureSelectionModel(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        theme = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoom) {
        zoomAnim = zoom;
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        imageFormat = suffix;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synchronous) {
        synOrAsy = synchronous;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        enableCrop = enable;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        freeStyleCrop = enable;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        overrideWidth = width;
        overrideHeight = height;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_FORMAT, imageFormat);
        activity.startActivityForResult(intent, requestCode);
    }
}
