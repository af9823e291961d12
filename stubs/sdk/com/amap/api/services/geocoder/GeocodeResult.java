// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): forward geocoding is not offered; empty.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
