/*
 * Loads one full-screen interstitial ad for the given activity and shows it as soon as it finishes
 * loading. Each loadAd call builds a fresh ad object, so the field only holds the most recent one.
 */
package com.renbevan.ashok.whatsappstatussaver.util;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {

    InterstitialAd interstitialAd;
    Activity activity;

    public InterstitialAdHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(){
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Show the interstitial if it is ready
                if (interstitialAd.isLoaded()) {
                    // This runs in the load callback, so the ad appears asynchronously after the
                    // request above completes.
                    interstitialAd.show();
                }
                super.onAdLoaded();
            }
        });
    }

}
