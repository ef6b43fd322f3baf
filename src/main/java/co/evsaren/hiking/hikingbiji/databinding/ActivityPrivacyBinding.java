/*
 * View binding for the privacy screen, with no data expressions. inflate builds the layout, and
 * bind looks up the card, back image, title, scroll view and content text by ID. Each lookup
 * either succeeds or stops the whole bind with an exception that names the missing ID. A returned
 * instance therefore always holds five non-null views and the root cast to ConstraintLayout.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.card.MaterialCardView;

public final class ActivityPrivacyBinding implements ViewBinding {

  /**
   * The layout root, returned by getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final MaterialCardView cardViewPrivacyContent;

  @NonNull public final ImageView imageViewPrivacyBack;

  @NonNull public final TextView imageViewPrivacyTitle;

  @NonNull public final ScrollView scrollViewPrivacyContent;

  @NonNull public final TextView textViewPrivacyContent;

  private ActivityPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardViewPrivacyContent,
      @NonNull ImageView imageViewPrivacyBack, @NonNull TextView imageViewPrivacyTitle,
      @NonNull ScrollView scrollViewPrivacyContent, @NonNull TextView textViewPrivacyContent) {
    this.rootView = rootView;
    this.cardViewPrivacyContent = cardViewPrivacyContent;
    this.imageViewPrivacyBack = imageViewPrivacyBack;
    this.imageViewPrivacyTitle = imageViewPrivacyTitle;
    this.scrollViewPrivacyContent = scrollViewPrivacyContent;
    this.textViewPrivacyContent = textViewPrivacyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root by hand when asked. Layout parameters
    // still come from parent, while attachment is decided here.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to look up before the lookup. A break therefore leaves
    // id set to the missing view, and the code after the block can name it.
    missingId: {
      id = R.id.cardView_privacy_content;
      MaterialCardView cardViewPrivacyContent = rootView.findViewById(id);
      if (cardViewPrivacyContent == null) {
        break missingId;
      }

      id = R.id.imageView_privacy_back;
      ImageView imageViewPrivacyBack = rootView.findViewById(id);
      if (imageViewPrivacyBack == null) {
        break missingId;
      }

      id = R.id.imageView_privacy_title;
      TextView imageViewPrivacyTitle = rootView.findViewById(id);
      if (imageViewPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.scrollView_privacy_content;
      ScrollView scrollViewPrivacyContent = rootView.findViewById(id);
      if (scrollViewPrivacyContent == null) {
        break missingId;
      }

      id = R.id.textView_privacy_content;
      TextView textViewPrivacyContent = rootView.findViewById(id);
      if (textViewPrivacyContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new ActivityPrivacyBinding((ConstraintLayout) rootView, cardViewPrivacyContent,
          imageViewPrivacyBack, imageViewPrivacyTitle, scrollViewPrivacyContent,
          textViewPrivacyContent);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
