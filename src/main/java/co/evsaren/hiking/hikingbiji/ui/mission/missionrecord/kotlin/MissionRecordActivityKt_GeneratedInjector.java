/*
 * Entry point installed in the activity component. injectActivity() in
 * Hilt_MissionRecordActivityKt casts its component to this interface and calls the method to fill
 * a MissionRecordActivityKt's injected members.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MissionRecordActivityKt.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MissionRecordActivityKt_GeneratedInjector {
  void injectMissionRecordActivityKt(MissionRecordActivityKt missionRecordActivityKt);
}
