// Stand-in for Google Mobile Ads (not served here): there is no ad network to start, so
// initialize reports completion to the listener right away.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // The status is empty, where Google Mobile Ads reports each adapter's state.
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
