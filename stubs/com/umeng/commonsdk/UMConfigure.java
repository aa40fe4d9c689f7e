// Stand-in for the analytics SDK's UMConfigure (com.umeng.commonsdk), which no registry serves.
// Analytics records nothing here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
