/*
 * Drives the summary screen shown after a mission hike is recorded: it loads the saved record, the
 * trail cover and the treasure display, and it gathers the data handed to the photo-sharing
 * editor. setGpxId must run first to choose the record. initTrackInfo then copies that record out
 * of Realm and fills the mission and trail fields that every later lookup uses. Mission resources
 * fetched from the server are cached in one field, which the cover, treasure and share paths all
 * read. View updates are posted to the main thread through RxJava, and onPresenterDestroy disposes
 * the subscriptions held in fields.
 */
package co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import co.evsaren.hiking.hikingbiji.HikingBijiApplication;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.PhotoInfo;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureController;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureDao;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureListEntity;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus;
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureState;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfo;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.ui.imageeditor.ImageEditorActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;

/**
 * State is filled in steps: gpxId and eid come from the setters, the record-derived fields from
 * initTrackInfo, and the resources cache from the first server fetch. Methods called out of that
 * order read null fields.
 */
public class MissionRecordSummeryPresenter extends BasePresenter<MissionRecordSummeryContract.View> implements MissionRecordSummeryContract.Presenter {
    private Call<GetMissionResourcesResponse> callGetMissionResourcesResponse;
    private RecordGpxEntity recordGpxEntity;
    private String eid;
    private ArrayList<String> photoUris;
    /**
     * offlineMissionPath is only assigned by getTrailCoverByLocal. While it stays null or empty,
     * prepareImageShareIntent sends the cached mission resources instead.
     */
    private String mission_id, mission_title, trail_id, trail_title, gpxId, mission_type, mt_id, offlineMissionPath;
    private Disposable mSetObtainTreasureCountDispose, mGetTrailCoverPathDispose, getMissionResourceDisposable, setTreasureUiDispose;
    /**
     * Holds the last server result. Once any fetch has finished it is never null, because
     * refreshMissionResources caches an empty object when nothing arrived.
     */
    private GetMissionResources getMissionResources;
    private GetTrackInfo trackInfo;
    private int obtainTreasureCount = 0;

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public Single<GetMissionResources> getMissionResources(Context context, String missionId, String trailId, int refreshType) {
        LogUtil.d("MissionRecordSummeryPresenter getMissionResources:" + missionId + "," + trailId + "," + refreshType);
        // 1 forces a reload from the server; otherwise a cached result is reused
        if (refreshType == 1) {
            return refreshMissionResources(context, missionId, trailId);
        } else {
            // Because a finished refresh always leaves the cache non-null, every non-forced call
            // after the first fetch returns at once with no request. That holds even when the
            // fetch failed and left an empty object.
            if (!Objects.equals(this.getMissionResources, null)) {
                return Single.just(this.getMissionResources);
            } else {
                return refreshMissionResources(context, missionId, trailId);
            }
        }
    }

    @Override
    public GetTrackInfo getTrackInfo() {
        return trackInfo;
    }

    /**
     * Builds a status with nothing obtained, grouping treasures by jewel image URL. Each new URL
     * adds an entry, and a repeated one raises that entry's total. For URLs A, B, A the total is
     * 3, and the list holds A with total 2 and B with total 1, in first-seen order. An empty input
     * gives total 0 and an empty list.
     */
    @Override
    public TreasureObtainStatus initNullTreasureObtainStatus(List<Treasure> treasures) {
        LogUtil.d("MissionRecordSummeryPresenter initNullTreasureObtainStatus");
        TreasureObtainStatus treasureObtainStatus = new TreasureObtainStatus(0, 0, new ArrayList<>());
        treasureObtainStatus.setTotalTreasureCount(treasures.size());
        List<TreasureState> treasureStateList = new ArrayList<>();
        for (Treasure treasure : treasures) {
            // The empty-list branch adds the same entry as the no-match branch below, so the first
            // treasure is handled like any other new image.
            if (treasureStateList.size() == 0) {
                treasureStateList.add(new TreasureState(treasure.getJewelImgUrl(), 0, 1));
            } else {
                boolean isSameTreasureImage = false;
                for (TreasureState treasureState : treasureStateList) {
                    if (Objects.equals(treasure.getJewelImgUrl(), treasureState.getImageUrl())) {
                        treasureState.setTotalCount(treasureState.getTotalCount() + 1);
                        isSameTreasureImage = true;
                        break;
                    }
                }
                if (!isSameTreasureImage) {
                    treasureStateList.add(new TreasureState(treasure.getJewelImgUrl(), 0, 1));
                }
            }
        }
        treasureObtainStatus.setTreasureObtainList(treasureStateList);
        treasureObtainStatus.setTotalObtain(0);
        return treasureObtainStatus;
    }

    /**
     * Passes trackInfo and recordGpxEntity as set by initTrackInfo, which must have run first.
     */
    @Override
    public void initSummaryUi() {
        getView().setSummaryUi(trackInfo, recordGpxEntity);
    }

    /**
     * Loads the record whose id is gpxId. RealmResults.first() needs a matching row, so setGpxId
     * must have named an existing record.
     */
    @Override
    public void initTrackInfo() {
        LogUtil.d("MissionRecordSummeryPresenter initTrackInfo");
        Realm realm = Realm.getDefaultInstance();
        photoUris = new ArrayList<>();
        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
        // copyFromRealm returns an unmanaged copy, so this entity and the values read from it
        // remain usable after searchDelete runs and the Realm is closed below.
        recordGpxEntity = realm.copyFromRealm(recordGpxDao.searchData("id", gpxId).first());
        // The GPX file is parsed once here. trackInfo supplies the summary totals and the
        // distance, time, ascent and descent put into the share intent.
        trackInfo = GPXFileController.parseTrackInfo(recordGpxEntity.getGpxFilePath(), GPXFileController.gpxParse(0, recordGpxEntity.getGpxFilePath()));
        mission_id = recordGpxEntity.getMissionId();
        mission_title = recordGpxEntity.getMissionTitle();
        trail_id = recordGpxEntity.getTrailId();
        trail_title = recordGpxEntity.getTrailTitle();
        mt_id = recordGpxEntity.getMtId();
        mission_type = recordGpxEntity.getMissionType();

        // The obtained-id list wins over the stored count: 3 ids give 3 even if the stored count
        // is 5. The stored count is used only when the list is empty, and a non-positive count
        // ends as 0.
        if (recordGpxEntity.getObtainTreasureIdList().size() > 0) {
            obtainTreasureCount = recordGpxEntity.getObtainTreasureIdList().size();
        } else if (recordGpxEntity.getObtainTreasureCount() > 0) {
            obtainTreasureCount = recordGpxEntity.getObtainTreasureCount();
        } else {
            obtainTreasureCount = 0;
        }

        // fromAction with subscribeOn(mainThread) makes the view call on the main thread,
        // whichever thread calls initTrackInfo.
        mSetObtainTreasureCountDispose = Completable.fromAction(() ->
                getView().setObtainTreasureCount(obtainTreasureCount))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();

        // The photo paths are kept for prepareImageShareIntent, which passes them to the image
        // editor.
        for (PhotoInfo photoInfo : recordGpxEntity.getPhotoInfos()) {
            photoUris.add(photoInfo.realmGet$path());
        }

        // Runs only after everything needed has been copied out, so nothing later depends on the
        // stored row.
        recordGpxDao.searchDelete("id", gpxId);
        realm.close();
    }

    /**
     * The cover URL comes from the mission resources, either cached or fetched. An empty string
     * leaves the current cover in place, and errors are only logged and reported.
     */
    @Override
    public void initTrailCover() {
        LogUtil.d("MissionRecordSummeryPresenter initTrailCover");
        mGetTrailCoverPathDispose = getTrailCoverByOnline().observeOn(AndroidSchedulers.mainThread()).subscribe(coverImagePath -> {
            if (!Objects.equals(coverImagePath, "")) {
                getView().setTrackCover(coverImagePath);
            }
        }, throwable -> {
            throwable.printStackTrace();
            DeviceController.sendCrashlytics(throwable);
        });
    }

    /**
     * Looks for a cover file in the downloaded mission folder and returns the first entry whose
     * name contains trail_cover, or an empty string when none matches. As a side effect it stores
     * the folder in offlineMissionPath, which decides what prepareImageShareIntent attaches.
     */
    private Single<String> getTrailCoverByLocal() {
        LogUtil.d("MissionRecordSummeryPresenter getTrailCoverByLocal");
        File file = new File(MissionResourceController.getMissionRootDirectory(HikingBijiApplication.getInstance()));
        try {
            offlineMissionPath = MissionResourceController.getMissionDirectory(HikingBijiApplication.getInstance(), MissionResourceController.getMissionDirectoryName(HikingBijiApplication.getInstance(), mission_id, mission_title, mission_type, mt_id) + "/" + MissionResourceController.getTrailDirectoryName(HikingBijiApplication.getInstance(), trail_id, trail_title));
        } catch (UnsupportedEncodingException e) {
            // When the encoded folder name can't be built, the path falls back to the raw ids and
            // titles joined under the mission root.
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            offlineMissionPath = file.getAbsolutePath() + "/" + mission_id + "/" + mission_title + "/" + trail_id + "/" + trail_title;
        }
        File[] files = new File(offlineMissionPath).listFiles();
        for (File file1 : files) {
            if (file1.getName().contains("trail_cover")) {
                return Single.just(file1.getAbsolutePath());
            }
        }
        return Single.just("");
    }

    /**
     * The map reads the field rather than its argument. Both hold the same object, because every
     * path through getMissionResources leaves the field set to the value it emits.
     */
    private Single<String> getTrailCoverByOnline() {
        LogUtil.d("MissionRecordSummeryPresenter getTrailCoverByOnline");
        return getMissionResources(HikingBijiApplication.getInstance(), mission_id, trail_id, 0)
                .map(getMissionResources -> this.getMissionResources.getTrailCoverUrl());
    }

    /**
     * Gets an access token on a new thread, then requests resources for the mission, the trail and
     * the current eid.
     */
    private Single<GetMissionResources> refreshMissionResources(Context context, String missionId, String trailId) {
        LogUtil.d("MissionRecordSummeryPresenter refreshMissionResources:" + missionId + "," + trailId);
        final NormalRetrofit.NormalDataService getMissionResourcesAPI = NormalRetrofit.getmInstance().getAPI();
        return AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(accessToken -> getMissionResourcesAPI.getMissionResourcesRX(accessToken, missionId, trailId, eid)
                        .flatMap(response -> {
                            // Only an exact 200 replaces the cache, and a failure keeps any
                            // earlier result. A 201, for example, is neither stored nor reported,
                            // since Retrofit gives successful responses no error body.
                            if (response.isSuccessful() && response.code() == 200) {
                                this.getMissionResources = response.body().getReturnMessage();
                            } else if (response.code() != 200 && response.errorBody() != null) {
                                DeviceController.sendCrashlytics(response.errorBody());
                            }
                            // When nothing has been cached yet, an empty GetMissionResources is
                            // cached and emitted. Subscribers therefore never receive null, and
                            // later non-forced calls return this object without a new request.
                            if (Objects.equals(this.getMissionResources, null)) {
                                this.getMissionResources = new GetMissionResources();
                            }
                            return Single.just(this.getMissionResources);
                        }));
    }

    /**
     * Reads the treasure list stored under the mission and trail key. More than one distinct jewel
     * image selects the multi-treasure view; otherwise the single view gets a local icon. For 4
     * treasures that share one image the status list has one entry, so the single view is used.
     */
    @Override
    public void initTreasureInfo() {
        LogUtil.d("MissionRecordSummeryPresenter initTreasureInfo");
        Realm mRealm = Realm.getDefaultInstance();
        TreasureDao treasureDao = new TreasureDao(mRealm);
        try {
            TreasureListEntity treasureListEntity = mRealm.copyFromRealm(treasureDao.searchData("id", TreasureDao.getKey(mission_id, trail_id)).first());
            TreasureObtainStatus treasureObtainStatus = initNullTreasureObtainStatus(treasureListEntity.toList());
            setTreasureUiDispose = Completable.fromAction(() -> {
                if (treasureObtainStatus.getTreasureObtainList().size() > 1) {
                    getView().setMultiTreasureUi(recordGpxEntity, treasureObtainStatus);
                } else {
                    setTreasureUi(treasureListEntity);
                }
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        } catch (Exception e) {
            // Any failure, including no stored list for the key, leads to the single view filled
            // from the server.
            DeviceController.sendCrashlytics(e);
            // On the main thread, as above: the online load binds to the view's lifecycle.
            setTreasureUiDispose = Completable.fromAction(() -> {
                getView().setSingleTreasureUi();
                setTreasureUiByOnline();
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        }
        mRealm.close();
    }

    /**
     * Each held subscription is disposed only when it is set and still active. The online treasure
     * fetch is also bound to the view's ON_DESTROY through AutoDispose.
     */
    @Override
    public void onPresenterDestroy() {
        super.onPresenterDestroy();
        if (!Objects.equals(callGetMissionResourcesResponse, null)) {
            callGetMissionResourcesResponse.cancel();
        }
        if (!(Objects.equals(mGetTrailCoverPathDispose, null)) && !mGetTrailCoverPathDispose.isDisposed()) {
            mGetTrailCoverPathDispose.dispose();
        }
        if (!(Objects.equals(mSetObtainTreasureCountDispose, null)) && !mSetObtainTreasureCountDispose.isDisposed()) {
            mSetObtainTreasureCountDispose.dispose();
        }
        if (!(Objects.equals(setTreasureUiDispose, null)) && !setTreasureUiDispose.isDisposed()) {
            setTreasureUiDispose.dispose();
        }
        if (!(Objects.equals(getMissionResourceDisposable, null)) && !getMissionResourceDisposable.isDisposed()) {
            getMissionResourceDisposable.dispose();
        }
    }

    /**
     * Fills the share intent for the image editor. trackInfo must already have been set by
     * initTrackInfo.
     */
    @Override
    public Intent prepareImageShareIntent(Intent mShareIntent) {
        LogUtil.d("MissionRecordSummeryPresenter prepareImageShareIntent");
        mShareIntent.putExtra(ImageEditorActivity.PHOTO_URIS, photoUris);
        mShareIntent.putExtra(ImageEditorActivity.RECORD_TITLE, mission_title);
        mShareIntent.putExtra(ImageEditorActivity.RECORD_TRAIL, trail_title);
        mShareIntent.putExtra(ImageEditorActivity.TOTAL_DISTANCE, trackInfo.getTotalDistance());
        mShareIntent.putExtra(ImageEditorActivity.TOTAL_TIME, trackInfo.getTotalTime());
        mShareIntent.putExtra(ImageEditorActivity.TOTAL_UP, trackInfo.getTotalAscent());
        mShareIntent.putExtra(ImageEditorActivity.TOTAL_DOWN, trackInfo.getTotalDescent());
        LogUtil.d("MissionRecordSummeryPresenter prepareImageShareIntent:" + offlineMissionPath);
        // A local folder path is preferred. Without one, the cached resources are sent, and they
        // are null if no fetch has finished.
        if (!Objects.equals(offlineMissionPath, null) && !offlineMissionPath.equals("")) {
            mShareIntent.putExtra(ImageEditorActivity.OFFLINE_MISSION_PATH, offlineMissionPath);
        } else {
            mShareIntent.putExtra(ImageEditorActivity.MISSION_RESOURCES, getMissionResources());
        }
        Realm mRealm = Realm.getDefaultInstance();
        TreasureDao treasureDao = new TreasureDao(mRealm);
        try {
            // The managed result is converted while the Realm is still open, since it is not a
            // copy.
            TreasureListEntity treasureListEntity = treasureDao.searchData("id", TreasureDao.getKey(mission_id, trail_id)).first();
            mShareIntent.putExtra(ImageEditorActivity.TREASURE_LIST, (Serializable) TreasureListEntity.covert2TreasureList(mRealm, treasureListEntity));
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            // Falls back to the server's treasures only when the cache holds a non-empty list;
            // otherwise no treasure-list extra is added.
            GetMissionResources getMissionResources = getMissionResources();
            if (!Objects.equals(getMissionResources, null) && !Objects.equals(getMissionResources.getTreasures(), null) && getMissionResources.getTreasures().size() > 0) {
                mShareIntent.putExtra(ImageEditorActivity.TREASURE_LIST, (Serializable) getMissionResources.getTreasures());
            }
        }
        mRealm.close();
        return mShareIntent;
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    /**
     * A null id selects the last stored record, and requireNonNull throws if there is none.
     */
    @Override
    public void setGpxId(String gpxId) {
        LogUtil.d("MissionRecordSummeryPresenter setGpxId:" + gpxId);
        if (gpxId != null) {
            this.gpxId = gpxId;
        } else {
            Realm realm = Realm.getDefaultInstance();
            RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
            this.gpxId = Objects.requireNonNull(recordGpxDao.getLastEntity()).getId();
            realm.close();
        }
    }

    @Override
    public GetMissionResources getMissionResources() {
        return getMissionResources;
    }

    /**
     * Switches to the single view before setting its icon. Any failure in the local lookup leads
     * to the server lookup.
     */
    private void setTreasureUi(TreasureListEntity treasureListEntity) {
        getView().setSingleTreasureUi();
        try {
            setTreasureUiByLocal(treasureListEntity);
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            setTreasureUiByOnline();
        }
    }

    /**
     * Shows the image of the first stored treasure. An empty or null list leaves the icon
     * unchanged.
     */
    private void setTreasureUiByLocal(TreasureListEntity treasureListEntity) {
        LogUtil.d("MissionRecordSummeryPresenter setTreasureUiByLocal");
        List<Treasure> treasureList = treasureListEntity.toList();
        if (!Objects.equals(treasureList, null) && treasureList.size() > 0) {
            getView().setSingleTreasureIcon(TreasureController.getImagePath(treasureList.get(0)));
        }
    }

    /**
     * Uses the cached resources or fetches them, then shows the first treasure's icon. The
     * subscription ends at the view's ON_DESTROY, and errors are only logged and reported.
     */
    private void setTreasureUiByOnline() {
        LogUtil.d("MissionRecordSummeryPresenter setTreasureUiByOnline");
        getMissionResourceDisposable = getMissionResources(HikingBijiApplication.getInstance(), mission_id, trail_id, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getView().getLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(getMissionResources -> {
                    if (!Objects.equals(getMissionResources, null) && !Objects.equals(getMissionResources.getTreasures(), null) && getMissionResources.getTreasures().size() > 0) {
                        getView().setSingleTreasureIcon(TreasureController.getImagePath(getMissionResources.getTreasures().get(0)));
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    DeviceController.sendCrashlytics(throwable);
                });
    }
}
