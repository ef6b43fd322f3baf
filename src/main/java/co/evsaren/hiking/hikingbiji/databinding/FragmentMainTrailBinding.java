/*
 * Builds a typed holder for the trail screen layout, R.layout.fragment_main_trail, by inflating it
 * or taking an already inflated root and then finding eight required views by id, which it exposes
 * as public final fields. Both inflate overloads pass into bind. bind runs the lookups in a fixed
 * order and then either calls the private constructor or throws on the first absent id. Four
 * fields are themselves bindings for included layouts, made by calling each included type's own
 * bind on the found view. Nothing changes after construction, since every field is final.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentMainTrailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutTrailFragmentContent;

  @NonNull
  public final ConstraintLayout constraintLayoutTrailMain;

  /**
   * Built from the view found at R.id.include_route_routeFilter and wrapped as
   * IncludeEventEventsearchBinding, so callers reach its children through that binding's fields.
   */
  @NonNull
  public final IncludeEventEventsearchBinding includeRouteRouteFilter;

  @NonNull
  public final IncludeTrailFilterBinding includeTrailFilterView;

  @NonNull
  public final IncludeLoadingviewBinding includeTrailLoadingView;

  @NonNull
  public final IncludeLostConnectionBinding includeTrailLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewTrailTrailList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutTrail;

  /**
   * Private, so instances come only from bind, which stores each argument only after finding it.
   */
  private FragmentMainTrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTrailFragmentContent,
      @NonNull ConstraintLayout constraintLayoutTrailMain,
      @NonNull IncludeEventEventsearchBinding includeRouteRouteFilter,
      @NonNull IncludeTrailFilterBinding includeTrailFilterView,
      @NonNull IncludeLoadingviewBinding includeTrailLoadingView,
      @NonNull IncludeLostConnectionBinding includeTrailLostConnectionView,
      @NonNull RecyclerView recyclerViewTrailTrailList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutTrail) {
    this.rootView = rootView;
    this.constraintLayoutTrailFragmentContent = constraintLayoutTrailFragmentContent;
    this.constraintLayoutTrailMain = constraintLayoutTrailMain;
    this.includeRouteRouteFilter = includeRouteRouteFilter;
    this.includeTrailFilterView = includeTrailFilterView;
    this.includeTrailLoadingView = includeTrailLoadingView;
    this.includeTrailLostConnectionView = includeTrailLostConnectionView;
    this.recyclerViewTrailTrailList = recyclerViewTrailTrailList;
    this.swipeRefreshLayoutTrail = swipeRefreshLayoutTrail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentMainTrailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to inflate with attach set to false so that the root's layout params are
   * resolved against parent, then adds the view by hand when attachToParent is true. That case
   * needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static FragmentMainTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_trail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainTrailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Labeled block: any null lookup breaks out to the throw below with id still set to the absent
    // view. Lookups run top to bottom, so if both the list and the refresh layout were missing,
    // only the list's id is reported.
    missingId: {
      id = R.id.constraintLayout_trail_fragmentContent;
      ConstraintLayout constraintLayoutTrailFragmentContent = rootView.findViewById(id);
      if (constraintLayoutTrailFragmentContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout_trail_main;
      ConstraintLayout constraintLayoutTrailMain = rootView.findViewById(id);
      if (constraintLayoutTrailMain == null) {
        break missingId;
      }

      id = R.id.include_route_routeFilter;
      // Included layouts are looked up as plain Views and wrapped only after the null check, so
      // the included binding's bind is never handed null.
      View includeRouteRouteFilter = rootView.findViewById(id);
      if (includeRouteRouteFilter == null) {
        break missingId;
      }
      IncludeEventEventsearchBinding binding_includeRouteRouteFilter = IncludeEventEventsearchBinding.bind(includeRouteRouteFilter);

      id = R.id.include_trail_filterView;
      View includeTrailFilterView = rootView.findViewById(id);
      if (includeTrailFilterView == null) {
        break missingId;
      }
      IncludeTrailFilterBinding binding_includeTrailFilterView = IncludeTrailFilterBinding.bind(includeTrailFilterView);

      id = R.id.include_trail_loadingView;
      View includeTrailLoadingView = rootView.findViewById(id);
      if (includeTrailLoadingView == null) {
        break missingId;
      }
      IncludeLoadingviewBinding binding_includeTrailLoadingView = IncludeLoadingviewBinding.bind(includeTrailLoadingView);

      id = R.id.include_trail_lostConnectionView;
      View includeTrailLostConnectionView = rootView.findViewById(id);
      if (includeTrailLostConnectionView == null) {
        break missingId;
      }
      IncludeLostConnectionBinding binding_includeTrailLostConnectionView = IncludeLostConnectionBinding.bind(includeTrailLostConnectionView);

      id = R.id.recyclerView_trail_trailList;
      RecyclerView recyclerViewTrailTrailList = rootView.findViewById(id);
      if (recyclerViewTrailTrailList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_trail;
      SwipeRefreshLayout swipeRefreshLayoutTrail = rootView.findViewById(id);
      if (swipeRefreshLayoutTrail == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their views.
      return new FragmentMainTrailBinding((ConstraintLayout) rootView,
          constraintLayoutTrailFragmentContent, constraintLayoutTrailMain,
          binding_includeRouteRouteFilter, binding_includeTrailFilterView,
          binding_includeTrailLoadingView, binding_includeTrailLostConnectionView,
          recyclerViewTrailTrailList, swipeRefreshLayoutTrail);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
