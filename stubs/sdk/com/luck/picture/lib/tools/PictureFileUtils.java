// Stand-in for PictureSelector 2.x (com.luck.picture.lib.tools.PictureFileUtils): deletes the picker's copies
// in <cacheDir>/PictureSelector.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "PictureSelector").listFiles();
        if (files == null) return;
        for (File f : files) f.delete();
    }
}
