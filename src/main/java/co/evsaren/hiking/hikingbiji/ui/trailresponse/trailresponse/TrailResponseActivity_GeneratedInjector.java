/*
 * An entry point installed in the activity component: the component implements it, which lets
 * Hilt_TrailResponseActivity cast the component and inject the activity. The originating element
 * ties it to TrailResponseActivity.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TrailResponseActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TrailResponseActivity_GeneratedInjector {
  /**
   * Called once from Hilt_TrailResponseActivity.injectActivity to fill TrailResponseActivity's
   * injected fields from the activity component.
   */
  void injectTrailResponseActivity(TrailResponseActivity trailResponseActivity);
}
