// Stand-in for the Bugly crash-report service (com.tencent.bugly): reports go nowhere, since its
// server cannot be reached from here.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
