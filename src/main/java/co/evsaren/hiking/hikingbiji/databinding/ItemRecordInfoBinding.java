/*
 * Binds the item_record_info layout, a RelativeLayout root holding fifteen child views: three
 * ImageViews, five LinearLayouts and seven TextViews. inflate produces the view tree and passes it
 * to bind, which looks up all fifteen children by ID in a fixed order. bind constructs the binding
 * only when every child is found. The root itself is never looked up; it is cast to RelativeLayout
 * at construction, after all the lookups have passed.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemRecordInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewRecordInfoImage4;

  @NonNull
  public final ImageView imageViewRecordInfoNext;

  @NonNull
  public final ImageView imageViewRecordInfoPrevious;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayoutRecordInfoTab1;

  @NonNull
  public final LinearLayout linearLayoutRecordInfoTab2;

  @NonNull
  public final LinearLayout linearLayoutRecordInfoTab3;

  @NonNull
  public final LinearLayout linearLayoutRecordInfoTab4;

  /**
   * Info views are numbered 1 to 3 while title views run 1 to 4; the fourth index appears instead
   * on imageViewRecordInfoImage4.
   */
  @NonNull
  public final TextView textViewRecordInfoInfo1;

  @NonNull
  public final TextView textViewRecordInfoInfo2;

  @NonNull
  public final TextView textViewRecordInfoInfo3;

  @NonNull
  public final TextView textViewRecordInfoTitle1;

  @NonNull
  public final TextView textViewRecordInfoTitle2;

  @NonNull
  public final TextView textViewRecordInfoTitle3;

  @NonNull
  public final TextView textViewRecordInfoTitle4;

  /**
   * Takes the fifteen children in the same order bind looks them up, after the root. Many
   * parameters share a type, so swapping two of the same type would still compile and would bind
   * the wrong view to a field.
   */
  private ItemRecordInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewRecordInfoImage4, @NonNull ImageView imageViewRecordInfoNext,
      @NonNull ImageView imageViewRecordInfoPrevious, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayoutRecordInfoTab1,
      @NonNull LinearLayout linearLayoutRecordInfoTab2,
      @NonNull LinearLayout linearLayoutRecordInfoTab3,
      @NonNull LinearLayout linearLayoutRecordInfoTab4, @NonNull TextView textViewRecordInfoInfo1,
      @NonNull TextView textViewRecordInfoInfo2, @NonNull TextView textViewRecordInfoInfo3,
      @NonNull TextView textViewRecordInfoTitle1, @NonNull TextView textViewRecordInfoTitle2,
      @NonNull TextView textViewRecordInfoTitle3, @NonNull TextView textViewRecordInfoTitle4) {
    this.rootView = rootView;
    this.imageViewRecordInfoImage4 = imageViewRecordInfoImage4;
    this.imageViewRecordInfoNext = imageViewRecordInfoNext;
    this.imageViewRecordInfoPrevious = imageViewRecordInfoPrevious;
    this.linearLayout15 = linearLayout15;
    this.linearLayoutRecordInfoTab1 = linearLayoutRecordInfoTab1;
    this.linearLayoutRecordInfoTab2 = linearLayoutRecordInfoTab2;
    this.linearLayoutRecordInfoTab3 = linearLayoutRecordInfoTab3;
    this.linearLayoutRecordInfoTab4 = linearLayoutRecordInfoTab4;
    this.textViewRecordInfoInfo1 = textViewRecordInfoInfo1;
    this.textViewRecordInfoInfo2 = textViewRecordInfoInfo2;
    this.textViewRecordInfoInfo3 = textViewRecordInfoInfo3;
    this.textViewRecordInfoTitle1 = textViewRecordInfoTitle1;
    this.textViewRecordInfoTitle2 = textViewRecordInfoTitle2;
    this.textViewRecordInfoTitle3 = textViewRecordInfoTitle3;
    this.textViewRecordInfoTitle4 = textViewRecordInfoTitle4;
  }

  /**
   * Returns the RelativeLayout root, the view to hand to a parent or adapter. Every child field
   * points inside this same tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because attachToRoot is false. Adding the view is
    // left to the branch below.
    View root = inflater.inflate(R.layout.item_record_info, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but this call needs it non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordInfoBinding bind(@NonNull View rootView) {
    // Breaks out on the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Check order: image4, next, previous, linearLayout15, tabs 1 to 4, info 1 to 3, titles 1 to
      // 4. If both tab2 and title1 are absent, the checks stop at tab2 and only
      // linearLayout_recordInfo_tab2 is reported.
      id = R.id.imageView_recordInfo_image4;
      ImageView imageViewRecordInfoImage4 = rootView.findViewById(id);
      if (imageViewRecordInfoImage4 == null) {
        break missingId;
      }

      id = R.id.imageView_recordInfo_next;
      ImageView imageViewRecordInfoNext = rootView.findViewById(id);
      if (imageViewRecordInfoNext == null) {
        break missingId;
      }

      id = R.id.imageView_recordInfo_previous;
      ImageView imageViewRecordInfoPrevious = rootView.findViewById(id);
      if (imageViewRecordInfoPrevious == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants and returns the first match it reaches.
      // If an ID appears twice in the layout, whichever view the search finds first is bound.
      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = rootView.findViewById(id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearLayout_recordInfo_tab1;
      LinearLayout linearLayoutRecordInfoTab1 = rootView.findViewById(id);
      if (linearLayoutRecordInfoTab1 == null) {
        break missingId;
      }

      id = R.id.linearLayout_recordInfo_tab2;
      LinearLayout linearLayoutRecordInfoTab2 = rootView.findViewById(id);
      if (linearLayoutRecordInfoTab2 == null) {
        break missingId;
      }

      id = R.id.linearLayout_recordInfo_tab3;
      LinearLayout linearLayoutRecordInfoTab3 = rootView.findViewById(id);
      if (linearLayoutRecordInfoTab3 == null) {
        break missingId;
      }

      id = R.id.linearLayout_recordInfo_tab4;
      LinearLayout linearLayoutRecordInfoTab4 = rootView.findViewById(id);
      if (linearLayoutRecordInfoTab4 == null) {
        break missingId;
      }

      id = R.id.textView_recordInfo_info1;
      TextView textViewRecordInfoInfo1 = rootView.findViewById(id);
      if (textViewRecordInfoInfo1 == null) {
        break missingId;
      }

      id = R.id.textView_recordInfo_info2;
      TextView textViewRecordInfoInfo2 = rootView.findViewById(id);
      if (textViewRecordInfoInfo2 == null) {
        break missingId;
      }

      id = R.id.textView_recordInfo_info3;
      TextView textViewRecordInfoInfo3 = rootView.findViewById(id);
      if (textViewRecordInfoInfo3 == null) {
        break missingId;
      }

      id = R.id.textView_recordInfo_title1;
      TextView textViewRecordInfoTitle1 = rootView.findViewById(id);
      if (textViewRecordInfoTitle1 == null) {
        break missingId;
      }

      id = R.id.textView_recordInfo_title2;
      TextView textViewRecordInfoTitle2 = rootView.findViewById(id);
      if (textViewRecordInfoTitle2 == null) {
        break missingId;
      }

      id = R.id.textView_recordInfo_title3;
      TextView textViewRecordInfoTitle3 = rootView.findViewById(id);
      if (textViewRecordInfoTitle3 == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all fifteen references are
      // non-null, which matches the @NonNull marks on the fields.
      id = R.id.textView_recordInfo_title4;
      TextView textViewRecordInfoTitle4 = rootView.findViewById(id);
      if (textViewRecordInfoTitle4 == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after every lookup has passed. A root of
      // another type therefore surfaces as ClassCastException only when all fifteen children
      // exist.
      return new ItemRecordInfoBinding((RelativeLayout) rootView, imageViewRecordInfoImage4,
          imageViewRecordInfoNext, imageViewRecordInfoPrevious, linearLayout15,
          linearLayoutRecordInfoTab1, linearLayoutRecordInfoTab2, linearLayoutRecordInfoTab3,
          linearLayoutRecordInfoTab4, textViewRecordInfoInfo1, textViewRecordInfoInfo2,
          textViewRecordInfoInfo3, textViewRecordInfoTitle1, textViewRecordInfoTitle2,
          textViewRecordInfoTitle3, textViewRecordInfoTitle4);
    }
    // The message carries the full resource name, e.g.
    // "co.evsaren.hiking.hikingbiji:id/textView_recordInfo_title4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
