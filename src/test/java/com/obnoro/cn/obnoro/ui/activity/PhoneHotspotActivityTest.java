package com.obnoro.cn.obnoro.ui.activity;

import static com.obnoro.cn.obnoro.ui.activity.ReceiveActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obnoro.cn.obnoro.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PhoneHotspotActivityTest {
    @Test
    public void buttonsSwitchHotspotTextAndAnimation() {
        ApWifiManager wifi = new ApWifiManager();
        PhoneHotspotActivity a = start(PhoneHotspotActivity.class, true, wifi);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        a.findViewById(R.id.phone_hotspot).performClick();
        assertTrue(wifi.on);
        assertEquals("热点已开启：wifi热点", text(a, R.id.textView));
        looper.idleFor(Duration.ofSeconds(2));
        assertNotEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        a.findViewById(R.id.down_phone_hotspot).performClick();
        assertFalse(wifi.on);
        assertEquals("热点已关闭：wifi热点", text(a, R.id.textView));
        looper.idle();
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }
}
