package com.google.android.gms.ads;

/**
 * AdMob ad service stand-in: hears when an ad has loaded.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
