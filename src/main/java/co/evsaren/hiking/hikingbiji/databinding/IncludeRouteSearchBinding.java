/*
 * Holds typed references to the views of the route search layout so callers need no repeated
 * findViewById. inflate never lets the inflater attach the view, adds it to the parent itself only
 * when asked, and then hands the root to bind. bind looks up each required child by id and either
 * builds the holder or throws a NullPointerException naming the first id it could not find. The
 * root doubles as constraintLayoutTrailsearch and must be a ConstraintLayout, since bind casts it.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class IncludeRouteSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout22;

  @NonNull
  public final ConstraintLayout constraintLayoutTrailsearch;

  @NonNull
  public final EditText editTextTrailsearchKeyWord;

  @NonNull
  public final RecyclerView recyclerViewTrailsearchFilterList;

  @NonNull
  public final TextView textViewTrailsearchConfirm;

  private IncludeRouteSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout22,
      @NonNull ConstraintLayout constraintLayoutTrailsearch,
      @NonNull EditText editTextTrailsearchKeyWord,
      @NonNull RecyclerView recyclerViewTrailsearchFilterList,
      @NonNull TextView textViewTrailsearchConfirm) {
    this.rootView = rootView;
    this.constraintLayout22 = constraintLayout22;
    this.constraintLayoutTrailsearch = constraintLayoutTrailsearch;
    this.editTextTrailsearchKeyWord = editTextTrailsearchKeyWord;
    this.recyclerViewTrailsearchFilterList = recyclerViewTrailsearchFilterList;
    this.textViewTrailsearchConfirm = textViewTrailsearchConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRouteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRouteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets its layout params apply during inflation while leaving
    // attachment to the flag; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.include_route_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRouteSearchBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so after a break it names the missing one.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; reaching its
    // end returns the finished binding.
    missingId: {
      id = R.id.constraintLayout22;
      ConstraintLayout constraintLayout22 = rootView.findViewById(R.id.constraintLayout22);
      if (constraintLayout22 == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so no null check is needed, but a root that is
      // not a ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout constraintLayoutTrailsearch = (ConstraintLayout) rootView;

      id = R.id.editText_trailsearch_keyWord;
      EditText editTextTrailsearchKeyWord = rootView.findViewById(R.id.editText_trailsearch_keyWord);
      if (editTextTrailsearchKeyWord == null) {
        break missingId;
      }

      id = R.id.recyclerView_trailsearch_filterList;
      RecyclerView recyclerViewTrailsearchFilterList = rootView.findViewById(R.id.recyclerView_trailsearch_filterList);
      if (recyclerViewTrailsearchFilterList == null) {
        break missingId;
      }

      id = R.id.textView_trailsearch_confirm;
      TextView textViewTrailsearchConfirm = rootView.findViewById(R.id.textView_trailsearch_confirm);
      if (textViewTrailsearchConfirm == null) {
        break missingId;
      }

      return new IncludeRouteSearchBinding((ConstraintLayout) rootView, constraintLayout22,
          constraintLayoutTrailsearch, editTextTrailsearchKeyWord, recyclerViewTrailsearchFilterList,
          textViewTrailsearchConfirm);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
