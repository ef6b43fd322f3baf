/*
 * Holds typed references to the views of the item_mymission layout. The inflate overloads build a
 * view tree from that layout and pass its root to bind. bind can also take a view tree that was
 * inflated elsewhere. bind finds each required child by id, throws on the first one that is
 * absent, and otherwise builds the binding. The root must be a ConstraintLayout. It is stored both
 * as rootView, which getRoot returns, and as contraintLayoutMymissionFrame. The final fields keep
 * the binding tied to a single view tree.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemMymissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView2;

  /**
   * Refers to the root itself, not to a child. bind fills it by casting rootView.
   */
  @NonNull
  public final ConstraintLayout contraintLayoutMymissionFrame;

  @NonNull
  public final ImageView imageViewMymission;

  @NonNull
  public final ImageView imageViewMymissionDelete;

  @NonNull
  public final ImageView imageViewMymissionDisable;

  @NonNull
  public final ImageView imageViewMymissionStart;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final TextView textViewMymissionStart;

  @NonNull
  public final TextView textViewMymissionTrail;

  /**
   * Private, so only bind creates instances, after every view has been found.
   */
  private ItemMymissionBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView2,
      @NonNull ConstraintLayout contraintLayoutMymissionFrame,
      @NonNull ImageView imageViewMymission, @NonNull ImageView imageViewMymissionDelete,
      @NonNull ImageView imageViewMymissionDisable, @NonNull ImageView imageViewMymissionStart,
      @NonNull LinearLayout linearLayout13, @NonNull TextView textViewMymissionStart,
      @NonNull TextView textViewMymissionTrail) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.contraintLayoutMymissionFrame = contraintLayoutMymissionFrame;
    this.imageViewMymission = imageViewMymission;
    this.imageViewMymissionDelete = imageViewMymissionDelete;
    this.imageViewMymissionDisable = imageViewMymissionDisable;
    this.imageViewMymissionStart = imageViewMymissionStart;
    this.linearLayout13 = linearLayout13;
    this.textViewMymissionStart = textViewMymissionStart;
    this.textViewMymissionTrail = textViewMymissionTrail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMymissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMymissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root rather than the parent.
    // The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_mymission, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMymissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If a lookup returns null, the break skips the constructor and leaves id set to the failing
    // view's id, which the throw below reports. When several views are missing, the first one in
    // this order is reported.
    missingId: {
      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so it has no null check. A root of another type
      // throws ClassCastException.
      ConstraintLayout contraintLayoutMymissionFrame = (ConstraintLayout) rootView;

      id = R.id.imageView_mymission;
      ImageView imageViewMymission = rootView.findViewById(id);
      if (imageViewMymission == null) {
        break missingId;
      }

      id = R.id.imageView_mymission_delete;
      ImageView imageViewMymissionDelete = rootView.findViewById(id);
      if (imageViewMymissionDelete == null) {
        break missingId;
      }

      id = R.id.imageView_mymission_disable;
      ImageView imageViewMymissionDisable = rootView.findViewById(id);
      if (imageViewMymissionDisable == null) {
        break missingId;
      }

      id = R.id.imageView_mymission_start;
      ImageView imageViewMymissionStart = rootView.findViewById(id);
      if (imageViewMymissionStart == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = rootView.findViewById(id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.textView_mymission_start;
      TextView textViewMymissionStart = rootView.findViewById(id);
      if (textViewMymissionStart == null) {
        break missingId;
      }

      id = R.id.textView_mymission_trail;
      TextView textViewMymissionTrail = rootView.findViewById(id);
      if (textViewMymissionTrail == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeed.
      return new ItemMymissionBinding((ConstraintLayout) rootView, cardView2,
          contraintLayoutMymissionFrame, imageViewMymission, imageViewMymissionDelete,
          imageViewMymissionDisable, imageViewMymissionStart, linearLayout13, textViewMymissionStart,
          textViewMymissionTrail);
    }
    // The numeric id becomes its resource name for the message. For example, a missing
    // linearLayout13 produces a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
