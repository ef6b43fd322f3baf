// Stand-in for Spotlight (not served by the registry here): told when a spotlight is shown
// (before its first target starts) and when it is closed (after its last target ended).
package com.takusemba.spotlight;

public interface OnSpotlightListener {

    void onStarted();

    void onEnded();
}
