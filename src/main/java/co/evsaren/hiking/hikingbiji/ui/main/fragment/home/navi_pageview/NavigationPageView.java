/*
 * A page view that inflates the page_navi layout, loads a guide image through Glide and, in one
 * constructor, a button image, then wires its close and button taps to dismissing a dialog or
 * finishing an activity. The constructors differ in whether buttonImage or activity gets set. The
 * button-listener setters do nothing when buttonImage is null, so they only take effect on pages
 * built with the two-resource constructor. Tapping the button with a minisite id opens the mission
 * activity through openAdEvent and then dismisses the dialog. The PageView refresh and resize
 * hooks are left empty.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.navi_pageview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.PageView;
import co.evsaren.hiking.hikingbiji.data.webService.getuseranalytics.GetUserAnalytics;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;

import com.bumptech.glide.Glide;

import java.util.Objects;

public class NavigationPageView extends PageView {
    public ImageView closeImage;
    public ImageView naviImage;

    public Activity activity;
    /**
     * Set only by the two-resource constructor and null otherwise, which is what the
     * click-listener setters check before attaching anything.
     */
    public ImageView buttonImage;

    /**
     * Returns a result only for pages built with the activity constructor, because activity is null
     * otherwise. The result comes back to that activity's onActivityResult with request code 1012.
     * Other pages start the mission activity from their context, without a result.
     */
    public void openAdEvent(String minisite_id) {
        Intent intent = new Intent(getContext(), MissionActivity.class);
        intent.putExtra("mission_id", minisite_id);
        if (!Objects.equals(activity, null)) {
            activity.startActivityForResult(intent, 1012);
        } else {
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws on Android, so the flag is added only in that case.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            getContext().startActivity(intent);
        }

    }


    @Override
    public void resetViewSize(int screenWidth, int screenHeight) {
    }

    @Override
    public void refreshView(GetUserAnalytics getUserAnalytics) {

    }

    @Override
    public void refreshView() {

    }

    public NavigationPageView(Context context, int naviResId) {
        super(context);
        // Inflated with no parent, so the layout root's own layout params are not applied; addView
        // then attaches it with this view's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.page_navi, null);
        closeImage = view.findViewById(R.id.imageView_navi_close);
        naviImage = view.findViewById(R.id.imageView_navi_navi);
        Glide.with(context).load(naviResId).into(naviImage);
        addView(view);
    }

    public NavigationPageView(Context context, int naviResId, int buttonResId) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.page_navi, null);
        closeImage = view.findViewById(R.id.imageView_navi_close);
        naviImage = view.findViewById(R.id.imageView_navi_navi);
        buttonImage = view.findViewById(R.id.imageView_navi_button);

        Glide.with(context).load(naviResId).into(naviImage);
        Glide.with(context).load(buttonResId).into(buttonImage);
        addView(view);
    }

    /**
     * The only constructor that sets activity, so openAdEvent only returns a result on pages built here.
     */
    public NavigationPageView(Context context, Activity activity, int naviResId) {
        super(context);
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.page_navi, null);
        closeImage = view.findViewById(R.id.imageView_navi_close);
        naviImage = view.findViewById(R.id.imageView_navi_navi);
        Glide.with(context).load(naviResId).into(naviImage);
        addView(view);
    }

    /**
     * The listener captures minisiteId and dialog; the mission activity is started before the
     * dialog is dismissed.
     */
    public void setNaviImageButtonClickListener(String minisiteId, AlertDialog dialog) {
        if (!Objects.equals(buttonImage, null)) {
            buttonImage.setOnClickListener(navi -> {
                openAdEvent(minisiteId);
                dialog.dismiss();
            });
        }
    }

    /**
     * Dismisses the dialog only; no mission is opened on tap.
     */
    public void setNaviImageButtonClickListener(AlertDialog dialog) {
        if (!Objects.equals(buttonImage, null)) {
            buttonImage.setOnClickListener(navi -> {
                dialog.dismiss();
            });
        }
    }

    /**
     * The parameter shadows the activity field, so the close tap can finish a different activity
     * than the one openAdEvent reports results to.
     */
    public void showActivityCloseButton(Activity activity) {
        Log.i("TEST", "image is null? : " + Objects.equals(closeImage, null));
        if (!Objects.equals(closeImage, null)) {
            closeImage.setVisibility(VISIBLE);
            closeImage.setOnClickListener(close -> {
                activity.finish();
            });
        }
    }

    /**
     * Takes the framework android.app.AlertDialog, while the button setters take the androidx
     * AlertDialog, so callers must pass the matching dialog type to each.
     */
    public void showDialogCloseButton(android.app.AlertDialog dialog) {
        Log.i("TEST", "image is null? : " + Objects.equals(closeImage, null));
        if (!Objects.equals(closeImage, null)) {
            closeImage.setVisibility(VISIBLE);
            closeImage.setOnClickListener(close -> {
                dialog.dismiss();
            });
        }
    }
}
