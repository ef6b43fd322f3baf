/*
 * Connects the mission record summary layout to fields of MissionRecordSummeryActivity, and sends
 * clicks on the end and share buttons to the activity's onViewClicked. The constructor looks up
 * each view by id under a source view and casts it to the field's type. unbind undoes this by
 * nulling every bound field and removing both click listeners. Binding has to finish before the
 * activity reads those fields, and unbind can succeed only once per instance.
 */
package co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Holds the activity until unbind; every lookup in the constructor is required, so a missing id or
 * a wrong view type stops binding with an exception instead of leaving a null field.
 */
public class MissionRecordSummeryActivity_ViewBinding implements Unbinder {
  /**
   * A null value here marks the bindings as already cleared, which unbind checks before doing
   * anything else.
   */
  private MissionRecordSummeryActivity target;

  /**
   * A separate reference to the end button, kept so unbind can still remove its listener after the
   * activity's own field has been nulled.
   */
  private View endButtonView;

  private View shareButtonView;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  @UiThread
  public MissionRecordSummeryActivity_ViewBinding(MissionRecordSummeryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionRecordSummeryActivity_ViewBinding(final MissionRecordSummeryActivity target,
      View source) {
    this.target = target;

    // Reused for both buttons, because each one needs the same found instance both cast into a
    // field and given a click listener.
    View view;
    target.imageViewRecordmissionSummeryTrail = Utils.findRequiredViewAsType(source, R.id.imageView_recordmission_summery_trail, "field 'imageViewRecordmissionSummeryTrail'", ImageView.class);
    target.textViewRecordmissionSummeryMissionTitle = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_missionTitle, "field 'textViewRecordmissionSummeryMissionTitle'", TextView.class);
    target.textViewRecordmissionSummeryTrailTitle = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_trailTitle, "field 'textViewRecordmissionSummeryTrailTitle'", TextView.class);
    target.imageViewRecordmissionSummeryAchi = Utils.findRequiredViewAsType(source, R.id.imageView_recordmission_summery_achi, "field 'imageViewRecordmissionSummeryAchi'", ImageView.class);
    target.textViewRecordmissionSummeryAchi = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_achi, "field 'textViewRecordmissionSummeryAchi'", TextView.class);
    target.textViewRecordmissionSummeryDate = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_date, "field 'textViewRecordmissionSummeryDate'", TextView.class);
    target.textViewRecordmissionSummeryTotalDistance = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_totalDistance, "field 'textViewRecordmissionSummeryTotalDistance'", TextView.class);
    target.textViewRecordmissionSummeryTotalTime = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_totalTime, "field 'textViewRecordmissionSummeryTotalTime'", TextView.class);
    target.textViewRecordmissionSummeryAverageSpeed = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_averageSpeed, "field 'textViewRecordmissionSummeryAverageSpeed'", TextView.class);
    target.textViewRecordmissionSummeryHighDrop = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_highDrop, "field 'textViewRecordmissionSummeryHighDrop'", TextView.class);
    target.textViewRecordmissionSummeryTotalUp = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_totalUp, "field 'textViewRecordmissionSummeryTotalUp'", TextView.class);
    target.textViewRecordmissionSummeryTotalDown = Utils.findRequiredViewAsType(source, R.id.textView_recordmission_summery_totalDown, "field 'textViewRecordmissionSummeryTotalDown'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports both
    // users of this id.
    view = Utils.findRequiredView(source, R.id.button_recordmission_summery_end, "field 'buttonRecordmissionSummeryEnd' and method 'onViewClicked'");
    target.buttonRecordmissionSummeryEnd = Utils.castView(view, R.id.button_recordmission_summery_end, "field 'buttonRecordmissionSummeryEnd'", Button.class);
    endButtonView = view;
    // Clicks that arrive right after one already handled are dropped by the debouncing listener.
    // Both buttons call the same onViewClicked with the clicked view, so the activity must tell
    // them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_recordmission_summery_share, "field 'buttonRecordmissionSummeryShare' and method 'onViewClicked'");
    target.buttonRecordmissionSummeryShare = Utils.castView(view, R.id.button_recordmission_summery_share, "field 'buttonRecordmissionSummeryShare'", Button.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewRecordmissionSummeryAchi = Utils.findRequiredViewAsType(source, R.id.recyclerView_recordmission_summery_achi, "field 'recyclerViewRecordmissionSummeryAchi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and clears the field first, so a second call reaches the
    // exception instead of nulling fields again.
    MissionRecordSummeryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewRecordmissionSummeryTrail = null;
    target.textViewRecordmissionSummeryMissionTitle = null;
    target.textViewRecordmissionSummeryTrailTitle = null;
    target.imageViewRecordmissionSummeryAchi = null;
    target.textViewRecordmissionSummeryAchi = null;
    target.textViewRecordmissionSummeryDate = null;
    target.textViewRecordmissionSummeryTotalDistance = null;
    target.textViewRecordmissionSummeryTotalTime = null;
    target.textViewRecordmissionSummeryAverageSpeed = null;
    target.textViewRecordmissionSummeryHighDrop = null;
    target.textViewRecordmissionSummeryTotalUp = null;
    target.textViewRecordmissionSummeryTotalDown = null;
    target.buttonRecordmissionSummeryEnd = null;
    target.buttonRecordmissionSummeryShare = null;
    target.recyclerViewRecordmissionSummeryAchi = null;

    // The anonymous listeners capture the activity, so they are detached to stop the buttons from
    // keeping it reachable after unbind.
    endButtonView.setOnClickListener(null);
    endButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
