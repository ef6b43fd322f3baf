/*
 * Ties the views of the fragment_main_home layout to typed fields, so callers reach them without
 * their own lookups. Both inflate overloads inflate the layout and pass the result to bind. bind
 * finds each required view by ID, wraps the included lost-connection view in its own binding and
 * builds the instance, or throws as soon as one view is absent. The root ConstraintLayout is held
 * twice, as rootView for getRoot and as constraintLayoutHomeMain.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;

import com.jude.rollviewpager.RollPagerView;

/**
 * Fields are final and set once by the private constructor, so one instance always refers to the
 * views of the single tree it was bound to.
 */
public final class FragmentMainHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonHomeCrash;

  @NonNull
  public final ConstraintLayout constraintLayout13;

  @NonNull
  public final ConstraintLayout constraintLayoutHomeMain;

  @NonNull
  public final ImageView imageViewHomeTitleImage;

  @NonNull
  public final IncludeLostConnectionBinding includeHomeLostConnectionView;

  @NonNull
  public final TextView textViewHomeLoginButton;

  @NonNull
  public final RollPagerView viewPagerHomeAd;

  @NonNull
  public final ViewPager viewPagerHomeDashboard;

  private FragmentMainHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonHomeCrash, @NonNull ConstraintLayout constraintLayout13,
      @NonNull ConstraintLayout constraintLayoutHomeMain,
      @NonNull ImageView imageViewHomeTitleImage,
      @NonNull IncludeLostConnectionBinding includeHomeLostConnectionView,
      @NonNull TextView textViewHomeLoginButton, @NonNull RollPagerView viewPagerHomeAd,
      @NonNull ViewPager viewPagerHomeDashboard) {
    this.rootView = rootView;
    this.buttonHomeCrash = buttonHomeCrash;
    this.constraintLayout13 = constraintLayout13;
    this.constraintLayoutHomeMain = constraintLayoutHomeMain;
    this.imageViewHomeTitleImage = imageViewHomeTitleImage;
    this.includeHomeLostConnectionView = includeHomeLostConnectionView;
    this.textViewHomeLoginButton = textViewHomeLoginButton;
    this.viewPagerHomeAd = viewPagerHomeAd;
    this.viewPagerHomeDashboard = viewPagerHomeDashboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, with the parent only supplying layout params; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first miss: if button_home_crash is found but
    // constraintLayout13 is not, the break leaves id equal to R.id.constraintLayout13, so the
    // message names that view and no later lookup runs.
    missingId: {
      id = R.id.button_home_crash;
      Button buttonHomeCrash = rootView.findViewById(id);
      if (buttonHomeCrash == null) {
        break missingId;
      }

      id = R.id.constraintLayout13;
      ConstraintLayout constraintLayout13 = rootView.findViewById(id);
      if (constraintLayout13 == null) {
        break missingId;
      }

      // The home main layout is the root itself, so it needs no lookup and cannot be missing; the
      // cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout constraintLayoutHomeMain = (ConstraintLayout) rootView;

      id = R.id.imageView_home_titleImage;
      ImageView imageViewHomeTitleImage = rootView.findViewById(id);
      if (imageViewHomeTitleImage == null) {
        break missingId;
      }

      id = R.id.include_home_lostConnectionView;
      View includeHomeLostConnectionView = rootView.findViewById(id);
      if (includeHomeLostConnectionView == null) {
        break missingId;
      }
      // The include is first checked as a plain View, so a missing include is reported by its own
      // ID before IncludeLostConnectionBinding.bind is called on it.
      IncludeLostConnectionBinding binding_includeHomeLostConnectionView = IncludeLostConnectionBinding.bind(includeHomeLostConnectionView);

      id = R.id.textView_home_loginButton;
      TextView textViewHomeLoginButton = rootView.findViewById(id);
      if (textViewHomeLoginButton == null) {
        break missingId;
      }

      id = R.id.viewPager_home_ad;
      RollPagerView viewPagerHomeAd = rootView.findViewById(id);
      if (viewPagerHomeAd == null) {
        break missingId;
      }

      id = R.id.viewPager_home_dashboard;
      ViewPager viewPagerHomeDashboard = rootView.findViewById(id);
      if (viewPagerHomeDashboard == null) {
        break missingId;
      }

      // rootView is passed twice, as the binding root and as constraintLayoutHomeMain, so both
      // fields point to the same view.
      return new FragmentMainHomeBinding((ConstraintLayout) rootView, buttonHomeCrash,
          constraintLayout13, constraintLayoutHomeMain, imageViewHomeTitleImage,
          binding_includeHomeLostConnectionView, textViewHomeLoginButton, viewPagerHomeAd,
          viewPagerHomeDashboard);
    }
    // Turns the numeric ID into its full resource name for the message, for example
    // co.evsaren.hiking.hikingbiji:id/button_home_crash.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; throwing instead of returning null means callers get either a
    // complete binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
