/*
 * Wraps the inflated dialog_switchmap_bottom layout and holds typed references to a nested
 * ConstraintLayout, five ImageViews and eleven LinearLayouts, so callers can reach each view
 * without their own lookups. Both inflate overloads create the view tree and hand it to bind. bind
 * looks up every required ID in a fixed order and only then calls the private constructor, so an
 * instance exists only when all seventeen child views were found. All fields are final, so a
 * binding stays tied to the one tree it was built from.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogSwitchmapBottomBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is the same View that was passed to bind, cast to
   * ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root and found by its own ID; it is not the root returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout32;

  @NonNull
  public final ImageView imageViewSwitchmapClose;

  @NonNull
  public final ImageView imageViewSwitchmapGoogle;

  @NonNull
  public final ImageView imageViewSwitchmapOsm;

  @NonNull
  public final ImageView imageViewSwitchmapRudy;

  @NonNull
  public final ImageView imageViewSwitchmapWmts;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapEMap;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapGoogle;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapJm1916;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapJm1924;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapOffline;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapOfflineFrame;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapOrthophoto;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapOsm;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapRudy;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapSatellite;

  @NonNull
  public final LinearLayout linearLayoutSwitchmapWmts;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which has
   * already checked that every argument is non-null. The constructor only stores references and
   * does no lookups of its own.
   */
  private DialogSwitchmapBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout32, @NonNull ImageView imageViewSwitchmapClose,
      @NonNull ImageView imageViewSwitchmapGoogle, @NonNull ImageView imageViewSwitchmapOsm,
      @NonNull ImageView imageViewSwitchmapRudy, @NonNull ImageView imageViewSwitchmapWmts,
      @NonNull LinearLayout linearLayoutSwitchmapEMap,
      @NonNull LinearLayout linearLayoutSwitchmapGoogle,
      @NonNull LinearLayout linearLayoutSwitchmapJm1916,
      @NonNull LinearLayout linearLayoutSwitchmapJm1924,
      @NonNull LinearLayout linearLayoutSwitchmapOffline,
      @NonNull LinearLayout linearLayoutSwitchmapOfflineFrame,
      @NonNull LinearLayout linearLayoutSwitchmapOrthophoto,
      @NonNull LinearLayout linearLayoutSwitchmapOsm, @NonNull LinearLayout linearLayoutSwitchmapRudy,
      @NonNull LinearLayout linearLayoutSwitchmapSatellite,
      @NonNull LinearLayout linearLayoutSwitchmapWmts) {
    this.rootView = rootView;
    this.constraintLayout32 = constraintLayout32;
    this.imageViewSwitchmapClose = imageViewSwitchmapClose;
    this.imageViewSwitchmapGoogle = imageViewSwitchmapGoogle;
    this.imageViewSwitchmapOsm = imageViewSwitchmapOsm;
    this.imageViewSwitchmapRudy = imageViewSwitchmapRudy;
    this.imageViewSwitchmapWmts = imageViewSwitchmapWmts;
    this.linearLayoutSwitchmapEMap = linearLayoutSwitchmapEMap;
    this.linearLayoutSwitchmapGoogle = linearLayoutSwitchmapGoogle;
    this.linearLayoutSwitchmapJm1916 = linearLayoutSwitchmapJm1916;
    this.linearLayoutSwitchmapJm1924 = linearLayoutSwitchmapJm1924;
    this.linearLayoutSwitchmapOffline = linearLayoutSwitchmapOffline;
    this.linearLayoutSwitchmapOfflineFrame = linearLayoutSwitchmapOfflineFrame;
    this.linearLayoutSwitchmapOrthophoto = linearLayoutSwitchmapOrthophoto;
    this.linearLayoutSwitchmapOsm = linearLayoutSwitchmapOsm;
    this.linearLayoutSwitchmapRudy = linearLayoutSwitchmapRudy;
    this.linearLayoutSwitchmapSatellite = linearLayoutSwitchmapSatellite;
    this.linearLayoutSwitchmapWmts = linearLayoutSwitchmapWmts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes are not resolved against
   * any parent. Use the three-argument form when a parent's layout params matter.
   */
  @NonNull
  public static DialogSwitchmapBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchmapBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than the parent,
    // and bind needs that root. parent still supplies layout params for the root, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.dialog_switchmap_bottom, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the
    // inflated root already added to the parent.
    return bind(root);
  }

  /**
   * Checks the views in declaration order and stops at the first one not found. For example, if
   * every view up to imageView_switchmap_osm is present but imageView_switchmap_rudy is absent, id
   * still holds R.id.imageView_switchmap_rudy when the block is left, and that name appears in the
   * exception. The given View must itself be a ConstraintLayout, or the cast at the end throws
   * ClassCastException after all lookups pass.
   */
  @NonNull
  public static DialogSwitchmapBottomBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants and returns the first match. A
      // match of the wrong widget class fails the cast with ClassCastException instead of being
      // reported as missing.
      id = R.id.constraintLayout32;
      ConstraintLayout constraintLayout32 = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout32 == null) {
        break missingId;
      }

      id = R.id.imageView_switchmap_close;
      ImageView imageViewSwitchmapClose = (ImageView) rootView.findViewById(id);
      if (imageViewSwitchmapClose == null) {
        break missingId;
      }

      id = R.id.imageView_switchmap_google;
      ImageView imageViewSwitchmapGoogle = (ImageView) rootView.findViewById(id);
      if (imageViewSwitchmapGoogle == null) {
        break missingId;
      }

      id = R.id.imageView_switchmap_osm;
      ImageView imageViewSwitchmapOsm = (ImageView) rootView.findViewById(id);
      if (imageViewSwitchmapOsm == null) {
        break missingId;
      }

      id = R.id.imageView_switchmap_rudy;
      ImageView imageViewSwitchmapRudy = (ImageView) rootView.findViewById(id);
      if (imageViewSwitchmapRudy == null) {
        break missingId;
      }

      id = R.id.imageView_switchmap_wmts;
      ImageView imageViewSwitchmapWmts = (ImageView) rootView.findViewById(id);
      if (imageViewSwitchmapWmts == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_eMap;
      LinearLayout linearLayoutSwitchmapEMap = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapEMap == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_google;
      LinearLayout linearLayoutSwitchmapGoogle = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapGoogle == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_jm1916;
      LinearLayout linearLayoutSwitchmapJm1916 = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapJm1916 == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_jm1924;
      LinearLayout linearLayoutSwitchmapJm1924 = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapJm1924 == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_offline;
      LinearLayout linearLayoutSwitchmapOffline = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapOffline == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_offlineFrame;
      LinearLayout linearLayoutSwitchmapOfflineFrame = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapOfflineFrame == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_orthophoto;
      LinearLayout linearLayoutSwitchmapOrthophoto = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapOrthophoto == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_osm;
      LinearLayout linearLayoutSwitchmapOsm = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapOsm == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_rudy;
      LinearLayout linearLayoutSwitchmapRudy = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapRudy == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_satellite;
      LinearLayout linearLayoutSwitchmapSatellite = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapSatellite == null) {
        break missingId;
      }

      id = R.id.linearLayout_switchmap_wmts;
      LinearLayout linearLayoutSwitchmapWmts = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSwitchmapWmts == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; this is the only place a binding is
      // created.
      return new DialogSwitchmapBottomBinding((ConstraintLayout) rootView, constraintLayout32,
          imageViewSwitchmapClose, imageViewSwitchmapGoogle, imageViewSwitchmapOsm,
          imageViewSwitchmapRudy, imageViewSwitchmapWmts, linearLayoutSwitchmapEMap,
          linearLayoutSwitchmapGoogle, linearLayoutSwitchmapJm1916, linearLayoutSwitchmapJm1924,
          linearLayoutSwitchmapOffline, linearLayoutSwitchmapOfflineFrame,
          linearLayoutSwitchmapOrthophoto, linearLayoutSwitchmapOsm, linearLayoutSwitchmapRudy,
          linearLayoutSwitchmapSatellite, linearLayoutSwitchmapWmts);
    }
    // id is always assigned before any break, so it names the view that was not found.
    // getResourceName returns the full package:type/entry form and throws
    // Resources.NotFoundException if the ID is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing rather than by returning null, so callers of bind and
    // inflate get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
