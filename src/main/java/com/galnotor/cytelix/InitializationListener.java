package com.galnotor.cytelix;

import adsbinder.InitializationCompleteListener;

/**
 * It is passed to MobileAds.initialize in onCreate, and its callback does nothing.
 */
public final class InitializationListener implements InitializationCompleteListener {

    @Override
    public void onInitialized() {
    }
}
