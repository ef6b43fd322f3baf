/*
 * Plain view binding for the offline-map layout, with no data variables and no rebinding. inflate
 * always inflates R.layout.activity_offline_map without attaching, and adds the root to the parent
 * afterwards only when asked. Both inflate paths end in bind, which looks up each required view by
 * id and builds the binding only when all five are found. The root view is held separately and
 * returned by getRoot.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Final and built only through the static factories, because the private constructor expects the
 * views bind has already located.
 */
public final class ActivityOfflineMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOfflineMapDownloadMap;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageViewOfflineMapAdd;

  @NonNull
  public final ImageView imageViewOfflineMapBack;

  @NonNull
  public final RecyclerView recyclerViewOfflineMap;

  private ActivityOfflineMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonOfflineMapDownloadMap, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView imageViewOfflineMapAdd, @NonNull ImageView imageViewOfflineMapBack,
      @NonNull RecyclerView recyclerViewOfflineMap) {
    this.rootView = rootView;
    this.buttonOfflineMapDownloadMap = buttonOfflineMapDownloadMap;
    this.constraintLayout = constraintLayout;
    this.imageViewOfflineMapAdd = imageViewOfflineMapAdd;
    this.imageViewOfflineMapBack = imageViewOfflineMapBack;
    this.recyclerViewOfflineMap = recyclerViewOfflineMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineMapBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false inflates the root without any parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root; attaching is a
    // separate addView step afterwards.
    View root = inflater.inflate(R.layout.activity_offline_map, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first view that was not found.
    missingId: {
      id = R.id.button_offlineMap_downloadMap;
      Button buttonOfflineMapDownloadMap = rootView.findViewById(id);
      if (buttonOfflineMapDownloadMap == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageView_offlineMap_add;
      ImageView imageViewOfflineMapAdd = rootView.findViewById(id);
      if (imageViewOfflineMapAdd == null) {
        break missingId;
      }

      id = R.id.imageView_offlineMap_back;
      ImageView imageViewOfflineMapBack = rootView.findViewById(id);
      if (imageViewOfflineMapBack == null) {
        break missingId;
      }

      id = R.id.recyclerView_offlineMap;
      RecyclerView recyclerViewOfflineMap = rootView.findViewById(id);
      if (recyclerViewOfflineMap == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout.
      return new ActivityOfflineMapBinding((ConstraintLayout) rootView,
          buttonOfflineMapDownloadMap, constraintLayout, imageViewOfflineMapAdd,
          imageViewOfflineMapBack, recyclerViewOfflineMap);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
