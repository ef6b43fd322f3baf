/*
 * Binds the fragment_main_event layout into typed fields: three constraint layouts, a search
 * image, a RecyclerView, a SwipeRefreshLayout and four included sub-layouts. inflate builds the
 * view tree detached, optionally adds it to a parent, and passes the root to bind. bind walks the
 * ids in declaration order, wraps each include in its own binding class, and builds the object
 * only when all ten lookups succeed. The first absent id stops the walk and is named in a
 * NullPointerException.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentMainEventBinding implements ViewBinding {
  /**
   * The layout root itself, as given to bind. getRoot returns it, and it is the view a caller adds
   * to or removes from the screen.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constarintLayoutEventTitleBar;

  @NonNull
  public final ConstraintLayout constraintLayoutEventFragmentContent;

  @NonNull
  public final ConstraintLayout constraintLayoutEventMain;

  @NonNull
  public final ImageView imageViewEventSearch;

  /**
   * The include_event_eventFilter include is wrapped as IncludeEventEventsearchBinding, while
   * include_event_searchView below uses IncludeEventSearchBinding. Each field's type follows the
   * layout that its include loads.
   */
  @NonNull
  public final IncludeEventEventsearchBinding includeEventEventFilter;

  @NonNull
  public final IncludeLoadingviewBinding includeEventLoadingView;

  @NonNull
  public final IncludeLostConnectionBinding includeEventLostConnectionView;

  @NonNull
  public final IncludeEventSearchBinding includeEventSearchView;

  @NonNull
  public final RecyclerView recyclerViewEventEventList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutEvent;

  /**
   * Private, so instances exist only after bind has found every view. Each field is therefore
   * non-null for the binding's lifetime.
   */
  private FragmentMainEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarintLayoutEventTitleBar,
      @NonNull ConstraintLayout constraintLayoutEventFragmentContent,
      @NonNull ConstraintLayout constraintLayoutEventMain,
      @NonNull ImageView imageViewEventSearch,
      @NonNull IncludeEventEventsearchBinding includeEventEventFilter,
      @NonNull IncludeLoadingviewBinding includeEventLoadingView,
      @NonNull IncludeLostConnectionBinding includeEventLostConnectionView,
      @NonNull IncludeEventSearchBinding includeEventSearchView,
      @NonNull RecyclerView recyclerViewEventEventList,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutEvent) {
    this.rootView = rootView;
    this.constarintLayoutEventTitleBar = constarintLayoutEventTitleBar;
    this.constraintLayoutEventFragmentContent = constraintLayoutEventFragmentContent;
    this.constraintLayoutEventMain = constraintLayoutEventMain;
    this.imageViewEventSearch = imageViewEventSearch;
    this.includeEventEventFilter = includeEventEventFilter;
    this.includeEventLoadingView = includeEventLoadingView;
    this.includeEventLostConnectionView = includeEventLostConnectionView;
    this.includeEventSearchView = includeEventSearchView;
    this.recyclerViewEventEventList = recyclerViewEventEventList;
    this.swipeRefreshLayoutEvent = swipeRefreshLayoutEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must attach getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root, which bind
    // needs. Inflating with true would return the parent instead, and the lookups would start from
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_main_event, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainEventBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported.
    int id;
    // Each break exits here with id holding the failed id. A full pass returns from inside the
    // block, so the code after it runs only on failure.
    missingId: {
      id = R.id.constarintLayout_event_titleBar;
      ConstraintLayout constarintLayoutEventTitleBar = rootView.findViewById(id);
      if (constarintLayoutEventTitleBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout_event_fragmentContent;
      ConstraintLayout constraintLayoutEventFragmentContent = rootView.findViewById(id);
      if (constraintLayoutEventFragmentContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout_event_main;
      ConstraintLayout constraintLayoutEventMain = rootView.findViewById(id);
      if (constraintLayoutEventMain == null) {
        break missingId;
      }

      id = R.id.imageView_event_search;
      ImageView imageViewEventSearch = rootView.findViewById(id);
      if (imageViewEventSearch == null) {
        break missingId;
      }

      id = R.id.include_event_eventFilter;
      View includeEventEventFilter = rootView.findViewById(id);
      if (includeEventEventFilter == null) {
        break missingId;
      }
      // The filter include is only wrapped after its root view is confirmed. The nested bind
      // performs its own lookups below that root.
      IncludeEventEventsearchBinding binding_includeEventEventFilter = IncludeEventEventsearchBinding.bind(includeEventEventFilter);

      id = R.id.include_event_loadingView;
      View includeEventLoadingView = rootView.findViewById(id);
      if (includeEventLoadingView == null) {
        break missingId;
      }
      IncludeLoadingviewBinding binding_includeEventLoadingView = IncludeLoadingviewBinding.bind(includeEventLoadingView);

      id = R.id.include_event_lostConnectionView;
      View includeEventLostConnectionView = rootView.findViewById(id);
      if (includeEventLostConnectionView == null) {
        break missingId;
      }
      IncludeLostConnectionBinding binding_includeEventLostConnectionView = IncludeLostConnectionBinding.bind(includeEventLostConnectionView);

      id = R.id.include_event_searchView;
      View includeEventSearchView = rootView.findViewById(id);
      if (includeEventSearchView == null) {
        break missingId;
      }
      // Order decides what is reported. If both the search include and the RecyclerView were
      // absent, the message names include_event_searchView, because it is tried first.
      IncludeEventSearchBinding binding_includeEventSearchView = IncludeEventSearchBinding.bind(includeEventSearchView);

      id = R.id.recyclerView_event_eventList;
      RecyclerView recyclerViewEventEventList = rootView.findViewById(id);
      if (recyclerViewEventEventList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout_event;
      SwipeRefreshLayout swipeRefreshLayoutEvent = rootView.findViewById(id);
      if (swipeRefreshLayoutEvent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type makes this cast throw even though
      // every id was found.
      return new FragmentMainEventBinding((ConstraintLayout) rootView, constarintLayoutEventTitleBar,
          constraintLayoutEventFragmentContent, constraintLayoutEventMain, imageViewEventSearch,
          binding_includeEventEventFilter, binding_includeEventLoadingView,
          binding_includeEventLostConnectionView, binding_includeEventSearchView,
          recyclerViewEventEventList, swipeRefreshLayoutEvent);
    }
    // getResourceName yields the package:type/entry form, for example ending in
    // ":id/swipeRefreshLayout_event" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
