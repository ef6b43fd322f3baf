/*
 * Gives typed access to the record setting screen's title bar, back button and content container.
 * inflate builds R.layout.activity_record_setting and passes its root to bind. bind looks up the
 * three required views by id, in order, and either builds the binding or throws an exception
 * naming the first id it could not find. The binding holds nothing but those final references, so
 * it is bound once per inflated layout and dropped with it.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * View binding for activity_record_setting: a title bar with a back button over the container that receives the
 * settings fragment.
 */
public final class ActivityRecordSettingBinding implements ViewBinding {
  /**
   * The inflated root, handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container, typed as ConstraintLayout; the screen's content is placed inside it.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRecordSettingContent;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordSettingTitleBar;

  @NonNull
  public final ImageView imageViewRecordSettingBack;

  private ActivityRecordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutRecordSettingContent,
      @NonNull ConstraintLayout constraintLayoutRecordSettingTitleBar,
      @NonNull ImageView imageViewRecordSettingBack) {
    this.rootView = rootView;
    this.constraintLayoutRecordSettingContent = constraintLayoutRecordSettingContent;
    this.constraintLayoutRecordSettingTitleBar = constraintLayoutRecordSettingTitleBar;
    this.imageViewRecordSettingBack = imageViewRecordSettingBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and unattached; the caller adds getRoot to the window, for example
   * with setContentView.
   */
  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make inflate return parent instead of the layout root, so attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_record_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose subtree holds the three ids, since findViewById also searches
   * the root's descendants.
   */
  @NonNull
  public static ActivityRecordSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // Lookups run content, title bar, back button. If both the content and the back button are
      // missing, only the content's id is reported, because the first break ends the block.
      id = R.id.constraintLayout_recordSetting_content;
      // findViewById is generic, so a view with this id that is not a ConstraintLayout fails here
      // with ClassCastException instead of giving null.
      ConstraintLayout constraintLayoutRecordSettingContent = rootView.findViewById(id);
      if (constraintLayoutRecordSettingContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout_recordSetting_titleBar;
      ConstraintLayout constraintLayoutRecordSettingTitleBar = rootView.findViewById(id);
      if (constraintLayoutRecordSettingTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView_recordSetting_back;
      ImageView imageViewRecordSettingBack = rootView.findViewById(id);
      if (imageViewRecordSettingBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityRecordSettingBinding((ConstraintLayout) rootView,
          constraintLayoutRecordSettingContent, constraintLayoutRecordSettingTitleBar,
          imageViewRecordSettingBack);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
