/*
 * Holds typed references to the event mission screen. These are the root ConstraintLayout, a
 * title-bar and a content ConstraintLayout, the mission RecyclerView, a SwipeRefreshLayout, and
 * two includes, a loading view and a lost-connection view, each wrapped in its own binding.
 * Inflation goes through bind, which looks up the six children in field order and binds each
 * include as soon as its view is found. It returns a holder only when none are missing; otherwise
 * it throws, naming the first absent id.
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

public final class FragmentEventMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constarintLayoutEventmissionTitleBar;

  @NonNull
  public final ConstraintLayout constraintLayoutEventmissionFragmentContent;

  /**
   * Both included layouts are exposed as bindings, so the children of the loading and
   * lost-connection views are reached through their own fields.
   */
  @NonNull
  public final IncludeLoadingviewBinding includeEventmissionLoadingView;

  @NonNull
  public final IncludeLostConnectionBinding includeEventmissionLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewEventmission;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutEventmission;

  private FragmentEventMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarintLayoutEventmissionTitleBar,
      @NonNull ConstraintLayout constraintLayoutEventmissionFragmentContent,
      @NonNull IncludeLoadingviewBinding includeEventmissionLoadingView,
      @NonNull IncludeLostConnectionBinding includeEventmissionLostConnectionView,
      @NonNull RecyclerView recyclerViewEventmission,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutEventmission) {
    this.rootView = rootView;
    this.constarintLayoutEventmissionTitleBar = constarintLayoutEventmissionTitleBar;
    this.constraintLayoutEventmissionFragmentContent = constraintLayoutEventmissionFragmentContent;
    this.includeEventmissionLoadingView = includeEventmissionLoadingView;
    this.includeEventmissionLostConnectionView = includeEventmissionLostConnectionView;
    this.recyclerViewEventmission = recyclerViewEventmission;
    this.swipeRefreshLayoutEventmission = swipeRefreshLayoutEventmission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventMissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off makes the returned view the layout root. The parent, when given,
    // only shapes its layout params before the manual addView below.
    View root = inflater.inflate(R.layout.fragment_event_mission, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventMissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the constructor call and leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.constarintLayout_eventmission_titleBar;
      ConstraintLayout constarintLayoutEventmissionTitleBar = rootView.findViewById(id);
      if (constarintLayoutEventmissionTitleBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout_eventmission_fragmentContent;
      ConstraintLayout constraintLayoutEventmissionFragmentContent = rootView.findViewById(id);
      if (constraintLayoutEventmissionFragmentContent == null) {
        break missingId;
      }

      id = R.id.include_eventmission_loadingView;
      View includeEventmissionLoadingView = rootView.findViewById(id);
      if (includeEventmissionLoadingView == null) {
        break missingId;
      }
      // Binding happens right after the null check, so a missing include never reaches
      // IncludeLoadingviewBinding.bind.
      IncludeLoadingviewBinding binding_includeEventmissionLoadingView = IncludeLoadingviewBinding.bind(includeEventmissionLoadingView);

      id = R.id.include_eventmission_lostConnectionView;
      View includeEventmissionLostConnectionView = rootView.findViewById(id);
      if (includeEventmissionLostConnectionView == null) {
        break missingId;
      }
      IncludeLostConnectionBinding binding_includeEventmissionLostConnectionView = IncludeLostConnectionBinding.bind(includeEventmissionLostConnectionView);

      id = R.id.recyclerView_eventmission;
      RecyclerView recyclerViewEventmission = rootView.findViewById(id);
      if (recyclerViewEventmission == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_eventmission;
      SwipeRefreshLayout swipeRefreshLayoutEventmission = rootView.findViewById(id);
      if (swipeRefreshLayoutEventmission == null) {
        break missingId;
      }

      // Reached only once all six lookups succeed; the root cast requires the layout's root to be
      // a ConstraintLayout.
      return new FragmentEventMissionBinding((ConstraintLayout) rootView,
          constarintLayoutEventmissionTitleBar, constraintLayoutEventmissionFragmentContent,
          binding_includeEventmissionLoadingView, binding_includeEventmissionLostConnectionView,
          recyclerViewEventmission, swipeRefreshLayoutEventmission);
    }
    // If only the swipe refresh layout were absent, the five earlier lookups succeed and id is
    // swipeRefreshLayout_eventmission. Its full resource name then goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
