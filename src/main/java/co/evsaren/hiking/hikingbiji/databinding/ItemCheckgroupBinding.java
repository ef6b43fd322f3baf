/*
 * Binds the item_checkgroup layout: a ConstraintLayout root holding a title CheckBox, an expand
 * ImageView, a nested RecyclerView and a title TextView, each exposed as a final field. Callers
 * obtain an instance through an inflate overload or through bind on an already inflated view. bind
 * resolves the four children in a fixed order and treats each as required. The first absent ID
 * aborts construction with an exception naming that ID, so a successful binding always has all
 * four views.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemCheckgroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkboxCheckGroupTitle;

  @NonNull
  public final ImageView imageViewCheckGroupExpand;

  /**
   * The nested list is only located here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerViewCheckGroup;

  @NonNull
  public final TextView textViewCheckGroupTitle;

  private ItemCheckgroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxCheckGroupTitle, @NonNull ImageView imageViewCheckGroupExpand,
      @NonNull RecyclerView recyclerViewCheckGroup, @NonNull TextView textViewCheckGroupTitle) {
    this.rootView = rootView;
    this.checkboxCheckGroupTitle = checkboxCheckGroupTitle;
    this.imageViewCheckGroupExpand = imageViewCheckGroupExpand;
    this.recyclerViewCheckGroup = recyclerViewCheckGroup;
    this.textViewCheckGroupTitle = textViewCheckGroupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckgroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkgroup, parent, false);
    // The inflater was given the parent only to create layout params. Adding the root here keeps
    // the return value the root itself, and requires parent to be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckgroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step overwrites id before searching, so when a lookup fails, id names it. For
      // example, if the check box and expand image exist but recyclerView_checkGroup does not, the
      // exception names recyclerView_checkGroup and the title TextView is never searched.
      id = R.id.checkbox_checkGroup_title;
      CheckBox checkboxCheckGroupTitle = rootView.findViewById(id);
      if (checkboxCheckGroupTitle == null) {
        break missingId;
      }

      id = R.id.imageView_checkGroup_expand;
      ImageView imageViewCheckGroupExpand = rootView.findViewById(id);
      if (imageViewCheckGroupExpand == null) {
        break missingId;
      }

      id = R.id.recyclerView_checkGroup;
      RecyclerView recyclerViewCheckGroup = rootView.findViewById(id);
      if (recyclerViewCheckGroup == null) {
        break missingId;
      }

      id = R.id.textView_checkGroup_title;
      TextView textViewCheckGroupTitle = rootView.findViewById(id);
      if (textViewCheckGroupTitle == null) {
        break missingId;
      }

      // This is reached only with all four children non-null, which matches the @NonNull marks on
      // the fields; a root of another class than ConstraintLayout still fails here on the cast.
      return new ItemCheckgroupBinding((ConstraintLayout) rootView, checkboxCheckGroupTitle,
          imageViewCheckGroupExpand, recyclerViewCheckGroup, textViewCheckGroupTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
