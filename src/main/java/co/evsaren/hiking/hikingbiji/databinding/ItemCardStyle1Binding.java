/*
 * Binds the item_card_style_1 layout, whose root is a MaterialCardView, and exposes the root, a
 * Guideline, an ImageView and a TextView as typed fields. Both inflate overloads end in bind. bind
 * takes the card from the root and then resolves the three children by ID in a fixed order,
 * throwing as soon as one is absent.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemCardStyle1Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same MaterialCardView object as rootView. bind takes it from the root rather than
   * looking it up by ID, so it can never be the cause of a missing-view error.
   */
  @NonNull
  public final MaterialCardView cardViewCardStyle;

  @NonNull
  public final Guideline guideline72;

  @NonNull
  public final ImageView imageViewCarStyle;

  @NonNull
  public final TextView textViewCardStyle;

  private ItemCardStyle1Binding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardViewCardStyle, @NonNull Guideline guideline72,
      @NonNull ImageView imageViewCarStyle, @NonNull TextView textViewCardStyle) {
    this.rootView = rootView;
    this.cardViewCardStyle = cardViewCardStyle;
    this.guideline72 = guideline72;
    this.imageViewCarStyle = imageViewCarStyle;
    this.textViewCardStyle = textViewCardStyle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card_style_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardStyle1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException before any ID is checked.
      MaterialCardView cardViewCardStyle = (MaterialCardView) rootView;

      // The lookups run in order, and the first null jumps out with id still set to that ID. For
      // example, if guideline72 is found but imageView_carStyle is not, the message names
      // imageView_carStyle and textView_cardStyle is never searched.
      id = R.id.guideline72;
      Guideline guideline72 = rootView.findViewById(id);
      if (guideline72 == null) {
        break missingId;
      }

      id = R.id.imageView_carStyle;
      ImageView imageViewCarStyle = rootView.findViewById(id);
      if (imageViewCarStyle == null) {
        break missingId;
      }

      id = R.id.textView_cardStyle;
      TextView textViewCardStyle = rootView.findViewById(id);
      if (textViewCardStyle == null) {
        break missingId;
      }

      return new ItemCardStyle1Binding((MaterialCardView) rootView, cardViewCardStyle, guideline72,
          imageViewCarStyle, textViewCardStyle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
