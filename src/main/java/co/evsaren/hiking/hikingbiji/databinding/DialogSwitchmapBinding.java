/*
 * Inflates the dialog_switchmap layout, or binds one already inflated, and exposes its
 * LinearLayout root and eight child text views as typed fields. Both inflate overloads end in
 * bind, which looks the eight ids up in a fixed order and calls the private constructor only when
 * every one was found. A missing view makes bind throw a NullPointerException that names the first
 * id to fail, so a created instance always has all eight views.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogSwitchmapBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout, returned by getRoot; bind casts the passed view to this
   * type before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every text view field is assigned once in the constructor and is non-null, since the
   * constructor is reached only after all eight lookups succeed.
   */
  @NonNull
  public final TextView textViewFileChooser;

  @NonNull
  public final TextView textViewGoogleMap;

  @NonNull
  public final TextView textViewOSM;

  @NonNull
  public final TextView textViewOfflineMap;

  @NonNull
  public final TextView textViewOfflineMapList;

  @NonNull
  public final TextView textViewOnlineMap;

  @NonNull
  public final TextView textViewRudy;

  @NonNull
  public final TextView textViewWmts;

  private DialogSwitchmapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewFileChooser, @NonNull TextView textViewGoogleMap,
      @NonNull TextView textViewOSM, @NonNull TextView textViewOfflineMap,
      @NonNull TextView textViewOfflineMapList, @NonNull TextView textViewOnlineMap,
      @NonNull TextView textViewRudy, @NonNull TextView textViewWmts) {
    this.rootView = rootView;
    this.textViewFileChooser = textViewFileChooser;
    this.textViewGoogleMap = textViewGoogleMap;
    this.textViewOSM = textViewOSM;
    this.textViewOfflineMap = textViewOfflineMap;
    this.textViewOfflineMapList = textViewOfflineMapList;
    this.textViewOnlineMap = textViewOnlineMap;
    this.textViewRudy = textViewRudy;
    this.textViewWmts = textViewWmts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSwitchmapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSwitchmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater hands back the layout root, which bind needs;
    // the parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_switchmap, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; with attachToParent true a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSwitchmapBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, skipping the rest; for example, if textView_OSM
    // is missing, textView_fileChooser and textView_googleMap were found, the later five are not
    // looked up, and the error names textView_OSM.
    missingId: {
      id = R.id.textView_fileChooser;
      TextView textViewFileChooser = rootView.findViewById(id);
      if (textViewFileChooser == null) {
        break missingId;
      }

      id = R.id.textView_googleMap;
      TextView textViewGoogleMap = rootView.findViewById(id);
      if (textViewGoogleMap == null) {
        break missingId;
      }

      id = R.id.textView_OSM;
      TextView textViewOSM = rootView.findViewById(id);
      if (textViewOSM == null) {
        break missingId;
      }

      id = R.id.textView_offlineMap;
      TextView textViewOfflineMap = rootView.findViewById(id);
      if (textViewOfflineMap == null) {
        break missingId;
      }

      id = R.id.textView_offlineMapList;
      TextView textViewOfflineMapList = rootView.findViewById(id);
      if (textViewOfflineMapList == null) {
        break missingId;
      }

      id = R.id.textView_onlineMap;
      TextView textViewOnlineMap = rootView.findViewById(id);
      if (textViewOnlineMap == null) {
        break missingId;
      }

      id = R.id.textView_rudy;
      TextView textViewRudy = rootView.findViewById(id);
      if (textViewRudy == null) {
        break missingId;
      }

      id = R.id.textView_wmts;
      TextView textViewWmts = rootView.findViewById(id);
      if (textViewWmts == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new DialogSwitchmapBinding((LinearLayout) rootView, textViewFileChooser,
          textViewGoogleMap, textViewOSM, textViewOfflineMap, textViewOfflineMapList,
          textViewOnlineMap, textViewRudy, textViewWmts);
    }
    // Runs only when a lookup broke out, with id holding that lookup; getResourceName turns it
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
