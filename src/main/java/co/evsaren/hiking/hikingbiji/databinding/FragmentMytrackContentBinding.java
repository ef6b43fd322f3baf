/*
 * Gives typed access to the fourteen required children of the fragment_mytrack_content layout:
 * ConstraintLayouts, an EditText, four ImageViews, two included layouts, a RecyclerView, a
 * SwipeRefreshLayout and a title TextView. Both inflate overloads build the layout and pass its
 * root to bind. bind looks up each child in the order the fields are declared, stops at the first
 * one missing, and otherwise passes all of them to the private constructor. The two includes are
 * exposed as their own binding objects, so their inner views are reached one level deeper.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentMytrackContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constarintLayoutMytrackContentTabTitleBar;

  @NonNull
  public final ConstraintLayout constraintLayout11;

  @NonNull
  public final ConstraintLayout constraintLayoutMytrackContentTabAddButton;

  @NonNull
  public final ConstraintLayout constraintLayoutMytrackContentTabBackButton;

  @NonNull
  public final EditText editTextMytrackContentTabFilter;

  @NonNull
  public final ImageView imageViewMytrackContentTabAdd;

  @NonNull
  public final ImageView imageViewMytrackContentTabAddButton;

  @NonNull
  public final ImageView imageViewMytrackContentTabBack;

  @NonNull
  public final ImageView imageViewMytrackContentTabSearch;

  @NonNull
  public final IncludeLoadingviewBinding includeMytrackContentTabLoadingView;

  @NonNull
  public final IncludeLostConnectionBinding includeMytrackContentTabLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewMytrackContentTab;

  @NonNull
  public final SwipeRefreshLayout swipteRefreshLayoutMytrackContentTab;

  @NonNull
  public final TextView textViewMytrackContentTabTitle;

  /**
   * Private, so instances come only from bind, which null-checks each view before calling here.
   */
  private FragmentMytrackContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarintLayoutMytrackContentTabTitleBar,
      @NonNull ConstraintLayout constraintLayout11,
      @NonNull ConstraintLayout constraintLayoutMytrackContentTabAddButton,
      @NonNull ConstraintLayout constraintLayoutMytrackContentTabBackButton,
      @NonNull EditText editTextMytrackContentTabFilter,
      @NonNull ImageView imageViewMytrackContentTabAdd,
      @NonNull ImageView imageViewMytrackContentTabAddButton,
      @NonNull ImageView imageViewMytrackContentTabBack,
      @NonNull ImageView imageViewMytrackContentTabSearch,
      @NonNull IncludeLoadingviewBinding includeMytrackContentTabLoadingView,
      @NonNull IncludeLostConnectionBinding includeMytrackContentTabLostConnectionView,
      @NonNull RecyclerView recyclerViewMytrackContentTab,
      @NonNull SwipeRefreshLayout swipteRefreshLayoutMytrackContentTab,
      @NonNull TextView textViewMytrackContentTabTitle) {
    this.rootView = rootView;
    this.constarintLayoutMytrackContentTabTitleBar = constarintLayoutMytrackContentTabTitleBar;
    this.constraintLayout11 = constraintLayout11;
    this.constraintLayoutMytrackContentTabAddButton = constraintLayoutMytrackContentTabAddButton;
    this.constraintLayoutMytrackContentTabBackButton = constraintLayoutMytrackContentTabBackButton;
    this.editTextMytrackContentTabFilter = editTextMytrackContentTabFilter;
    this.imageViewMytrackContentTabAdd = imageViewMytrackContentTabAdd;
    this.imageViewMytrackContentTabAddButton = imageViewMytrackContentTabAddButton;
    this.imageViewMytrackContentTabBack = imageViewMytrackContentTabBack;
    this.imageViewMytrackContentTabSearch = imageViewMytrackContentTabSearch;
    this.includeMytrackContentTabLoadingView = includeMytrackContentTabLoadingView;
    this.includeMytrackContentTabLostConnectionView = includeMytrackContentTabLostConnectionView;
    this.recyclerViewMytrackContentTab = recyclerViewMytrackContentTab;
    this.swipteRefreshLayoutMytrackContentTab = swipteRefreshLayoutMytrackContentTab;
    this.textViewMytrackContentTabTitle = textViewMytrackContentTabTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root stays detached and gets no layout params from
   * a parent.
   */
  @NonNull
  public static FragmentMytrackContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMytrackContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than the parent,
    // which bind needs. A given parent still supplies layout params, and attaching is done by
    // hand.
    View root = inflater.inflate(R.layout.fragment_mytrack_content, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytrackContentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fourteen lookups below breaks out of this block on the first miss. For example,
    // a layout missing only textView_mytrackContent_title passes the thirteen earlier checks and
    // then reports that id.
    missingId: {
      // findViewById searches the root and all its descendants, so these views may sit at any
      // depth in the layout.
      ConstraintLayout constarintLayoutMytrackContentTabTitleBar = rootView.findViewById(R.id.constarintLayout_mytrackContentTab_titleBar);
      if (constarintLayoutMytrackContentTabTitleBar == null) {
        id = R.id.constarintLayout_mytrackContentTab_titleBar;
        break missingId;
      }

      ConstraintLayout constraintLayout11 = rootView.findViewById(R.id.constraintLayout11);
      if (constraintLayout11 == null) {
        id = R.id.constraintLayout11;
        break missingId;
      }

      ConstraintLayout constraintLayoutMytrackContentTabAddButton = rootView.findViewById(R.id.constraintLayout_mytrackContentTab_addButton);
      if (constraintLayoutMytrackContentTabAddButton == null) {
        id = R.id.constraintLayout_mytrackContentTab_addButton;
        break missingId;
      }

      ConstraintLayout constraintLayoutMytrackContentTabBackButton = rootView.findViewById(R.id.constraintLayout_mytrackContentTab_backButton);
      if (constraintLayoutMytrackContentTabBackButton == null) {
        id = R.id.constraintLayout_mytrackContentTab_backButton;
        break missingId;
      }

      EditText editTextMytrackContentTabFilter = rootView.findViewById(R.id.editText_mytrackContentTab_filter);
      if (editTextMytrackContentTabFilter == null) {
        id = R.id.editText_mytrackContentTab_filter;
        break missingId;
      }

      ImageView imageViewMytrackContentTabAdd = rootView.findViewById(R.id.imageView_mytrackContentTab_add);
      if (imageViewMytrackContentTabAdd == null) {
        id = R.id.imageView_mytrackContentTab_add;
        break missingId;
      }

      ImageView imageViewMytrackContentTabAddButton = rootView.findViewById(R.id.imageView_mytrackContentTab_addButton);
      if (imageViewMytrackContentTabAddButton == null) {
        id = R.id.imageView_mytrackContentTab_addButton;
        break missingId;
      }

      ImageView imageViewMytrackContentTabBack = rootView.findViewById(R.id.imageView_mytrackContentTab_back);
      if (imageViewMytrackContentTabBack == null) {
        id = R.id.imageView_mytrackContentTab_back;
        break missingId;
      }

      ImageView imageViewMytrackContentTabSearch = rootView.findViewById(R.id.imageView_mytrackContentTab_search);
      if (imageViewMytrackContentTabSearch == null) {
        id = R.id.imageView_mytrackContentTab_search;
        break missingId;
      }

      // The include is looked up by the id set on the include tag, then handed to the included
      // layout's binding class.
      View include_mytrackContentTab_loadingView = rootView.findViewById(R.id.include_mytrackContentTab_loadingView);
      if (include_mytrackContentTab_loadingView == null) {
        id = R.id.include_mytrackContentTab_loadingView;
        break missingId;
      }
      // Bound right after its null check, so an error inside the loading include is raised before
      // the remaining lookups run.
      IncludeLoadingviewBinding binding_includeMytrackContentTabLoadingView = IncludeLoadingviewBinding.bind(include_mytrackContentTab_loadingView);

      View include_mytrackContentTab_lostConnectionView = rootView.findViewById(R.id.include_mytrackContentTab_lostConnectionView);
      if (include_mytrackContentTab_lostConnectionView == null) {
        id = R.id.include_mytrackContentTab_lostConnectionView;
        break missingId;
      }
      // The included layout's own bind does its lookups here and can fail on views missing inside
      // the include.
      IncludeLostConnectionBinding binding_includeMytrackContentTabLostConnectionView = IncludeLostConnectionBinding.bind(include_mytrackContentTab_lostConnectionView);

      RecyclerView recyclerViewMytrackContentTab = rootView.findViewById(R.id.recyclerView_mytrackContentTab);
      if (recyclerViewMytrackContentTab == null) {
        id = R.id.recyclerView_mytrackContentTab;
        break missingId;
      }

      SwipeRefreshLayout swipteRefreshLayoutMytrackContentTab = rootView.findViewById(R.id.swipteRefreshLayout_mytrackContentTab);
      if (swipteRefreshLayoutMytrackContentTab == null) {
        id = R.id.swipteRefreshLayout_mytrackContentTab;
        break missingId;
      }

      TextView textViewMytrackContentTabTitle = rootView.findViewById(R.id.textView_mytrackContentTab_title);
      if (textViewMytrackContentTabTitle == null) {
        id = R.id.textView_mytrackContentTab_title;
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new FragmentMytrackContentBinding((ConstraintLayout) rootView,
          constarintLayoutMytrackContentTabTitleBar, constraintLayout11,
          constraintLayoutMytrackContentTabAddButton, constraintLayoutMytrackContentTabBackButton,
          editTextMytrackContentTabFilter, imageViewMytrackContentTabAdd,
          imageViewMytrackContentTabAddButton, imageViewMytrackContentTabBack,
          imageViewMytrackContentTabSearch, binding_includeMytrackContentTabLoadingView,
          binding_includeMytrackContentTabLostConnectionView, recyclerViewMytrackContentTab,
          swipteRefreshLayoutMytrackContentTab, textViewMytrackContentTabTitle);
    }
    // Reached only through a break; the recorded id is turned into its resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
