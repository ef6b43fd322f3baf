/*
 * Declares the injection entry point for the delay response activity; once installed in the
 * activity component, its single method fills that activity's injected fields.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DelayResponseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface DelayResponseActivity_GeneratedInjector {
  void injectDelayResponseActivity(DelayResponseActivity delayResponseActivity);
}
