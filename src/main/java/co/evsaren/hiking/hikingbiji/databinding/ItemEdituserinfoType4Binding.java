/*
 * Holds typed references to the two child views of the item_edituserinfo_type4 layout and to its
 * root. Both inflate overloads inflate the layout and route the root through bind. bind resolves
 * both IDs and either builds the binding or throws, naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemEdituserinfoType4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTExtEdituserinfoType4EditContent;

  @NonNull
  public final TextView textViewEdituserinfoType4EditTitle;

  private ItemEdituserinfoType4Binding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTExtEdituserinfoType4EditContent,
      @NonNull TextView textViewEdituserinfoType4EditTitle) {
    this.rootView = rootView;
    this.editTExtEdituserinfoType4EditContent = editTExtEdituserinfoType4EditContent;
    this.textViewEdituserinfoType4EditTitle = textViewEdituserinfoType4EditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdituserinfoType4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdituserinfoType4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the new view detached while still taking layout parameters from the
    // parent. It is added by hand only if attachToParent is true, and then a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_edituserinfo_type4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdituserinfoType4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds whichever ID was searched last, so breaking out of the block leaves it naming the
    // missing view. editTExt is checked before textView, so if both are missing, the message names
    // editTExt.
    missingId: {
      id = R.id.editTExt_edituserinfo_type4_editContent;
      EditText editTExtEdituserinfoType4EditContent = rootView.findViewById(id);
      if (editTExtEdituserinfoType4EditContent == null) {
        break missingId;
      }

      id = R.id.textView_edituserinfo_type4_editTitle;
      TextView textViewEdituserinfoType4EditTitle = rootView.findViewById(id);
      if (textViewEdituserinfoType4EditTitle == null) {
        break missingId;
      }

      // Built only when both lookups found a view. A root that is not a ConstraintLayout makes
      // this cast throw.
      return new ItemEdituserinfoType4Binding((ConstraintLayout) rootView,
          editTExtEdituserinfoType4EditContent, textViewEdituserinfoType4EditTitle);
    }
    // The numeric id is turned into its resource name for the message. Both the missing-view case
    // and a bad id surface as exceptions to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
