// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.RegeocodeAddress): district adcode and nearby POIs.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {
    private final String adCode;
    private final List<PoiItem> pois;

    public RegeocodeAddress(String adCode, List<PoiItem> pois) {
        this.adCode = adCode;
        this.pois = pois;
    }

    public String getAdCode() {
        return adCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
