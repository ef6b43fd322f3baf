// Stand-in for the Play in-app review API (a store service: it needs the Play Store app, which the host lacks).
// The flow completes at once and shows nothing, as the real one does when the store decides not to ask.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

public interface ReviewManager {

    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
