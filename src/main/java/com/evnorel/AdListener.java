/*
 * Declares five no-argument ad event callbacks, like the audio listener but without finished or
 * progress.
 */
package com.evnorel;

public  interface AdListener {
    void onAdCached();
    void onAdClicked();
    void onAdClosed();
    void onAdFailed();
    void onAdLoaded();
}
