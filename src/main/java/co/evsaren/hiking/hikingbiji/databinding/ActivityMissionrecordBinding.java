/*
 * Binds the views of the activity_missionrecord layout to typed public final fields, so callers
 * reach each child without their own findViewById calls. Instances come only from the static
 * methods. inflate turns the layout resource into a view tree and hands its root to bind. bind
 * looks up every child by id in a fixed order and passes them all to the private constructor. Two
 * children are wrapped in their own binding classes and kept as nested binding fields, and if any
 * lookup returns null, bind stops at that id and throws with the id's resource name instead of
 * returning a partly filled object.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.map.mapsforge.MapScaleBarView;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.mapsforge.map.android.rotation.RotateView;
import org.mapsforge.map.android.view.MapView;

/**
 * Holds one reference per child view and has no behaviour beyond lookup, so it only mirrors the
 * tree it was bound to. Field names follow their ids with underscores dropped and the next letter
 * upper-cased: the id constraintLayout_missionrecord_compass gives
 * constraintLayoutMissionrecordCompass, and textView_missionrecord_totalUP gives
 * textViewMissionrecordTotalUP.
 */
public final class ActivityMissionrecordBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. It is never looked up by id, so the
     * layout's root needs no id of its own. It is private and reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordCompass;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordCompassFrame;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordFragmentContent;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordGoogleMapFrame;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordHeadUpDisplay;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordMainContent;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordMaxAccuracy;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordPausingBar;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordPausingFrame;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordScoreBar;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordScoreBarFrame;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordTopFrame;

    @NonNull
    public final ConstraintLayout constraintLayoutMissionrecordTotalScoreBar;

    /**
     * The FloatingActionButton fields come from the Material Components library and are found
     * under ids starting with fab_missionrecord_. The binding sets no listeners, icons or
     * visibility on them; it only stores the references.
     */
    @NonNull
    public final FloatingActionButton fabMissionrecordCamera;

    @NonNull
    public final FloatingActionButton fabMissionrecordChangeTreasureRange;

    @NonNull
    public final FloatingActionButton fabMissionrecordLocation;

    @NonNull
    public final FloatingActionButton fabMissionrecordMyLocation;

    @NonNull
    public final FloatingActionButton fabMissionrecordPause;

    @NonNull
    public final FloatingActionButton fabMissionrecordResume;

    @NonNull
    public final FloatingActionButton fabMissionrecordStart;

    @NonNull
    public final FloatingActionButton fabMissionrecordStop;

    @NonNull
    public final FloatingActionButton fabMissionrecordSwitchMap;

    @NonNull
    public final FloatingActionButton fabMissionrecordToolBox;

    @NonNull
    public final FloatingActionButton fabMissionrecordTrailResponse;

    /**
     * ImageView fields. Like every view field here they point into the bound tree itself, so
     * changing an image or visibility through them changes what that tree shows.
     */
    @NonNull
    public final ImageView imageViewMissionrecordBack;

    @NonNull
    public final ImageView imageViewMissionrecordBoardTreasure;

    @NonNull
    public final ImageView imageViewMissionrecordCompass;

    @NonNull
    public final ImageView imageViewMissionrecordMyDirection;

    @NonNull
    public final ImageView imageViewMissionrecordSetting;

    /**
     * This is not a View but the binding of an included layout. bind creates it by handing the
     * view found under include_missionrecord_loadingView to IncludeLoadingviewBinding.bind, and
     * that subtree's children are reached through this field rather than through fields of this
     * class.
     */
    @NonNull
    public final IncludeLoadingviewBinding includeMissionrecordLoadingView;

    /**
     * Second nested binding, built the same way from the view under include_missionrecord_summery
     * through IncludeRecordmissionSummeryBinding.bind.
     */
    @NonNull
    public final IncludeRecordmissionSummeryBinding includeMissionrecordSummery;

    /**
     * LinearLayout fields, found under ids beginning linearLayout_missionrecord_.
     */
    @NonNull
    public final LinearLayout linearLayoutMissionrecordCamera;

    @NonNull
    public final LinearLayout linearLayoutMissionrecordLocation;

    /**
     * Spelled after its id linearLayout_missionrecord_myLcation. bind fetches it with
     * R.id.linearLayout_missionrecord_myLcation, so the id in the layout and that reference must
     * stay in step letter for letter.
     */
    @NonNull
    public final LinearLayout linearLayoutMissionrecordMyLcation;

    @NonNull
    public final LinearLayout linearLayoutMissionrecordPause;

    @NonNull
    public final LinearLayout linearLayoutMissionrecordResume;

    @NonNull
    public final LinearLayout linearLayoutMissionrecordStartingBar;

    @NonNull
    public final LinearLayout linearLayoutMissionrecordStop;

    @NonNull
    public final LinearLayout linearLayoutMissionrecordSwitchMap;

    @NonNull
    public final LinearLayout linearLayoutMissionrecordToolBox;

    @NonNull
    public final LinearLayout linearLayoutMissionrecordTrailResponse;

    /**
     * MapScaleBarView is the app's own class from its mapsforge utility package. The binding only
     * stores the reference found under mapScaleBarView_missionrecord_mapsforgeMap.
     */
    @NonNull
    public final MapScaleBarView mapScaleBarViewMissionrecordMapsforgeMap;

    /**
     * MapScaleView comes from the com.github.pengrad.mapscaleview library. It is a separate view
     * from the MapScaleBarView above, and both must be present for bind to succeed.
     */
    @NonNull
    public final MapScaleView mapScaleViewMissionrecord;

    /**
     * The mapsforge MapView. The binding does nothing to its layers, tile caches or lifecycle; it
     * only holds the reference found by id.
     */
    @NonNull
    public final MapView mapViewMissionrecordMapsforgeMap;

    /**
     * RecyclerView found under recyclerView_missionrecord_scoreBar. No adapter or layout manager
     * is set here, and a RecyclerView without a layout manager lays out no items.
     */
    @NonNull
    public final RecyclerView recyclerViewMissionrecordScoreBar;

    /**
     * RotateView from mapsforge's android rotation package. bind only checks that a view of this
     * type exists under rotateView_missionrecord_mapsforgeMap.
     */
    @NonNull
    public final RotateView rotateViewMissionrecordMapsforgeMap;

    /**
     * The field name and id are identical here because the id textView32 has no underscores to
     * convert.
     */
    @NonNull
    public final TextView textView32;

    /**
     * The capital R comes from the id textView_missionRecord_title. That id differs from
     * textView_missionrecord_missionTitle and textView_missionrecord_trailTitle below, and a view
     * carries one id, so the three fields refer to three separate views.
     */
    @NonNull
    public final TextView textViewMissionRecordTitle;

    @NonNull
    public final TextView textViewMissionrecordAltitude;

    @NonNull
    public final TextView textViewMissionrecordBoardTreasure;

    @NonNull
    public final TextView textViewMissionrecordHint;

    @NonNull
    public final TextView textViewMissionrecordMaxAccuracy;

    @NonNull
    public final TextView textViewMissionrecordMissionTitle;

    @NonNull
    public final TextView textViewMissionrecordTip;

    @NonNull
    public final TextView textViewMissionrecordTotalDistance;

    @NonNull
    public final TextView textViewMissionrecordTotalDown;

    @NonNull
    public final TextView textViewMissionrecordTotalTime;

    @NonNull
    public final TextView textViewMissionrecordTotalUP;

    @NonNull
    public final TextView textViewMissionrecordTrailTitle;

    /**
     * ViewPager2 from AndroidX. It shows no pages until an adapter is set, and none is set during
     * binding.
     */
    @NonNull
    public final ViewPager2 viewPagerMissionrecordHeadUpDisplay;

    /**
     * ViewStub placeholder. findViewById can find it only before it is inflated, because
     * ViewStub.inflate removes the stub from its parent and puts the inflated layout in its place.
     * After that, this field refers to a detached stub, and inflating it a second time throws
     * because it has no parent.
     */
    @NonNull
    public final ViewStub viewStubMissionrecordRanging;

    /**
     * The parameter order matches the order of the fields and the argument list bind builds, so
     * adding a view means changing the field list, this signature, the assignments and bind's call
     * together.
     */
    private ActivityMissionrecordBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout7,
            @NonNull ConstraintLayout constraintLayoutMissionrecordCompass,
            @NonNull ConstraintLayout constraintLayoutMissionrecordCompassFrame,
            @NonNull ConstraintLayout constraintLayoutMissionrecordFragmentContent,
            @NonNull ConstraintLayout constraintLayoutMissionrecordGoogleMapFrame,
            @NonNull ConstraintLayout constraintLayoutMissionrecordHeadUpDisplay,
            @NonNull ConstraintLayout constraintLayoutMissionrecordMainContent,
            @NonNull ConstraintLayout constraintLayoutMissionrecordMaxAccuracy,
            @NonNull ConstraintLayout constraintLayoutMissionrecordPausingBar,
            @NonNull ConstraintLayout constraintLayoutMissionrecordPausingFrame,
            @NonNull ConstraintLayout constraintLayoutMissionrecordScoreBar,
            @NonNull ConstraintLayout constraintLayoutMissionrecordScoreBarFrame,
            @NonNull ConstraintLayout constraintLayoutMissionrecordTopFrame,
            @NonNull ConstraintLayout constraintLayoutMissionrecordTotalScoreBar,
            @NonNull FloatingActionButton fabMissionrecordCamera,
            @NonNull FloatingActionButton fabMissionrecordChangeTreasureRange,
            @NonNull FloatingActionButton fabMissionrecordLocation,
            @NonNull FloatingActionButton fabMissionrecordMyLocation,
            @NonNull FloatingActionButton fabMissionrecordPause,
            @NonNull FloatingActionButton fabMissionrecordResume,
            @NonNull FloatingActionButton fabMissionrecordStart,
            @NonNull FloatingActionButton fabMissionrecordStop,
            @NonNull FloatingActionButton fabMissionrecordSwitchMap,
            @NonNull FloatingActionButton fabMissionrecordToolBox,
            @NonNull FloatingActionButton fabMissionrecordTrailResponse,
            @NonNull ImageView imageViewMissionrecordBack,
            @NonNull ImageView imageViewMissionrecordBoardTreasure,
            @NonNull ImageView imageViewMissionrecordCompass,
            @NonNull ImageView imageViewMissionrecordMyDirection,
            @NonNull ImageView imageViewMissionrecordSetting,
            @NonNull IncludeLoadingviewBinding includeMissionrecordLoadingView,
            @NonNull IncludeRecordmissionSummeryBinding includeMissionrecordSummery,
            @NonNull LinearLayout linearLayoutMissionrecordCamera,
            @NonNull LinearLayout linearLayoutMissionrecordLocation,
            @NonNull LinearLayout linearLayoutMissionrecordMyLcation,
            @NonNull LinearLayout linearLayoutMissionrecordPause,
            @NonNull LinearLayout linearLayoutMissionrecordResume,
            @NonNull LinearLayout linearLayoutMissionrecordStartingBar,
            @NonNull LinearLayout linearLayoutMissionrecordStop,
            @NonNull LinearLayout linearLayoutMissionrecordSwitchMap,
            @NonNull LinearLayout linearLayoutMissionrecordToolBox,
            @NonNull LinearLayout linearLayoutMissionrecordTrailResponse,
            @NonNull MapScaleBarView mapScaleBarViewMissionrecordMapsforgeMap,
            @NonNull MapScaleView mapScaleViewMissionrecord,
            @NonNull MapView mapViewMissionrecordMapsforgeMap,
            @NonNull RecyclerView recyclerViewMissionrecordScoreBar,
            @NonNull RotateView rotateViewMissionrecordMapsforgeMap, @NonNull TextView textView32,
            @NonNull TextView textViewMissionRecordTitle,
            @NonNull TextView textViewMissionrecordAltitude,
            @NonNull TextView textViewMissionrecordBoardTreasure,
            @NonNull TextView textViewMissionrecordHint,
            @NonNull TextView textViewMissionrecordMaxAccuracy,
            @NonNull TextView textViewMissionrecordMissionTitle,
            @NonNull TextView textViewMissionrecordTip,
            @NonNull TextView textViewMissionrecordTotalDistance,
            @NonNull TextView textViewMissionrecordTotalDown,
            @NonNull TextView textViewMissionrecordTotalTime,
            @NonNull TextView textViewMissionrecordTotalUP,
            @NonNull TextView textViewMissionrecordTrailTitle,
            @NonNull ViewPager2 viewPagerMissionrecordHeadUpDisplay,
            @NonNull ViewStub viewStubMissionrecordRanging) {
        // One plain assignment per field. The fields are final, so these references stay fixed for
        // the life of the binding even if views are later removed from or added to the tree.
        this.rootView = rootView;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayoutMissionrecordCompass = constraintLayoutMissionrecordCompass;
        this.constraintLayoutMissionrecordCompassFrame = constraintLayoutMissionrecordCompassFrame;
        this.constraintLayoutMissionrecordFragmentContent = constraintLayoutMissionrecordFragmentContent;
        this.constraintLayoutMissionrecordGoogleMapFrame = constraintLayoutMissionrecordGoogleMapFrame;
        this.constraintLayoutMissionrecordHeadUpDisplay = constraintLayoutMissionrecordHeadUpDisplay;
        this.constraintLayoutMissionrecordMainContent = constraintLayoutMissionrecordMainContent;
        this.constraintLayoutMissionrecordMaxAccuracy = constraintLayoutMissionrecordMaxAccuracy;
        this.constraintLayoutMissionrecordPausingBar = constraintLayoutMissionrecordPausingBar;
        this.constraintLayoutMissionrecordPausingFrame = constraintLayoutMissionrecordPausingFrame;
        this.constraintLayoutMissionrecordScoreBar = constraintLayoutMissionrecordScoreBar;
        this.constraintLayoutMissionrecordScoreBarFrame = constraintLayoutMissionrecordScoreBarFrame;
        this.constraintLayoutMissionrecordTopFrame = constraintLayoutMissionrecordTopFrame;
        this.constraintLayoutMissionrecordTotalScoreBar = constraintLayoutMissionrecordTotalScoreBar;
        this.fabMissionrecordCamera = fabMissionrecordCamera;
        this.fabMissionrecordChangeTreasureRange = fabMissionrecordChangeTreasureRange;
        this.fabMissionrecordLocation = fabMissionrecordLocation;
        this.fabMissionrecordMyLocation = fabMissionrecordMyLocation;
        this.fabMissionrecordPause = fabMissionrecordPause;
        this.fabMissionrecordResume = fabMissionrecordResume;
        this.fabMissionrecordStart = fabMissionrecordStart;
        this.fabMissionrecordStop = fabMissionrecordStop;
        this.fabMissionrecordSwitchMap = fabMissionrecordSwitchMap;
        this.fabMissionrecordToolBox = fabMissionrecordToolBox;
        this.fabMissionrecordTrailResponse = fabMissionrecordTrailResponse;
        this.imageViewMissionrecordBack = imageViewMissionrecordBack;
        this.imageViewMissionrecordBoardTreasure = imageViewMissionrecordBoardTreasure;
        this.imageViewMissionrecordCompass = imageViewMissionrecordCompass;
        this.imageViewMissionrecordMyDirection = imageViewMissionrecordMyDirection;
        this.imageViewMissionrecordSetting = imageViewMissionrecordSetting;
        this.includeMissionrecordLoadingView = includeMissionrecordLoadingView;
        this.includeMissionrecordSummery = includeMissionrecordSummery;
        this.linearLayoutMissionrecordCamera = linearLayoutMissionrecordCamera;
        this.linearLayoutMissionrecordLocation = linearLayoutMissionrecordLocation;
        this.linearLayoutMissionrecordMyLcation = linearLayoutMissionrecordMyLcation;
        this.linearLayoutMissionrecordPause = linearLayoutMissionrecordPause;
        this.linearLayoutMissionrecordResume = linearLayoutMissionrecordResume;
        this.linearLayoutMissionrecordStartingBar = linearLayoutMissionrecordStartingBar;
        this.linearLayoutMissionrecordStop = linearLayoutMissionrecordStop;
        this.linearLayoutMissionrecordSwitchMap = linearLayoutMissionrecordSwitchMap;
        this.linearLayoutMissionrecordToolBox = linearLayoutMissionrecordToolBox;
        this.linearLayoutMissionrecordTrailResponse = linearLayoutMissionrecordTrailResponse;
        this.mapScaleBarViewMissionrecordMapsforgeMap = mapScaleBarViewMissionrecordMapsforgeMap;
        this.mapScaleViewMissionrecord = mapScaleViewMissionrecord;
        this.mapViewMissionrecordMapsforgeMap = mapViewMissionrecordMapsforgeMap;
        this.recyclerViewMissionrecordScoreBar = recyclerViewMissionrecordScoreBar;
        this.rotateViewMissionrecordMapsforgeMap = rotateViewMissionrecordMapsforgeMap;
        this.textView32 = textView32;
        this.textViewMissionRecordTitle = textViewMissionRecordTitle;
        this.textViewMissionrecordAltitude = textViewMissionrecordAltitude;
        this.textViewMissionrecordBoardTreasure = textViewMissionrecordBoardTreasure;
        this.textViewMissionrecordHint = textViewMissionrecordHint;
        this.textViewMissionrecordMaxAccuracy = textViewMissionrecordMaxAccuracy;
        this.textViewMissionrecordMissionTitle = textViewMissionrecordMissionTitle;
        this.textViewMissionrecordTip = textViewMissionrecordTip;
        this.textViewMissionrecordTotalDistance = textViewMissionrecordTotalDistance;
        this.textViewMissionrecordTotalDown = textViewMissionrecordTotalDown;
        this.textViewMissionrecordTotalTime = textViewMissionrecordTotalTime;
        this.textViewMissionrecordTotalUP = textViewMissionrecordTotalUP;
        this.textViewMissionrecordTrailTitle = textViewMissionrecordTrailTitle;
        this.viewPagerMissionrecordHeadUpDisplay = viewPagerMissionrecordHeadUpDisplay;
        this.viewStubMissionrecordRanging = viewStubMissionrecordRanging;
    }

    /**
     * Narrows ViewBinding.getRoot's View return type to ConstraintLayout, which Java allows as a
     * covariant override and which saves callers a cast. It returns the very view bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Wraps an already-built view tree, such as the root that inflate produces, into a binding.
     * Lookups search the view and its descendants. Where an id occurs more than once, the first
     * match in findViewById's depth-first search is the one kept. The view must also be a
     * ConstraintLayout, because it is cast at the end.
     */
    @NonNull
    public static ActivityMissionrecordBinding bind(@NonNull View view) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        // Each failed lookup leaves this labelled block with break missingId, skipping the return
        // at its end and falling through to the throw below. A successful run never reaches the
        // code after the block, since the block ends in a return. The label shares its name with
        // the String declared after the block, which Java allows because labels live in their own
        // namespace.
        missingId: {
            // Lookups run in the same order as the fields, and only the first missing one is
            // reported. If both fab_missionrecord_stop and textView32 were absent, the message
            // would name only fab_missionrecord_stop, because its lookup comes first and the block
            // is left at once. Assigning id before any possible break also keeps it definitely
            // assigned on every path out, which the compiler requires before the read below.
            id = R.id.constraintLayout7;
            ConstraintLayout constraintLayout7 = view.findViewById(R.id.constraintLayout7);
            if (constraintLayout7 == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_compass;
            ConstraintLayout constraintLayoutMissionrecordCompass = view.findViewById(R.id.constraintLayout_missionrecord_compass);
            if (constraintLayoutMissionrecordCompass == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_compassFrame;
            ConstraintLayout constraintLayoutMissionrecordCompassFrame = view.findViewById(R.id.constraintLayout_missionrecord_compassFrame);
            if (constraintLayoutMissionrecordCompassFrame == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_fragmentContent;
            ConstraintLayout constraintLayoutMissionrecordFragmentContent = view.findViewById(R.id.constraintLayout_missionrecord_fragmentContent);
            if (constraintLayoutMissionrecordFragmentContent == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_googleMapFrame;
            ConstraintLayout constraintLayoutMissionrecordGoogleMapFrame = view.findViewById(R.id.constraintLayout_missionrecord_googleMapFrame);
            if (constraintLayoutMissionrecordGoogleMapFrame == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_headUpDisplay;
            ConstraintLayout constraintLayoutMissionrecordHeadUpDisplay = view.findViewById(R.id.constraintLayout_missionrecord_headUpDisplay);
            if (constraintLayoutMissionrecordHeadUpDisplay == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_mainContent;
            ConstraintLayout constraintLayoutMissionrecordMainContent = view.findViewById(R.id.constraintLayout_missionrecord_mainContent);
            if (constraintLayoutMissionrecordMainContent == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_max_accuracy;
            ConstraintLayout constraintLayoutMissionrecordMaxAccuracy = view.findViewById(R.id.constraintLayout_missionrecord_max_accuracy);
            if (constraintLayoutMissionrecordMaxAccuracy == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_pausingBar;
            ConstraintLayout constraintLayoutMissionrecordPausingBar = view.findViewById(R.id.constraintLayout_missionrecord_pausingBar);
            if (constraintLayoutMissionrecordPausingBar == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_pausingFrame;
            ConstraintLayout constraintLayoutMissionrecordPausingFrame = view.findViewById(R.id.constraintLayout_missionrecord_pausingFrame);
            if (constraintLayoutMissionrecordPausingFrame == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_scoreBar;
            ConstraintLayout constraintLayoutMissionrecordScoreBar = view.findViewById(R.id.constraintLayout_missionrecord_scoreBar);
            if (constraintLayoutMissionrecordScoreBar == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_ScoreBarFrame;
            ConstraintLayout constraintLayoutMissionrecordScoreBarFrame = view.findViewById(R.id.constraintLayout_missionrecord_ScoreBarFrame);
            if (constraintLayoutMissionrecordScoreBarFrame == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_topFrame;
            ConstraintLayout constraintLayoutMissionrecordTopFrame = view.findViewById(R.id.constraintLayout_missionrecord_topFrame);
            if (constraintLayoutMissionrecordTopFrame == null) {
                break missingId;
            }

            id = R.id.constraintLayout_missionrecord_totalScoreBar;
            ConstraintLayout constraintLayoutMissionrecordTotalScoreBar = view.findViewById(R.id.constraintLayout_missionrecord_totalScoreBar);
            if (constraintLayoutMissionrecordTotalScoreBar == null) {
                break missingId;
            }

            // From here the lookups fetch the floating action buttons. findViewById is generic, so
            // the declared type of the local variable casts the result. A view of some other class
            // under this id therefore fails with ClassCastException, not with the missing-view
            // message.
            id = R.id.fab_missionrecord_camera;
            FloatingActionButton fabMissionrecordCamera = view.findViewById(R.id.fab_missionrecord_camera);
            if (fabMissionrecordCamera == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_changeTreasureRange;
            FloatingActionButton fabMissionrecordChangeTreasureRange = view.findViewById(R.id.fab_missionrecord_changeTreasureRange);
            if (fabMissionrecordChangeTreasureRange == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_location;
            FloatingActionButton fabMissionrecordLocation = view.findViewById(R.id.fab_missionrecord_location);
            if (fabMissionrecordLocation == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_myLocation;
            FloatingActionButton fabMissionrecordMyLocation = view.findViewById(R.id.fab_missionrecord_myLocation);
            if (fabMissionrecordMyLocation == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_pause;
            FloatingActionButton fabMissionrecordPause = view.findViewById(R.id.fab_missionrecord_pause);
            if (fabMissionrecordPause == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_resume;
            FloatingActionButton fabMissionrecordResume = view.findViewById(R.id.fab_missionrecord_resume);
            if (fabMissionrecordResume == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_start;
            FloatingActionButton fabMissionrecordStart = view.findViewById(R.id.fab_missionrecord_start);
            if (fabMissionrecordStart == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_stop;
            FloatingActionButton fabMissionrecordStop = view.findViewById(R.id.fab_missionrecord_stop);
            if (fabMissionrecordStop == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_switchMap;
            FloatingActionButton fabMissionrecordSwitchMap = view.findViewById(R.id.fab_missionrecord_switchMap);
            if (fabMissionrecordSwitchMap == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_toolBox;
            FloatingActionButton fabMissionrecordToolBox = view.findViewById(R.id.fab_missionrecord_toolBox);
            if (fabMissionrecordToolBox == null) {
                break missingId;
            }

            id = R.id.fab_missionrecord_trailResponse;
            FloatingActionButton fabMissionrecordTrailResponse = view.findViewById(R.id.fab_missionrecord_trailResponse);
            if (fabMissionrecordTrailResponse == null) {
                break missingId;
            }

            id = R.id.imageView_missionrecord_back;
            ImageView imageViewMissionrecordBack = view.findViewById(R.id.imageView_missionrecord_back);
            if (imageViewMissionrecordBack == null) {
                break missingId;
            }

            id = R.id.imageView_missionrecord_board_treasure;
            ImageView imageViewMissionrecordBoardTreasure = view.findViewById(R.id.imageView_missionrecord_board_treasure);
            if (imageViewMissionrecordBoardTreasure == null) {
                break missingId;
            }

            id = R.id.imageView_missionrecord_compass;
            ImageView imageViewMissionrecordCompass = view.findViewById(R.id.imageView_missionrecord_compass);
            if (imageViewMissionrecordCompass == null) {
                break missingId;
            }

            id = R.id.imageView_missionrecord_myDirection;
            ImageView imageViewMissionrecordMyDirection = view.findViewById(R.id.imageView_missionrecord_myDirection);
            if (imageViewMissionrecordMyDirection == null) {
                break missingId;
            }

            id = R.id.imageView_missionrecord_setting;
            ImageView imageViewMissionrecordSetting = view.findViewById(R.id.imageView_missionrecord_setting);
            if (imageViewMissionrecordSetting == null) {
                break missingId;
            }

            // Kept as a plain View because only the nested binding needs its concrete type. The
            // null check still runs first, so the nested bind never receives null.
            id = R.id.include_missionrecord_loadingView;
            View includeMissionrecordLoadingView = view.findViewById(R.id.include_missionrecord_loadingView);
            if (includeMissionrecordLoadingView == null) {
                break missingId;
            }
            // Hands the found view to the included layout's own binding class. Only the resulting
            // binding object, not the raw view, is passed on to the constructor.
            IncludeLoadingviewBinding binding_includeMissionrecordLoadingView = IncludeLoadingviewBinding.bind(includeMissionrecordLoadingView);

            id = R.id.include_missionrecord_summery;
            View includeMissionrecordSummery = view.findViewById(R.id.include_missionrecord_summery);
            if (includeMissionrecordSummery == null) {
                break missingId;
            }
            // Same two-step pattern as the loading view: a null check on the raw view, then
            // wrapping it with IncludeRecordmissionSummeryBinding.bind.
            IncludeRecordmissionSummeryBinding binding_includeMissionrecordSummery = IncludeRecordmissionSummeryBinding.bind(includeMissionrecordSummery);

            id = R.id.linearLayout_missionrecord_camera;
            LinearLayout linearLayoutMissionrecordCamera = view.findViewById(R.id.linearLayout_missionrecord_camera);
            if (linearLayoutMissionrecordCamera == null) {
                break missingId;
            }

            id = R.id.linearLayout_missionrecord_location;
            LinearLayout linearLayoutMissionrecordLocation = view.findViewById(R.id.linearLayout_missionrecord_location);
            if (linearLayoutMissionrecordLocation == null) {
                break missingId;
            }

            id = R.id.linearLayout_missionrecord_myLcation;
            LinearLayout linearLayoutMissionrecordMyLcation = view.findViewById(R.id.linearLayout_missionrecord_myLcation);
            if (linearLayoutMissionrecordMyLcation == null) {
                break missingId;
            }

            id = R.id.linearLayout_missionrecord_pause;
            LinearLayout linearLayoutMissionrecordPause = view.findViewById(R.id.linearLayout_missionrecord_pause);
            if (linearLayoutMissionrecordPause == null) {
                break missingId;
            }

            id = R.id.linearLayout_missionrecord_resume;
            LinearLayout linearLayoutMissionrecordResume = view.findViewById(R.id.linearLayout_missionrecord_resume);
            if (linearLayoutMissionrecordResume == null) {
                break missingId;
            }

            id = R.id.linearLayout_missionrecord_startingBar;
            LinearLayout linearLayoutMissionrecordStartingBar = view.findViewById(R.id.linearLayout_missionrecord_startingBar);
            if (linearLayoutMissionrecordStartingBar == null) {
                break missingId;
            }

            id = R.id.linearLayout_missionrecord_stop;
            LinearLayout linearLayoutMissionrecordStop = view.findViewById(R.id.linearLayout_missionrecord_stop);
            if (linearLayoutMissionrecordStop == null) {
                break missingId;
            }

            id = R.id.linearLayout_missionrecord_switchMap;
            LinearLayout linearLayoutMissionrecordSwitchMap = view.findViewById(R.id.linearLayout_missionrecord_switchMap);
            if (linearLayoutMissionrecordSwitchMap == null) {
                break missingId;
            }

            id = R.id.linearLayout_missionrecord_toolBox;
            LinearLayout linearLayoutMissionrecordToolBox = view.findViewById(R.id.linearLayout_missionrecord_toolBox);
            if (linearLayoutMissionrecordToolBox == null) {
                break missingId;
            }

            id = R.id.linearLayout_missionrecord_trailResponse;
            LinearLayout linearLayoutMissionrecordTrailResponse = view.findViewById(R.id.linearLayout_missionrecord_trailResponse);
            if (linearLayoutMissionrecordTrailResponse == null) {
                break missingId;
            }

            // The lookup requires that the view under this id is an instance of the app's
            // MapScaleBarView or a subclass, or the assignment's cast fails.
            id = R.id.mapScaleBarView_missionrecord_mapsforgeMap;
            MapScaleBarView mapScaleBarViewMissionrecordMapsforgeMap = view.findViewById(R.id.mapScaleBarView_missionrecord_mapsforgeMap);
            if (mapScaleBarViewMissionrecordMapsforgeMap == null) {
                break missingId;
            }

            id = R.id.mapScaleView_missionrecord;
            MapScaleView mapScaleViewMissionrecord = view.findViewById(R.id.mapScaleView_missionrecord);
            if (mapScaleViewMissionrecord == null) {
                break missingId;
            }

            // The mapsforge MapView is found like any other view. No map setup happens during
            // binding.
            id = R.id.mapView_missionrecord_mapsforgeMap;
            MapView mapViewMissionrecordMapsforgeMap = view.findViewById(R.id.mapView_missionrecord_mapsforgeMap);
            if (mapViewMissionrecordMapsforgeMap == null) {
                break missingId;
            }

            id = R.id.recyclerView_missionrecord_scoreBar;
            RecyclerView recyclerViewMissionrecordScoreBar = view.findViewById(R.id.recyclerView_missionrecord_scoreBar);
            if (recyclerViewMissionrecordScoreBar == null) {
                break missingId;
            }

            // The view under this id must be mapsforge's RotateView or a subclass of it for the
            // implied cast to succeed.
            id = R.id.rotateView_missionrecord_mapsforgeMap;
            RotateView rotateViewMissionrecordMapsforgeMap = view.findViewById(R.id.rotateView_missionrecord_mapsforgeMap);
            if (rotateViewMissionrecordMapsforgeMap == null) {
                break missingId;
            }

            id = R.id.textView32;
            TextView textView32 = view.findViewById(R.id.textView32);
            if (textView32 == null) {
                break missingId;
            }

            // Resource ids are case sensitive. missionRecord here differs from the missionrecord
            // used by the other ids, and this R.id name must match the layout exactly.
            id = R.id.textView_missionRecord_title;
            TextView textViewMissionRecordTitle = view.findViewById(R.id.textView_missionRecord_title);
            if (textViewMissionRecordTitle == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_altitude;
            TextView textViewMissionrecordAltitude = view.findViewById(R.id.textView_missionrecord_altitude);
            if (textViewMissionrecordAltitude == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_board_treasure;
            TextView textViewMissionrecordBoardTreasure = view.findViewById(R.id.textView_missionrecord_board_treasure);
            if (textViewMissionrecordBoardTreasure == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_hint;
            TextView textViewMissionrecordHint = view.findViewById(R.id.textView_missionrecord_hint);
            if (textViewMissionrecordHint == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_max_accuracy;
            TextView textViewMissionrecordMaxAccuracy = view.findViewById(R.id.textView_missionrecord_max_accuracy);
            if (textViewMissionrecordMaxAccuracy == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_missionTitle;
            TextView textViewMissionrecordMissionTitle = view.findViewById(R.id.textView_missionrecord_missionTitle);
            if (textViewMissionrecordMissionTitle == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_tip;
            TextView textViewMissionrecordTip = view.findViewById(R.id.textView_missionrecord_tip);
            if (textViewMissionrecordTip == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_totalDistance;
            TextView textViewMissionrecordTotalDistance = view.findViewById(R.id.textView_missionrecord_totalDistance);
            if (textViewMissionrecordTotalDistance == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_totalDown;
            TextView textViewMissionrecordTotalDown = view.findViewById(R.id.textView_missionrecord_totalDown);
            if (textViewMissionrecordTotalDown == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_totalTime;
            TextView textViewMissionrecordTotalTime = view.findViewById(R.id.textView_missionrecord_totalTime);
            if (textViewMissionrecordTotalTime == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_totalUP;
            TextView textViewMissionrecordTotalUP = view.findViewById(R.id.textView_missionrecord_totalUP);
            if (textViewMissionrecordTotalUP == null) {
                break missingId;
            }

            id = R.id.textView_missionrecord_trailTitle;
            TextView textViewMissionrecordTrailTitle = view.findViewById(R.id.textView_missionrecord_trailTitle);
            if (textViewMissionrecordTrailTitle == null) {
                break missingId;
            }

            id = R.id.viewPager_missionrecord_headUpDisplay;
            ViewPager2 viewPagerMissionrecordHeadUpDisplay = view.findViewById(R.id.viewPager_missionrecord_headUpDisplay);
            if (viewPagerMissionrecordHeadUpDisplay == null) {
                break missingId;
            }

            // Last lookup. If the stub was inflated before bind is called, it is no longer in the
            // tree and this returns null. bind then throws naming viewStub_missionrecord_ranging
            // even though the inflated content is present.
            id = R.id.viewStub_missionrecord_ranging;
            ViewStub viewStubMissionrecordRanging = view.findViewById(R.id.viewStub_missionrecord_ranging);
            if (viewStubMissionrecordRanging == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The arguments go in field order, with the
            // two nested bindings rather than the raw included views in their slots. The cast of
            // view to ConstraintLayout is the one step not covered by the null checks, and it
            // throws ClassCastException if the root is another class.
            return new ActivityMissionrecordBinding((ConstraintLayout) view, constraintLayout7,
                    constraintLayoutMissionrecordCompass, constraintLayoutMissionrecordCompassFrame,
                    constraintLayoutMissionrecordFragmentContent,
                    constraintLayoutMissionrecordGoogleMapFrame,
                    constraintLayoutMissionrecordHeadUpDisplay,
                    constraintLayoutMissionrecordMainContent,
                    constraintLayoutMissionrecordMaxAccuracy,
                    constraintLayoutMissionrecordPausingBar,
                    constraintLayoutMissionrecordPausingFrame,
                    constraintLayoutMissionrecordScoreBar,
                    constraintLayoutMissionrecordScoreBarFrame,
                    constraintLayoutMissionrecordTopFrame, constraintLayoutMissionrecordTotalScoreBar,
                    fabMissionrecordCamera, fabMissionrecordChangeTreasureRange,
                    fabMissionrecordLocation,
                    fabMissionrecordMyLocation, fabMissionrecordPause, fabMissionrecordResume,
                    fabMissionrecordStart, fabMissionrecordStop, fabMissionrecordSwitchMap,
                    fabMissionrecordToolBox,
                    fabMissionrecordTrailResponse, imageViewMissionrecordBack,
                    imageViewMissionrecordBoardTreasure, imageViewMissionrecordCompass,
                    imageViewMissionrecordMyDirection, imageViewMissionrecordSetting,
                    binding_includeMissionrecordLoadingView, binding_includeMissionrecordSummery,
                    linearLayoutMissionrecordCamera, linearLayoutMissionrecordLocation,
                    linearLayoutMissionrecordMyLcation,
                    linearLayoutMissionrecordPause, linearLayoutMissionrecordResume,
                    linearLayoutMissionrecordStartingBar,
                    linearLayoutMissionrecordStop, linearLayoutMissionrecordSwitchMap,
                    linearLayoutMissionrecordToolBox,
                    linearLayoutMissionrecordTrailResponse, mapScaleBarViewMissionrecordMapsforgeMap,
                    mapScaleViewMissionrecord, mapViewMissionrecordMapsforgeMap,
                    recyclerViewMissionrecordScoreBar,
                    rotateViewMissionrecordMapsforgeMap, textView32, textViewMissionRecordTitle,
                    textViewMissionrecordAltitude, textViewMissionrecordBoardTreasure,
                    textViewMissionrecordHint, textViewMissionrecordMaxAccuracy,
                    textViewMissionrecordMissionTitle,
                    textViewMissionrecordTip, textViewMissionrecordTotalDistance,
                    textViewMissionrecordTotalDown,
                    textViewMissionrecordTotalTime, textViewMissionrecordTotalUP,
                    textViewMissionrecordTrailTitle,
                    viewPagerMissionrecordHeadUpDisplay, viewStubMissionrecordRanging);
        }
        // Turns the numeric id into its full resource name in the form package:type/entry, for
        // example <package>:id/fab_missionrecord_stop, so the message names the view readably
        // rather than by number.
        String missingId = view.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers need no throws clause. The message is this
        // fixed prefix joined with the name, e.g. Missing required view with ID:
        // <package>:id/fab_missionrecord_stop.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and without attaching. With no parent, the inflater has no parent
     * LayoutParams type to build from the root's layout_ attributes, so those attributes are not
     * applied to the root.
     */
    @NonNull
    public static ActivityMissionrecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing false matters. The three-argument form calls parent.addView whenever
        // attachToParent is true, and here parent is null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it. parent may be null only when attachToParent is false,
     * since attaching calls parent.addView. Passing a non-null parent, even without attaching,
     * lets the inflater build LayoutParams for the root that suit the parent's type.
     */
    @NonNull
    public static ActivityMissionrecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, whatever the caller asked for. Attaching through the
        // inflater would make it return parent instead of the layout root, and bind needs the root
        // ConstraintLayout. Attachment is done by hand on the next lines instead.
        View root = inflater.inflate(R.layout.activity_missionrecord, parent, false);
        if (attachToParent) {
            // addView with no params argument reuses the LayoutParams the inflater already set on
            // root from parent, so the root's layout_ attributes survive the manual attach.
            parent.addView(root);
        }
        // Binding happens after attaching. With attachToParent true, a missing id throws while
        // root is already inside parent. With false, root comes back unattached and is reachable
        // through getRoot.
        return bind(root);
    }
}
