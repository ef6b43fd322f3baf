/*
 * Inflates the dialog_response layout, or takes one already inflated, and exposes its root
 * RelativeLayout and seventeen child views as typed fields. Both inflate overloads end in bind,
 * which looks each child up by id and calls the private constructor only when all of them were
 * found, so a constructed instance never holds a missing view. When a view is absent, bind throws
 * a NullPointerException naming the first id that failed, in the order the lookups run. The
 * instance holds only view references, keeps no other state and needs no call order after
 * creation.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.jude.rollviewpager.RollPagerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogResponseBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the passed view to RelativeLayout before storing it,
   * and getRoot hands it out so callers can place the whole layout, for example as a dialog's
   * content.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null, because bind
   * reaches the constructor only after every lookup found its view; readers need no null checks.
   */
  @NonNull
  public final Button buttonResponseClose;

  @NonNull
  public final CircleImageView circleImageViewResponseCategory;

  @NonNull
  public final CircleImageView circleImageViewResponseResponser;

  @NonNull
  public final ConstraintLayout constraintLayout49;

  @NonNull
  public final ImageView imageViewResponseBad;

  @NonNull
  public final ImageView imageViewResponseGood;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayoutResponsePoints;

  @NonNull
  public final TextView textViewResponseBad;

  @NonNull
  public final TextView textViewResponseCategory;

  @NonNull
  public final TextView textViewResponseContent;

  @NonNull
  public final TextView textViewResponseDate;

  @NonNull
  public final TextView textViewResponseGPS;

  @NonNull
  public final TextView textViewResponseGood;

  @NonNull
  public final TextView textViewResponseResponse;

  @NonNull
  public final TextView textViewResponseTitle;

  @NonNull
  public final RollPagerView viewPagerResponseImage;

  /**
   * Private, so bind is the only way to create an instance and the all-views-present rule cannot
   * be bypassed.
   */
  private DialogResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonResponseClose, @NonNull CircleImageView circleImageViewResponseCategory,
      @NonNull CircleImageView circleImageViewResponseResponser,
      @NonNull ConstraintLayout constraintLayout49, @NonNull ImageView imageViewResponseBad,
      @NonNull ImageView imageViewResponseGood, @NonNull LinearLayout linearLayout14,
      @NonNull LinearLayout linearLayoutResponsePoints, @NonNull TextView textViewResponseBad,
      @NonNull TextView textViewResponseCategory, @NonNull TextView textViewResponseContent,
      @NonNull TextView textViewResponseDate, @NonNull TextView textViewResponseGPS,
      @NonNull TextView textViewResponseGood, @NonNull TextView textViewResponseResponse,
      @NonNull TextView textViewResponseTitle, @NonNull RollPagerView viewPagerResponseImage) {
    this.rootView = rootView;
    this.buttonResponseClose = buttonResponseClose;
    this.circleImageViewResponseCategory = circleImageViewResponseCategory;
    this.circleImageViewResponseResponser = circleImageViewResponseResponser;
    this.constraintLayout49 = constraintLayout49;
    this.imageViewResponseBad = imageViewResponseBad;
    this.imageViewResponseGood = imageViewResponseGood;
    this.linearLayout14 = linearLayout14;
    this.linearLayoutResponsePoints = linearLayoutResponsePoints;
    this.textViewResponseBad = textViewResponseBad;
    this.textViewResponseCategory = textViewResponseCategory;
    this.textViewResponseContent = textViewResponseContent;
    this.textViewResponseDate = textViewResponseDate;
    this.textViewResponseGPS = textViewResponseGPS;
    this.textViewResponseGood = textViewResponseGood;
    this.textViewResponseResponse = textViewResponseResponse;
    this.textViewResponseTitle = textViewResponseTitle;
    this.viewPagerResponseImage = viewPagerResponseImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout params from a
    // parent; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, which is what bind needs; passing the parent still lets the root's layout
    // attributes become params for that parent type.
    View root = inflater.inflate(R.layout.dialog_response, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here instead; with attachToParent true and a null parent this
      // throws a NullPointerException, so callers asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResponseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block; a full pass returns from inside it, so
    // the statements after the block run only when some view is missing.
    missingId: {
      id = R.id.button_response_close;
      Button buttonResponseClose = rootView.findViewById(id);
      if (buttonResponseClose == null) {
        break missingId;
      }

      id = R.id.circleImageView_response_category;
      CircleImageView circleImageViewResponseCategory = rootView.findViewById(id);
      if (circleImageViewResponseCategory == null) {
        break missingId;
      }

      id = R.id.circleImageView_response_responser;
      CircleImageView circleImageViewResponseResponser = rootView.findViewById(id);
      if (circleImageViewResponseResponser == null) {
        break missingId;
      }

      id = R.id.constraintLayout49;
      ConstraintLayout constraintLayout49 = rootView.findViewById(id);
      if (constraintLayout49 == null) {
        break missingId;
      }

      id = R.id.imageView_response_bad;
      ImageView imageViewResponseBad = rootView.findViewById(id);
      if (imageViewResponseBad == null) {
        break missingId;
      }

      id = R.id.imageView_response_good;
      ImageView imageViewResponseGood = rootView.findViewById(id);
      if (imageViewResponseGood == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = rootView.findViewById(id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.linearLayout_response_points;
      LinearLayout linearLayoutResponsePoints = rootView.findViewById(id);
      if (linearLayoutResponsePoints == null) {
        break missingId;
      }

      id = R.id.textView_response_bad;
      TextView textViewResponseBad = rootView.findViewById(id);
      if (textViewResponseBad == null) {
        break missingId;
      }

      id = R.id.textView_response_category;
      TextView textViewResponseCategory = rootView.findViewById(id);
      if (textViewResponseCategory == null) {
        break missingId;
      }

      id = R.id.textView_response_content;
      TextView textViewResponseContent = rootView.findViewById(id);
      if (textViewResponseContent == null) {
        break missingId;
      }

      id = R.id.textView_response_date;
      TextView textViewResponseDate = rootView.findViewById(id);
      if (textViewResponseDate == null) {
        break missingId;
      }

      id = R.id.textView_response_GPS;
      TextView textViewResponseGPS = rootView.findViewById(id);
      if (textViewResponseGPS == null) {
        break missingId;
      }

      id = R.id.textView_response_good;
      TextView textViewResponseGood = rootView.findViewById(id);
      if (textViewResponseGood == null) {
        break missingId;
      }

      id = R.id.textView_response_response;
      TextView textViewResponseResponse = rootView.findViewById(id);
      if (textViewResponseResponse == null) {
        break missingId;
      }

      id = R.id.textView_response_title;
      TextView textViewResponseTitle = rootView.findViewById(id);
      if (textViewResponseTitle == null) {
        break missingId;
      }

      id = R.id.viewPager_response_image;
      RollPagerView viewPagerResponseImage = rootView.findViewById(id);
      if (viewPagerResponseImage == null) {
        break missingId;
      }

      // The root is cast only after all children were found; a root of another type raises
      // ClassCastException here instead of the missing-view error.
      return new DialogResponseBinding((RelativeLayout) rootView, buttonResponseClose,
          circleImageViewResponseCategory, circleImageViewResponseResponser, constraintLayout49,
          imageViewResponseBad, imageViewResponseGood, linearLayout14, linearLayoutResponsePoints,
          textViewResponseBad, textViewResponseCategory, textViewResponseContent,
          textViewResponseDate, textViewResponseGPS, textViewResponseGood, textViewResponseResponse,
          textViewResponseTitle, viewPagerResponseImage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; the
    // local may share the label's name because Java keeps labels and variables in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's non-null result promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
