// Stand-in for the AMap 3D map SDK (com.amap.api.maps.model.CustomMapStyleOptions): holds the style files' bytes.
package com.amap.api.maps.model;

public final class CustomMapStyleOptions {
    private byte[] styleData, styleExtraData;

    public CustomMapStyleOptions setStyleData(byte[] data) {
        styleData = data;
        return this;
    }

    public CustomMapStyleOptions setStyleExtraData(byte[] data) {
        styleExtraData = data;
        return this;
    }
}
