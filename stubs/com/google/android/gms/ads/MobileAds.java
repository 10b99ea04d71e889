// Stand-in for the ads SDK's start-up call: ads are a service and are not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Starts the ads SDK for the given app id; the stand-in has nothing to start. */
    public static void initialize(Context context, String applicationId) {
    }
}
