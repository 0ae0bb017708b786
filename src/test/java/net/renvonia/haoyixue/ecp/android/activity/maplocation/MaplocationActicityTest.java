/*
 * Fakes a granted fine-location permission and a GPS fix, opens the map sign-in screen for chat
 * room 1, and checks the shown coordinates, the success toast and the sign-in record kept in the
 * test server's store. Context, open, click, waitUntil, toast and server come from GroupsChatTest.
 */
package net.renvonia.haoyixue.ecp.android.activity.maplocation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.renvonia.haoyixue.ecp.android.R;
import net.renvonia.haoyixue.ecp.android.activity.Group.GroupsChatTest;
import org.junit.Test;

public class MaplocationActicityTest extends GroupsChatTest {

    @Test
    public void signsInWhereTheDeviceIs() throws Exception {
        // The permission and the enabled provider are set, and the fix simulated, before the
        // activity opens, because the text view is checked straight after open with no wait.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.12911);
        here.setLongitude(113.26436);
        shadowOf(manager).simulateLocation(here);

        MaplocationActicity a = open(MaplocationActicity.class, new Intent().putExtra("pk_chatroom", 1));
        assertEquals("纬度 23.12911，经度 113.26436", ((TextView) a.findViewById(R.id.tv_location)).getText().toString());
        click(a, R.id.tv_signin);
        // Signing in finishes the activity, so the toast and the stored record are read only after
        // that.
        waitUntil(a::isFinishing);
        assertEquals("签到成功", toast());
        // The first locationsigns entry is the one this sign-in wrote; latitude is a double, so it
        // is compared within 1e-6.
        JsonObject sign = server.store().array("locationsigns").get(0).getAsJsonObject();
        assertEquals(1001, sign.get("pk_person").getAsInt());
        assertEquals(1, sign.get("pk_chatroom").getAsInt());
        assertEquals(23.12911, sign.get("latitude").getAsDouble(), 1e-6);
    }
}
