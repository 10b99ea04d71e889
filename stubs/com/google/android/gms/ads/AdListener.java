// Stand-in for the ads SDK's ad listener: ads are a service and are not rebuilt here.
package com.google.android.gms.ads;

public class AdListener {

    /** Called once an ad has loaded. */
    public void onAdLoaded() {
    }
}
