/*
 * Binds the item_fire_depart layout, whose root is a ConstraintLayout containing a card, a
 * guideline and two text views. bind looks up each required child in a fixed order and stops at
 * the first one that is missing. Each inflate overload ends in bind, so every route yields a
 * holder whose fields are all non-null.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemFireDepartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView3;

  /**
   * This is the root view itself, so it is identical to rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutFireDepartFrame;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final TextView textViewFireDepartPhone;

  @NonNull
  public final TextView textViewFireDepartTitle;

  private ItemFireDepartBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView3,
      @NonNull ConstraintLayout constraintLayoutFireDepartFrame, @NonNull Guideline guideline17,
      @NonNull TextView textViewFireDepartPhone, @NonNull TextView textViewFireDepartTitle) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.constraintLayoutFireDepartFrame = constraintLayoutFireDepartFrame;
    this.guideline17 = guideline17;
    this.textViewFireDepartPhone = textViewFireDepartPhone;
    this.textViewFireDepartTitle = textViewFireDepartTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFireDepartBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFireDepartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, addView attaches the row afterwards
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fire_depart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFireDepartBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The card is looked up before the root is cast. If the card is missing, the missing-view
      // error is thrown before any wrong root type would surface as a ClassCastException.
      id = R.id.cardView3;
      CardView cardView3 = rootView.findViewById(id);
      if (cardView3 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException here when the root is not a ConstraintLayout.
      ConstraintLayout constraintLayoutFireDepartFrame = (ConstraintLayout) rootView;

      // A Guideline is an invisible positioning helper, but bind still treats it as required.
      id = R.id.guideline17;
      Guideline guideline17 = rootView.findViewById(id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.textView_fire_depart_phone;
      TextView textViewFireDepartPhone = rootView.findViewById(id);
      if (textViewFireDepartPhone == null) {
        break missingId;
      }

      // This is the last lookup, so a missing title is reported only after the card, the guideline
      // and the phone view have all been found.
      id = R.id.textView_fire_depart_title;
      TextView textViewFireDepartTitle = rootView.findViewById(id);
      if (textViewFireDepartTitle == null) {
        break missingId;
      }

      return new ItemFireDepartBinding((ConstraintLayout) rootView, cardView3,
          constraintLayoutFireDepartFrame, guideline17, textViewFireDepartPhone,
          textViewFireDepartTitle);
    }
    // id names whichever lookup failed, for example the guideline when the card is present and the
    // guideline is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
