/*
 * Robolectric tests for the LinkActivity menu. Each of three rows starts TextActivity, which is
 * then built from that intent to check its title, its body string and that its back button
 * finishes it. The make row only shows a toast and starts nothing.
 */
package com.obnoro.cn.obnoro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.obnoro.cn.obnoro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinkActivityTest {

    @Test
    public void rowsOpenTextPagesWithTheirTitleAndBody() {
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class).setup().get();
        // These three arrays run in parallel: index i pairs a row with the title and the string
        // resource its page must show.
        int[] rows = {R.id.index_collect, R.id.index_feedback, R.id.index_caching};
        String[] titles = {"疑问自动解答", "我要反馈", "关于我们"};
        int[] bodies = {R.string.doubts, R.string.feedback, R.string.as_regards};
        for (int i = 0; i < rows.length; i++) {
            link.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the intent its own click started.
            Intent intent = shadowOf(link).getNextStartedActivity();
            assertEquals(TextActivity.class, shadowOf(intent).getIntentClass());
            TextActivity text = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
            assertEquals(titles[i], ((TextView) text.findViewById(R.id.head_title)).getText().toString());
            assertEquals(text.getString(bodies[i]), ((TextView) text.findViewById(R.id.text)).getText().toString());
            text.findViewById(R.id.head_finish).performClick();
            assertTrue(text.isFinishing());
        }
    }

    @Test
    public void makeOnlyTellsItIsClosedAndFinishGoesBack() {
        LinkActivity link = Robolectric.buildActivity(LinkActivity.class).setup().get();
        link.findViewById(R.id.index_make).performClick();
        assertEquals("该功能暂未开放！", ShadowToast.getTextOfLatestToast());
        // null means the click started no screen at all.
        assertEquals(null, shadowOf(link).getNextStartedActivity());
        link.findViewById(R.id.head_finish).performClick();
        assertTrue(link.isFinishing());
    }
}
