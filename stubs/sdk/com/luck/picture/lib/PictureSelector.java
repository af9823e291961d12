// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector): entry point of an image picker that
// hands the chosen image's file path back to the caller's onActivityResult (see PictureSelectorActivity).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String EXTRA_RESULT = "com.luck.picture.lib.EXTRA_RESULT";
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored here and in openCamera, so only images are offered, while
     * PictureSelector uses it to choose images, video or audio.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    public static Intent putIntentResult(List<LocalMedia> result) {
        return new Intent().putExtra(EXTRA_RESULT, new ArrayList<>(result));
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return result == null ? new ArrayList<LocalMedia>() : (List<LocalMedia>) result;
    }
}
