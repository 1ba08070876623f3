/*
 * Builds a resumed ScanActivity under Robolectric and checks its header title. It then clicks the
 * receive, send and header buttons in turn and checks which activity each click asks to start.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.obnoro.cn.obnoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void fileHelperOpensReceiveCaptureAndMore() {
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals("文件助手", ((TextView) activity.findViewById(R.id.head_title)).getText().toString());
        int[] taps = {R.id.scan_receive, R.id.scan_send, R.id.head_cook};
        Class<?>[] opened = {ReceiveActivity.class, CaptureActivity.class, LinkActivity.class};
        for (int i = 0; i < taps.length; i++) {
            activity.findViewById(taps[i]).performClick();
            // getNextStartedActivity removes the intent it returns from the queue, so each pass
            // sees only the intent from its own click.
            assertEquals(opened[i], shadowOf(shadowOf(activity).getNextStartedActivity()).getIntentClass());
        }
    }
}
