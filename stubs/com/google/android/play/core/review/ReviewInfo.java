// Stand-in for the Play in-app review API: the token of one review flow, handed from requestReviewFlow to
// launchReviewFlow.
package com.google.android.play.core.review;

public class ReviewInfo {
}
