/*
 * Binds the item_user_mainfunction layout, whose root is a LinearLayout, so getRoot and the final
 * cast both use that type. inflate creates the tree and passes it to bind, which finds seventeen
 * child views by id in a fixed order: six ConstraintLayouts, six ImageViews, four LinearLayouts
 * and one TextView. The first id that is not found ends binding with a NullPointerException naming
 * it. Otherwise every field is set, and because the fields are final they cannot be reassigned
 * afterwards.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemUserMainfunctionBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind succeeds only when the given root view is a LinearLayout; any
   * other type fails at the cast with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ConstraintLayout field matches one id. For example, constraintLayoutMainfuncationPhoto
   * comes from R.id.constraintLayout_mainfuncation_photo.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutMainfuncationAchievement;

  @NonNull
  public final ConstraintLayout constraintLayoutMainfuncationDownloadedTrack;

  @NonNull
  public final ConstraintLayout constraintLayoutMainfuncationOfflineMap;

  @NonNull
  public final ConstraintLayout constraintLayoutMainfuncationOfflineMission;

  @NonNull
  public final ConstraintLayout constraintLayoutMainfuncationPhoto;

  @NonNull
  public final ConstraintLayout constraintLayoutMainfuncationTrack;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  /**
   * Declared in the order 10, 11, 12, 9 and looked up in that same order in bind. A missing
   * linearLayout9 is therefore reported only after the other three have been found.
   */
  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView textView21;

  /**
   * The argument order here must match the order in which bind passes the views. Many parameters
   * share a type, so a swapped pair would still compile but would point the fields at the wrong
   * views.
   */
  private ItemUserMainfunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayoutMainfuncationAchievement,
      @NonNull ConstraintLayout constraintLayoutMainfuncationDownloadedTrack,
      @NonNull ConstraintLayout constraintLayoutMainfuncationOfflineMap,
      @NonNull ConstraintLayout constraintLayoutMainfuncationOfflineMission,
      @NonNull ConstraintLayout constraintLayoutMainfuncationPhoto,
      @NonNull ConstraintLayout constraintLayoutMainfuncationTrack, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13, @NonNull ImageView imageView14,
      @NonNull ImageView imageView15, @NonNull ImageView imageView16,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout9,
      @NonNull TextView textView21) {
    this.rootView = rootView;
    this.constraintLayoutMainfuncationAchievement = constraintLayoutMainfuncationAchievement;
    this.constraintLayoutMainfuncationDownloadedTrack = constraintLayoutMainfuncationDownloadedTrack;
    this.constraintLayoutMainfuncationOfflineMap = constraintLayoutMainfuncationOfflineMap;
    this.constraintLayoutMainfuncationOfflineMission = constraintLayoutMainfuncationOfflineMission;
    this.constraintLayoutMainfuncationPhoto = constraintLayoutMainfuncationPhoto;
    this.constraintLayoutMainfuncationTrack = constraintLayoutMainfuncationTrack;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout9 = linearLayout9;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMainfunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: the null parent and false flag mean no layout params from a
    // container and no addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMainfunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_user_mainfunction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMainfunctionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first required view checked. Each later check runs only if every earlier one found its
      // view.
      id = R.id.constraintLayout_mainfuncation_achievement;
      ConstraintLayout constraintLayoutMainfuncationAchievement = rootView.findViewById(id);
      if (constraintLayoutMainfuncationAchievement == null) {
        break missingId;
      }

      id = R.id.constraintLayout_mainfuncation_downloadedTrack;
      ConstraintLayout constraintLayoutMainfuncationDownloadedTrack = rootView.findViewById(id);
      if (constraintLayoutMainfuncationDownloadedTrack == null) {
        break missingId;
      }

      id = R.id.constraintLayout_mainfuncation_offlineMap;
      ConstraintLayout constraintLayoutMainfuncationOfflineMap = rootView.findViewById(id);
      if (constraintLayoutMainfuncationOfflineMap == null) {
        break missingId;
      }

      id = R.id.constraintLayout_mainfuncation_offlineMission;
      ConstraintLayout constraintLayoutMainfuncationOfflineMission = rootView.findViewById(id);
      if (constraintLayoutMainfuncationOfflineMission == null) {
        break missingId;
      }

      id = R.id.constraintLayout_mainfuncation_photo;
      ConstraintLayout constraintLayoutMainfuncationPhoto = rootView.findViewById(id);
      if (constraintLayoutMainfuncationPhoto == null) {
        break missingId;
      }

      id = R.id.constraintLayout_mainfuncation_track;
      ConstraintLayout constraintLayoutMainfuncationTrack = rootView.findViewById(id);
      if (constraintLayoutMainfuncationTrack == null) {
        break missingId;
      }

      // The numbered ids are still looked up in field order, from imageView11 through imageView16.
      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = rootView.findViewById(id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = rootView.findViewById(id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = rootView.findViewById(id);
      if (linearLayout9 == null) {
        break missingId;
      }

      // Last check. If all sixteen earlier views were found and textView21 is absent, id is
      // R.id.textView21 when the block is left.
      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has passed.
      return new ItemUserMainfunctionBinding((LinearLayout) rootView,
          constraintLayoutMainfuncationAchievement, constraintLayoutMainfuncationDownloadedTrack,
          constraintLayoutMainfuncationOfflineMap, constraintLayoutMainfuncationOfflineMission,
          constraintLayoutMainfuncationPhoto, constraintLayoutMainfuncationTrack, imageView11,
          imageView12, imageView13, imageView14, imageView15, imageView16, linearLayout10,
          linearLayout11, linearLayout12, linearLayout9, textView21);
    }
    // Runs only after a break, never after the return inside the block, so id names a view for
    // which findViewById returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
