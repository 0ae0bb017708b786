// Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the served MapView needs map assets and calls AMap's
// servers, which can't be had here. Only the members MaplocationActicity calls.
package com.amap.api.maps2d.model;

public final class CameraPosition {
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
