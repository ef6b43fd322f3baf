/*
 * Builds the user page as a fixed ten-row RecyclerView in which each position is its own view
 * type, so the position alone picks both the layout and the binding. onCreateViewHolder inflates
 * one of four layouts, and onBindViewHolder casts the holder back to the matching class. Row 0
 * shows the stored user name and avatar, read from Realm on an IO thread. Row 1 wires six shortcut
 * tiles, rows 2 to 8 share one function-row layout with their own icon, title and action, and row
 * 9 loads a Google ad. Most actions replace the content of the hosting UserFragment's child
 * container and push that change onto the back stack, while the privacy and log rows start
 * activities instead. Taps on the row 0 avatar feed a shared counter; once it reaches ten,
 * refresh() rebinds every row and row 8 becomes visible.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoDao;
import co.evsaren.hiking.hikingbiji.data.db.userinfo.UserInfoEntity;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.account.AccountFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.log.LogActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.MyAchievementFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission.MyMissionFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mynews.MyNewsFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myphoto.MyPhotoFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myreview.MyReviewFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.importedtracktab.ImportedTrackTabFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrail.MyTrailFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.offlinemap.OfflineMapFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.privacy.PrivacyActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.jakewharton.rxbinding4.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * No backing list is kept: getItemCount, getItemViewType and the position checks in
 * onCreateViewHolder and onBindViewHolder together define the page, so adding or moving a row
 * means changing all of them in step.
 */
public class UserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The hosting fragment supplies the context, resources and child fragment manager for every
     * row, and the Glide requests made with it follow its lifecycle.
     */
    public UserFragment userFragment;
    /**
     * Counts avatar taps since this adapter was created and only ever grows; row 8 reads it each
     * time it is bound to decide whether to show itself.
     */
    private int logClickTimes = 0;
    /**
     * Tap count at which the log row is revealed; with 10, the tenth avatar tap is the first to
     * call refresh(), and every later tap calls it again.
     */
    private final int LOG_CLICK_TIMES = 10;

    /**
     * Only keeps the fragment reference; nothing is inflated or bound until the RecyclerView asks
     * for holders.
     */
    public UserAdapter(UserFragment userFragment) {
        LogUtil.dd("UserAdapter: ");
        this.userFragment = userFragment;
    }

    /**
     * Holder for row 0, looked up from item_user_me: avatar badge, user name and version label.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView badgeImage;
        public TextView nameText, versionText;

        public MyViewHolder(View itemView) {
            super(itemView);
            badgeImage = itemView.findViewById(R.id.circleImageView_badge_badgeImage1);
            nameText = itemView.findViewById(R.id.textView_me_myName);
            versionText = itemView.findViewById(R.id.textView_me_version);
        }
    }

    /**
     * Holder for row 1 with the six shortcut tiles of item_user_mainfunction; each tile is a
     * ConstraintLayout used directly as its own click target.
     */
    public class MainFunctionHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout trackButton, offlineMapButton, achievementButton, offlineMissionButton, photoButton, downloadedTrackButton;

        public MainFunctionHolder(View itemView) {
            super(itemView);
            LogUtil.dd("UserAdapter MainFunctionHolder MainFunctionHolder: ");
            trackButton = itemView.findViewById(R.id.constraintLayout_mainfuncation_track);
            offlineMapButton = itemView.findViewById(R.id.constraintLayout_mainfuncation_offlineMap);
            achievementButton = itemView.findViewById(R.id.constraintLayout_mainfuncation_achievement);
            offlineMissionButton = itemView.findViewById(R.id.constraintLayout_mainfuncation_offlineMission);
            photoButton = itemView.findViewById(R.id.constraintLayout_mainfuncation_photo);
            downloadedTrackButton = itemView.findViewById(R.id.constraintLayout_mainfuncation_downloadedTrack);
        }
    }

    /**
     * Holder shared by rows 2 to 8, all inflated from item_user_userfunction. Because each
     * position has its own view type, a FunctionHolder is only ever rebound at the same position,
     * so per-row changes such as hiding the icon in row 2 or hiding row 8 never carry over to
     * another row.
     */
    public class FunctionHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarImage;
        public TextView titleText;
        public ConstraintLayout clickFrame;
        public ImageView arrowImage;

        public FunctionHolder(View itemView) {
            super(itemView);
            LogUtil.dd("UserAdapter FunctionHolder FunctionHolder: ");
            avatarImage = itemView.findViewById(R.id.circleImageView_userfuncation_functionImage);
            clickFrame = itemView.findViewById(R.id.constraintLayout_userfunction_functionClickFrame);
            titleText = itemView.findViewById(R.id.textView_userfunction_functionTitle);
            arrowImage = itemView.findViewById(R.id.imageView_userfunction_nextArrow);
        }
    }

    /**
     * Holder for row 9, holding the Ad Manager banner view from item_user_googleads.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        public AdManagerAdView adView;

        public AdsViewHolder(View itemView) {
            super(itemView);
            LogUtil.dd("UserAdapter AdsViewHolder AdsHolder: ");
            adView = itemView.findViewById(R.id.ads_user_googleads_content);
        }
    }

    /**
     * Binds by position and casts the holder to the class that onCreateViewHolder made for the
     * same number, so the two methods' position checks must match or the cast throws
     * ClassCastException. The lint suppression covers the discarded Disposable from the row 0
     * Single subscription. Subscribing to RxView.clicks sets the view's click listener, so binding
     * a row again replaces the listener from the earlier bind.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rHolder, int position) {
        LogUtil.dd("UserAdapter onBindViewHolder: ");

        //使用者基本資訊＆頭像
        if (Objects.equals(0, position)) {
            LogUtil.dd("UserAdapter onBindViewHolder: position = 0: 使用者基本資訊＆頭像");
            MyViewHolder holder = (MyViewHolder) rHolder;
            // The version label is a fixed string set on every bind and does not depend on the
            // stored user.
            holder.versionText.setText("s1.1.18(286)");
            // 使用者基本資料
            Single.just(1)
                    .subscribeOn(Schedulers.io())
                    .map(test -> {
                        // Default result when nothing matches: a new entity whose fields keep
                        // their initial values, so the name and avatar steps below still run on an
                        // empty table.
                        UserInfoEntity resultEntity = new UserInfoEntity();
                        // The Realm is opened on the IO thread that runs this map and is closed on
                        // that same thread before returning, because a Realm instance belongs to
                        // the thread that opened it.
                        Realm realmUser = Realm.getDefaultInstance();
                        UserInfoDao userInfoDao = new UserInfoDao(realmUser);
                        // Asks the DAO for records matching id "0"; only the first match is used.
                        RealmResults<UserInfoEntity> resultsUser = userInfoDao.searchData("id", "0");
                        if (!resultsUser.isEmpty()) {
                            // copyFromRealm detaches the first result into a plain object, so it
                            // stays readable on the main thread after the Realm is closed below.
                            resultEntity = realmUser.copyFromRealm(resultsUser.first());
                        }
                        // Reached on both the found and the empty path, before the entity is
                        // handed to the main thread.
                        realmUser.close();
                        return resultEntity;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        // Runs on the main thread because of the observeOn above, as view updates
                        // must.
                        holder.nameText.setText(entity.getUserName());
                        // The avatar is only loaded if the fragment is still attached when the
                        // query finishes.
                        if (userFragment.isAdded()) {
                            Glide.with(userFragment.requireContext()).load(entity.getAvatarUrl()).into(holder.badgeImage);
                        }
                    }, throwable -> {
                        // A failure in the query or the copy ends here, and the row keeps whatever
                        // name and avatar it already showed.
                        throwable.printStackTrace();
                        DeviceController.sendCrashlytics(throwable);
                    });

            // 點擊頭像（為了使用者用於 LOG 檔）
            RxView.clicks(holder.badgeImage)
                    .subscribe(new Observer<Unit>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Unit unit) {
                            // Avatar taps are not throttled, so each quick tap counts: ten rapid
                            // taps bring logClickTimes to 10.
                            logClickTimes++;
                            // The tenth tap and every later one call refresh(), which rebinds all
                            // rows so that row 8 checks the counter again.
                            if (logClickTimes >= LOG_CLICK_TIMES) {
                                refresh();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An error reports and ends this click stream, so further avatar taps
                            // are not counted until row 0 is bound again.
                            DeviceController.sendCrashlytics(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            //主要功能區塊
        } else if (Objects.equals(1, position)) {
            // For row 1, each of the six tiles gets its own throttled click stream.
            LogUtil.dd("UserAdapter onBindViewHolder: position = 1: 主要功能區塊");
            MainFunctionHolder holder = (MainFunctionHolder) rHolder;

            //點擊健行紀錄
            RxView.clicks(holder.trackButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Unit>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Unit unit) {
                            // The throttleFirst above lets only the first tap in each one-second
                            // window through: taps at 0 ms and 400 ms open one fragment, while a
                            // further tap at 1200 ms opens another.
                            FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                            // addToBackStack(null) makes the back button undo this replace.
                            transaction.addToBackStack(null);
                            // The tag lets this fragment be found by name later; the
                            // imported-track tile uses the same tag, so a tag lookup cannot tell
                            // the two apart.
                            transaction.replace(R.id.constraintLayout_user_fragmentContainer, new MyTrackTabFragment(), "MY_TRACK_FRAGMENT");
                            // Plain commit() throws IllegalStateException if the fragment's state
                            // has already been saved, whereas most other tiles use
                            // commitAllowingStateLoss.
                            transaction.commit();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // An error reports and ends this tile's stream, so the tile ignores
                            // taps until row 1 is bound again.
                            DeviceController.sendCrashlytics(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            //點擊成就榜
            RxView.clicks(holder.achievementButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Unit>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Unit unit) {
                            FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            // Same steps as the track tile, but without a tag, and also committed
                            // with plain commit().
                            transaction.replace(R.id.constraintLayout_user_fragmentContainer, new MyAchievementFragment());
                            transaction.commit();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            DeviceController.sendCrashlytics(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            //點擊離線地圖
            RxView.clicks(holder.offlineMapButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Unit>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Unit unit) {
                            FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.constraintLayout_user_fragmentContainer, new OfflineMapFragment());
                            // commitAllowingStateLoss still commits after the fragment state has
                            // been saved; the change may then be missing if that state is
                            // restored.
                            transaction.commitAllowingStateLoss();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            DeviceController.sendCrashlytics(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            //點擊離線任務
            RxView.clicks(holder.offlineMissionButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Unit>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Unit unit) {
                            FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.constraintLayout_user_fragmentContainer, new MyMissionFragment());
                            transaction.commitAllowingStateLoss();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            DeviceController.sendCrashlytics(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            //點擊匯入軌跡
            RxView.clicks(holder.downloadedTrackButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Unit>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Unit unit) {
                            FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            // Shares the MY_TRACK_FRAGMENT tag with the track tile.
                            transaction.replace(R.id.constraintLayout_user_fragmentContainer, new ImportedTrackTabFragment(), "MY_TRACK_FRAGMENT");
                            transaction.commitAllowingStateLoss();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            DeviceController.sendCrashlytics(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            //點擊我的照片
            RxView.clicks(holder.photoButton)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Unit>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Unit unit) {
                            FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                            transaction.addToBackStack(null);
                            transaction.replace(R.id.constraintLayout_user_fragmentContainer, new MyPhotoFragment());
                            transaction.commitAllowingStateLoss();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            DeviceController.sendCrashlytics(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            //Google 廣告
        } else if (Objects.equals(9, position)) {
            // For row 9, a new Ad Manager request with no targeting is built and loaded on every
            // bind, including after each refresh().
            LogUtil.dd("UserAdapter onBindViewHolder: position = 9: Google 廣告");
            AdsViewHolder holder = (AdsViewHolder) rHolder;
            AdManagerAdRequest request = new AdManagerAdRequest.Builder().build();
            holder.adView.loadAd(request);
        } else {
            LogUtil.dd("UserAdapter onBindViewHolder: position != 0, 1");
            // Given the ten-item count and the checks above, only positions 2 to 8 reach this
            // branch, and each has a case below.
            FunctionHolder holder = (FunctionHolder) rHolder;
            switch (position) {
                case 2:
                    //收藏標題&分隔線
                    LogUtil.dd("UserAdapter onBindViewHolder: position != 0, 1, =2: 收藏標題&分隔線");
                    // Row 2 is a section header, not an action: its title is green, it has no icon
                    // or arrow, and no click listener is set.
                    holder.titleText.setText(R.string.info_my_collect);
                    holder.titleText.setTextColor(ContextCompat.getColor(userFragment.getContext(), R.color.biji_green));
                    holder.avatarImage.setVisibility(View.GONE);
                    holder.arrowImage.setVisibility(View.GONE);
                    // The cast assumes the click frame sits in a ConstraintLayout; the 8 dp top
                    // margin is converted to pixels before it is applied.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.clickFrame.getLayoutParams();
                    layoutParams.setMargins(0, (int) DeviceController.convertDpToPixel(8, userFragment.getActivity()), 0, 0);
                    holder.clickFrame.setLayoutParams(layoutParams);
                    break;

                case 3:
                    //收藏路線
                    LogUtil.dd("UserAdapter onBindViewHolder: position != 0, 1, =3: 收藏路線");
                    // Each icon row loads its icon through the fragment-scoped Glide and sets its
                    // own circle background colour behind it.
                    Glide.with(userFragment).load(R.mipmap.ic_myroute).into(holder.avatarImage);
                    holder.avatarImage.setCircleBackgroundColorResource(R.color.green);
                    holder.titleText.setText(userFragment.getString(R.string.title_collect_trail));

                    //點擊路線功能
                    RxView.clicks(holder.clickFrame)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Observer<Unit>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Unit unit) {
                                    FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.constraintLayout_user_fragmentContainer, new MyTrailFragment());
                                    transaction.commitAllowingStateLoss();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    DeviceController.sendCrashlytics(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;

                case 4:
                    //收藏心得
                    LogUtil.dd("UserAdapter onBindViewHolder: position != 0, 1, =4: 收藏心得");
                    // The icon goes into a custom target instead of straight into the view, so it
                    // can be tinted and layered before it is displayed.
                    Glide.with(userFragment).load(R.drawable.ic_library_books_black_24dp).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Tints the loaded icon white so it shows against the coloured layer
                            // beneath it.
                            resource.setTint(ContextCompat.getColor(userFragment.getContext(), R.color.white));
                            // 繪製背景圖形
                            ShapeDrawable backgroundShape = new ShapeDrawable();
                            // A ShapeDrawable with no shape set fills its bounds with this paint
                            // colour; placed first in the LayerDrawable below, it is drawn
                            // underneath the icon.
                            backgroundShape.getPaint().setColor(ContextCompat.getColor(userFragment.getContext(), R.color.gray_blue));
                            Drawable drawableBackground = backgroundShape;

                            // 合併圖形
                            Drawable[] drawableArray = {drawableBackground, resource};
                            // Array order is drawing order: index 0, the background, is drawn
                            // first and index 1, the icon, is drawn on top.
                            LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
                            holder.avatarImage.setImageDrawable(layerDrawable);
                        }
                    });
                    holder.titleText.setText(R.string.title_collect_review);

                    //點擊使用者心得
                    RxView.clicks(holder.clickFrame)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Observer<Unit>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Unit unit) {
                                    FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.constraintLayout_user_fragmentContainer, new MyReviewFragment());
                                    transaction.commitAllowingStateLoss();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    DeviceController.sendCrashlytics(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;

                case 5:
                    //收藏文章
                    LogUtil.dd("UserAdapter onBindViewHolder: position != 0, 1, =5: 收藏文章");
                    // Row 5 repeats row 4's layering, with a purple background and a list icon.
                    Glide.with(userFragment).load(R.drawable.ic_baseline_list_alt_24).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            resource.setTint(ContextCompat.getColor(userFragment.getContext(), R.color.white));
                            // 繪製背景圖形
                            ShapeDrawable backgroundShape = new ShapeDrawable();
                            backgroundShape.getPaint().setColor(ContextCompat.getColor(userFragment.getContext(), R.color.article_purple));
                            Drawable drawableBackground = backgroundShape;

                            // 合併圖形
                            Drawable[] drawableArray = {drawableBackground, resource};
                            LayerDrawable layerDrawable = new LayerDrawable(drawableArray);
                            holder.avatarImage.setImageDrawable(layerDrawable);
                        }
                    });
                    holder.titleText.setText(R.string.title_collect_article);

                    //我的文章
                    RxView.clicks(holder.clickFrame)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Observer<Unit>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Unit unit) {
                                    FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                                    transaction.addToBackStack(null);
                                    transaction.replace(R.id.constraintLayout_user_fragmentContainer, new MyNewsFragment());
                                    transaction.commitAllowingStateLoss();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    DeviceController.sendCrashlytics(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;

                case 6:
                    //帳號設定
                    LogUtil.dd("UserAdapter onBindViewHolder: position != 0, 1, =6: 帳號設定");
                    // Row 6 also gets an 8 dp top margin, the same step as row 2.
                    Glide.with(userFragment).load(R.drawable.ic_myaccount).into(holder.avatarImage);
                    holder.avatarImage.setCircleBackgroundColorResource(R.color.red);
                    holder.titleText.setText(R.string.info_account_setting);

                    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) holder.clickFrame.getLayoutParams();
                    layoutParams1.setMargins(0, (int) DeviceController.convertDpToPixel(8, userFragment.getActivity()), 0, 0);
                    holder.clickFrame.setLayoutParams(layoutParams1);

                    //帳號設定
                    RxView.clicks(holder.clickFrame)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Observer<Unit>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Unit unit) {
                                    FragmentTransaction transaction = userFragment.getChildFragmentManager().beginTransaction();
                                    transaction.addToBackStack(null);
                                    // The tag lets AccountFragment be found later under
                                    // "ACCOUNT_FRAGMENT".
                                    transaction.replace(R.id.constraintLayout_user_fragmentContainer, new AccountFragment(), "ACCOUNT_FRAGMENT");
                                    transaction.commitAllowingStateLoss();
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    DeviceController.sendCrashlytics(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;

                case 7:
                    //隱私權聲明
                    LogUtil.dd("UserAdapter onBindViewHolder: position != 0, 1, =7: 隱私權聲明");
                    Glide.with(userFragment).load(R.drawable.ic_baseline_privacy_tip_24).into(holder.avatarImage);
                    holder.avatarImage.setCircleBackgroundColorResource(R.color.dark_yellow);
                    holder.titleText.setText(R.string.info_privacy);

                    //點擊隱私權功能
                    RxView.clicks(holder.clickFrame)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Observer<Unit>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {

                                }

                                @Override
                                public void onNext(@NonNull Unit unit) {
                                    // Privacy opens a separate activity instead of a child
                                    // fragment, so nothing is added to this fragment's back stack.
                                    Intent intent = new Intent(userFragment.getActivity(), PrivacyActivity.class);
                                    userFragment.startActivity(intent);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    DeviceController.sendCrashlytics(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;

                case 8:
                    //LOG檔案（要點選10次頭像才顯示出功能）
                    LogUtil.dd("UserAdapter onBindViewHolder: position != 0, 1, =8: LOG檔案");
                    // Row 8, the log entry, stays hidden until the avatar counter reaches the
                    // threshold.
                    Glide.with(userFragment).load(R.drawable.ic_search_white_24dp).into(holder.avatarImage);
                    holder.avatarImage.setCircleBackgroundColorResource(R.color.dark_yellow);
                    holder.titleText.setText(R.string.log_files);

                    //點擊 LOG 檔案功能
                    RxView.clicks(holder.clickFrame)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Observer<Unit>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    // onSubscribe runs once, when the click stream is subscribed
                                    // during binding, so visibility is decided at bind time. With
                                    // 9 taps the frame is GONE; the tenth tap's refresh() rebinds
                                    // this row with the counter at 10, and the frame is then
                                    // shown.
                                    if (logClickTimes >= LOG_CLICK_TIMES) {
                                        holder.clickFrame.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.clickFrame.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onNext(@NonNull Unit unit) {
                                    // Opens LogActivity from the hosting fragment.
                                    Intent intent = new Intent(userFragment.getActivity(), LogActivity.class);
                                    userFragment.startActivity(intent);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                    DeviceController.sendCrashlytics(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    break;
            }
        }
    }

    /**
     * Decodes a bitmap resource and scales it to a square whose sides are targetSizeDP converted
     * to pixels. Both sides use the same converted value, so a non-square source is stretched: if
     * convertDpToPixel gave 72 for 24 dp, a 48×32 bitmap becomes 72×72. The true flag asks for
     * filtered, smoothed scaling.
     */
    private Bitmap getScaledBitmapByResource(int resId, float targetSizeDP) {
        // 取得圖示的 Bitmap 物件
        Bitmap originalBitmap = BitmapFactory.decodeResource(userFragment.getResources(), resId);

        // 指定要縮放的目標尺寸 (以 dp 單位為單位)
        int targetWidth = (int) DeviceController.convertDpToPixel(targetSizeDP, userFragment.getActivity());
        // Same computation as the width, so the two are always equal.
        int targetHeight = (int) DeviceController.convertDpToPixel(targetSizeDP, userFragment.getActivity());

        // 縮放圖示
        return Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType received here equals the position, because of getItemViewType.
        LogUtil.dd("UserAdapter onCreateViewHolder viewType: " + viewType);
        RecyclerView.ViewHolder holder;

        // Types 0, 1 and 9 have their own layouts, and every other type gets the function-row
        // layout, so with ten items rows 2 to 8 share it. Inflating with attachToRoot false leaves
        // attaching the view to the RecyclerView.
        if (Objects.equals(0, viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_me, parent, false);
            holder = new MyViewHolder(view);
        } else if (Objects.equals(1, viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_mainfunction, parent, false);
            holder = new MainFunctionHolder(view);
        } else if (Objects.equals(9, viewType)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_googleads, parent, false);
            holder = new AdsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_userfunction, parent, false);
            holder = new FunctionHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, ten types in all, so holders
        // are never shared between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        // A fixed ten rows, positions 0 to 9; the log row and the ad row are always counted, even
        // while the log row is hidden.
        return 10;
    }

    /**
     * Rebinds every row at once: row 0 runs the Realm query again, row 9 requests a new ad, row 8
     * checks the counter again, and each row's click listeners are subscribed again.
     */
    public void refresh() {
        LogUtil.dd("UserAdapter refresh notifyDataSetChanged");
        // notifyDataSetChanged carries no per-row change information, so all visible rows are
        // bound again.
        notifyDataSetChanged();
    }
}
