// Stand-in for Baidu's mobile statistics SDK (com.baidu.mobstat), whose jar does not run under the
// host: the events are only written to the log.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void autoTrace(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, eventId + " " + label);
    }

    public static void setUserId(Context context, String userId) {
        Log.i(TAG, "user " + userId);
    }
}
