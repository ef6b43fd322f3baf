/*
 * Holds typed references to the views of the item_edituserinfo_type1 layout, so callers avoid
 * repeated lookups. Both inflate overloads build the layout and pass its root to bind. bind finds
 * each child by ID and then either returns a binding or throws, naming the first ID it could not
 * find. With the one-argument inflate, nothing is attached, so the caller must add getRoot() to a
 * container. All fields are final, so each keeps pointing at the same view for the life of the
 * binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemEdituserinfoType1Binding implements ViewBinding {
  /**
   * Set from the view given to bind. bind casts that view to ConstraintLayout, so a layout with
   * any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleImageViewEdituserinfoType1EditMyStick;

  @NonNull
  public final CircleImageView circleImageViewEdituserinfoType1MyStick;

  @NonNull
  public final ConstraintLayout constraintLayoutEdituserinfoType1MyStickFrame;

  @NonNull
  public final EditText editTextEdituserinfoType1EditUserName;

  @NonNull
  public final TextView textView5;

  private ItemEdituserinfoType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageViewEdituserinfoType1EditMyStick,
      @NonNull CircleImageView circleImageViewEdituserinfoType1MyStick,
      @NonNull ConstraintLayout constraintLayoutEdituserinfoType1MyStickFrame,
      @NonNull EditText editTextEdituserinfoType1EditUserName, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.circleImageViewEdituserinfoType1EditMyStick = circleImageViewEdituserinfoType1EditMyStick;
    this.circleImageViewEdituserinfoType1MyStick = circleImageViewEdituserinfoType1MyStick;
    this.constraintLayoutEdituserinfoType1MyStickFrame = constraintLayoutEdituserinfoType1MyStickFrame;
    this.editTextEdituserinfoType1EditUserName = editTextEdituserinfoType1EditUserName;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdituserinfoType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdituserinfoType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout parameters from the parent
    // without adding the view. When attachToParent is true, the view is added on the next line
    // instead, and that needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_edituserinfo_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdituserinfoType1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching. A break out of this block therefore leaves
    // id holding the view that was not found. The checks run in field order, so when two views are
    // missing, only the earlier one is reported.
    missingId: {
      id = R.id.circleImageView_edituserinfo_type1_editMyStick;
      CircleImageView circleImageViewEdituserinfoType1EditMyStick = rootView.findViewById(id);
      if (circleImageViewEdituserinfoType1EditMyStick == null) {
        break missingId;
      }

      id = R.id.circleImageView_edituserinfo_type1_myStick;
      CircleImageView circleImageViewEdituserinfoType1MyStick = rootView.findViewById(id);
      if (circleImageViewEdituserinfoType1MyStick == null) {
        break missingId;
      }

      id = R.id.constraintLayout_edituserinfo_type1_myStickFrame;
      ConstraintLayout constraintLayoutEdituserinfoType1MyStickFrame = rootView.findViewById(id);
      if (constraintLayoutEdituserinfoType1MyStickFrame == null) {
        break missingId;
      }

      id = R.id.editText_edituserinfo_type1_editUserName;
      EditText editTextEdituserinfoType1EditUserName = rootView.findViewById(id);
      if (editTextEdituserinfoType1EditUserName == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ItemEdituserinfoType1Binding((ConstraintLayout) rootView,
          circleImageViewEdituserinfoType1EditMyStick, circleImageViewEdituserinfoType1MyStick,
          constraintLayoutEdituserinfoType1MyStickFrame, editTextEdituserinfoType1EditUserName,
          textView5);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
