/*
 * Declares seven audio ad event callbacks with no arguments or return values.
 */
package com.evnorel;

public  interface AdAudioListener {
    void onAdCached();
    void onAdClicked();
    void onAdClosed();
    void onAdFailed();
    void onAdFinished();
    void onAdLoaded();
    void onAdProgress();
}
