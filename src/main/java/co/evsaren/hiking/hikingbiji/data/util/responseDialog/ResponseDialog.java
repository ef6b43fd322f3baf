/*
 * Fetches a trail report from the server by id, then builds and wires a separate AlertDialog that
 * shows its photos, author, trail, time, category, content, good and bad counts and optional
 * coordinates. getInstence is the entry point: it stores the report id (and coordinates in one
 * overload), reads the EID from shared preferences, blocks on getReportInfo for the data, inflates
 * the layout and hands everything to initView. initView fills the views, looks up the category in
 * Realm, and attaches rating click handlers. Those handlers call the server asynchronously and
 * update the shared getReportInfo object and counters in place. This ResponseDialog instance is
 * never shown here; it holds the context and that shared state.
 */
package co.evsaren.hiking.hikingbiji.data.util.responseDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeDao;
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getreportinfo.GetReportInfo;
import co.evsaren.hiking.hikingbiji.data.webService.getreportinfo.GetReportInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.data.webService.setreportrating.SetReportRatingResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 負責回應Dialog
 */
public class ResponseDialog extends AlertDialog {
    private static final String TAG = "ResponseDialog";

    /**
     * Last fetched report; the rating callbacks change its rating and totals directly, so the
     * counters update without refetching.
     */
    private GetReportInfo getReportInfo;
    private RollPagerView viewPager_response_image;
    private AlertDialog alertDialog;
    /**
     * Coordinates of the report; zero in either one means no coordinate row is filled in. Only the
     * three-argument getInstence sets them.
     */
    private double lat = 0;
    private double lng = 0;
    private String report_id;
    /**
     * Holds the most recent rating request; each click replaces it.
     */
    private Call<SetReportRatingResponse> callSetReportRating = null;
    /**
     * User EID read from shared preferences in getInstence and sent with both the info and the
     * rating requests; empty until then.
     */
    private String eid = "";

    private static final String testPhoto1 = "https://i.imgur.com/iEJCvvO.jpg";
    private static final String testPhoto2 = "https://i.imgur.com/o1beNpP.jpg";

    public ResponseDialog(Context context) {
        super(context);
    }

    /**
     * 向伺服器請求回應資訊
     *
     * @param report_id id
     * @return 回應資訊
     */
    private GetReportInfo getReportInfo(String report_id) {
        Log.d(TAG, "getReportInfo: report_id: " + report_id);
        NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();
        // executeNewThread supplies an authorization token; map turns it into a synchronous
        // getReportInfo call, and blockingFirst holds the calling thread until that first result
        // is ready, so this method returns finished data.
        return AuthorizationController.executeNewThread(getContext())
                .map(new Function<String, GetReportInfo>() {
                    @Override
                    public GetReportInfo apply(String token) {
                        Response<GetReportInfoResponse> response;
                        try {
                            response = service.getReportInfo(token, report_id, eid).execute();
                            // Any failure, whether an HTTP error, an empty body or a missing
                            // returnMessage, yields a placeholder with empty strings, zero counts
                            // and an empty photo list instead of null.
                            if (!response.isSuccessful() || Objects.equals(response.body(), null)
                                    || Objects.equals(response.body().getReturnMessage(), null)) {
                                // Only non-200 responses that carry an error body are sent to
                                // Crashlytics.
                                if (response.code() != 200 && response.errorBody() != null)
                                    DeviceController.sendCrashlytics(response.errorBody());
                                return new GetReportInfo("", "", "", 0, 0, "", "", "", "", new ArrayList<>());
                            }
                        } catch (Exception e) {
                            DeviceController.sendCrashlytics(e);
                            Log.e(TAG, "apply: Exception: " + e.fillInStackTrace());
                            // Exceptions from the request, such as network errors, also produce
                            // the same placeholder after being reported.
                            return new GetReportInfo("", "", "", 0, 0, "", "", "", "", new ArrayList<>());
                        }
                        return response.body().getReturnMessage();
                    }
                }).blockingFirst();
    }

    /**
     * 新增顯示目前位置在左下角的圓點指示目前的layout
     * @param context 內容脈絡
     * @param linearLayout 圖片輪播右下角或者是linearLayout
     * @param length 圖片張數
     */
    private static void initLinearLayoutPoints(Context context, LinearLayout linearLayout, int length) {
        // Adds one 20-by-20 pixel dot per image, each with a 10 pixel left margin and starting
        // disabled; for length 3 it appends three dots to whatever the layout already holds.
        for (int index = 0; index < length; index++) {
            View view = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 10;
            view.setBackgroundResource(R.drawable.ic_addot_background);
            view.setLayoutParams(params);
            view.setEnabled(false); //判断是否选中
            linearLayout.addView(view);
        }
    }

    /**
     * 初始化回應圖片的輪播
     * @param pagers 輪播元件
     */
    private static void initRollPage(Context context, RollPagerView pagers, LinearLayout linearLayout, ArrayList<String> tmpPhotos) {
        // A null photo list is treated as empty, which gives an adapter with zero pages.
        ArrayList<String> photos = new ArrayList<>();
        if (Objects.equals(tmpPhotos, null))
            tmpPhotos = new ArrayList<>();
        for (String tmpPhoto : tmpPhotos) {
            photos.add(tmpPhoto);
        }

        ArrayList<ImageView> mList = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)
            );

            // Glide decodes each photo asynchronously and sets the bitmap when it is ready; the
            // ImageView is added to the list right away, so every page exists before its image
            // arrives.
            Glide.with(context).asBitmap().load(photos.get(i)).into(
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageView.setImageBitmap(resource);
                        }
                    }
            );

            mList.add(imageView);
        }

        // The adapter pages through these prebuilt ImageViews in list order; the hint view draws
        // the position dots in green and white.
        ResponsePageAdapter pageAdapter = new ResponsePageAdapter(mList);
        pagers.setAdapter(pageAdapter);
        ColorPointHintView colorPointHintView =
                new ColorPointHintView(context, Color.GREEN, Color.WHITE);
        pagers.setHintView(colorPointHintView);
        pagers.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Returns the given dialog's EID, which stays empty until getInstence has read preferences.
     */
    public static String getEid(ResponseDialog responseDialog) {
        return responseDialog.eid;
    }

    /**
     * 初始化回應的樣面
     * @param v dialoag的view
     * @param getReportInfo 回應資訊
     */
    private void initView(Context context, View v, AlertDialog dialog, GetReportInfo getReportInfo) {
        // Fills the inflated layout from getReportInfo and wires its buttons; the early returns
        // for a missing type or an unknown category leave the counters, rating handlers and
        // coordinate row unset.
        ImageView circleImageView_response_icon = v.findViewById(R.id
                .circleImageView_response_responser);
        TextView textView_response_response = v.findViewById(R.id.textView_response_response);
        TextView textView_response_title = v.findViewById(R.id.textView_response_title);
        CircleImageView circleImageView_response_icon2 = v.findViewById(R.id
                .circleImageView_response_category);
        TextView textView_response_category = v.findViewById(R.id.textView_response_category);
        TextView textView_response_date = v.findViewById(R.id.textView_response_date);
        Button button_response_close = v.findViewById(R.id.button_response_close);
        TextView textView_response_content = v.findViewById(R.id.textView_response_content);
        TextView textView_response_bad = v.findViewById(R.id.textView_response_bad);
        ImageView imageView_response_bad = v.findViewById(R.id.imageView_response_bad);
        TextView textView_response_good = v.findViewById(R.id.textView_response_good);
        ImageView imageView_response_good = v.findViewById(R.id.imageView_response_good);
        viewPager_response_image = v.findViewById(R.id.viewPager_response_image);
        LinearLayout linearLayout_response_points = v.findViewById(R.id.linearLayout_response_points);
        TextView textView_response_GPS = v.findViewById(R.id.textView_response_GPS);

        //載入回應的圖片
        initRollPage(context, viewPager_response_image, linearLayout_response_points, getReportInfo.getPhotos());

        Glide.with(context).load(getReportInfo.getAvatar()).into(circleImageView_response_icon);
        textView_response_response.setText(getReportInfo.getUsername());
        textView_response_title.setText(getReportInfo.getTrailName());
        // This Realm instance is closed by the close button just before the dialog is dismissed.
        Realm realm = Realm.getDefaultInstance();
        TrailReportTypeDao trailReportTypeDao = new TrailReportTypeDao(realm);
        if (Objects.equals(getReportInfo.getHappenTime(), null)) {
            textView_response_date.setText("");
        } else {
            Calendar calendar = Calendar.getInstance();
            // The server time is in seconds; appending "000" turns it into milliseconds, so
            // "1600000000" becomes 1600000000000.
            calendar.setTimeInMillis(Long.valueOf(getReportInfo.getHappenTime() + "000"));
            // Builds yyyy/MM/dd HH:mm in the device time zone; Calendar months start at 0, so
            // month index 2 is shown as "03".
            String time = calendar.get(Calendar.YEAR) + "/" + String.format(Locale.TAIWAN, "%02d", calendar.get(Calendar.MONTH) + 1) + "/" + String.format(Locale.TAIWAN, "%02d", calendar.get(Calendar.DAY_OF_MONTH)) + " " + String.format(Locale.TAIWAN, "%02d", calendar.get(Calendar.HOUR_OF_DAY)) + ":" + String.format(Locale.TAIWAN, "%02d", calendar.get(Calendar.MINUTE));
            textView_response_date.setText(time);
        }
        // A null content is shown as empty text.
        textView_response_content.setText(Objects.equals(getReportInfo.getContent(), null) ? "" :
                getReportInfo.getContent());
        // Lets long report text scroll inside its own TextView.
        textView_response_content.setMovementMethod(new ScrollingMovementMethod());
        button_response_close.setOnClickListener(view -> {
            realm.close();
            dialog.dismiss();
        });


        // Without a type the report can't be matched to a category, so the user sees an error
        // toast and the dialog is dismissed.
        if (Objects.equals(getReportInfo.getType(), null)) {
            Toast.makeText(context, context.getString(R.string.error_data), Toast.LENGTH_SHORT)
                    .show();
            dialog.dismiss();
            return;
        }
        Log.d(TAG, "initView: getReportInfo.getType(): " + getReportInfo.getType());
        RealmResults<TrailReportTypeEntity> trailReportTypeEntitys = trailReportTypeDao.searchData
                ("type_id", getReportInfo.getType());
        // When no local type matches the report's type_id, the category is left blank and initView
        // stops here.
        if (Objects.equals(trailReportTypeEntitys, null) || trailReportTypeEntitys.size() < 1) {
            textView_response_category.setText("");
            return;
        } else {
            // Only the first matching type is used; its background string goes through
            // Color.parseColor to tint the category circle.
            TrailReportTypeEntity trailReportTypeEntity = trailReportTypeEntitys.first();
            Glide.with(context).load(trailReportTypeEntity.getType_icon()).into
                    (circleImageView_response_icon2);
            circleImageView_response_icon2.setCircleBackgroundColor(Color.parseColor
                    (trailReportTypeEntity.getBackground()));
            textView_response_category.setText(Objects.equals(trailReportTypeEntity.getType_name(),
                    null) ? "" : trailReportTypeEntity.getType_name());
            // Counts come straight from the fetched report and are later changed in place by the
            // rating callbacks.
            textView_response_bad.setText(String.valueOf(getReportInfo.getTotalBad()));
            textView_response_good.setText(String.valueOf(getReportInfo.getTotalGood()));

            //判斷是否已經評分過
            Log.d(TAG, "initView: getReportInfo.getRating(): " + getReportInfo.getRating());
            // A rating of "good" or "bad" marks the matching hand as clicked; any other value
            // leaves both hands as the layout defines them.
            if (!Objects.equals(getReportInfo.getRating(), null)) {
                if (Objects.equals(getReportInfo.getRating(), "good")) {
                    Glide.with(context).load(R.mipmap.ic_hand_good_clicked).into(imageView_response_good);
                } else if (Objects.equals(getReportInfo.getRating(), "bad")) {
                    Glide.with(context).load(R.mipmap.ic_hand_bad_clicked).into(imageView_response_bad);
                }
            }

            //設定按下讚與倒讚的事件
            ImageView finalImageView_response_bad = imageView_response_bad;
            // Clicking bad when already rated bad does nothing; otherwise a fresh token is
            // obtained and the rating is sent asynchronously with the stored report_id and eid.
            imageView_response_bad.setOnClickListener(view -> {
                if (Objects.equals(getReportInfo.getRating(), "bad"))
                    return;
                NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();
                AuthorizationController.executeNewThread(context)
                        .subscribe(s -> {
                            try {
                                callSetReportRating = service.setReportRating(s, report_id, eid, "bad");
                                callSetReportRating
                                        .enqueue(new Callback<SetReportRatingResponse>() {
                                            @Override
                                            public void onResponse(Call<SetReportRatingResponse> call,
                                                                   Response<SetReportRatingResponse> response) {
                                                if (response.code() != 200 && response.errorBody() != null)
                                                    DeviceController.sendCrashlytics(response.errorBody());
                                                // Only a body with returnCode "0" counts as success;
                                                // anything else leaves the counters and icons
                                                // unchanged.
                                                if (Objects.equals(response.body(), null) || !Objects.equals(response.body().getReturnCode(), "0"))
                                                    return;

                                                //修改原本的原件 不需要重取值
                                                if (Objects.equals(getReportInfo.getRating(), "good")) {
                                                    getReportInfo.setTotalGood(getReportInfo.getTotalGood() - 1);
                                                    Glide.with(context).load(R.mipmap.ic_hand_good_clickable).into
                                                            (imageView_response_good);
                                                    textView_response_good.setText(String.valueOf
                                                            (getReportInfo.getTotalGood()));
                                                }
                                                getReportInfo.setRating("bad");
                                                getReportInfo.setTotalBad(getReportInfo.getTotalBad() + 1);
                                                Glide.with(context).load(R.mipmap.ic_hand_bad_clicked).into
                                                        (finalImageView_response_bad);
                                                textView_response_bad.setText(String.valueOf
                                                        (getReportInfo.getTotalBad()));
                                            }

                                            @Override
                                            public void onFailure(Call<SetReportRatingResponse> call,
                                                                  Throwable t) {
                                                DeviceController.sendCrashlytics(t);
                                                Log.e(TAG, "setReportRating onFailure: " + t.fillInStackTrace());
                                            }
                                        });
                            } catch (Exception e) {
                                // Errors while creating or enqueueing the call are reported and
                                // the click has no visible effect.
                                DeviceController.sendCrashlytics(e);
                                Log.e(TAG, "setReportRating onFailure: " + e.fillInStackTrace());
                            }

                        }, e -> {
                            // Token failures are reported and no rating is sent.
                            e.printStackTrace();
                            DeviceController.sendCrashlytics(e);
                        });
            });

            ImageView finalImageView_response_good = imageView_response_good;
            // Mirrors the bad handler: clicking good when already rated good does nothing,
            // otherwise the rating "good" is sent.
            imageView_response_good.setOnClickListener(view -> {
                if (Objects.equals(getReportInfo.getRating(), "good"))
                    return;
                NormalRetrofit.NormalDataService service = NormalRetrofit.getmInstance().getAPI();
                AuthorizationController.executeNewThread(context)
                        .subscribe(s -> {
                            try {
                                callSetReportRating = service.setReportRating(s, report_id, eid, "good");
                                callSetReportRating
                                        .enqueue(new Callback<SetReportRatingResponse>() {
                                            @Override
                                            public void onResponse(Call<SetReportRatingResponse> call,
                                                                   Response<SetReportRatingResponse> response) {
                                                if (response.code() != 200 && response.errorBody() != null)
                                                    DeviceController.sendCrashlytics(response.errorBody());
                                                // Same success rule as the bad handler: only
                                                // returnCode "0" updates the display.
                                                if (Objects.equals(response.body(), null) || !Objects.equals(response.body().getReturnCode(), "0"))
                                                    return;
                                                //修改原本的原件 不需要重取值
                                                if (Objects.equals(getReportInfo.getRating(), "bad")) {
                                                    // Switching from bad to good takes back the bad
                                                    // vote: with good 5, bad 2 and rating bad, the
                                                    // result is good 6, bad 1 and rating good.
                                                    getReportInfo.setTotalBad(getReportInfo.getTotalBad() - 1);
                                                    Glide.with(context).load(R.mipmap.ic_hand_bad_clickable).into
                                                            (finalImageView_response_bad);
                                                    textView_response_bad.setText(String.valueOf
                                                            (getReportInfo.getTotalBad()));
                                                }
                                                getReportInfo.setRating("good");
                                                getReportInfo.setTotalGood(getReportInfo.getTotalGood() + 1);
                                                Glide.with(context).load(R.mipmap.ic_hand_good_clicked).into
                                                        (finalImageView_response_good);
                                                textView_response_good.setText(String.valueOf
                                                        (getReportInfo.getTotalGood()));
                                            }

                                            @Override
                                            public void onFailure(Call<SetReportRatingResponse> call,
                                                                  Throwable t) {
                                                DeviceController.sendCrashlytics(t);
                                                Log.e(TAG, "setReportRating onFailure: " + t.fillInStackTrace());
                                            }
                                        });
                            } catch (Exception e) {
                                DeviceController.sendCrashlytics(e);
                                Log.e(TAG, "setReportRating onFailure: " + e.fillInStackTrace());
                            }
                        }, e -> {
                            e.printStackTrace();
                            DeviceController.sendCrashlytics(e);
                        });
            });
        }

        // Runs only when both coordinates are nonzero; with the one-argument getInstence on a
        // fresh instance both stay 0, so the coordinate row keeps its layout visibility.
        if (!Objects.equals(lat, null) && !Objects.equals(lng, null) && lat != 0 && lng != 0 &&
                !Objects.equals(lat, 0.0) && !Objects.equals(lng, 0.0)) {
            try {
                Log.d(TAG, "initView: lat: " + lat);
                Log.d(TAG, "initView: lng: " + lng);
                // latLng2DmsFormat returns one string per axis; taking the substring after the
                // length of its first space-separated token removes that token, so "A B C" becomes
                // " B C".
                String[] latLngStringS = CompassUtils.latLng2DmsFormat(lat, lng);
                String xStr = latLngStringS[0].split(" ")[0];
                String yStr = latLngStringS[1].split(" ")[0];
                int lengthX = xStr.length();
                int lengthY = yStr.length();
                // The row reads the coordinate label, a full-width colon, the trimmed latitude, a
                // full-width comma and the trimmed longitude.
                String result = context.getString(R.string.info_coordinate) + "：" +
                        latLngStringS[0].substring(lengthX) + "，" + latLngStringS[1].substring(lengthY);
                textView_response_GPS.setText(result);
                textView_response_GPS.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Any formatting failure is reported and the row is left as it was.
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 顯示回應Dialog
     */
    public AlertDialog getInstence(String report_id) {
        // Returns null without network access, so callers must check for it; otherwise it blocks
        // for the report data and returns a built, cancelable dialog that has not been shown yet.
        this.report_id = report_id;
        if (!DeviceChecker.checkInternet(getContext()))
            return null;

        // The EID read here (default empty) is stored for getEid and sent with every request this
        // dialog makes.
        SharedPreferences sharedPreferences = this.getContext().getSharedPreferences
                ("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        eid = sharedPreferences.getString("EID", "");

        // Blocks until the token and the report request both finish.
        getReportInfo = getReportInfo(report_id);
        // A new AlertDialog is built around the inflated view; this ResponseDialog is not the one
        // displayed.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_response, null, false);
        alertDialog = new AlertDialog.Builder(getContext(), R.style.ResponseDialogTheme)
                .setView(v)
                .setCancelable(true).create();
        initView(getContext(), v, alertDialog, getReportInfo);
        return alertDialog;
    }

    /**
     * 顯示回應Dialog
     */
    public AlertDialog getInstence(String report_id, double lat, double lng) {
        // Same flow as the one-argument form, but the coordinates are stored first so initView can
        // fill in the coordinate row.
        this.report_id = report_id;
        this.lat = lat;
        this.lng = lng;
        if (!DeviceChecker.checkInternet(getContext()))
            return null;

        SharedPreferences sharedPreferences = this.getContext().getSharedPreferences
                ("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        eid = sharedPreferences.getString("EID", "");

        getReportInfo = getReportInfo(report_id);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_response, null, false);
        alertDialog = new AlertDialog.Builder(getContext(), R.style.ResponseDialogTheme)
                .setView(v)
                .setCancelable(true).create();
        initView(getContext(), v, alertDialog, getReportInfo);
        return alertDialog;
    }
}
