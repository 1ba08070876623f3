/*
 * Robolectric tests for MainActivity's receive, send and settings taps. start() sets up the screen
 * first and then installs the active network in the shadow ConnectivityManager. tap() clicks a
 * view and reports which activity class that click started. On Wi-Fi, receive and send open the
 * Wi-Fi screens; on a mobile network or with no network, they open the hotspot screens.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.obnoro.cn.obnoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the main screen with the given active network type, or none when it is negative. */
    private ActivityController<MainActivity> start(int networkType) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set after setup(), so it is in place for the taps that follow.
        shadowOf(cm).setActiveNetworkInfo(networkType < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, networkType, 0, true, NetworkInfo.State.CONNECTED));
        return controller;
    }

    /** Taps the view and returns the screen that it opened, or null. */
    private Class<?> tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // Each call takes the next started intent off the queue, so an earlier tap's screen is
        // never reported twice.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void onWifiReceiveAndSendOpenTheWifiScreensOncePerResume() {
        ActivityController<MainActivity> controller = start(ConnectivityManager.TYPE_WIFI);
        MainActivity activity = controller.get();
        assertEquals("一键备份", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        assertEquals(ReceiveActivity.class, tap(activity, R.id.receive));
        // Only one screen opens per resume: after receive, send starts nothing until the screen
        // has been paused and resumed.
        assertNull(tap(activity, R.id.send));
        controller.pause().resume();
        assertEquals(SendFileActivity.class, tap(activity, R.id.send));
        assertEquals(LinkActivity.class, tap(activity, R.id.head_cook));
    }

    @Test
    public void offWifiReceiveAndSendOpenTheHotspotScreens() {
        ActivityController<MainActivity> controller = start(ConnectivityManager.TYPE_MOBILE);
        assertEquals(PhoneHotspotActivity.class, tap(controller.get(), R.id.receive));
        controller.pause().resume();
        assertEquals(WifiListActivity.class, tap(controller.get(), R.id.send));

        // A negative type clears the active network, and receive then behaves as it does on
        // mobile.
        controller = start(-1);
        assertEquals(PhoneHotspotActivity.class, tap(controller.get(), R.id.receive));
    }
}
