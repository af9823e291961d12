// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectorActivity): asks the system gallery
// (ACTION_GET_CONTENT, image/*) or camera (ACTION_IMAGE_CAPTURE) for one image, copies it into
// <cacheDir>/PictureSelector and finishes with RESULT_OK and PictureSelector.putIntentResult(...).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_CAMERA = "camera", EXTRA_COMPRESS = "compress", EXTRA_FORMAT = "imageFormat";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return; // recreated while the system picker is open
        // This hands the choice to the system camera or gallery app instead of showing
        // PictureSelector's own grid, so at most one image comes back.
        Intent pick = getIntent().getBooleanExtra(EXTRA_CAMERA, false)
                ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                : new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            startActivityForResult(pick, 1);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        File file = resultCode == RESULT_OK && data != null ? save(data) : null;
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            // No compression is done here, unlike PictureSelector, so the compress flag only marks
            // the copied file as compressed.
            LocalMedia media = new LocalMedia(file.getPath(), getIntent().getBooleanExtra(EXTRA_COMPRESS, false));
            setResult(RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(media)));
        }
        finish();
    }

    private File save(Intent data) {
        String format = getIntent().getStringExtra(EXTRA_FORMAT);
        File dir = new File(getCacheDir(), "PictureSelector");
        dir.mkdirs();
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + (format == null ? ".jpg" : format));
        try (OutputStream os = new FileOutputStream(out)) {
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    if (in == null) return null;
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            } else {
                Bitmap thumb = data.getParcelableExtra("data"); // camera without EXTRA_OUTPUT returns a thumbnail
                if (thumb == null) return null;
                thumb.compress(".png".equals(format) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
            }
            return out;
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
    }
}
