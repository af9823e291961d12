// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked image file. The picker
// does not compress; when compression was asked for, the copied file is reported as the compressed one.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final boolean compressed;

    public LocalMedia(String path, boolean compressed) {
        this.path = path;
        this.compressed = compressed;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
