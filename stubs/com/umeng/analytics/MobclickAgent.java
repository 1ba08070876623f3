// Stand-in for Umeng analytics (com.umeng.analytics), which no public registry serves. It has only
// the member the app calls and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }
}
