// Stand-in for the AMap 2D map SDK (com.amap.api:map2d): the served MapView needs map assets and calls AMap's
// servers, which can't be had here. Only the members MaplocationActicity calls.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

/** The map's camera: where it looks; moving it tells the listener. */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private CameraPosition position = new CameraPosition(new LatLng(39.90923, 116.397428));
    private OnCameraChangeListener listener;

    public final CameraPosition getCameraPosition() {
        return position;
    }

    public final void moveCamera(CameraUpdate update) {
        position = new CameraPosition(update.target);
        if (listener != null) {
            listener.onCameraChange(position);
            listener.onCameraChangeFinish(position);
        }
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }
}
