/*
 * Defines the contract between the GPX preview screen and its presenter. The View receives track
 * info lists and GPX data. The Presenter loads track info, GPX files and photo pages, and holds
 * the distance and time chart data for the view to read back.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview;

import android.content.Context;

import co.evsaren.hiking.hikingbiji.data.util.GPXRoute;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkContract;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfo;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrack;

import com.github.mikephil.charting.data.LineData;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface GpxPreviewContract {

  interface View extends CheckNetworkContract.View {

    void setGpxPreviewData(List<GetTrackInfo> getTrackInfos);

    /**
     * Returns work that runs only once it is subscribed. The presenter in this package subscribes
     * to it as soon as it gets the Completable.
     */
    Completable setWebGpx(String gpx);

    Completable setLocalGpx(List<GPXRoute> optimizedRoutes);

  }

  interface Presenter extends BaseContract.Presenter<GpxPreviewContract.View> {

    void clearCall();

    LineData getDistanceLineData();

    List<GetTrackInfo> getGetTrackInfos();

    void getGpxFile(String gpxFile, Context context);

    String getGpxUrl();

    void getLocalTrackInfo(String filePath);

    LineData getTimeLineData();

    void getTrackInfo(String trackSerNo, Context context);

    /**
     * Each successful call appends one page of photos to a single shared list and returns that
     * list.
     */
    Single<List<GetTrackPhotosByTrack>> getTrackPhotoByTrack(Context context, String serNo);

    List<GetTrackPhotosByTrack> getTrackPhotoList();

    void setDistanceLineData(LineData lineData);

    void setTimeLineData(LineData lineData);

  }

}
