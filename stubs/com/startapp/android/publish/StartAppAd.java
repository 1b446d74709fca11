/*
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it shows no ad and
 * only logs that one was asked for.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
        Log.i("StartAppAd", "showAd: no ad in this build");
    }
}
