/*
 * Robolectric tests for PhoneHotspotActivity and NoNetView. start(), text() and ApWifiManager come
 * from ReceiveActivityTest: ApWifiManager records the hotspot state the screen requests, and
 * canWrite decides whether the write-settings permission is granted. The tests check that the two
 * buttons switch the hotspot, its status text and a repeating main-looper animation, that without
 * the permission the hotspot waits for the settings result, and that NoNetView draws without
 * styled attributes.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static com.obnoro.cn.obnoro.ui.activity.ReceiveActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.obnoro.cn.obnoro.R;
import com.obnoro.cn.obnoro.ui.view.NoNetView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhoneHotspotActivityTest {
    @Test
    public void buttonsSwitchHotspotTextAndAnimation() {
        ApWifiManager wifi = new ApWifiManager();
        PhoneHotspotActivity a = start(PhoneHotspotActivity.class, true, wifi);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Duration.ZERO means nothing is queued on the main looper, so no animation runs before
        // the first tap.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        a.findViewById(R.id.phone_hotspot).performClick();
        assertTrue(wifi.on);
        assertEquals("热点已开启：wifi热点", text(a, R.id.textView));
        looper.idleFor(Duration.ofSeconds(2));
        // A task is still scheduled after two seconds, so the animation keeps posting itself while
        // the hotspot is on.
        assertNotEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        a.findViewById(R.id.down_phone_hotspot).performClick();
        assertFalse(wifi.on);
        assertEquals("热点已关闭：wifi热点", text(a, R.id.textView));
        looper.idle();
        // Once the hotspot is off and the looper is drained, nothing stays queued, which shows the
        // animation has stopped.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }

    @Test
    public void hotspotWaitsUntilWriteSettingsIsGranted() {
        ApWifiManager wifi = new ApWifiManager();
        PhoneHotspotActivity a = start(PhoneHotspotActivity.class, false, wifi);
        a.findViewById(R.id.phone_hotspot).performClick();
        assertFalse(wifi.on);
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // Grants the permission before delivering the result, the way a user would in the settings
        // screen.
        shadowOf((AppOpsManager) a.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The returned result alone turns the hotspot on; no second tap is needed.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        assertTrue(wifi.on);
        assertEquals("热点已开启：wifi热点", text(a, R.id.textView));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewWithoutColorAttributesStillShows() {
        NoNetView view = new NoNetView(RuntimeEnvironment.getApplication());
        // Laid out at 400x500 without a parent, then drawn into a bitmap of the same size.
        view.layout(0, 0, 400, 500);
        Bitmap bitmap = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // the bottom circle: centre (200, 400), radius 40
        assertEquals(0xff, Color.alpha(bitmap.getPixel(240, 400)));
    }
}
