/*
 * Wraps a layout whose root view is a single Chip with no child lookups: inflate creates the view,
 * and bind checks that it is non-null and casts it.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.chip.Chip;

import java.util.Objects;

public final class ChipGreenOutlineBinding implements ViewBinding {

  @NonNull
  private final Chip rootView;

  private ChipGreenOutlineBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipGreenOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipGreenOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout parameters here; if attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.chip_green_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipGreenOutlineBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException whose message is "rootView", before the cast is
    // tried.
    Objects.requireNonNull(rootView, "rootView");
    // Throws ClassCastException if the view passed in is not a Chip.
    return new ChipGreenOutlineBinding((Chip) rootView);
  }
}
