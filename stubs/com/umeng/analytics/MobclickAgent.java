// Stand-in for the analytics SDK's MobclickAgent (com.umeng.analytics), which no registry serves.
// Analytics records nothing here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
