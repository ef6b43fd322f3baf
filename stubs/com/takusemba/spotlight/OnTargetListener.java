// Stand-in for Spotlight (not served by the registry here): told when a target is shown and when
// the spotlight moves on from it or closes.
package com.takusemba.spotlight;

public interface OnTargetListener {

    void onStarted();

    void onEnded();
}
