// Stand-in for Google Mobile Ads (not served here): a plain View that loads nothing; loadAd only
// keeps the last request it was given.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdManagerAdView extends View {

    private AdManagerAdRequest lastRequest;

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdManagerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAd(AdManagerAdRequest request) {
        // Google Mobile Ads requires the ad size and ad unit ID to be set first; this is not
        // checked here.
        lastRequest = request;
    }

    /** The request last passed to loadAd, or null. */
    public AdManagerAdRequest getLastRequest() {
        return lastRequest;
    }
}
