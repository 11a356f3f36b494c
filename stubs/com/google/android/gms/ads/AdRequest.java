package com.google.android.gms.ads;

/**
 * AdMob ad service stand-in: a request carries nothing here.
 */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
