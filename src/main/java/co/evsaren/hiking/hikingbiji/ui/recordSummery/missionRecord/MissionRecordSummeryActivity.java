/*
 * Shows the end-of-recording summary for a mission hike: track statistics, a blurred trail cover,
 * the treasures collected, and a pop-up that reports whether the mission was completed. onCreate
 * takes one result payload from the launching intent, gives the gpx id and user EID to the
 * presenter, and runs the presenter's track, cover and treasure loaders on an IO thread. When they
 * finish, it builds the summary UI on the main thread and then shows the status dialog that
 * showMissionStatusDialog picks from whichever payload was set. The View methods below are the
 * contract entry points through which the presenter updates the screen. Certificate dialogs lead
 * to CreateCertificateActivity, and the share button opens ImageEditorActivity with an intent the
 * presenter prepares.
 */
package co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.RepeatTreasures;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncduplicatetreasure.DuplicateTreasures;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.TreasuresRecord;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkActivity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.RealmTreasureType;
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus;
import co.evsaren.hiking.hikingbiji.data.util.treasuresummary.TreasureSummaryAdapter;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfo;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncDuplicateTreasuresRecord;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncRepeatTreasuresRecord;
import co.evsaren.hiking.hikingbiji.data.webService.syncTreasuresRecord.SyncTreasuresRecord;
import co.evsaren.hiking.hikingbiji.ui.imageeditor.ImageEditorActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.createcertificate.CreateCertificateActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View itself and creates its own presenter, so the presenter reaches
 * this activity only through the interface methods below.
 */
public class MissionRecordSummeryActivity extends CheckNetworkActivity<MissionRecordSummeryContract.View, MissionRecordSummeryContract.Presenter> implements MissionRecordSummeryContract.View {

    /**
     * Extra keys shared with callers; GPX_ID is read both directly from the intent and from the
     * extras bundle in onCreate.
     */
    public static final String GPX_ID = "gpxId";
    public static final String MISSION_TITLE = "mission_title";
    public static final String TRAIL_NAME = "trailName";
    public static final String GPX_POSITION = "gpxPosition";

    /**
     * Views bound by ButterKnife.bind in onCreate; they stay null until that call, so no View
     * callback may touch them earlier.
     */
    @BindView(R.id.textView_recordmission_summery_date)
    public TextView textViewRecordmissionSummeryDate;
    @BindView(R.id.textView_recordmission_summery_missionTitle)
    public TextView textViewRecordmissionSummeryMissionTitle;
    @BindView(R.id.textView_recordmission_summery_trailTitle)
    public TextView textViewRecordmissionSummeryTrailTitle;
    @BindView(R.id.textView_recordmission_summery_achi)
    public TextView textViewRecordmissionSummeryAchi;
    @BindView(R.id.textView_recordmission_summery_totalDistance)
    public TextView textViewRecordmissionSummeryTotalDistance;
    @BindView(R.id.textView_recordmission_summery_totalTime)
    public TextView textViewRecordmissionSummeryTotalTime;
    @BindView(R.id.textView_recordmission_summery_totalUp)
    public TextView textViewRecordmissionSummeryTotalUp;
    @BindView(R.id.textView_recordmission_summery_totalDown)
    public TextView textViewRecordmissionSummeryTotalDown;
    @BindView(R.id.textView_recordmission_summery_highDrop)
    public TextView textViewRecordmissionSummeryHighDrop;
    @BindView(R.id.textView_recordmission_summery_averageSpeed)
    public TextView textViewRecordmissionSummeryAverageSpeed;
    @BindView(R.id.imageView_recordmission_summery_trail)
    public ImageView imageViewRecordmissionSummeryTrail;
    @BindView(R.id.recyclerView_recordmission_summery_achi)
    public RecyclerView recyclerViewRecordmissionSummeryAchi;
    @BindView(R.id.imageView_recordmission_summery_achi)
    public ImageView imageViewRecordmissionSummeryAchi;
    @BindView(R.id.button_recordmission_summery_end)
    public Button buttonRecordmissionSummeryEnd;
    @BindView(R.id.button_recordmission_summery_share)
    public Button buttonRecordmissionSummeryShare;

    /**
     * Result payloads from the launching intent. Each branch of onCreate sets exactly one of the
     * three, and showMissionStatusDialog tests them in this order: treasuresRecord,
     * duplicateTreasures, then repeatTreasures.
     */
    private TreasuresRecord treasuresRecord = null;
    private DuplicateTreasures duplicateTreasures = null;
    private RepeatTreasures repeatTreasures = null;

    /**
     * Only the TreasuresRecord, DuplicateTreasures and RepeatTreasures branches of onCreate copy
     * these from the extras bundle. The other branches leave them at "", except gpx_id, which is
     * read from GPX_ID first.
     */
    private String gpx_id = "";
    private String mission_type = "";
    private String mission_title = "";
    private String mission_id = "";
    private String trail_id = "";

    @Override
    public int getLayoutResId() {
        return R.layout.include_recordmission_summery;
    }

    @Override
    public void onPrepareUi() {

    }

    @Override
    public void onReleaseResources() {

    }

    @Override
    public MissionRecordSummeryContract.Presenter createPresenter() {
        // Stores the presenter in the inherited field as well as returning it, so onCreate can
        // call presenter methods directly.
        presenter = new MissionRecordSummeryPresenter();
        return presenter;
    }

    @Override
    public int getNavigationIconResId() {
        return -1;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("MissionRecordSummeryActivity onCreate");
        // ButterKnife.bind must run before any bound view is used; here it comes before the
        // background work whose completion writes to the views.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Every caller sends the record's gpx id; the branches below read the rest of their extras.
        gpx_id = intent.getStringExtra(GPX_ID);
        // Each branch tests the object under one key by its type. If "sync_treasures_record" holds
        // a SyncTreasuresRecord rather than a TreasuresRecord, every test fails and the final else
        // converts it. Branches that receive an already-converted payload also read the mission
        // fields from the bundle.
        if (intent.getSerializableExtra("sync_treasures_record") instanceof TreasuresRecord) {
            Bundle bundle = getIntent().getExtras();
            gpx_id = bundle.getString(GPX_ID);
            mission_type = bundle.getString("mission_type");
            mission_title = bundle.getString("mission_title");
            mission_id = bundle.getString("mission_id");
            trail_id = bundle.getString("trail_id");

            // The payload object comes from the intent extra itself, separate from the bundle
            // strings read above.
            treasuresRecord = (TreasuresRecord) intent.getSerializableExtra("sync_treasures_record");

        } else if (intent.getSerializableExtra("sync_duplicate_treasures") instanceof DuplicateTreasures) {
            Bundle bundle = getIntent().getExtras();
            gpx_id = bundle.getString(GPX_ID);
            mission_type = bundle.getString("mission_type");
            mission_title = bundle.getString("mission_title");
            mission_id = bundle.getString("mission_id");
            trail_id = bundle.getString("trail_id");

            duplicateTreasures = (DuplicateTreasures) intent.getSerializableExtra("sync_duplicate_treasures");

        } else if (intent.getSerializableExtra("sync_duplicate_treasures_record") instanceof SyncDuplicateTreasuresRecord) {
            // Sync*Record payloads are converted to the model types the dialog code uses; this
            // branch and the repeat-record branch keep the gpx id read above and leave the mission
            // fields empty.
            duplicateTreasures = ((SyncDuplicateTreasuresRecord) intent.getSerializableExtra("sync_duplicate_treasures_record")).toDuplicateTreasures();

        } else if (intent.getSerializableExtra("sync_repeat_treasures") instanceof RepeatTreasures) {
            Bundle bundle = getIntent().getExtras();
            gpx_id = bundle.getString(GPX_ID);
            mission_type = bundle.getString("mission_type");
            mission_title = bundle.getString("mission_title");
            mission_id = bundle.getString("mission_id");
            trail_id = bundle.getString("trail_id");

            repeatTreasures = (RepeatTreasures) intent.getSerializableExtra("sync_repeat_treasures");

        } else if (intent.getSerializableExtra("sync_repeat_treasures_record") instanceof SyncRepeatTreasuresRecord) {
            repeatTreasures = ((SyncRepeatTreasuresRecord) intent.getSerializableExtra("sync_repeat_treasures_record")).toRepeatTreasures();

        } else {
            // Fallback for anything that matched none of the tests above: it expects a
            // SyncTreasuresRecord under "sync_treasures_record" and converts it with
            // toTreasureRecord.
            treasuresRecord = ((SyncTreasuresRecord) intent.getSerializableExtra("sync_treasures_record")).toTreasureRecord();
        }

        // A null or empty gpx id closes the screen. finish() only requests the close, so the rest
        // of onCreate still runs, including the background load.
        if (Objects.equals(gpx_id, null) || Objects.equals(gpx_id, "")) {
            LogUtil.d("MissionRecordSummeryActivity gpx_id IS Empty");
            finish();

        } else {
            LogUtil.d("MissionRecordSummeryActivity gpx_id IS " + gpx_id);
            // The presenter needs the gpx id before its loaders run below.
            presenter.setGpxId(gpx_id);

        }

        // When the presenter has no EID yet, it is taken from the login preferences, with "" as
        // the default when none was saved.
        if (Objects.equals(presenter.getEid(), null) || Objects.equals(presenter.getEid(), "")) {
            SharedPreferences sharedPreferences = getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
            String EID = sharedPreferences.getString("EID", "");

            presenter.setEid(EID);
        }

        // The three loaders run in this order inside one Completable, so a failure in any of them
        // skips the ones after it and goes straight to the error handler.
        Completable completable = Completable.fromAction(() -> {
            presenter.initTrackInfo();
            presenter.initTrailCover();
            presenter.initTreasureInfo();
        });

        // The loading runs on the IO scheduler and the result arrives on the main thread, where
        // views may be changed. AutoDispose ends the subscription at ON_DESTROY, so the callbacks
        // never run on a destroyed activity.
        completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(() -> {
                    // The summary UI is built before the status dialog, so the dialog opens over a
                    // filled-in screen. On error neither runs; the failure is logged, printed and
                    // sent to crash reporting.
                    presenter.initSummaryUi();
                    showMissionStatusDialog();
                }, throwable -> {
                    LogUtil.d("MissionRecordSummeryActivity onCreate ERROR:" + throwable);
                    throwable.printStackTrace();
                    DeviceController.sendCrashlytics(throwable);
                });

        // Posts a sticky StringEvent carrying this event code each time the screen is created.
        // Because the post is sticky, subscribers that register later still receive it.
        StringEvent stringEvent = new StringEvent();
        stringEvent.setEventCode(236134);
        EventBus.getDefault().postSticky(stringEvent);
    }

    @SuppressLint("AutoDispose")
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.button_recordmission_summery_end, R.id.button_recordmission_summery_share})
    public void onViewClicked(View view) {
        // END only closes the screen. SHARE gives the presenter a bare intent aimed at
        // ImageEditorActivity, and the intent the presenter returns is the one started.
        switch (view.getId()) {
            case R.id.button_recordmission_summery_end:
                LogUtil.d("MissionRecordSummeryActivity END 按鈕 clicked");
                finish();
                break;

            case R.id.button_recordmission_summery_share:
                LogUtil.d("MissionRecordSummeryActivity SHARE 按鈕 clicked");

                Intent intent = new Intent(this, ImageEditorActivity.class);
                Intent openImageEditor = presenter.prepareImageShareIntent(intent);
                startActivity(openImageEditor);
                break;
        }
    }

    @Override
    public void setMultiTreasureUi(RecordGpxEntity recordGpxEntity, TreasureObtainStatus treasureObtainStatus) {
        LogUtil.d("MissionRecordSummeryActivity setMultiTreasureUi");
        TreasureSummaryAdapter adapter;

        // Prefers the treasure list saved on the record entity when it is non-null and has at
        // least one entry, converted with RealmTreasureType.convert2Normal. Otherwise the adapter
        // uses the list from the passed TreasureObtainStatus.
        if (!Objects.equals(recordGpxEntity.getRealmTreasureObtainStatus().getTreasureObtainList(), null) && recordGpxEntity.getRealmTreasureObtainStatus().getTreasureObtainList().size() > 0) {
            adapter = new TreasureSummaryAdapter(this, RealmTreasureType.convert2Normal(recordGpxEntity.getRealmTreasureObtainStatus().getTreasureObtainList()));

        } else {
            adapter = new TreasureSummaryAdapter(this, treasureObtainStatus.getTreasureObtainList());

        }
        // The cast to LinearLayoutManager is needed because setOrientation is a
        // LinearLayoutManager method; the list scrolls horizontally. setHasFixedSize tells
        // RecyclerView that adapter changes don't change its own size.
        RecyclerView.LayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewRecordmissionSummeryAchi.setHasFixedSize(true);
        recyclerViewRecordmissionSummeryAchi.setLayoutManager(layoutManager);
        recyclerViewRecordmissionSummeryAchi.setAdapter(adapter);
    }

    @Override
    public void setObtainTreasureCount(int obtainTreasureCount) {
        // The count is shown as plain digits, e.g. 3 becomes "3".
        textViewRecordmissionSummeryAchi.setText(String.valueOf(obtainTreasureCount));
    }

    @Override
    public void setSingleTreasureIcon(String specialIconUrl) {
        LogUtil.d("MissionRecordSummeryActivity setSingleTreasureIcon:" + specialIconUrl);
        // The icon goes into the single-treasure view that setSingleTreasureUi makes visible.
        Glide.with(this).load(specialIconUrl).into(imageViewRecordmissionSummeryAchi);
    }

    @Override
    public void setSingleTreasureUi() {
        LogUtil.d("MissionRecordSummeryActivity setSingleTreasureUi");
        // Replaces the horizontal treasure list with the single icon view.
        recyclerViewRecordmissionSummeryAchi.setVisibility(View.GONE);
        imageViewRecordmissionSummeryAchi.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSummaryUi(GetTrackInfo trackInfo, RecordGpxEntity recordGpxEntity) {
        LogUtil.d("MissionRecordSummeryActivity setSummaryUi");
        String mission_title = "";
        String trail_title = "";

        // A null or empty title on the record is shown as an empty string; the trail title below
        // follows the same rule.
        if (!Objects.equals(recordGpxEntity.getMissionTitle(), null) && !Objects.equals(recordGpxEntity.getMissionTitle(), "")) {
            mission_title = recordGpxEntity.getMissionTitle();
        } else {
            mission_title = "";
        }

        if (!Objects.equals(recordGpxEntity.getTrailTitle(), null) && !Objects.equals(recordGpxEntity.getTrailTitle(), "")) {
            trail_title = recordGpxEntity.getTrailTitle();
        } else {
            trail_title = "";
        }

        textViewRecordmissionSummeryMissionTitle.setText(mission_title);
        textViewRecordmissionSummeryTrailTitle.setText(trail_title);

        // The date line shows the device's current time when the summary is built, not a time
        // taken from the track. It uses the Taiwan locale: year/month/day, the weekday name in
        // parentheses, then 24-hour hours and minutes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd (E) HH:mm", Locale.TAIWAN);
        String currentDateAndTime = sdf.format(new Date(System.currentTimeMillis()));
        textViewRecordmissionSummeryDate.setText(currentDateAndTime);

        // The statistics are shown exactly as the strings GetTrackInfo returns; no formatting
        // happens here.
        textViewRecordmissionSummeryTotalDistance.setText(trackInfo.getTotalDistance());
        textViewRecordmissionSummeryTotalTime.setText(trackInfo.getTotalTime());
        textViewRecordmissionSummeryTotalUp.setText(trackInfo.getTotalAscent());
        textViewRecordmissionSummeryTotalDown.setText(trackInfo.getTotalDescent());
        textViewRecordmissionSummeryHighDrop.setText(trackInfo.getElevation_diff());
        textViewRecordmissionSummeryAverageSpeed.setText(trackInfo.getAverageSpeed());

        // Logs a track-record event with the same statistics plus the creation time, replacing
        // each null value with "" before the call.
        MinevelUtil.logEventTrackRecord(getAppContext(),
                Objects.equals(trackInfo.getCreateTime(), null) ? "" : trackInfo.getCreateTime(),
                Objects.equals(trackInfo.getTotalTime(), null) ? "" : trackInfo.getTotalTime(),
                Objects.equals(trackInfo.getTotalDistance(), null) ? "" : trackInfo.getTotalDistance(),
                Objects.equals(trackInfo.getTotalAscent(), null) ? "" : trackInfo.getTotalAscent(),
                Objects.equals(trackInfo.getTotalDescent(), null) ? "" : trackInfo.getTotalDescent(),
                Objects.equals(trackInfo.getElevation_diff(), null) ? "" : trackInfo.getElevation_diff()
        );
    }

    @Override
    public void setTrackCover(String trailCover) {
        // The trail cover is blurred by BlurTransformation before it is placed in the trail image
        // view.
        Glide.with(this)
                .load(trailCover)
                .apply(new RequestOptions().transforms(new BlurTransformation(15)))
                .into(imageViewRecordmissionSummeryTrail);
    }

    @Override
    public Context getAppContext() {
        // The activity itself is the context, so Glide, string lookups and MinevelUtil all receive
        // the activity's context.
        return this;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // LifecycleOwner has a single method, so this method reference builds a new owner on each
        // call that hands back this activity's lifecycle.
        return this::getLifecycle;
    }

    /**
     * Builds the completion message for a TreasuresRecord. Both branches start with the
     * completed-trail count. When nextGoal is positive, a second line gives certificateGoal minus
     * completeTrail: a goal of 5 with 3 trails done appends 2.
     */
    private String checkCertificate(TreasuresRecord treasuresRecord) {
        LogUtil.d("MissionRecordSummeryActivity checkCertificate");
        StringBuilder sb = new StringBuilder();

        if (!Objects.equals(treasuresRecord.getNextGoal(), null) && treasuresRecord.getNextGoal() > 0) {
            sb.append(getString(R.string.notification_mission_completed));
            sb.append(treasuresRecord.getCompleteTrail());
            sb.append(getString(R.string.notification_trail_num));
            sb.append("\n");
            sb.append(getString(R.string.notification_completed_again));
            sb.append(treasuresRecord.getCertificateGoal() - treasuresRecord.getCompleteTrail());
            sb.append(getString(R.string.notification_trail_upgrade_num));

        } else {
            sb.append(getString(R.string.notification_mission_completed));
            sb.append(treasuresRecord.getCompleteTrail());
            sb.append(getString(R.string.notification_trail_num));
        }

        // Besides building the string, a non-null certificate opens the certificate dialog as a
        // side effect.
        if (!Objects.equals(treasuresRecord.getCompleteCertificate(), null)) {
            initObtainCertificate(treasuresRecord);

        } else if (!Objects.equals(treasuresRecord.getCompleteCertificate(), null) && treasuresRecord.getCertificateGoal() > 0) {
            sb.append("\n");
            sb.append(getString(R.string.notification_completed_again));
            sb.append(treasuresRecord.getCertificateGoal() - treasuresRecord.getCompleteTrail());
            sb.append(getString(R.string.notification_get_certificate_num));
        }

        return sb.toString();
    }

    /**
     * Builds two lines: the completed-trail count, then the lottery-chance count from the same
     * DuplicateTreasures.
     */
    private String getCompleteString(DuplicateTreasures duplicateTreasures) {
        StringBuilder sb = new StringBuilder();

        sb.append(getString(R.string.notification_mission_completed));
        sb.append(duplicateTreasures.getCompleteTrail());
        sb.append(getString(R.string.notification_trail_num));
        sb.append("\n");
        sb.append("可獲得");
        sb.append(duplicateTreasures.getLotteryChance());
        sb.append("次抽獎機會");

        return sb.toString();
    }

    /**
     * Picks one dialog from the payload set in onCreate. Every dialog is non-cancelable and closes
     * only through its close icon or a button. An exception while building one is caught at the
     * end, for example a missing payload or a distance string that doesn't parse, and the summary
     * screen stays up with no dialog.
     */
    private void showMissionStatusDialog() {
        LogUtil.d("MissionRecordSummeryActivity showMissionStatusDialog");
        // The toast appears before any dialog, whatever payload was received.
        Toast.makeText(this, getString(R.string.save_treasure), Toast.LENGTH_LONG).show();
        try{
            if (!Objects.equals(treasuresRecord, null)) {
                // A completed mission with a badge gets the badge dialog; one without a badge gets
                // the plain completion dialog showing the server message.
                if (treasuresRecord.getCompletedStatus()) {
                    if (!Objects.equals(treasuresRecord.getCompleteBadge(), null)) {
                        LayoutInflater inflaterBadge = LayoutInflater.from(this);
                        View viewBadge = inflaterBadge.inflate(R.layout.dialog_mission_badge, null);

                        ConstraintLayout constraintLayout = viewBadge.findViewById(R.id.constraintLayout_badge);
                        ImageView imageViewBadgeClose = viewBadge.findViewById(R.id.imageView_badge_close);
                        ImageView imageViewBadgeBadgeImage = viewBadge.findViewById(R.id.imageView_badge_badgeImage);
                        TextView textViewBottom = viewBadge.findViewById(R.id.textView_missionCompleted_tipBottom);

                        textViewBottom.setText(treasuresRecord.getMessage());

                        constraintLayout.setClipToOutline(true);

                        // The badge dialog is shown only from Glide's onResourceReady, so if the
                        // badge image never loads, the dialog never appears.
                        AlertDialog badgeDialog = new AlertDialog.Builder(this, R.style.TransparentDialogTheme).setCancelable(false).setView(viewBadge).create();
                        imageViewBadgeClose.setOnClickListener(v -> badgeDialog.dismiss());

                        Glide.with(this)
                                .load(treasuresRecord.getCompleteBadge().getBadgeImageUrl())
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        imageViewBadgeBadgeImage.setImageDrawable(resource);
                                        badgeDialog.show();
                                    }
                                });

                    } else if (treasuresRecord.getCompleteTrail() > 1 || Objects.equals(treasuresRecord.getCompleteBadge(), null)) {
                        LayoutInflater inflaterUncompleted = LayoutInflater.from(this);
                        View viewUncompleted = inflaterUncompleted.inflate(R.layout.dialog_mission_completed, null);

                        ImageView imageViewUncompletedClose = viewUncompleted.findViewById(R.id.imageView_missionCompleted_close);
                        TextView textViewCompletedTrailCount = viewUncompleted.findViewById(R.id.textView_missionCompleted_completedTrailCount);

                        textViewCompletedTrailCount.setText(treasuresRecord.getMessage());

                        AlertDialog uncompletedDialog = new AlertDialog.Builder(this, R.style.TransparentDialogTheme).setCancelable(false).setView(viewUncompleted).create();
                        imageViewUncompletedClose.setOnClickListener(v -> uncompletedDialog.dismiss());
                        uncompletedDialog.show();
                    }

                } else {
                    // Mission not completed: the dialog shows the uncomplete status string and the
                    // record's subtitle, and hides the trail-count line.
                    LayoutInflater inflaterCompleted = LayoutInflater.from(this);
                    View viewCompleted = inflaterCompleted.inflate(R.layout.dialog_mission_completed, null);

                    ImageView imageViewCompletedClose = viewCompleted.findViewById(R.id.imageView_missionCompleted_close);
                    TextView textViewStatus = viewCompleted.findViewById(R.id.textView_missionCompleted_status);
                    TextView textViewTip = viewCompleted.findViewById(R.id.textView_missionCompleted_tip);
                    TextView textViewCompletedTrailCount = viewCompleted.findViewById(R.id.textView_missionCompleted_completedTrailCount);

                    textViewCompletedTrailCount.setVisibility(View.GONE);
                    textViewStatus.setText(getString(R.string.notification_mission_uncomplete));
                    textViewTip.setText(treasuresRecord.getSubtitle());

                    AlertDialog completedDialog = new AlertDialog.Builder(this, R.style.TransparentDialogTheme).setCancelable(false).setView(viewCompleted).create();
                    imageViewCompletedClose.setOnClickListener(v -> completedDialog.dismiss());
                    completedDialog.show();
                }

            } else if (!Objects.equals(duplicateTreasures, null)) {
                // steps stays 0 when the distance string is exactly "0.0". Otherwise the string is
                // parsed: "1.52" gives 1.52 / 0.00076 = 2000 steps, with any fraction dropped by
                // the int cast.
                int steps = 0;

                // 以步幅 0.00076 將總距離換算成步數
                if (!Objects.equals(presenter.getTrackInfo().getTotalDistance(),"0.0")) {
                    steps = (int) (Double.parseDouble(presenter.getTrackInfo().getTotalDistance()) / 0.00076);
                }

                // Unequal earned and total counts mean treasures are still missing. With 3 of 5
                // earned, the tip says 2 are missing, followed by the steps line.
                if (duplicateTreasures.getTreasureInfo().getEarnedTreasure() != duplicateTreasures.getTreasureInfo().getTotalTreasure()) {
                    LayoutInflater inflaterUncompleted = LayoutInflater.from(this);
                    View viewUncompleted = inflaterUncompleted.inflate(R.layout.dialog_mission_completed, null);

                    String duplicateTreasureMsg = "";
                    String duplicateTreasureSubtitle = "";
                    StringBuilder sb = new StringBuilder();
                    sb.append(getString(R.string.notification_missing_still));
                    sb.append(" ");
                    sb.append(duplicateTreasures.getTreasureInfo().getTotalTreasure() - duplicateTreasures.getTreasureInfo().getEarnedTreasure());
                    sb.append(" ");
                    sb.append(getString(R.string.notification_treasure_num));
                    duplicateTreasureSubtitle = sb.toString();

                    StringBuilder sbMsg = new StringBuilder();
                    sbMsg.append(duplicateTreasureSubtitle);
                    sbMsg.append("\n");
                    sbMsg.append("您已齊心鞋力益起行走");
                    sbMsg.append(steps);
                    sbMsg.append("步");
                    duplicateTreasureMsg = sbMsg.toString();

                    ImageView imageViewCompletedClose = viewUncompleted.findViewById(R.id.imageView_missionCompleted_close);
                    TextView textViewStatus = viewUncompleted.findViewById(R.id.textView_missionCompleted_status);
                    TextView textViewTip = viewUncompleted.findViewById(R.id.textView_missionCompleted_tip);
                    TextView textViewCompletedTrailCount = viewUncompleted.findViewById(R.id.textView_missionCompleted_completedTrailCount);

                    textViewStatus.setText(getString(R.string.notification_mission_uncomplete));
                    textViewTip.setText(duplicateTreasureMsg);
                    textViewCompletedTrailCount.setVisibility(View.GONE);

                    AlertDialog uncompletedDialog = new AlertDialog.Builder(this, R.style.TransparentDialogTheme).setCancelable(false).setView(viewUncompleted).create();
                    imageViewCompletedClose.setOnClickListener(v -> uncompletedDialog.dismiss());
                    uncompletedDialog.show();

                } else {
                    // All treasures earned: the badge layout is reused with its image and tip
                    // hidden. Its bottom text holds the completion and lottery lines from
                    // getCompleteString, then the steps line.
                    LayoutInflater inflaterBadge = LayoutInflater.from(this);
                    View viewBadge = inflaterBadge.inflate(R.layout.dialog_mission_badge, null);

                    String duplicateTreasureMsg = "";
                    StringBuilder sbMsg = new StringBuilder();
                    sbMsg.append(getCompleteString(duplicateTreasures));
                    sbMsg.append("\n");
                    sbMsg.append("您已齊心鞋力益起行走");
                    sbMsg.append(steps);
                    sbMsg.append("步");
                    duplicateTreasureMsg = sbMsg.toString();

                    ConstraintLayout constraintLayout = viewBadge.findViewById(R.id.constraintLayout_badge);
                    ImageView imageViewBadgeClose = viewBadge.findViewById(R.id.imageView_badge_close);
                    ImageView imageViewBadgeBadgeImage = viewBadge.findViewById(R.id.imageView_badge_badgeImage);
                    TextView textViewTip = viewBadge.findViewById(R.id.textView_missionCompleted_tip);
                    TextView textViewBottom = viewBadge.findViewById(R.id.textView_missionCompleted_tipBottom);

                    imageViewBadgeBadgeImage.setVisibility(View.GONE);
                    textViewTip.setVisibility(View.GONE);
                    textViewBottom.setText(duplicateTreasureMsg);

                    // Clips the dialog's children to the container's outline.
                    constraintLayout.setClipToOutline(true);

                    AlertDialog completedDialog = new AlertDialog.Builder(this, R.style.TransparentDialogTheme).setCancelable(false).setView(viewBadge).create();
                    imageViewBadgeClose.setOnClickListener(v -> completedDialog.dismiss());

                    completedDialog.show();
                }

            } else if (repeatTreasures.getCompletedStatus()) {
                if (!Objects.equals(repeatTreasures.getCompleteBadge(), null)) {
                    // When a certificate exists, its dialog is requested first. Each dialog shows
                    // only when its own image finishes loading, so which one ends up on top
                    // depends on the order the loads finish.
                    if (!Objects.equals(repeatTreasures.getCompleteCertificate(), null)) {
                        initObtainCertificate(repeatTreasures);
                    }

                    LayoutInflater inflaterBadge = LayoutInflater.from(this);
                    View viewBadge = inflaterBadge.inflate(R.layout.dialog_mission_badge, null);

                    ConstraintLayout constraintLayout = viewBadge.findViewById(R.id.constraintLayout_badge);
                    ImageView imageViewBadgeClose = viewBadge.findViewById(R.id.imageView_badge_close);
                    ImageView imageViewBadgeBadgeImage = viewBadge.findViewById(R.id.imageView_badge_badgeImage);
                    TextView textViewBottom = viewBadge.findViewById(R.id.textView_missionCompleted_tipBottom);

                    textViewBottom.setText(repeatTreasures.getMessage());

                    constraintLayout.setClipToOutline(true);

                    AlertDialog badgeDialog = new AlertDialog.Builder(this, R.style.TransparentDialogTheme).setCancelable(false).setView(viewBadge).create();
                    imageViewBadgeClose.setOnClickListener(v -> badgeDialog.dismiss());

                    Glide.with(this)
                            .load(repeatTreasures.getCompleteBadge().getBadgeImageUrl())
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    imageViewBadgeBadgeImage.setImageDrawable(resource);
                                    badgeDialog.show();
                                }
                            });

                } else {
                    if (!Objects.equals(repeatTreasures.getCompleteCertificate(), null)) {
                        initObtainCertificate(repeatTreasures);
                    }
                    LayoutInflater inflaterUncompleted = LayoutInflater.from(this);
                    View viewUncompleted = inflaterUncompleted.inflate(R.layout.dialog_mission_completed, null);

                    // The subtitle goes into the tip view and the message into the trail-count
                    // view of the completion layout.
                    TextView textViewStatus = viewUncompleted.findViewById(R.id.textView_missionCompleted_tip);
                    ImageView imageViewUncompletedClose = viewUncompleted.findViewById(R.id.imageView_missionCompleted_close);
                    TextView textViewCompletedTrailCount = viewUncompleted.findViewById(R.id.textView_missionCompleted_completedTrailCount);

                    textViewStatus.setText(repeatTreasures.getSubtitle());
                    textViewCompletedTrailCount.setText(repeatTreasures.getMessage());

                    AlertDialog uncompletedDialog = new AlertDialog.Builder(this, R.style.TransparentDialogTheme).setCancelable(false).setView(viewUncompleted).create();
                    imageViewUncompletedClose.setOnClickListener(v -> uncompletedDialog.dismiss());

                    uncompletedDialog.show();
                }

            } else {
                // Repeat mission not completed: uses the same layout and wording as the
                // not-completed TreasuresRecord case, filled with the repeat payload's subtitle.
                LayoutInflater inflaterCompleted = LayoutInflater.from(this);
                View viewCompleted = inflaterCompleted.inflate(R.layout.dialog_mission_completed, null);

                ImageView imageViewCompletedClose = viewCompleted.findViewById(R.id.imageView_missionCompleted_close);
                TextView textViewStatus = viewCompleted.findViewById(R.id.textView_missionCompleted_status);
                TextView textViewTip = viewCompleted.findViewById(R.id.textView_missionCompleted_tip);
                TextView textViewCompletedTrailCount = viewCompleted.findViewById(R.id.textView_missionCompleted_completedTrailCount);

                textViewStatus.setText(getString(R.string.notification_mission_uncomplete));
                textViewTip.setText(repeatTreasures.getSubtitle());
                textViewCompletedTrailCount.setVisibility(View.GONE);

                AlertDialog completedDialog = new AlertDialog.Builder(this, R.style.TransparentDialogTheme).setCancelable(false).setView(viewCompleted).create();
                imageViewCompletedClose.setOnClickListener(v -> completedDialog.dismiss());

                completedDialog.show();
            }

        }catch (Exception ex){
            // The failure is logged, reported through DeviceController.sendCrashlytics and
            // printed; the activity keeps running.
            LogUtil.d("MissionRecordSummeryActivity showMissionStatusDialog Exception:" + ex);
            DeviceController.sendCrashlytics(ex);
            ex.printStackTrace();

        }

    }

    /**
     * Builds the certificate dialog on the badge layout. Its go-to button opens
     * CreateCertificateActivity with the certificate id under "cert_id". Its cancel button does
     * nothing beyond AlertDialog's own dismissal after a button press.
     */
    private void initObtainCertificate(@NonNull TreasuresRecord treasuresRecord) {
        LogUtil.d("MissionRecordSummeryActivity initObtainCertificate TreasuresRecord");

        LayoutInflater inflaterBadge = LayoutInflater.from(this);
        View viewBadge = inflaterBadge.inflate(R.layout.dialog_mission_badge, null);

        ConstraintLayout constraintLayout = viewBadge.findViewById(R.id.constraintLayout_badge);
        ImageView imageViewBadgeClose = viewBadge.findViewById(R.id.imageView_badge_close);
        ImageView imageViewBadgeBadgeImage = viewBadge.findViewById(R.id.imageView_badge_badgeImage);
        TextView textViewStatus = viewBadge.findViewById(R.id.textView_missionCompleted_status);
        TextView textViewTip = viewBadge.findViewById(R.id.textView_missionCompleted_tip);

        textViewStatus.setText(R.string.obtain_certificate);
        textViewTip.setText(getString(R.string.notification_certificate_create_where));

        constraintLayout.setClipToOutline(true);

        // Uses ResponseDialogTheme, unlike the transparent theme of the status dialogs, and adds
        // standard positive and negative buttons.
        AlertDialog badgeDialog = new AlertDialog.Builder(this, R.style.ResponseDialogTheme).setCancelable(false).setView(viewBadge)
                .setPositiveButton(R.string.go_to_create_certificate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MissionRecordSummeryActivity.this, CreateCertificateActivity.class);
                        // getCompleteCertificate is read again at click time, so the id comes from
                        // the record as it stands when the button is pressed.
                        intent.putExtra("cert_id", treasuresRecord.getCompleteCertificate().getCertId());
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        // The close icon needs its own listener because it is part of the custom view, not one of
        // the dialog's buttons.
        imageViewBadgeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                badgeDialog.dismiss();
            }
        });

        // The image is loaded through the application context, so the request is not tied to this
        // activity's lifecycle. The dialog appears only once the certificate image is ready.
        Glide.with(getApplicationContext())
                .load(treasuresRecord.getCompleteCertificate().getCertificateImageUrl())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageViewBadgeBadgeImage.setImageDrawable(resource);
                        badgeDialog.show();
                    }
                });
    }

    /**
     * Builds the same certificate dialog as the TreasuresRecord overload, filled from a
     * RepeatTreasures; showMissionStatusDialog calls it only after checking that
     * getCompleteCertificate is non-null.
     */
    private void initObtainCertificate(RepeatTreasures repeatTreasures) {
        LogUtil.d("MissionRecordSummeryActivity initObtainCertificate RepeatTreasures");

        LayoutInflater inflaterBadge = LayoutInflater.from(this);
        View viewBadge = inflaterBadge.inflate(R.layout.dialog_mission_badge, null);

        ConstraintLayout constraintLayout = viewBadge.findViewById(R.id.constraintLayout_badge);
        ImageView imageViewBadgeClose = viewBadge.findViewById(R.id.imageView_badge_close);
        ImageView imageViewBadgeBadgeImage = viewBadge.findViewById(R.id.imageView_badge_badgeImage);
        TextView textViewStatus = viewBadge.findViewById(R.id.textView_missionCompleted_status);
        TextView textViewTip = viewBadge.findViewById(R.id.textView_missionCompleted_tip);

        textViewStatus.setText(R.string.obtain_certificate);
        textViewTip.setText(getString(R.string.notification_certificate_create_where));

        constraintLayout.setClipToOutline(true);

        AlertDialog badgeDialog = new AlertDialog.Builder(this, R.style.ResponseDialogTheme).setCancelable(false).setView(viewBadge)
                .setPositiveButton(R.string.go_to_create_certificate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MissionRecordSummeryActivity.this, CreateCertificateActivity.class);
                        // The certificate id is read when the button is clicked, from the
                        // RepeatTreasures this dialog was built for.
                        intent.putExtra("cert_id", repeatTreasures.getCompleteCertificate().getCertId());
                        startActivity(intent);
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        imageViewBadgeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                badgeDialog.dismiss();
            }
        });

        // The certificate dialog is shown only once its image has loaded, tied to this activity's
        // lifecycle.
        Glide.with(this)
                .load(repeatTreasures.getCompleteCertificate().getCertificateImageUrl())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageViewBadgeBadgeImage.setImageDrawable(resource);
                        badgeDialog.show();
                    }
                });
    }
}
