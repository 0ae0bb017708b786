// Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the served MapView needs map assets and calls AMap's
// servers, which can't be had here. Only the members MaplocationActicity calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;

/** A move of the camera to a point. */
public final class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
