// Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the served MapView needs map assets and calls AMap's
// servers, which can't be had here. Only the members MaplocationActicity calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
