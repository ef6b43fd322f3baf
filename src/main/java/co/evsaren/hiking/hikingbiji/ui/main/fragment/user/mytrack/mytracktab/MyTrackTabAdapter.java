/*
 * Drives a RecyclerView of the user's tracks in up to two sections. Records kept on the device and
 * not yet uploaded come from recordGpxEntities, and tracks already on the server come from
 * getMyTrackLists; each section gets a title row whenever local records exist. Binding a row hooks
 * throttled click streams to the upload, delete, share, download and preview actions. An upload
 * goes through uploadRecordGpx, which reads the Realm record, rebuilds a missing GPX file, may
 * first fetch an mt id, then posts the multipart upload and, for mission records, syncs treasures.
 * These steps share the adapter's fields, and whichever step still finds uploadAlertDialog showing
 * dismisses it and opens the summary screen.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.DuplicateTreasureEntity;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.PhotoInfo;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.TrailEntity;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureDao;
import co.evsaren.hiking.hikingbiji.data.eventbus.GpxDownloadEvent;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasures;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.ScanResultEntity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GpxCreater;
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter;
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.SendChangeSuccessResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackList;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.DuplicateTreasureData;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncDuplicateTreasuresRecord;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncRepeatTreasureResponse;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncTreasuresRecord;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncTreasuresRecordResponse;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.TreasureData;
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.PhotoData;
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.Trail;
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.UploadTrackData;
import co.evsaren.hiking.hikingbiji.data.webService.uploadTrackData.UploadTrackDataResponse;
import co.evsaren.hiking.hikingbiji.ui.gpxpreview.GpxPreviewActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.trackrepair.TrackRepairActivity;
import co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord.MissionRecordSummeryActivity;
import co.evsaren.hiking.hikingbiji.ui.recordSummery.normalRecord.NormalRecordSummeryActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.internal.SyncObjectServerFacade;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTrackTabAdapter extends LoadMoreAdapter {

    /**
     * Detached copy of the record being uploaded, set in uploadRecordGpx. The upload callbacks and
     * both sync methods read it afterwards for the mission type, the treasure lists and the photo
     * paths, so each new upload replaces it for every step still running.
     */
    private RecordGpxEntity recordGpxEntity;
    /**
     * Local records that have not been uploaded. When this is null or empty, the adapter shows
     * only server tracks with no title rows. Otherwise the count, view-type and bind methods add
     * two title rows around this section.
     */
    private List<RecordGpxEntity> recordGpxEntities;
    /**
     * Server tracks. setGetMyTrackLists clears and refills this instance in place, insertEventList
     * may swap in another list, and a successful delete removes one element from it.
     */
    private List<GetMyTrackList> getMyTrackLists;
    /**
     * Filled from the record in uploadRecordGpx. mtId may later be replaced by a fetched value.
     * The upload request and both sync methods read these fields (the sync methods through
     * this.missionId), so they describe the most recent upload only. treasureIds holds the
     * obtained treasure ids joined with ", ".
     */
    public String missionId, trailId, mtId, roundId, treasureIds;
    /**
     * Id of the record whose upload was started most recently. The sync methods put it into the
     * summary intent as "gpxId".
     */
    private String RecordGpxId;
    /**
     * Return message of the last successful upload. It goes into every summary intent as
     * "summary", and its gpx id is passed to the repeat-treasure sync.
     */
    public UploadTrackData uploadedTrack;
    /**
     * Results of the two sync calls. Whichever path builds the summary intent attaches them and
     * then sets them back to null, so a later upload does not carry them over. updateFailed also
     * clears syncTreasuresRecord.
     */
    private SyncTreasuresRecord syncTreasuresRecord = null;
    private SyncDuplicateTreasuresRecord syncDuplicateTreasuresRecord = null;
    private RepeatTreasures repeatTreasures = null;
    private MyTrackTabFragment myTrackTabFragment;
    /**
     * GPX files found under MY_GPX in the app's external directory. checkFileDownloaded matches
     * server file names against it to pick the download icon, and initOfflineList binds rows from
     * it. It is rescanned by setGetMyTrackLists and searchContent.
     */
    private List<ScanResultEntity> scanResultEntityList;
    private OnDeleteClickListener deleteClickListener;
    private OnClickShare onClickShareImp;
    /**
     * Progress dialog opened when an upload is clicked. Each success or failure path first checks
     * that it is non-null and showing, then dismisses it and sets it to null. On the success side
     * that same check decides which path opens the summary screen: only the first one to find it
     * showing does so.
     */
    private AlertDialog uploadAlertDialog;

    /**
     * Keeps the fragment and both lists, then scans the MY_GPX folder once so that the first bind
     * can already tell which server tracks exist locally.
     */
    public MyTrackTabAdapter(MyTrackTabFragment myTrackTabFragment, List<GetMyTrackList> getMyTrackLists, List<RecordGpxEntity> recordGpxEntities) {
        this.myTrackTabFragment = myTrackTabFragment;
        this.getMyTrackLists = getMyTrackLists;
        this.recordGpxEntities = recordGpxEntities;
        File gpxFile = new File(FileController.getExternalDir(SyncObjectServerFacade.getApplicationContext()), "/MY_GPX/");
        scanResultEntityList = GPXFileController.getGpxList(gpxFile.getAbsolutePath());
    }

    /**
     * Same as the other constructor, except that local records start as an empty list. The adapter
     * stays in single-section mode until setRecordGpxEntities supplies records.
     */
    public MyTrackTabAdapter(MyTrackTabFragment myTrackTabFragment, List<GetMyTrackList> getMyTrackLists) {
        this.myTrackTabFragment = myTrackTabFragment;
        this.getMyTrackLists = getMyTrackLists;
        this.recordGpxEntities = new ArrayList<>();
        File gpxFile = new File(FileController.getExternalDir(SyncObjectServerFacade.getApplicationContext()), "/MY_GPX/");
        scanResultEntityList = GPXFileController.getGpxList(gpxFile.getAbsolutePath());
    }

    /**
     * Worked example with 3 local records and 5 server tracks: the count is 1+1+3+5 = 10. Position
     * 0 is a title, positions 1 to 3 are local rows, position 4 is the second title and positions
     * 5 to 9 are server rows. With no local records the count is simply 5.
     */
    @Override
    public int _getItemCount() {
        //未上傳+已上傳
        if (Objects.equals(recordGpxEntities, null) || recordGpxEntities.size() <= 0) {
            return  getMyTrackLists.size();
        } else {
            return 1 + 1 + recordGpxEntities.size() + getMyTrackLists.size();
        }
    }

    /**
     * Title holders are created for view types 0 and recordGpxEntities.size()+1, the same indexes
     * that _onBindViewHolder casts to TitleViewHolder. Those casts hold only while the view type
     * received here equals the adapter position.
     */
    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (Objects.equals(recordGpxEntities, null) || recordGpxEntities.size() <= 0) {
            return initViewHolder(parent);
        } else {
            if (viewType == 0) {
                return initTitleViewHolder(parent);
            } else if (viewType == recordGpxEntities.size() + 1) {
                return initTitleViewHolder(parent);
            } else {
                return initViewHolder(parent);
            }
        }
    }

    /**
     * Turns an adapter position into a list index. With 3 local records, position 2 binds local
     * index 2-1 = 1, and position 7 binds server index 7-3-2 = 2. Without local records, positions
     * map straight to server indexes.
     */
    @Override
    public void _onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (Objects.equals(recordGpxEntities, null) || recordGpxEntities.size() <= 0) {
            initNetworkList((ViewHolder) holder, position);
        } else {
            if (position == 0) {
                ((TitleViewHolder) holder).titleLabel.setText(R.string.upload_not);
            } else if (position <= recordGpxEntities.size()) {
                initLocalList((ViewHolder) holder, position - 1);
            } else if (position == recordGpxEntities.size() + 1) {
                ((TitleViewHolder) holder).titleLabel.setText(R.string.info_uploaded);
            } else {
                initNetworkList((ViewHolder) holder, position - recordGpxEntities.size() - 2);
            }
        }
    }

    /**
     * Binds a local, not-uploaded record. The row shows only the upload and delete actions, and
     * position is already the index into recordGpxEntities.
     */
    public void initLocalList(final ViewHolder holder, final int position) {
        LogUtil.d("MyTrackTabAdapter initLocalList: 顯示未上傳紀錄： position:"+position);
        holder.uploadIcon.setVisibility(View.VISIBLE);
        holder.downloadIcon.setVisibility(View.GONE);
        holder.shareIcon.setVisibility(View.GONE);

        String gpxName = recordGpxEntities.get(position).getGpxName();
        String cDate = recordGpxEntities.get(position).getCreateDate();
        holder.titleText.setText(gpxName);
        holder.dateText.setText(cDate);

        LogUtil.d("MyTrackTabAdapter initLocalList 顯示未上傳紀錄："+gpxName+" : "+ cDate+" : "+recordGpxEntities.get(position).getMissionTitle());

        // throttleFirst lets the first tap through and ignores any further taps for the next 5
        // seconds. This keeps fast repeated taps from starting several uploads of the same record.
        Observable<Unit> observable = RxView.clicks(holder.uploadIcon);
        observable.throttleFirst(5, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(Unit unit) {
                // Without a connection, only a toast is shown and no progress dialog is opened.
                // With a connection, the dialog opens before the upload starts, because the upload
                // paths are the ones that dismiss it.
                if (DeviceChecker.checkInternet(myTrackTabFragment.getContext())) {
                    uploadAlertDialog = AlertProgressDialog.show(myTrackTabFragment.getContext(),
                            SyncObjectServerFacade.getApplicationContext().getString(R.string.please_wait),
                            SyncObjectServerFacade.getApplicationContext().getString(R.string.uploading_gpx), false);
                    // Neither Completable is given a scheduler, so subscribe runs both actions at
                    // once on the click thread, the first doing nothing. uploadGpx returns quickly
                    // because the network work is moved onto the authorization controller's
                    // stream.
                    Completable.fromAction(new Action() {
                        @Override
                        public void run() {

                        }
                    }).andThen(Completable.fromAction(new Action() {
                        @Override
                        public void run() {
                            LogUtil.d("MyTrackTabAdapter initLocalList - 未上傳紀錄 upload clicked");
                            uploadGpx(position);
                        }
                    })).subscribe();

                } else {
                    Toast.makeText(myTrackTabFragment.getContext(), SyncObjectServerFacade.getApplicationContext().getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                DeviceController.sendCrashlytics(throwable);
            }

            @Override
            public void onComplete() {

            }
        });

        // Deleting a local record is handed off to the listener with the local index; the adapter
        // changes neither the list nor the database here. If no listener has been set, the tap
        // does nothing.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.dd("MyTrackTabAdapter initLocalList: 刪除未上傳紀錄 position: "+position);
                if(deleteClickListener != null) {
                    LogUtil.dd("MyTrackTabAdapter initLocalList: 刪除未上傳紀錄 deleteClickListener != null");
                    deleteClickListener.onDeleteClick(position);
                }
            }
        });
    }

    /**
     * Header row whose label _onBindViewHolder fills with the "not uploaded" or "uploaded" text.
     */
    private TitleViewHolder initTitleViewHolder(ViewGroup parent) {
        View rootview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mytrack_title, parent, false);
        return new TitleViewHolder(rootview);
    }

    /**
     * Content row used by local, server and offline rows alike. Each bind method shows or hides
     * the icons it needs.
     */
    private ViewHolder initViewHolder(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mytrack_content_new, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Binds a server track at index position in getMyTrackLists. When the list is null or empty,
     * the holder is left as it is. Otherwise the method sets up share, delete, download and
     * preview clicks, each throttled to one per second.
     */
    public void initNetworkList(final ViewHolder holder, final int position) {
        if (Objects.equals(getMyTrackLists, null)) {
        }else{
            if (getMyTrackLists.size() == 0) {
            }else{
                holder.titleText.setText(getMyTrackLists.get(position).getTitle());
                holder.dateText.setText(getMyTrackLists.get(position).getCreateDate());
                holder.uploadIcon.setVisibility(View.GONE);
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.shareIcon.setVisibility(View.VISIBLE);

                Observable<Unit> observableShare = RxView.clicks(holder.shareIcon);
                observableShare.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        //分享
                        final List strList = new ArrayList();
                        strList.add(myTrackTabFragment.getString(R.string.info_share_photo));
                        strList.add(myTrackTabFragment.getString(R.string.info_share_track));

                        AlertDialog alertDialog = new AlertDialog.Builder(myTrackTabFragment.getActivity()).
                                setItems((String[]) strList.toArray(new String[strList.size()]), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            if (onClickShareImp==null){
                                                LogUtil.d("MyTrackTabAdapter initNetworkList: onClickShareImp is NULL");
                                            }else{
                                                onClickShareImp.onClickShare(getMyTrackLists.get(position));
                                            }
                                        } else if (which == 1) {
                                            LogUtil.d("MyTrackTabAdapter onNext: position: "+position);
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_SEND);
                                            String text = myTrackTabFragment.getString(R.string.trail_website) + getMyTrackLists.get(position).getTgId();
                                            intent.putExtra(Intent.EXTRA_TEXT, text);
                                            intent.setType("text/plain");
                                            myTrackTabFragment.getActivity().startActivity(intent);
                                        }
                                    }
                                }).show();
                        // The list's divider and overscroll footer are styled through the created
                        // dialog, since the builder does not expose them.
                        ListView listView = alertDialog.getListView();
                        listView.setDivider(new ColorDrawable(Color.GRAY));
                        listView.setDividerHeight(1);
                        listView.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();


                    }

                    @Override
                    public void onError(Throwable throwable) {
                        DeviceController.sendCrashlytics(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

                Observable<Unit> observableDelete = RxView.clicks(holder.deleteIcon);
                observableDelete.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        // Only after the user confirms does the code show a progress dialog,
                        // obtain a token through AuthorizationController.execute, read EID from
                        // the login preferences (empty if missing) and ask the server to delete
                        // the track by its tgId.
                        new androidx.appcompat.app.AlertDialog.Builder(myTrackTabFragment.getContext())
                                .setMessage(R.string.notification_delete_confirm)
                        .setPositiveButton(R.string.confirm, (dialog, which) -> {
                            AlertDialog progress = AlertProgressDialog.show(myTrackTabFragment.getActivity(),
                                    SyncObjectServerFacade.getApplicationContext().getString(R.string.notification_deleting),
                                    "",
                                    false);

                            AuthorizationController.execute(myTrackTabFragment.getContext())
                                    .subscribe(s -> {

                                        NormalRetrofit.NormalDataService normalDataService =
                                                NormalRetrofit.getmInstance().getAPI();

                                        String eid = myTrackTabFragment.getActivity().
                                                getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).
                                                getString("EID", "");
                                        // The tgId is captured before the request. When the
                                        // response arrives, the row at position is removed only if
                                        // it still holds that same track, so a list that changed
                                        // during the request does not lose the wrong element.
                                        final String finalGpxID = getMyTrackLists.get(position).getTgId();
                                        normalDataService.deleteMyTrack(s, getMyTrackLists.get(position).getTgId(), eid, "1").enqueue(new Callback<SendChangeSuccessResponse>() {

                                            @Override
                                            public void onResponse(Call<SendChangeSuccessResponse> call, Response<SendChangeSuccessResponse> response) {
                                                // A non-200 error body is reported, but handling
                                                // goes on. A missing body then ends in the
                                                // delete_failed toast and the progress dialog is
                                                // dismissed.
                                                if (response.code() != 200 && response.errorBody() != null) {
                                                    DeviceController.sendCrashlytics(response.errorBody());
                                                }

                                                if (Objects.equals(myTrackTabFragment, null)) {
                                                    return;
                                                }

                                                // an error response has no body to read
                                                if (response.body() == null) {
                                                    Toast.makeText(myTrackTabFragment.getContext(), SyncObjectServerFacade.getApplicationContext().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                                                    progress.dismiss();
                                                    return;
                                                }

                                                LogUtil.d("MyTrackTabAdapter return_code: "+response.body().getReturnCode());
                                                // The return code is parsed as an int, and 0 means
                                                // success; a non-numeric code makes parseInt throw.
                                                // Any other number shows delete_failed.
                                                if(Objects.equals(Integer.parseInt(response.body().getReturnCode()), 0)){
                                                    Toast.makeText(myTrackTabFragment.getContext(), SyncObjectServerFacade.getApplicationContext().getString(R.string.delete_succeed), Toast.LENGTH_SHORT).show();
                                                        if (!Objects.equals(finalGpxID, getMyTrackLists.get(position).getTgId())) {
                                                            return;
                                                        }
                                                        // Removing the element and calling notifyChanged
                                                        // refreshes the whole list and shows the add button
                                                        // when both sections are now empty.
                                                        getMyTrackLists.remove(position);
                                                        notifyChanged();
                                                }else {
                                                    Toast.makeText(myTrackTabFragment.getContext(), SyncObjectServerFacade.getApplicationContext().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                                                }
                                                progress.dismiss();

                                            }

                                            @Override
                                            public void onFailure(Call<SendChangeSuccessResponse> call, Throwable t) {
                                                DeviceController.sendCrashlytics(t);
                                                Toast.makeText(myTrackTabFragment.getContext(), SyncObjectServerFacade.getApplicationContext().getString(R.string.delete_failed), Toast.LENGTH_SHORT).show();
                                                progress.dismiss();
                                            }
                                        });
                                }, e -> {
                                    DeviceController.sendCrashlytics(e);
                                });
                        }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                        }).show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        DeviceController.sendCrashlytics(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

                //下載檔案
                String original_path = getMyTrackLists.get(position).getGpxFile();
                // Works out the bare file name of the server GPX. For example, "a/b/track01.gpx"
                // splits on "/" into "track01.gpx", and the part before the first dot is
                // "track01". checkFileDownloaded compares this against local folder names.
                String[] path = original_path.split("/");
                String fileName = path[path.length - 1];
                fileName = fileName.split("\\.")[0];
                // If no local copy is found, the "not downloaded" icon gets a click handler that
                // starts the download. If one is found, the "downloaded" icon is shown and made
                // clickable, but this branch adds no handler.
                if (Objects.equals(checkFileDownloaded(fileName), null)) {
                    holder.downloadIcon.setImageResource(R.mipmap.ic_downloadcheck_no);
                    Observable<Unit> observableDownload = RxView.clicks(holder.downloadIcon);
                    observableDownload.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Unit unit) {
                            new androidx.appcompat.app.AlertDialog.Builder(myTrackTabFragment.getContext())
                                    .setMessage(myTrackTabFragment.getString(R.string.notification_track_download_confirm))
                                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                                        // The adapter does not download anything itself. It posts
                                        // a GpxDownloadEvent with code 0, the title and the server
                                        // file URL on the default EventBus, then makes the icon
                                        // unclickable so the same row cannot request it again.
                                        GpxDownloadEvent gpxDownloadEvent = new GpxDownloadEvent();
                                        gpxDownloadEvent.setEventCode(0);
                                        gpxDownloadEvent.setGpxName(getMyTrackLists.get(position).getTitle());
                                        gpxDownloadEvent.setWebGpxUrl(getMyTrackLists.get(position).getGpxFile());
                                        EventBus.getDefault().post(gpxDownloadEvent);
                                        holder.downloadIcon.setClickable(false);

                                        Toast.makeText(myTrackTabFragment.getContext(), (getMyTrackLists.get(position).getTitle() + " \n" + myTrackTabFragment.getString(R.string.start_download)), Toast.LENGTH_SHORT).show();
                                    }).setNegativeButton(R.string.no, (dialog, which) -> {

                            }).show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            DeviceController.sendCrashlytics(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    LogUtil.d("MyTrackTabAdapter initNetworkList: getMyTrackLists.get(position).getTitle()");

                    holder.downloadIcon.setImageResource(R.mipmap.ic_downloadcheck_yes);
                    holder.downloadIcon.setClickable(true);
                }

                // Opens the preview for this server track with startActivityForResult on the
                // activity, request code 1005, passing GPX_FROM, GPX_ID and SENDER extras.
                Observable<Unit> observableContent = RxView.clicks(holder.contentFrame);
                observableContent.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        // The list can shrink after this row was bound, for example after a
                        // delete, so the index captured at bind time is checked against the
                        // current size before it is used.
                        if (position >= 0 && position < getMyTrackLists.size()) {
                            Intent intent = new Intent(myTrackTabFragment.getContext(), GpxPreviewActivity.class);
                            LogUtil.d("MyTrackTabAdapter initNetworkList: getMyTrackLists.get(position).getTgId(): "+getMyTrackLists.get(position).getTgId());
                            // A null id or title becomes "" only for the analytics event; the
                            // intent still gets the raw tgId.
                            String gpxID = Objects.equals(getMyTrackLists.get(position).getTgId(),null) ? "" : getMyTrackLists.get(position).getTgId();
                            String title = Objects.equals(getMyTrackLists.get(position).getTitle(),null) ? "" : getMyTrackLists.get(position).getTitle();
                            MinevelUtil.logEventMyTrack(SyncObjectServerFacade.getApplicationContext(), gpxID, title);
                            intent.putExtra("GPX_FROM", 23611);
                            intent.putExtra("GPX_ID", getMyTrackLists.get(position).getTgId());
                            intent.putExtra("SENDER",1);
                            myTrackTabFragment.getActivity().startActivityForResult(intent, 1005);
                        } else {
                            LogUtil.d("MyTrackTabAdapter initNetworkList: constraintLayout_mytrackcontent_Frame - getMyTrackLists ArrayIndexOutOfBoundsException ");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        DeviceController.sendCrashlytics(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * Binds a row from scanResultEntityList, which holds GPX files on the device. Delete and
     * download are hidden, and a click opens the preview by file path with RETURN_TYPE 23612 and
     * request code 1005.
     */
    public void initOfflineList(final ViewHolder holder, final int position) {
        holder.deleteIcon.setVisibility(View.GONE);
        holder.downloadIcon.setVisibility(View.GONE);
        holder.titleText.setText(scanResultEntityList.get(position).getFileName());
        holder.dateText.setText(scanResultEntityList.get(position).getCreateDate());

        Observable<Unit> observable = RxView.clicks(holder.contentFrame);
        observable.throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Unit unit) {
                Intent intent = new Intent(myTrackTabFragment.getContext(), GpxPreviewActivity.class);
                intent.putExtra("RETURN_TYPE", 23612);
                intent.putExtra("GPX_PATH", scanResultEntityList.get(position).getFilePath());
                myTrackTabFragment.getActivity().startActivityForResult(intent, 1005);
            }

            @Override
            public void onError(Throwable t) {
                DeviceController.sendCrashlytics(t);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * count is the number of items after start; for example, a list that grew from 20 to 30 items
     * with start 20 inserts items 20 to 29. Objects.equals calls List.equals, which compares
     * elements rather than identity. A different list with equal elements therefore takes the
     * range-insert branch and is not stored, while one with different elements replaces the field
     * and triggers a full refresh.
     */
    public void insertEventList(List<GetMyTrackList> getMyTrackLists, int start) {
        int count = getMyTrackLists.size() - start;
        if (!Objects.equals(this.getMyTrackLists, getMyTrackLists)) {
            this.getMyTrackLists = getMyTrackLists;
            this.notifyDataSetChanged();
        } else {
            this.notifyItemRangeInserted(start, count);
        }
        //全部顯示完之後才隱藏
        myTrackTabFragment.refreshCompleted();
    }

    /**
     * Replaces the scanned local files with those matching searchWord and refreshes everything.
     * Download icons and offline rows then reflect only the filtered files.
     */
    public void searchContent(String searchWord) {
        File gpxFile = new File(FileController.getExternalDir(SyncObjectServerFacade.getApplicationContext()), "/MY_GPX/");
        scanResultEntityList = GPXFileController.searchGpxList(gpxFile.getAbsolutePath(), searchWord);
        notifyDataSetChanged();
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleLabel;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleLabel = (TextView) itemView.findViewById(R.id.textView_mytracktitle);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout contentFrame;
        public TextView titleText;
        public TextView dateText;
        public ImageView downloadIcon;
        public ImageView deleteIcon;
        public ImageView uploadIcon;
        public ImageView shareIcon;

        public ViewHolder(final View itemView) {
            super(itemView);
            contentFrame = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout_mytrackcontent_Frame);
            titleText = (TextView) itemView.findViewById(R.id.textView_mytrackcontent_title);
            dateText = (TextView) itemView.findViewById(R.id.textView_mytrackcontent_date);
            downloadIcon = (ImageView) itemView.findViewById(R.id.imageView_mytrackcontent_download);
            deleteIcon = (ImageView) itemView.findViewById(R.id.imageView_mytrackcontent_delete);
            uploadIcon = (ImageView) itemView.findViewById(R.id.imageView_mytrackcontent_upload);
            shareIcon = (ImageView) itemView.findViewById(R.id.imageView_mytrackcontent_share);
        }
    }

    /**
     * Passing null or an empty list switches the adapter back to server-only mode, because the
     * count and bind methods check for both. Nothing else here reads the list.
     */
    public void setRecordGpxEntities(List<RecordGpxEntity> recordGpxEntities) {
        this.recordGpxEntities = recordGpxEntities;
        notifyDataSetChanged();
    }

    /**
     * Rescans the MY_GPX folder first, so the download icons bound after the refresh match the
     * files on disk. A non-null list is refilled in place, so other holders of that list see the
     * change.
     */
    public void setGetMyTrackLists(List<GetMyTrackList> getMyTrackLists) {
        File gpxFile = new File(FileController.getExternalDir(SyncObjectServerFacade.getApplicationContext()), "/MY_GPX/");
        if (!Objects.equals(scanResultEntityList, null)){
            scanResultEntityList.clear();
            scanResultEntityList.addAll(GPXFileController.getGpxList(gpxFile.getAbsolutePath()));
        }else{
            scanResultEntityList = GPXFileController.getGpxList(gpxFile.getAbsolutePath());
        }
        // The stored list is refilled in place and must be a different instance from the argument:
        // clear runs before addAll, so passing the same instance would leave it empty.
        this.getMyTrackLists.clear();
        this.getMyTrackLists.addAll(getMyTrackLists);
        notifyChanged();

        // Scheduled onto the main thread rather than run inside this call, so refreshCompleted
        // reaches the fragment on the main thread whatever thread the caller is on.
        Completable.fromAction(() -> {
            myTrackTabFragment.refreshCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Shows the fragment's add button only when both sections are empty, for example 0 local plus
     * 0 server records; any other total hides it. recordGpxEntities must be non-null here because
     * size() is called on it.
     */
    private void notifyChanged() {
        if ((Objects.equals((recordGpxEntities.size() + getMyTrackLists.size()), 0))) {
                myTrackTabFragment.showAddButton();
        } else {
            myTrackTabFragment.hideAddButton();
        }

        // The full refresh is posted to the main thread, so it runs there and after this method
        // returns.
        Completable.fromAction(() -> {
            notifyDataSetChanged();
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Receives the index into recordGpxEntities, not the adapter position.
     */
    public interface OnDeleteClickListener{
        void onDeleteClick(int position);
    }

    /**
     * Receives the server track whose share entry 0 was chosen.
     */
    public interface OnClickShare{
        void onClickShare(GetMyTrackList getMyTrackList);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onClickListener) {
        this.deleteClickListener = onClickListener;
    }

    public void setOnClickShare(OnClickShare onClickShareImp){
        LogUtil.d("MyTrackTabAdapter setOnClickShare");
        this.onClickShareImp = onClickShareImp;
    }

    /**
     * Shows the upload toast, reads EID from the login preferences (empty if missing) and starts
     * the upload of the record's database id.
     */
    private void uploadGpx(int position) {
        LogUtil.d("MyTrackTabAdapter uploadGpx:"+position);
        Toast.makeText(myTrackTabFragment.getContext(), SyncObjectServerFacade.getApplicationContext().getString(R.string.upload_track), Toast.LENGTH_SHORT).show();

        SharedPreferences sharedPreferences = myTrackTabFragment.getActivity().
                getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        String eid = sharedPreferences.getString("EID", "");

        uploadRecordGpx(recordGpxEntities.get(position).getId(), eid);
    }

    /**
     * Linear search that returns the first scanned file whose parent folder name equals name, or
     * null when nothing matches. The folder is the second-to-last path segment:
     * "x/MY_GPX/track01/t.gpx" gives "track01". A path with no "/" makes that index -1 and throws.
     */
    private ScanResultEntity checkFileDownloaded(String name) {
        ScanResultEntity result= null;
        for (ScanResultEntity entity : scanResultEntityList) {
            String localGpxPath = entity.getFilePath();
            String[] localGpxPathArray = localGpxPath.split("/");
            String localGpxName = localGpxPathArray[localGpxPathArray.length-2];
            LogUtil.dd("MyTrackTabAdapter checkFileDownloaded: localGpxName: " + localGpxName);
            LogUtil.dd("MyTrackTabAdapter checkFileDownloaded: localGpxPath: " + localGpxPath);
            if(Objects.equals(localGpxName, name)) {
                result = entity;
                break;
            }
        }
        return result;
    }

    /**
     * Does the whole upload inside the subscriber of AuthorizationController.executeNewThread,
     * with s as the token. It loads and detaches the record, repairs an empty file path, builds
     * the multipart parts, may wait for an mt id, and then posts the upload. Errors from the token
     * stream are only logged.
     */
    @SuppressLint("CheckResult")
    private void uploadRecordGpx(String id, String eid) {
        RecordGpxId = id;
        LogUtil.d("MyTrackTabAdapter uploadRecordGpx:"+id +" : "+ eid);
        AuthorizationController.executeNewThread(myTrackTabFragment.getContext())
                .subscribe(s -> {

                    // A Realm instance opened on this thread. refresh brings in the latest
                    // committed data before the search. Every exit must close it; the early return
                    // and the upload branch do so.
                    Realm realm =Realm.getDefaultInstance();
                    realm.refresh();
                    RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                    RealmResults<RecordGpxEntity> recordGpxEntities = recordGpxDao.searchData("id", id);
                    // If no record has this id, a toast is shown on the main thread and nothing is
                    // uploaded.
                    if (recordGpxEntities.isEmpty()) {
                        LogUtil.d("MyTrackTabAdapter uploadRecordGpx: 資料庫無此筆紀錄:"+id);
                        realm.close();
                        Completable.fromAction(new Action() {
                            @Override
                            public void run() {
                                Toast.makeText(myTrackTabFragment.getAppContext(), myTrackTabFragment.getString(R.string.error_occurred_load_record),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                        return;
                    }
                    Boolean isReadyToUpload = true;
                    // copyFromRealm detaches the record so it can still be read after
                    // realm.close() and from the Retrofit and Rx threads used later.
                    recordGpxEntity = realm.copyFromRealm(recordGpxEntities.first());
                    // An empty name blocks the upload through isReadyToUpload and opens the repair
                    // prompt at once. The file rebuild and the mt id fetch below still run, but
                    // the upload call at the end is skipped.
                    if (Objects.equals(recordGpxEntity.getGpxName(), "")) {
                        isReadyToUpload = false;
                        LogUtil.d("MyTrackTabAdapter uploadRecordGpx: recordGpxEntity.getGpxName() is empty then updateFailed 修復");
                        updateFailed(id, "getGpxName is Empty");
                    }
                    // An empty file path means the GPX has to be written again from the record's
                    // stored locations. An empty location list is reported first, but creation is
                    // still attempted. An empty result opens the repair prompt and ends the
                    // upload.
                    if (Objects.equals(recordGpxEntity.getGpxFilePath(), "")) {
                        LogUtil.d("MyTrackTabAdapter uploadRecordGpx: recordGpxEntity.getGpxFilePath() is Empty");
                        GpxCreater gpxCreater =  new GpxCreater(myTrackTabFragment.getContext());
                        if (recordGpxEntity.getGpxLocations().isEmpty()) {
                            LogUtil.d("MyTrackTabAdapter uploadRecordGpx: recordGpxEntity.getGpxLocations() is Empty");

                            DeviceController.sendRealmEmptyLocation("MyTrackTabAdapter", recordGpxDao, recordGpxEntity);
                        }
                        String gpxFilePath = gpxCreater.doCreateXml(recordGpxEntity.getId(), recordGpxEntity.getGpxName());
                        if (Objects.equals(gpxFilePath, "")) {
                            LogUtil.d("MyTrackTabAdapter uploadRecordGpx: gpxFilePath is empty then updateFailed 修復");
                            updateFailed(id, "gpxFilePath is Empty");
                            return;
                        }
                        // The rebuilt path is written to the database record and to the detached
                        // copy, whose file is the one sent below.
                        recordGpxDao.updateGpxFilePath(id, gpxFilePath);
                        recordGpxEntity.setGpxFilePath(gpxFilePath);
                    }

                    // A record with both missionId and trailId sends only its own trail. Otherwise
                    // the loop further down fills trails from the record's trail list.
                    List<Trail> trails = new ArrayList<>();
                    //一般任務
                    if (!Objects.equals(recordGpxEntity.getMissionId(), null) &&
                            !Objects.equals(recordGpxEntity.getMissionId(), "") &&
                            !Objects.equals(recordGpxEntity.getTrailId(), null) &&
                            !Objects.equals(recordGpxEntity.getTrailId(), "")) {
                        Trail trail = new Trail();
                        trail.setId(recordGpxEntity.getTrailId());
                        trail.setName(recordGpxEntity.getTrailTitle());
                        trails.add(trail);
                    }

                    // The GPX is sent as a form part named "gpx" with the file's own name and an
                    // octet-stream type.
                    File file = new File(recordGpxEntity.getGpxFilePath());

                    RequestBody gpxFile =
                            RequestBody.create(MediaType.parse("application/octet-stream"), file);

                    MultipartBody.Part gpx =
                            MultipartBody.Part.createFormData("gpx", file.getName(), gpxFile);

                    NormalRetrofit.NormalDataService normalDataService =
                            NormalRetrofit.getmInstance().getAPI();
                    List<PhotoData> photoDatas = new ArrayList<>();
                    List<MultipartBody.Part> photoParts = new ArrayList<>();
                    // Photos are read only when the record allows photo upload. A missing file
                    // adds nothing. For an existing file, its lat, lng and time are always added,
                    // but a form part named "photos[]" is added only if a request body could be
                    // built. The two lists can therefore differ in length.
                    if (recordGpxEntity.isPhotoUpload()) {
                        for (PhotoInfo photoInfo : recordGpxEntity.getPhotoInfos()) {
                            File photoFile = new File(photoInfo.getPath());
                            LogUtil.d("MyTrackTabAdapter uploadRecordGpx: photoFile.exists: "+photoFile.exists());
                            if (photoFile.exists()) {
                                PhotoData photoData = new PhotoData();
                                photoData.setLat(photoInfo.getLat());
                                photoData.setLng(photoInfo.getLng());
                                photoData.setTime(photoInfo.getTime());
                                photoDatas.add(photoData);

                                RequestBody photo = FileController.createImageRequestBody(myTrackTabFragment.getActivity(), photoFile);
                                if (!Objects.equals(photo, null)) {
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("photos[]", photoFile.getName(), photo);
                                    photoParts.add(part);
                                }
                            }
                        }
                    }

                    if(trails.isEmpty()) {
                        for (TrailEntity trailEntity: recordGpxEntity.getTrails()) {
                            Trail trail = new Trail();
                            trail.setId(trailEntity.getId());
                            trail.setName(trailEntity.getName());
                            trails.add(trail);
                        }
                    }

                    // isPublic returns a String here, and null is sent as "false".
                    String gpxPublic = "false";
                    if (!Objects.equals(recordGpxEntity.isPublic(), null)) {
                        gpxPublic = recordGpxEntity.isPublic();
                    }

                    // isPhotoUpload is a Boolean object. Null is sent as "false"; otherwise
                    // String.valueOf yields "true" or "false".
                    String photoUpload = "false";
                    if (!Objects.equals(recordGpxEntity.isPhotoUpload(), null)) {
                        photoUpload = String.valueOf(recordGpxEntity.isPhotoUpload());
                    }

                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: gpxName: "+  recordGpxEntity.getGpxName());
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: gpxFile: "+  recordGpxEntity.getGpxFilePath());
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: photos photoParts: "+  photoParts);
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: photoDatas: "+  photoDatas);
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: totalDistance: "+  recordGpxEntity.getTotalDistance());
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: totalTime: "+  recordGpxEntity.getTotalTime());
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: totalUpAltitude: "+  recordGpxEntity.getTotalUpAltitude());
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: totalDownAltitude: "+  recordGpxEntity.getTotalDownAltitude());
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: eid: "+  eid);
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: MainActivity.TOKEN: "+  1);


                    // Copied into fields because the asynchronous callbacks and both sync methods
                    // read them after this lambda has returned.
                    missionId = recordGpxEntity.getMissionId();
                    trailId = recordGpxEntity.getTrailId();
                    mtId = recordGpxEntity.getMtId();
                    roundId = recordGpxEntity.getRoundId();

                    // Joins the obtained treasure ids, so ["t1","t2"] becomes "t1, t2" and an
                    // empty list becomes "".
                    treasureIds = getRealmList(recordGpxEntity.getObtainTreasureIdList());
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: missionId: "+  missionId);
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: trailId: "+  trailId);
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: mtID: "+  mtId);
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: roundId: "+  roundId);
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx: treasures: "+  treasureIds);

                    // For a mission that has no stored mt id, one is requested. When the response
                    // arrives, it is written to the mtId field. The upload below waits for it.
                    if (!Objects.equals(missionId, "") && Objects.equals(mtId, "")) {
                        CountDownLatch mtIdLatch = new CountDownLatch(1);
                        // Asks for the mission resources with the token, missionId, trailId and
                        // EID; only the mt id from the reply is used.
                        retrofit2.Call<GetMissionResourcesResponse> callGetResources = normalDataService.getMissionResources(s, missionId, trailId, eid);

                        callGetResources.enqueue(new retrofit2.Callback<GetMissionResourcesResponse>() {
                            @Override
                            public void onResponse(retrofit2.Call<GetMissionResourcesResponse> call, retrofit2.Response<GetMissionResourcesResponse> response) {
                                // An error response releases the latch without changing mtId, so
                                // the upload goes on with the empty mt id.
                                if (response.code() != 200 && response.errorBody() != null) {
                                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx - GetMissionResourcesResponse ERROR "+response.errorBody());
                                    DeviceController.sendCrashlytics(response.errorBody());
                                    mtIdLatch.countDown();
                                    return;
                                }
                                LogUtil.d("MyTrackTabAdapter uploadRecordGpx - GetMissionResourcesResponse Success");

                                GetMissionResources getMissionResources = response.body().getReturnMessage();


                                // The toast runs on the callback thread. observeOn then moves
                                // doOnComplete to the main thread, so mtId is written and the
                                // latch released only after the main thread runs that step.
                                Completable.fromAction(new Action() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(myTrackTabFragment.getContext(), "Get Resource OK", Toast.LENGTH_SHORT).show();
                                    }
                                }).observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> {
                                            mtId = getMissionResources.getMtId();
                                            LogUtil.d("MyTrackTabAdapter uploadRecordGpx - GetMissionResourcesResponse mtID=" + mtId);
                                            mtIdLatch.countDown();
                                        })
                                        .andThen(Completable.fromAction(new Action() {
                                    @Override
                                    public void run() {
                                        LogUtil.d("MyTrackTabAdapter uploadRecordGpx - GetMissionResourcesResponse run()");
                                    }
                                })).subscribe();
                            }

                            @Override
                            public void onFailure(retrofit2.Call<GetMissionResourcesResponse> call, Throwable t) {
                                LogUtil.d("MyTrackTabAdapter uploadRecordGpx - GetMissionResourcesResponse onFailure:"+t.getMessage());
                                // A network failure also releases the latch, and the upload then
                                // sends an empty mt id.
                                mtIdLatch.countDown();
                            }
                        });
                        // Blocks the thread running this subscriber, with no timeout, until one of
                        // the three callback paths counts down. That keeps the mtId read by the
                        // upload call below from being read before the fetch ends.
                        mtIdLatch.await();
                    }

                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx 判斷是否已經修復完成？" + isReadyToUpload);
                    if (isReadyToUpload) {
                        LogUtil.d("MyTrackTabAdapter uploadRecordGpx normalDataService.uploadTrackDat 上傳 GPX");
                        // Every text field is wrapped as an octet-stream request body and bound by
                        // position. The fixed values "Android", "1" and "offline upload" are sent
                        // next to the record's distance, time, altitude, privacy, mission, round
                        // and treasure values.
                        Call<UploadTrackDataResponse> call = normalDataService.uploadTrackData(s,
                                RequestBody.create(MediaType.parse("application/octet-stream"),eid),
                                RequestBody.create(MediaType.parse("application/octet-stream"), recordGpxEntity.getGpxName()),
                                gpx,
                                trails,
                                RequestBody.create(MediaType.parse("application/octet-stream"),"Android"),
                                RequestBody.create(MediaType.parse("application/octet-stream"),DeviceChecker.getDeviceName()),
                                RequestBody.create(MediaType.parse("application/octet-stream"),gpxPublic),
                                RequestBody.create(MediaType.parse("application/octet-stream"),missionId),
                                RequestBody.create(MediaType.parse("application/octet-stream"),mtId),
                                RequestBody.create(MediaType.parse("application/octet-stream"),recordGpxEntity.getTotalDistance()),
                                RequestBody.create(MediaType.parse("application/octet-stream"),recordGpxEntity.getTotalTime()),
                                RequestBody.create(MediaType.parse("application/octet-stream"),recordGpxEntity.getTotalUpAltitude()),
                                RequestBody.create(MediaType.parse("application/octet-stream"),recordGpxEntity.getTotalDownAltitude()),
                                RequestBody.create(MediaType.parse("application/octet-stream"), photoUpload),
                                photoParts,
                                photoDatas,
                                RequestBody.create(MediaType.parse("application/octet-stream"),"1"),
                                RequestBody.create(MediaType.parse("application/octet-stream"),roundId),
                                RequestBody.create(MediaType.parse("application/octet-stream"),treasureIds),
                                RequestBody.create(MediaType.parse("application/octet-stream"),trailId),
                                RequestBody.create(MediaType.parse("application/octet-stream"),"offline upload"),
                                RequestBody.create(MediaType.parse("application/octet-stream"), "1.1.18")
                        );
                        // Closed once the call is built. The detached recordGpxEntity stays usable
                        // in the callbacks.
                        realm.close();

                        LogUtil.d("MyTrackTabAdapter uploadRecordGpx 上傳GPX call.enqueue");
                        call.enqueue(new Callback<UploadTrackDataResponse>() {
                            @Override
                            public void onResponse(Call<UploadTrackDataResponse> call, Response<UploadTrackDataResponse> response) {
                                // An error response is logged, the dialog is closed and a generic
                                // error is shown. No repair prompt appears from this branch.
                                if (response.code() != 200 && response.errorBody() != null) {
                                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx - UploadTrackDataResponse ERROR "+response.errorBody());
                                    // An empty message makes updateFailed show the generic error
                                    // toast and close the progress dialog.
                                    updateFailed("");
                                } else {
                                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx - UploadTrackDataResponse Success");
                                    uploadedTrack = response.body().getReturnMessage();

                                    // The toast runs on the callback thread. observeOn(io) moves
                                    // the treasure sync onto an io thread, since both sync methods
                                    // block with blockingFirst while their requests run. The last
                                    // step then moves back to the main thread.
                                    Completable.fromAction(new Action() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(myTrackTabFragment.getContext(), SyncObjectServerFacade.getApplicationContext().getString(R.string.upload_succeed_gpx), Toast.LENGTH_SHORT).show();
                                        }
                                    }).observeOn(Schedulers.io()).doOnComplete(() -> {
                                        //回合任務：同步取得的重複寶石
                                        if(recordGpxEntity.getMissionType().equals("repeat")) {
                                            LogUtil.d("MyTrackTabAdapter: uploadRecordGpx: 回合任務, " + response.body().getReturnCode());
                                            // Keeps only the first entry for each tp id together
                                            // with its earned time; [A@t1, B@t2, A@t3] is sent as
                                            // A@t1, B@t2.
                                            List<DuplicateTreasureData> duplicateTreasuresList = new ArrayList<>();
                                            HashSet<String> tpHashSet = new HashSet<>();
                                            for (DuplicateTreasureEntity tmp : recordGpxEntity.getObtainDuplicateTreasuresList()) {
                                                if (!tpHashSet.contains(tmp.getTpId())) {
                                                    DuplicateTreasureData treasureData = new DuplicateTreasureData();
                                                    treasureData.setTp_id(tmp.getTpId());
                                                    treasureData.setEarned_at(tmp.getEarnedAt());
                                                    duplicateTreasuresList.add(treasureData);
                                                    tpHashSet.add(tmp.getTpId());
                                                    LogUtil.d("MyTrackTabAdapter: uploadRecordGpx: 回合任務 上傳寶石 Treasure:" + tmp.getTpId() + ":" + tmp.getEarnedAt());
                                                }
                                            }
                                            // A record with no round id gets a random UUID for
                                            // this request only. This local variable shadows the
                                            // roundId field, which keeps its value.
                                            String roundId = recordGpxEntity.getRoundId();
                                            LogUtil.d("MyTrackTabAdapter uploadRecordGpx: 回合任務 recordGpxEntity.getRoundId():" + roundId);
                                            if (Objects.equals(roundId, "")) {
                                                roundId = UUID.randomUUID().toString();
                                            }
                                            LogUtil.d("MyTrackTabAdapter uploadRecordGpx: 回合任務 roundId=" + roundId);

                                            // Arguments bind by position to (missionId, trailId,
                                            // tgId, gpxId, mtId, roundId, list): eid goes to the
                                            // tgId parameter and the uploaded track's gpx id goes
                                            // to gpxId.
                                            syncRepeatTreasuresRecord(myTrackTabFragment.getContext(), missionId, trailId, eid, uploadedTrack.toTrackData().getGpxId(), mtId, roundId, duplicateTreasuresList);

                                        } else if (!Objects.equals(recordGpxEntity.getMissionId(), null) &&
                                                !Objects.equals(recordGpxEntity.getMissionId(), "") &&
                                                !Objects.equals(recordGpxEntity.getTrailId(), null) &&
                                                !Objects.equals(recordGpxEntity.getTrailId(), ""))
                                        {   //完成任務的會有 missionId,需做同步
                                            LogUtil.d("MyTrackTabAdapter: uploadRecordGpx: 一般任務, " + response.body().getReturnCode());
                                            // Each distinct obtained id is sent once with is_acted
                                            // true; ["a","b","a"] sends a and b.
                                            List<TreasureData> treasureDataList = new ArrayList<>();
                                            HashSet<String> tpHashSet = new HashSet<>();
                                            for (String tmp : recordGpxEntity.getObtainTreasureIdList()) {
//                                              如果有重複的不要送出
                                                if (!tpHashSet.contains(tmp)) {
                                                    TreasureData treasureData = new TreasureData();
                                                    treasureData.setTp_id(tmp);
                                                    treasureData.setIs_acted(true);
                                                    treasureDataList.add(treasureData);
                                                    tpHashSet.add(tmp);
                                                    LogUtil.d("MyTrackTabAdapter: uploadRecordGpx: 一般任務: Treasure:" + tmp);
                                                }
                                            }
                                            syncTreasuresRecord(myTrackTabFragment.getContext(), missionId, trailId, eid, treasureDataList);
                                        }
                                    }).observeOn(AndroidSchedulers.mainThread()).andThen(Completable.fromAction(new Action() {
                                        @Override
                                        public void run() {
                                            if (!Objects.equals(uploadAlertDialog, null) && uploadAlertDialog.isShowing()) {
                                                LogUtil.d("MyTrackTabAdapter uploadRecordGpx - run: uploadAlertDialog.dismiss()");
                                                uploadAlertDialog.dismiss();
                                                uploadAlertDialog = null;

                                                //刪除在 gpx 上傳成功後，才刪除檔案
                                                List<String> pendingDeleteList = new ArrayList<>();
                                                for (PhotoInfo photoInfo: recordGpxEntity.getPhotoInfos()) {
                                                    pendingDeleteList.add(photoInfo.getPath());
                                                }
                                                FileController.savePendingDeleteFile(myTrackTabFragment.getContext().getApplicationContext(), pendingDeleteList);

                                                StringEvent stringEvent = new StringEvent();
                                                stringEvent.setEventCode(236134);
                                                EventBus.getDefault().postSticky(stringEvent);

                                                Intent intent;
                                                // Mission records open the mission summary with
                                                // whichever sync result is still held, each cleared
                                                // after it is attached. All other records open the
                                                // normal summary.
                                                if (!Objects.equals(missionId, null) &&
                                                        !Objects.equals(missionId, "") ) {
                                                    intent = new Intent(myTrackTabFragment.getActivity(), MissionRecordSummeryActivity.class);
                                                    if (!Objects.equals(syncTreasuresRecord, null)) {
                                                        intent.putExtra("sync_treasures_record", syncTreasuresRecord);
                                                        syncTreasuresRecord = null;
                                                    }

                                                    if (!Objects.equals(repeatTreasures, null)) {
                                                        intent.putExtra("sync_repeat_treasures", repeatTreasures);
                                                        repeatTreasures = null;
                                                    }
                                                } else {
                                                    intent = new Intent(myTrackTabFragment.getActivity(), NormalRecordSummeryActivity.class);
                                                }

                                                intent.putExtra("summary", uploadedTrack);
                                                intent.putExtra("type", MyTrackTabFragment.RECORD_GPX);
                                                // gpxId is the local record id. The sync methods
                                                // pass RecordGpxId, which holds the same id for the
                                                // current upload.
                                                intent.putExtra("gpxId",id);

                                                // The summary screen is started from the review
                                                // completion listeners, also when the review flow
                                                // cannot run. The review API does
                                                // not report what the user did.
                                                ReviewManager manager = ReviewManagerFactory.create(myTrackTabFragment.requireContext());
                                                Intent finalIntent = intent;
                                                Task<ReviewInfo> request = manager.requestReviewFlow();
                                                request.addOnCompleteListener(reviewTask -> {
                                                    LogUtil.d("MyTrackTabAdapter Result: " + reviewTask.isSuccessful());
                                                    if (reviewTask.isSuccessful()) {
                                                        ReviewInfo reviewInfo = reviewTask.getResult();
                                                        LogUtil.d("MyTrackTabAdapter Review Info: " + reviewInfo);
                                                        Task<Void> flow = manager.launchReviewFlow(myTrackTabFragment.getActivity(), reviewInfo);
                                                        // The flow has finished. The API does not indicate whether the user
                                                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                                                        // matter the result, we continue our app flow.
                                                        flow.addOnCompleteListener(flowTask -> myTrackTabFragment.getActivity().startActivity(finalIntent));
                                                    } else {
                                                        myTrackTabFragment.getActivity().startActivity(finalIntent);
                                                    }
                                                });

                                            }
                                        }
                                    })).subscribe();

                                }
                            }

                            @Override
                            public void onFailure(Call<UploadTrackDataResponse> call, Throwable t) {
                                LogUtil.d("MyTrackTabAdapter uploadRecordGpx onFailure: 修復"+t.getMessage());

                                // A network failure opens the repair prompt for this record, with
                                // the failure message.
                                updateFailed(id, t.getMessage());
                            }
                        });
                    }

                }, e -> {
                    LogUtil.d("MyTrackTabAdapter uploadRecordGpx Exception: "+e);
                });


    }

    /**
     * Joins the strings with ", " between them. ["x"] gives "x", and an empty list gives "".
     */
    private String getRealmList(RealmList<String> realmList) {
        StringBuilder sb = new StringBuilder();
        for (String str : realmList) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Does nothing once the fragment has no context. syncTreasuresRecord is cleared so a later
     * summary will not carry it. On the main thread, the generic error toast appears only when s
     * equals "", so a non-empty or null message just closes the dialog.
     */
    private void updateFailed(String s) {
        LogUtil.d("MyTrackTabAdapter updateFailed(String s) 修復:"+s);
        if(Objects.equals(myTrackTabFragment.getContext(),null)) {
            return;
        }
        if (!Objects.equals(syncTreasuresRecord, null) ) {
            syncTreasuresRecord = null;
        }
        Completable.fromAction(() -> {
            if(Objects.equals(s, "")) {
                LogUtil.d("MyTrackTabAdapter updateFailed 修復: comment 不應為空白");
                Toast.makeText(myTrackTabFragment.getContext(), SyncObjectServerFacade.getApplicationContext().getString(R.string.error), Toast.LENGTH_LONG).show();
            }
            if (!Objects.equals(uploadAlertDialog, null) && uploadAlertDialog.isShowing()) {
                LogUtil.d("MyTrackTabAdapter updateFailed: 關閉 Loading 視窗");
                uploadAlertDialog.dismiss();
                uploadAlertDialog = null;
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
        .subscribe();
    }

    /**
     * Same steps as the one-argument version, plus a repair dialog that cannot be cancelled. OK
     * starts TrackRepairActivity for recordGpxId with request code 1026 through the fragment, so
     * the result goes back to the fragment. No only logs.
     */
    private void updateFailed(String recordGpxId, String s) {
        LogUtil.d("MyTrackTabAdapter updateFailed(String recordGpxId, String s) 修復:"+recordGpxId+":"+s);
        if(Objects.equals(myTrackTabFragment.getContext(),null)) {
            return;
        }
        if (!Objects.equals(syncTreasuresRecord, null) ) {
            syncTreasuresRecord = null;
        }
        Completable.fromAction(() -> {
            if(Objects.equals(s, "")) {
                LogUtil.d("MyTrackTabAdapter updateFailed 修復: comment 不應為空白");
                Toast.makeText(myTrackTabFragment.getContext(), SyncObjectServerFacade.getApplicationContext().getString(R.string.error), Toast.LENGTH_LONG).show();
            }
            if (!Objects.equals(uploadAlertDialog, null) && uploadAlertDialog.isShowing()) {
                LogUtil.d("MyTrackTabAdapter updateFailed: 關閉 Loading 視窗");
                uploadAlertDialog.dismiss();
                uploadAlertDialog = null;
            }
            //詢問是否修復此筆紀錄
            new androidx.appcompat.app.AlertDialog.Builder(myTrackTabFragment.getActivity())
                    .setCancelable(false)
                    .setTitle(R.string.notification_track_upload_failed)
                    .setMessage(R.string.notification_track_do_repair)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        LogUtil.d("修復按鈕 Clicked");
                        Intent intent = new Intent(myTrackTabFragment.getContext(), TrackRepairActivity.class);
                        intent.putExtra("id", recordGpxId);
                        myTrackTabFragment.startActivityForResult(intent, 1026);
                    })
                    .setNegativeButton(R.string.no, (dialog, which) -> {
                        LogUtil.d("修復取消按鈕 Clicked");
                    }).show();
        }).subscribeOn(AndroidSchedulers.mainThread())
        .subscribe();
    }

    /**
     * Runs the treasure sync synchronously: blockingFirst blocks the calling thread until map has
     * run call.execute and produced a value. The result is true for an HTTP 200 whatever the
     * return code, false for any other status, and true after an exception.
     */
    public boolean syncTreasuresRecord(Context context, String missionId, String trailId, String eid, List<TreasureData> treasureDataList) {
        return AuthorizationController.executeNewThread(context)
                .map(s -> {
                    try {
                        NormalRetrofit.NormalDataService normalDataService =
                                NormalRetrofit.getmInstance().getAPI();
                        Call<SyncTreasuresRecordResponse> call;

                        LogUtil.d("MyTrackTabAdapter syncTreasuresRecord: mission_id: "+ missionId);
                        LogUtil.d("MyTrackTabAdapter syncTreasuresRecord: trail_id: "+ trailId);
                        LogUtil.d("MyTrackTabAdapter syncTreasuresRecord: eid: "+ eid);

                        call = normalDataService.syncTreasuresRecord(
                                s,
                                RequestBody.create(MediaType.parse("application/octet-stream"), missionId),
                                RequestBody.create(MediaType.parse("application/octet-stream"), trailId),
                                RequestBody.create(MediaType.parse("application/octet-stream"), eid),
                                treasureDataList
                        );
                        Response<SyncTreasuresRecordResponse> response = call.execute();

                        if (response.isSuccessful() && response.code() == 200) {

                            LogUtil.d("MyTrackTabAdapter return code: "+response.body().getReturnCode());
                            if (response.body().getReturnCode().equals("0")) {
                                if (!Objects.equals(response.body().getReturnMessage(), null) &&
                                        !Objects.equals(response.body().getReturnMessage(), "")) {
                                    // The return message is turned back into JSON and parsed as
                                    // SyncTreasuresRecord, because its declared type is not that
                                    // class.
                                    Gson gson = new GsonBuilder().create();
                                    syncTreasuresRecord = gson.fromJson(gson.toJson(response.body().getReturnMessage()), SyncTreasuresRecord.class);

                                    // If the dialog is still open, this method closes it and opens
                                    // the summary itself, taking the sync result with it. The
                                    // main-thread step in uploadRecordGpx then finds no dialog and
                                    // opens nothing.
                                    if (!Objects.equals(uploadAlertDialog, null) && uploadAlertDialog.isShowing()) {
                                        LogUtil.d("MyTrackTabAdapter run: uploadAlertDialog.dismiss()");
                                        uploadAlertDialog.dismiss();
                                        uploadAlertDialog = null;

                                        //刪除在 gpx 上傳成功後，才刪除檔案
                                        List<String> pendingDeleteList = new ArrayList<>();
                                        for (PhotoInfo photoInfo: recordGpxEntity.getPhotoInfos()) {
                                            pendingDeleteList.add(photoInfo.getPath());
                                        }
                                        FileController.savePendingDeleteFile(myTrackTabFragment.getContext().getApplicationContext(), pendingDeleteList);

                                        StringEvent stringEvent = new StringEvent();
                                        stringEvent.setEventCode(236134);
                                        EventBus.getDefault().postSticky(stringEvent);

                                        Intent intent;
                                        if (!Objects.equals(this.missionId, null) &&
                                                !Objects.equals(this.missionId, "") ) {
                                            intent = new Intent(myTrackTabFragment.getActivity(), MissionRecordSummeryActivity.class);
                                            if (!Objects.equals(syncTreasuresRecord, null)) {
                                                intent.putExtra("sync_treasures_record", syncTreasuresRecord);
                                                syncTreasuresRecord = null;
                                            }
                                        } else {
                                            intent = new Intent(myTrackTabFragment.getActivity(), NormalRecordSummeryActivity.class);
                                        }
                                        intent.putExtra("summary", uploadedTrack);
                                        intent.putExtra("type", MyTrackTabFragment.RECORD_GPX);
                                        intent.putExtra("gpxId",RecordGpxId);
                                        myTrackTabFragment.getActivity().startActivity(intent);
                                    }
                                }
                            }
                            //最後，任務完成後，將資料庫裡的內容刪掉
                            if (!MissionResourceController.checkOfflineDataExist(context, missionId, trailId)) {
                                Realm realm = Realm.getDefaultInstance();
                                TreasureDao treasureDao = new TreasureDao(realm);
                                String treaureID = TreasureDao.getKey(missionId, trailId);
                                treasureDao.delete("id", treaureID);
                                realm.close();
                            }
                            return true;
                        } else {
                            // Any other status is reported and handed to updateFailed with the
                            // error body text. A non-empty text only closes the dialog, and the
                            // method returns false.
                            if (response.code() != 200 && response.errorBody() != null) {
                                DeviceController.sendCrashlytics(response.errorBody());
                            }
                            LogUtil.d("MyTrackTabAdapter syncTreasuresRecord: 修復 response ERROR:"+response.errorBody().string());

                            updateFailed(response.errorBody().string());
                            return false;
                        }

                    } catch (Exception e) {
                        // A failure anywhere in the call is reported and passed to updateFailed,
                        // yet the method returns true, the same as a normal 200.
                        DeviceController.sendCrashlytics(e);
                        LogUtil.d("MyTrackTabAdapter syncTreasuresRecord: 修復 Exception: "+e.getMessage());

                        updateFailed(e.getMessage());
                        return true;
                    }
                }).blockingFirst();
    }

    /**
     * Same shape as syncTreasuresRecord, but it sends the repeat-treasure list with the mt id,
     * round id and the two track ids, and stores the parsed result in repeatTreasures. The
     * doOnComplete block repeats the dialog check and summary launch, attaching
     * syncTreasuresRecord instead, and acts only if the dialog is still showing when the stream
     * completes.
     */
    public boolean syncRepeatTreasuresRecord(Context context, String missionId, String trailId, String tgId, String gpxId, String mtId, String roundId, List<DuplicateTreasureData> treasureDataList) {
        return AuthorizationController.executeNewThread(context)
                .map(s -> {
                    try {
                        NormalRetrofit.NormalDataService normalDataService =
                                NormalRetrofit.getmInstance().getAPI();

                        LogUtil.d("MyTrackTabAdapter syncRepeatTreasuresRecord: mission_id: "+ missionId);
                        LogUtil.d("MyTrackTabAdapter syncRepeatTreasuresRecord: mtID: "+ mtId);
                        LogUtil.d("MyTrackTabAdapter syncRepeatTreasuresRecord: round_id: "+ roundId);
                        LogUtil.d("MyTrackTabAdapter syncRepeatTreasuresRecord: tg_id: "+ gpxId);
                        LogUtil.d("MyTrackTabAdapter syncRepeatTreasuresRecord: eid: "+ tgId);

                        // Form fields are sent in the order mission, mt id, round, gpxId, tgId,
                        // followed by the treasure list.
                        Call<SyncRepeatTreasureResponse> call = normalDataService.syncRepeatTreasures(
                                s,
                                RequestBody.create(MediaType.parse("application/octet-stream"), missionId),
                                RequestBody.create(MediaType.parse("application/octet-stream"), mtId),
                                RequestBody.create(MediaType.parse("application/octet-stream"), roundId),
                                RequestBody.create(MediaType.parse("application/octet-stream"), gpxId),
                                RequestBody.create(MediaType.parse("application/octet-stream"), tgId),
                                treasureDataList
                        );
                        Response<SyncRepeatTreasureResponse> response = call.execute();
                        if (response.isSuccessful() && response.code() == 200) {

                            LogUtil.d("MyTrackTabAdapter syncRepeatTreasuresRecord return code is 200");
                            // With a return code other than "0", this branch only logs; the
                            // cleanup below still runs and the method returns true.
                            if (response.body().getReturnCode().equals("0")) {
                                if (!Objects.equals(response.body().getReturnMessage(), null) &&
                                        !Objects.equals(response.body().getReturnMessage(), "")) {
                                    Gson gson = new GsonBuilder().create();
                                    // Turned back into JSON and parsed as RepeatTreasures, so the
                                    // summary intent can carry it as "sync_repeat_treasures".
                                    repeatTreasures = gson.fromJson(gson.toJson(response.body().getReturnMessage()), RepeatTreasures.class);

                                    if (!Objects.equals(uploadAlertDialog, null) && uploadAlertDialog.isShowing()) {
                                        LogUtil.d("MyTrackTabAdapter run: uploadAlertDialog.dismiss()");
                                        uploadAlertDialog.dismiss();
                                        uploadAlertDialog = null;

                                        //刪除在 gpx 上傳成功後，才刪除檔案
                                        List<String> pendingDeleteList = new ArrayList<>();
                                        for (PhotoInfo photoInfo: recordGpxEntity.getPhotoInfos()) {
                                            pendingDeleteList.add(photoInfo.getPath());
                                        }
                                        FileController.savePendingDeleteFile(myTrackTabFragment.getContext().getApplicationContext(), pendingDeleteList);

                                        StringEvent stringEvent = new StringEvent();
                                        stringEvent.setEventCode(236134);
                                        EventBus.getDefault().postSticky(stringEvent);

                                        Intent intent;
                                        if (!Objects.equals(this.missionId, null) &&
                                                !Objects.equals(this.missionId, "") ) {
                                            intent = new Intent(myTrackTabFragment.getActivity(), MissionRecordSummeryActivity.class);
                                            if (!Objects.equals(repeatTreasures, null)) {
                                                intent.putExtra("sync_repeat_treasures", repeatTreasures);
                                                repeatTreasures = null;
                                            }

                                        } else {
                                            intent = new Intent(myTrackTabFragment.getActivity(), NormalRecordSummeryActivity.class);
                                        }

                                        intent.putExtra("summary", uploadedTrack);
                                        intent.putExtra("type", MyTrackTabFragment.RECORD_GPX);
                                        intent.putExtra("gpxId",RecordGpxId);
                                        myTrackTabFragment.getActivity().startActivity(intent);
                                    }
                                }

                            } else {
                                LogUtil.d("MyTrackTabAdapter syncRepeatTreasuresRecord return code is not 200");
                            }
                            //最後，任務完成後，將資料庫裡的內容刪掉
                            if (!MissionResourceController.checkOfflineDataExist(context, missionId, trailId)) {
                                Realm realm = Realm.getDefaultInstance();
                                TreasureDao treasureDao = new TreasureDao(realm);
                                String treasureID = TreasureDao.getKey(missionId, trailId);
                                treasureDao.delete("id", treasureID);
                                realm.close();
                            }
                            return true;
                        } else {
                            LogUtil.d("MyTrackTabAdapter syncRepeatTreasuresRecord: 修復 errorBody: "+response.errorBody().string());
                            if (response.code() != 200 && response.errorBody() != null) {
                                DeviceController.sendCrashlytics(response.errorBody());
                            }

                            // A failed status is handed to updateFailed with the error body text
                            // and gives false. An exception gives true, as in the normal sync.
                            updateFailed(response.errorBody().string());
                            return false;
                        }

                    } catch (Exception e) {
                        LogUtil.d("MyTrackTabAdapter syncRepeatTreasuresRecord: 修復 Exception: "+e.getMessage());
                        DeviceController.sendCrashlytics(e);

                        updateFailed(e.getMessage());
                        return true;
                    }
                }).doOnComplete(() -> {
                    if (!Objects.equals(uploadAlertDialog, null) && uploadAlertDialog.isShowing()) {
                        LogUtil.d("MyTrackTabAdapter run: uploadAlertDialog.dismiss()");
                        uploadAlertDialog.dismiss();
                        uploadAlertDialog = null;

                        //刪除在 gpx 上傳成功後，才刪除檔案
                        List<String> pendingDeleteList = new ArrayList<>();
                        for (PhotoInfo photoInfo: recordGpxEntity.getPhotoInfos()) {
                            pendingDeleteList.add(photoInfo.getPath());
                        }
                        FileController.savePendingDeleteFile(myTrackTabFragment.getContext().getApplicationContext(), pendingDeleteList);

                        StringEvent stringEvent = new StringEvent();
                        stringEvent.setEventCode(236134);
                        EventBus.getDefault().postSticky(stringEvent);

                        Intent intent;
                        if (!Objects.equals(this.missionId, null) &&
                                !Objects.equals(this.missionId, "") ) {
                            intent = new Intent(myTrackTabFragment.getActivity(), MissionRecordSummeryActivity.class);
                            if (!Objects.equals(syncTreasuresRecord, null)) {
                                intent.putExtra("sync_treasures_record", syncTreasuresRecord);
                                syncTreasuresRecord = null;
                            }
                        } else {
                            intent = new Intent(myTrackTabFragment.getActivity(), NormalRecordSummeryActivity.class);
                        }
                        intent.putExtra("summary", uploadedTrack);
                        intent.putExtra("type", MyTrackTabFragment.RECORD_GPX);
                        intent.putExtra("gpxId",RecordGpxId);
                        myTrackTabFragment.getActivity().startActivity(intent);
                    }
                }).blockingFirst();

    }

}
