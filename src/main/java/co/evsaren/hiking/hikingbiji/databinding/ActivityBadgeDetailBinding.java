/*
 * Looks up the badge detail screen's views once so callers can use typed fields. inflate builds
 * the layout, optionally attaches it to a parent, and passes the root to bind. bind finds each
 * required view by id in a fixed order, wraps the included lost-connection view in its own
 * binding, and builds the object through the private constructor. All fields are final and set
 * only there, so one binding always refers to the views of one inflated layout. Any required view
 * that is absent ends binding with an exception naming the first id that failed.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * View binding for activity_badge_detail: the title bar and back button, the badge image, title and
 * condition text, and the lost-connection include.
 */
public final class ActivityBadgeDetailBinding implements ViewBinding {
  /**
   * The layout root, reached by callers only through getRoot, for example to pass to
   * setContentView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutBadgedetailTitleBar;

  @NonNull
  public final ImageView imageViewBadgedetailBack;

  @NonNull
  public final ImageView imageViewBadgedetailBadgeImage;

  /**
   * Holds the include's binding rather than the view, so the include's children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeBadgedetailLostConnectionView;

  @NonNull
  public final TextView textViewBadgedetailBadgeContent;

  @NonNull
  public final TextView textViewBadgedetailBadgeTitle;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null.
   */
  private ActivityBadgeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBadgedetailTitleBar,
      @NonNull ImageView imageViewBadgedetailBack,
      @NonNull ImageView imageViewBadgedetailBadgeImage,
      @NonNull IncludeLostConnectionBinding includeBadgedetailLostConnectionView,
      @NonNull TextView textViewBadgedetailBadgeContent,
      @NonNull TextView textViewBadgedetailBadgeTitle) {
    this.rootView = rootView;
    this.constraintLayoutBadgedetailTitleBar = constraintLayoutBadgedetailTitleBar;
    this.imageViewBadgedetailBack = imageViewBadgedetailBack;
    this.imageViewBadgedetailBadgeImage = imageViewBadgedetailBadgeImage;
    this.includeBadgedetailLostConnectionView = includeBadgedetailLostConnectionView;
    this.textViewBadgedetailBadgeContent = textViewBadgedetailBadgeContent;
    this.textViewBadgedetailBadgeTitle = textViewBadgedetailBadgeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes cannot be turned into layout params here; the
   * caller supplies them when adding the view, as setContentView does.
   */
  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBadgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make inflate return parent instead of the layout root, so attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_badge_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated view whose subtree holds these ids; findViewById searches the root itself
   * and all its descendants.
   */
  @NonNull
  public static ActivityBadgeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.constraintLayout_badgedetail_titleBar;
      ConstraintLayout constraintLayoutBadgedetailTitleBar = rootView.findViewById(id);
      if (constraintLayoutBadgedetailTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView_badgedetail_back;
      ImageView imageViewBadgedetailBack = rootView.findViewById(id);
      if (imageViewBadgedetailBack == null) {
        break missingId;
      }

      id = R.id.imageView_badgedetail_badgeImage;
      ImageView imageViewBadgedetailBadgeImage = rootView.findViewById(id);
      if (imageViewBadgedetailBadgeImage == null) {
        break missingId;
      }

      id = R.id.include_badgedetail_lostConnectionView;
      View includeBadgedetailLostConnectionView = rootView.findViewById(id);
      if (includeBadgedetailLostConnectionView == null) {
        break missingId;
      }
      // The include is found first as a plain View, then handed to its binding class's bind, so
      // its children are checked there and not in this method.
      IncludeLostConnectionBinding binding_includeBadgedetailLostConnectionView = IncludeLostConnectionBinding.bind(includeBadgedetailLostConnectionView);

      id = R.id.textView_badgedetail_badgeContent;
      TextView textViewBadgedetailBadgeContent = rootView.findViewById(id);
      if (textViewBadgedetailBadgeContent == null) {
        break missingId;
      }

      id = R.id.textView_badgedetail_badgeTitle;
      TextView textViewBadgedetailBadgeTitle = rootView.findViewById(id);
      if (textViewBadgedetailBadgeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivityBadgeDetailBinding((ConstraintLayout) rootView,
          constraintLayoutBadgedetailTitleBar, imageViewBadgedetailBack,
          imageViewBadgedetailBadgeImage, binding_includeBadgedetailLostConnectionView,
          textViewBadgedetailBadgeContent, textViewBadgedetailBadgeTitle);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
