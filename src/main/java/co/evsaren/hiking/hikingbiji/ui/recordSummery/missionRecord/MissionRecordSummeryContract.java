/*
 * Defines the contract between the presenter and the view of the mission record summary screen.
 * Through these methods the presenter receives an eid and a gpx id, exposes track info and mission
 * resources, and builds share intents and treasure status. The view receives the summary, cover,
 * and treasure results through its setters and supplies a LifecycleOwner.
 */
package co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleOwner;

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface MissionRecordSummeryContract {

  /**
   * Ties the base presenter to this contract's View type, so attached views must implement the
   * interface below.
   */
  interface Presenter extends BaseContract.Presenter<View>{

    void initTrackInfo();

    String getEid();

    void setEid(String eid);

    void setGpxId(String gpxId);

    GetTrackInfo getTrackInfo();

    GetMissionResources getMissionResources();

    void initSummaryUi();

    /**
     * Returns an RxJava Single, which emits one GetMissionResources value or one error to whoever
     * subscribes.
     */
    Single<GetMissionResources> getMissionResources(Context context, String eid, String sid, int n);

    void initTrailCover();

    /**
     * Takes a share intent from the caller and returns an Intent for sharing an image.
     */
    Intent prepareImageShareIntent(Intent shareIntent);

    void initTreasureInfo();

    /**
     * Builds a TreasureObtainStatus from a list of treasures.
     */
    TreasureObtainStatus initNullTreasureObtainStatus(List<Treasure> treasureList);
  }

  /**
   * Extending the network-check view means every summary view must also meet that contract.
   */
  interface View extends CheckNetworkContract.View {
    void setTrackCover(String cover);

    void setSummaryUi(GetTrackInfo getTrackInfo, RecordGpxEntity recordGpxEntity);

    void setSingleTreasureIcon(String iconImage);

    void setMultiTreasureUi(RecordGpxEntity recordGpxEntity, TreasureObtainStatus treasureObtainStatus);

    void setObtainTreasureCount(int obtainCount);

    void setSingleTreasureUi();

    LifecycleOwner getLifecycleOwner();
  }

}
