/*
 * Lets the user pan a 2D AMap map and signs in to a chat room at the map's centre. onCreate
 * installs a camera listener that rewrites the coordinate label after each move. It then moves to
 * the device's last known fix when fine location is already granted, or asks for the permission
 * and moves once it is granted. 签到 sends the room id, the label text and the centre's latitude and
 * longitude. The MapView is forwarded the create, resume, pause, save and destroy calls this
 * Activity receives, as the map SDK expects.
 */
package net.renvonia.haoyixue.ecp.android.activity.maplocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

import java.util.Locale;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupModel;
import net.renvonia.haoyixue.ecp.android.activity.base.BaseActivity;
import net.renvonia.haoyixue.ecp.android.bean.HttpResult;
import net.renvonia.haoyixue.ecp.android.net.ApiService;
import net.renvonia.haoyixue.ecp.android.net.HttpCallback;
import net.renvonia.haoyixue.ecp.android.net.RetrofitFactory;
import net.renvonia.haoyixue.ecp.android.utils.ToastUtil;

/**
 * Sign-in at a place for the chat room "pk_chatroom": the map opens on the device's last known
 * location (when it may be read) and 签到 signs in at the map's centre.
 */
public class MaplocationActicity extends BaseActivity {
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_signin)
    TextView tvSignin;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Read from the extra, defaulting to 0 when absent, and sent with the sign-in.
     */
    int pk_chatroom;
    AMap map;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maplocation);
        ButterKnife.bind(this);
        // Must run before getMap() is used. It is given the saved state so the map can restore
        // itself.
        mapView.onCreate(savedInstanceState);
        headerTitle.setText("签到");
        pk_chatroom = getIntent().getIntExtra("pk_chatroom", 0);
        map = mapView.getMap();
        map.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition position) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition position) {
                // Only a finished move updates the label, so it changes once per pan rather than
                // during it.
                showPlace();
            }
        });
        // Until the permission is granted, the map stays at its starting camera; a denial leaves
        // it there.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            moveToDevice();
        } else {
            // Request code 1 is not checked on return: any grant of the first permission moves the
            // camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        // Fills the label with the starting centre at once, before any camera move finishes.
        showPlace();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty results array, as from an interrupted request, counts as not granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            moveToDevice();
        }
    }

    /**
     * Reached only after the permission check in onCreate or a grant in
     * onRequestPermissionsResult.
     */
    @SuppressWarnings("MissingPermission")
    private void moveToDevice() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Tries the enabled providers in the order returned and uses the first cached fix. No
        // fresh fix is requested, so with no cached fix the camera stays put.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                // newLatLng changes only the centre and keeps the current zoom.
                map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                showPlace();
                return;
            }
        }
    }

    LatLng place() {
        // The camera target, which is the point at the centre of the visible map.
        return map.getCameraPosition().target;
    }

    private void showPlace() {
        LatLng p = place();
        // Locale.CHINA keeps '.' as the decimal mark, and values are rounded to five places, e.g.
        // 39.908720 is shown as 39.90872.
        tvLocation.setText(String.format(Locale.CHINA, "纬度 %.5f，经度 %.5f", p.latitude, p.longitude));
    }

    @OnClick({R.id.btnBack, R.id.tv_signin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.tv_signin:
                LatLng p = place();
                showMask();
                // The label text goes with the raw numbers, and both come from the camera target.
                GroupModel.request(RetrofitFactory.createRetrofit().create(ApiService.class)
                                .locationSign(pk_chatroom, tvLocation.getText().toString(), p.latitude, p.longitude),
                        new HttpCallback<HttpResult>() {
                            @Override
                            public void onSuccess(HttpResult result) {
                                hideMask();
                                ToastUtil.showMessage("签到成功");
                                // Success closes the screen. On failure the screen stays open and
                                // shows the error message.
                                finish();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                hideMask();
                                ToastUtil.showMessage(e.getMessage());
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
