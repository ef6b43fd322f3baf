/*
 * Hosts the app's five bottom-tab pages (home, events, record, trails, user) in a non-swipeable
 * ViewPager and routes launch links, shared files, activity results and bus events to the right
 * page. Most routes select a tab first, then hand data to that page's fragment as an EventBus
 * event, posted at once if the fragment is resumed or else after a once-per-second poll sees it
 * ready. Fragment instances live in fields shared by the pager adapter, the result handlers and
 * the static accessors, and are created lazily wherever they are first needed. onCreate restores
 * the login id before building the adapter. It then checks for an unfinished recording in Realm
 * and may offer to resume or delete it. Bus subscriptions exist only between onStart and onStop,
 * so events posted while the activity is stopped are not delivered here.
 */
package co.evsaren.hiking.hikingbiji;

import static autodispose2.AutoDispose.autoDisposable;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.PhotoInfo;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.eventbus.GpxDownloadEvent;
import co.evsaren.hiking.hikingbiji.data.eventbus.OfflineMapEvent;
import co.evsaren.hiking.hikingbiji.data.eventbus.PhotoEvent;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.DisableSwipeViewPager;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.NetworkChangeReceiver;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.ui.MainContract;
import co.evsaren.hiking.hikingbiji.ui.guide.GuideActivity;
import co.evsaren.hiking.hikingbiji.ui.guide.GuideDialog;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.BackPressedHandler;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.NotLoginFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent.MissionEventFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.EventFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.HomeFragment2;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.navi_pageview.NavigationPageView;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.RecordFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.TrailMainFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent.MyEventContentFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrail.mytrailcontent.MyTrailContentFragment;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syleza.sdk.QG;

import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main Activity
 * 主頁面
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements MainContract.View {

  /**
   * Public keys, request codes and page indices shared with other screens. The *_FRAGMENT values
   * are tab positions 0 to 4 and must match the adapter's switch and the tab layout order. The
   * four-digit request codes are matched in onActivityResult, some of them only after masking to
   * the low 16 bits.
   */
  public static final String ACTION_FEEDBACK_BROADCAST = "packageName.app_feedback_broadcast";
  public static final String ACTION_INIT_BROADCAST = "packageName.app_init_broadcast";
  public static final int ADD_CREATE_CERTIFICATE_IMAGE = 1015;
  public static final String APP_RECORD = "BijiNoteAppRecord";
  public static final int BROADCAST_IMAGE_CODE = 999;
  public static final int CHOOSE_AVATAR = 1017;
  public static final int CHOOSE_GPX = 1008;
  public static final int CHOOSE_GPX_DOWNLOAD = 1009;
  public static final int CHOOSE_IMAGE = 1027;
  public static final int CHOOSE_OFFLINE_MAP = 1002;
  public static final int CHOOSE_OFFLINE_MAP_REGION = 1003;
  public static final int CHOOSE_OFFLINE_MAP_REGION_FRAGMENT = 1007;
  public static final int CREATE_CERTIFICATE = 1016;
  public static final int EVENT_CONTENT = 1021;
  public static final int EVENT_FRAGMENT = 1;
  public static final int EVENT_LIST = 1032;
  public static final int FIRE_DEPART_LIST = 1018;
  public static final String FIRST_START_APP = "isFirstStartApp";
  public static final String FIRST_START_RECORD = "isFirstStartRecord";
  public static final int GET_CURRENT = 3;
  public static final int GET_DATA = 0;
  public static final int GET_NEXT = 2;
  public static final int GPX_PREVIEW = 1005;
  public static final int HOME_FRAGMENT = 0;
  public static final int IMPORTE_GPX = 1006;
  public static final String LAST_BANNER_ID = "lastAdBannerId";
  public static final int LOGIN_GOOGLE = 1031;
  public static final int MAPSFORGE_SETTING = 1025;
  public static final int MAP_PREVIEW = 1010;
  public static final int MISSION = 1012;
  public static final int MISSION_TRAIL_CONTENT = 1011;
  public static final int MISSION_TRAIL_LIST = 1014;
  public static final int NEWS_COLLECT = 1029;
  public static final int NORMAL_RECORD_STOP = 1020;
  public static final int OFFLINE_MAP_SETTING = 1004;
  public static final int PHONE_BOOK_LIST = 1019;
  public static final int POI_SELECT = 1030;
  public static final int RECORD_FRAGMENT = 2;
  public static final int RECORD_MISSION = 1;
  public static final int RECORD_NORMAL = 0;
  public static final int RECOVER_RECORD_MISSION = 4;
  public static final int RECOVER_RECORD_NORMAL = 3;
  public static final int REFRESH = 1;
  public static final int REQUEST_FILE_CODE = 1001;
  public static final int REQUEST_IMAGE_CODE = 1000;
  public static final int REVIEW_COLLECT = 1028;
  private static final int RequestPermissionCode = 1;
  public static final int START_RECORD = 1;
  public static final int START_TRAIL = 0;
  public static final int TAKE_PICTURE = 1013;
  public static final String TOKEN = "1";
  public static final int TRACK_REPAIR = 1026;
  public static final int TRAIL_CONTENT = 1023;
  public static final int TRAIL_FRAGMENT = 3;
  public static final int TRAIL_THEME_LIST = 1024;
  public static final int UN_UPLOAD_TRACK = 1022;
  public static final int USER_FRAGMENT = 4;
  /**
   * Tab position last selected through the tab listener. onBackPressed reads it to decide which
   * page's own back handling or child back stack to use.
   */
  public static int currentFragmentPage;
  public static boolean haveConnection = true;
  /**
   * Page count for the adapter and also the ViewPager offscreen limit, so every page is kept alive
   * once it has been created.
   */
  private static final int itemCount = 5;
  /**
   * Filled once in onCreate from DeviceController.getScreenHW, which gives height at index 0 and
   * width at index 1, and read statically by other code.
   */
  public static int screenHeight;
  public static int screenWidth;

  /**
   * 返回鍵是否已按過一次
   */
  private boolean doubleClickBack = false;
  /**
   * 5個分頁
   */
  private SectionsPagerAdapter sectionsPagerAdapter;
  /**
   * 首頁
   */
  private HomeFragment2 homeFragment2;
  /**
   * 任務
   */
  private MissionEventFragment missionEventFragment;
  /**
   * 紀錄
   */
  private RecordFragment recordFragment;
  /**
   * 紀錄-未登入
   */
  private NotLoginFragment recordNotLoginFragment;
  /**
   * 步道
   */
  private TrailMainFragment trailMainFragment;
  /**
   * 個人
   */
  private UserFragment userFragment;
  /**
   * 個人-未登入
   */
  private NotLoginFragment userNotLoginFragment;

  /**
   * Declared for the events page but never assigned or read in this class; the events tab is
   * served by missionEventFragment.
   */
  private EventFragment eventFragment;
  private ArrayList<NavigationPageView> guideViews;
  private AlertDialog guideDialog;
  /**
   * 5個分頁
   */
  @BindView(R.id.tabLayout_main_bottomBar)
  public TabLayout tabLayoutMainBottomBar;
  /**
   * 5個分頁的ViewPager
   */
  @BindView(R.id.viewPager_main_container)
  public DisableSwipeViewPager viewPagerMainContainer;
  @BindView(R.id.constraintLayout_main_main)
  public ConstraintLayout constraintLayoutMainMain;
  /**
   * fragment容器
   */
  @BindView(R.id.constraintLayout_main_fragmentContain)
  public ConstraintLayout constraintLayoutMainFragmentContain;
  /**
   * 全螢幕fragment容器
   */
  @BindView(R.id.constraintLayout_main_fullFragmentContain)
  public ConstraintLayout constraintLayoutMainFullFragmentContain;
  /**
   * Set to a bare Fragment in onCreate and not read again in this class.
   */
  private Fragment currentFragment;

  /**
   * Set just before the network receiver is registered, so onDestroy treats a non-null value as
   * proof that registration happened and that unregistering is allowed.
   */
  private IntentFilter intentFilter;

  /**
   * Receives connectivity change broadcasts from onCreate until onDestroy.
   */
  private final NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();

  private LocationUpdatesService locationUpdatesService;

  /**
   * Starts true. checkEventState clears it when the network is up but there is no token or
   * authorization fails. initOnCreateNetwork then requests the app version once and sets it back,
   * so that request is made at most once per pair of calls.
   */
  private boolean haveShowAd = true;

  /**
   * Used by initAdDialog to log banner views and clicks.
   */
  private FirebaseAnalytics mFirebaseAnalytics;

  /**
   * Static getters and setters let callers outside this class read or replace the cached page
   * fragments; each setter returns the value it just stored. A replaced field is what later tab
   * routing and polling act on.
   */
  public static TrailMainFragment getTrailMainFragment(
      MainActivity mainActivity) {
    return mainActivity.trailMainFragment;
  }

  public static TrailMainFragment setTrailMainFragment(
      MainActivity mainActivity,
      TrailMainFragment trailMainFragment) {
    mainActivity.trailMainFragment = trailMainFragment;
    return mainActivity.trailMainFragment;
  }

  public static UserFragment getUserFragment(MainActivity mainActivity) {
    return mainActivity.userFragment;
  }

  public static BaseContract.Presenter getPresenter(
      MainActivity mainActivity) {
    return mainActivity.presenter;
  }

  public static UserFragment setUserFragment(MainActivity mainActivity,
      UserFragment userFragment) {
    mainActivity.userFragment = userFragment;
    return mainActivity.userFragment;
  }

  public static NotLoginFragment getUserNotLoginFragment(
      MainActivity mainActivity) {
    return mainActivity.userNotLoginFragment;
  }

  public static NotLoginFragment setUserNotLoginFragment(
      MainActivity mainActivity,
      NotLoginFragment userNotLoginFragment) {
    mainActivity.userNotLoginFragment = userNotLoginFragment;
    return mainActivity.userNotLoginFragment;
  }

  /**
   * Static bridge so other classes can run the private resume-or-delete recording prompt on a
   * given activity.
   */
  public static void checkRecordContinuedFor(MainActivity mainActivity) {
    mainActivity.checkRecordContinued();
  }

  /**
   * Static bridge to the private unuploaded-tracks dialog; the given LifecycleOwner bounds the
   * dialog's polling subscription.
   */
  public static void showUnUpdateGpxDialogFor(MainActivity mainActivity, LifecycleOwner context) {
    mainActivity.showUnUpdateGpxDialog(context);
  }

  public static HomeFragment2 getHomeFragment2(
      MainActivity mainActivity) {
    return mainActivity.homeFragment2;
  }

  public static HomeFragment2 setHomeFragment2(MainActivity mainActivity,
      HomeFragment2 homeFragment2) {
    mainActivity.homeFragment2 = homeFragment2;
    return mainActivity.homeFragment2;
  }

  public static MissionEventFragment getMissionEventFragment(
      MainActivity mainActivity) {
    return mainActivity.missionEventFragment;
  }

  public static MissionEventFragment setMissionEventFragment(
      MainActivity mainActivity,
      MissionEventFragment missionEventFragment) {
    mainActivity.missionEventFragment = missionEventFragment;
    return mainActivity.missionEventFragment;
  }

  public static NotLoginFragment getRecordNotLoginFragment(
      MainActivity mainActivity) {
    return mainActivity.recordNotLoginFragment;
  }

  public static NotLoginFragment setRecordNotLoginFragment(
      MainActivity mainActivity,
      NotLoginFragment recordNotLoginFragment) {
    mainActivity.recordNotLoginFragment = recordNotLoginFragment;
    return mainActivity.recordNotLoginFragment;
  }

  public static RecordFragment getRecordFragment(MainActivity mainActivity) {
    return mainActivity.recordFragment;
  }

  public static RecordFragment setRecordFragment(
      MainActivity mainActivity,
      RecordFragment recordFragment) {
    mainActivity.recordFragment = recordFragment;
    return mainActivity.recordFragment;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_main;
  }

  /**
   * Stores the new presenter in the inherited presenter field as well as returning it, because
   * every other method here reads that field and casts it to MainContract.Presenter.
   */
  @Override
  public MainContract.Presenter createPresenter() {
    MainPresenter mainPresenter = new MainPresenter();
    presenter = mainPresenter;
    return mainPresenter;
  }

  /**
   * The activity itself serves as the context the presenter contract asks for.
   */
  @Override
  public Context getAppContext() {
    return this;
  }

  /**
   * Order matters: the login id must be restored before the pager adapter is built, because the
   * adapter picks the logged-in or not-logged-in record and user pages from it. Views must be
   * bound before any tab or pager is touched.
   */
  @Override
  public void onCreate(Bundle bundle) {
    LogUtil.dd("MainActivity: onCreate");
    super.onCreate(bundle);
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
    // The completion callback is empty, so nothing waits for ad initialization.
    MobileAds.initialize(this, new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {
      }
    });
    QG.initializeSdk(getApplication(), "YOUR_QG_APP_ID");
    MinevelUtil.setUserId(getAppContext());

    //推播帶入的連結
    if (getIntent().getExtras() != null) {
      // A push notification may carry a "link" extra; a null or empty value is ignored, anything
      // else is opened with ACTION_VIEW before the main UI is set up.
      String link = getIntent().getExtras().getString("link");
      if (!Objects.equals(link, "") && link != null) {
        Uri uri = Uri.parse(link);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
      }
    }
    LogUtil.dd("MainActivity: onCreate: ");
    // Binds the @BindView fields; the tab and pager code below would hit null views without this
    // call.
    ButterKnife.bind(this);

    // Restores the login id from the "EID" preference only when the presenter has none; the
    // default "" keeps the not-logged-in state when nothing is stored.
    if (Objects.equals(((MainContract.Presenter) presenter).getEid(), null) || Objects.equals(
        ((MainContract.Presenter) presenter).getEid(), "")) {
      ((MainContract.Presenter) presenter).setEid(getApplicationContext(),
          getSharedPreferences("BijiNoteUserLoginInfo", MODE_PRIVATE).getString("EID", ""));
      LogUtil.d("MainActivity: onCreate: eid: " + ((MainContract.Presenter) presenter).getEid());
    }

    // The adapter is created after the id is restored so getItem sees the right login state for
    // the record and user tabs.
    sectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
    // Swiping is turned off so pages change only through tab selection, which keeps
    // currentFragmentPage and the per-tab events in step with the visible page.
    viewPagerMainContainer.setEnableSwipe(false);
    // An offscreen limit equal to the page count keeps all five pages alive, so fragments are not
    // destroyed when the user leaves their tab.
    viewPagerMainContainer.setOffscreenPageLimit(itemCount);
    viewPagerMainContainer.setAdapter(sectionsPagerAdapter);
    // These two listeners keep the tab bar and pager in step in both directions; the third
    // listener below adds colouring and per-tab behaviour.
    viewPagerMainContainer.addOnPageChangeListener(
        new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMainBottomBar));
    tabLayoutMainBottomBar.addOnTabSelectedListener(
        new TabLayout.ViewPagerOnTabSelectedListener(viewPagerMainContainer));
    tabLayoutMainBottomBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        LogUtil.dd("MainActivity: onTabSelected:  position: " + position);
        // The selected tab's icon and label take the clicked colour. This relies on every tab
        // having a custom view containing a text view with id android.R.id.text1 and an icon.
        tab.getIcon().setColorFilter(getResources().getColor(R.color.clicked),
            PorterDuff.Mode.SRC_IN);
        ((TextView) tab.getCustomView().findViewById(android.R.id.text1))
            .setTextColor(getResources().getColor(R.color.clicked));
        // Home, events and record selections each post their own StringEvent code so the matching
        // fragment can react to becoming visible. Trail and user selections post nothing here.
        switch (position) {
          case HOME_FRAGMENT: {
            currentFragmentPage = HOME_FRAGMENT;
            StringEvent stringEvent = new StringEvent();
            stringEvent.setEventCode(236126);
            EventBus.getDefault().post(stringEvent);
            break;
          }
          case EVENT_FRAGMENT: {
            currentFragmentPage = EVENT_FRAGMENT;
            StringEvent stringEvent = new StringEvent();
            stringEvent.setEventCode(236127);
            EventBus.getDefault().post(stringEvent);
            break;
          }
          case RECORD_FRAGMENT: {
            currentFragmentPage = RECORD_FRAGMENT;
            // The record guide shows only once, and only for a logged-in user: the flag is written
            // false before the dialog opens, so an interrupted guide is not shown again.
            if (!Objects.equals(((MainContract.Presenter) presenter).getEid(), "")
                && getSharedPreferences(APP_RECORD, MODE_PRIVATE).getBoolean(FIRST_START_RECORD, true)) {
              getSharedPreferences(APP_RECORD, MODE_PRIVATE).edit().putBoolean(FIRST_START_RECORD, false).apply();
              GuideDialog.show(MainActivity.this, GuideDialog.APP_RECORD_GUIDE, true);
            }
            StringEvent stringEvent = new StringEvent();
            stringEvent.setEventCode(236128);
            EventBus.getDefault().post(stringEvent);
            break;
          }
          case TRAIL_FRAGMENT:
            // Re-entering the trail tab resets its filter when the trail page already exists.
            if (!Objects.equals(trailMainFragment, null)) {
              trailMainFragment.clearTrailFragmentFilter();
            }
            currentFragmentPage = TRAIL_FRAGMENT;
            break;
          case USER_FRAGMENT:
            currentFragmentPage = USER_FRAGMENT;
            break;
        }
      }

      // Returns the tab that lost selection to the clickable colour, so exactly one tab is
      // highlighted at a time.
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        tab.getIcon().setColorFilter(getResources().getColor(R.color.clickable),
            PorterDuff.Mode.SRC_IN);
        ((TextView) tab.getCustomView().findViewById(android.R.id.text1))
            .setTextColor(getResources().getColor(R.color.clickable));
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
    ((TextView) tabLayoutMainBottomBar.getTabAt(HOME_FRAGMENT).getCustomView()
        .findViewById(android.R.id.text1)).setTextColor(getResources().getColor(R.color.clicked));
    // The listener is attached after the first tab is already selected, so the home tab's
    // highlight is applied here by hand.
    tabLayoutMainBottomBar.getTabAt(HOME_FRAGMENT).getIcon()
        .setColorFilter(getResources().getColor(R.color.clicked), PorterDuff.Mode.SRC_IN);

    //移除分頁圖示的下方間距
    for (int i = 0; i < itemCount; i++) {
      // Clears the bottom margin under each tab icon. A tab or custom view missing here returns
      // from onCreate itself, so the steps after this loop only run when all five tabs are
      // present.
      TabLayout.Tab tab = tabLayoutMainBottomBar.getTabAt(i);
      if (Objects.equals(tab, null)) {
        return;
      }
      View customView = tab.getCustomView();
      if (Objects.equals(customView, null)) {
        return;
      }
      View icon = customView.findViewById(android.R.id.icon);
      ViewGroup.MarginLayoutParams layoutParams
          = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
      layoutParams.bottomMargin = 0;
      icon.setLayoutParams(layoutParams);
    }

    currentFragment = new Fragment();
    // The action string is the platform's connectivity change broadcast; the receiver stays
    // registered until onDestroy.
    intentFilter = new IntentFilter();
    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    registerReceiver(networkChangeReceiver, intentFilter);

    List<Integer> screenHW = DeviceController.getScreenHW(this);
    screenHeight = screenHW.get(0);
    screenWidth = screenHW.get(1);

    // The first app launch opens the fixed-bar guide once; the flag is cleared before starting it.
    if (getSharedPreferences(APP_RECORD, MODE_PRIVATE).getBoolean(FIRST_START_APP, true)) {
      getSharedPreferences(APP_RECORD, MODE_PRIVATE).edit().putBoolean(FIRST_START_APP, false).apply();
      startActivity(new Intent(this, GuideActivity.class)
          .putExtra(GuideActivity.GUIDE_TYPE, GuideActivity.APP_FIXBAR_GUIDE));
    }
    // May request the app version at once or defer it to initOnCreateNetwork through haveShowAd.
    checkEventState();

    //確認是否有未完成的紀錄
    Flowable.just(0)
        .map(integer -> {
          // Runs on an io thread with its own Realm instance, closed before returning. When an
          // unfinished record exists, the service's recording flag is set so other code sees a
          // recording in progress even before the user answers the prompt.
          Realm realm = Realm.getDefaultInstance();
          boolean haveUnCompletedEntity
              = !Objects.equals(new RecordGpxDao(realm).getUnCompletedEntity(), null);
          LogUtil.dd("MainActivity: onCreate: haveUnCompletedEntity: " + haveUnCompletedEntity);
          if (haveUnCompletedEntity) {
            LocationUpdatesService.setIsRecording(getApplicationContext(), true);
          }
          realm.close();
          return haveUnCompletedEntity;
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .to(autoDisposable(AndroidLifecycleScopeProvider.from(this,
            Lifecycle.Event.ON_DESTROY)))
        .subscribe(haveUnCompletedEntity -> {
          // Back on the main thread the prompt is shown only when an unfinished record was found;
          // the subscription is dropped if the activity is destroyed first.
          if (haveUnCompletedEntity) {
            checkRecordContinued();
          }
        }, e -> e.printStackTrace());

    // Link handling runs after the tabs exist because several link targets select tabs.
    checkDeepLink();

    // A GPX file shared or opened from another app goes through the same IMPORTE_GPX branch of
    // onActivityResult as a file picked in the app, by building a fake OK result that carries the
    // uri.
    Uri sharedGpx = getUriForFile();
    if (sharedGpx != null) {
      onActivityResult(IMPORTE_GPX, RESULT_OK, new Intent().setData(sharedGpx));
    }
  }

  /**
   * Reads "screen", "mission_id" and "token" query parameters from the launch uri and acts on the
   * screen value. When mission_id is present the token is ignored, so an authentication link must
   * not carry a mission id. A missing uri or parameter becomes "", which falls to the default case
   * and does nothing.
   */
  private void checkDeepLink() {
    LogUtil.dd("MainActivity checkDeepLink");
    Uri data = getIntent().getData();
    String missionId;
    String target;
    String token;
    if (!Objects.equals(data, null)) {
      if (data.getQueryParameter("screen") == null) {
        target = "";
      } else {
        target = data.getQueryParameter("screen");
      }
      if (data.getQueryParameter("mission_id") != null) {
        missionId = data.getQueryParameter("mission_id");
        LogUtil.dd("MainActivity checkDeepLink target:" + target);
        LogUtil.dd("MainActivity checkDeepLink missionId:" + missionId);
        token = "";
      } else {
        if (data.getQueryParameter("token") == null) {
          token = "";
        } else {
          token = data.getQueryParameter("token");
        }
        LogUtil.dd("MainActivity checkDeepLink target:" + target);
        LogUtil.dd("MainActivity checkDeepLink token received: " + !Objects.equals(token, ""));
        missionId = "";
      }
    } else {
      missionId = "";
      token = "";
      target = "";
    }

    // Example: a link with screen=mission-detail and mission_id=42 selects the events tab and then
    // opens MissionActivity with "42"; the same link without a mission id only selects the tab.
    switch (target) {
      case "record":
        tabLayoutMainBottomBar.selectTab(tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT));
        break;
      case "authentication":
        // An authentication link with an empty token is only logged.
        if (!Objects.equals(token, "")) {
          handleAuthenticate(token);
          break;
        }
        LogUtil.d("MainActivity checkDeepLink authentication: token is Empty");
        break;
      case "mission-detail":
        tabLayoutMainBottomBar.selectTab(tabLayoutMainBottomBar.getTabAt(EVENT_FRAGMENT));
        if (!Objects.equals(missionId, "")) {
          Intent intent = new Intent(this, MissionActivity.class);
          intent.putExtra("mission_id", missionId);
          startActivity(intent);
        }
        break;
      // The certificate link selects the user tab and sends event 236140 to the user page. If the
      // page is not yet resumed, the event is posted after the first one-second tick that finds it
      // resumed, or never if the activity is destroyed first.
      case "certificate": {
        LogUtil.dd("MainActivity checkDeepLink certificate");
        tabLayoutMainBottomBar.getTabAt(USER_FRAGMENT).select();
        if (Objects.equals(userFragment, null)) {
          userFragment = new UserFragment();
        }
        StringEvent stringEvent = new StringEvent();
        stringEvent.setEventCode(236140);
        try {
          if (!userFragment.isResumed()) {
            Flowable
                .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                .takeWhile(aLong -> !userFragment.isResumed())
                .doOnComplete(() -> EventBus.getDefault().post(stringEvent))
                .to(autoDisposable(AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY)))
                .subscribe(aLong -> {
                }, error -> DeviceController.sendCrashlytics(error));
            // This break leaves the switch at once, so the immediate post below runs only when the
            // user page was already resumed.
            break;
          }
          LogUtil.dd("MainActivity checkDeepLink certificate EventBus");
          EventBus.getDefault().post(stringEvent);
        } catch (Exception e) {
          DeviceController.sendCrashlytics(e);
        }
        break;
      }
      default:
        break;
    }

    // Independent of the uri: launch extras with both a non-empty mission_id and a non-empty
    // trail_id open MissionActivity, with trail_title passed on even when it is null.
    String extraMissionId = getIntent().getStringExtra("mission_id");
    String extraTrailId = getIntent().getStringExtra("trail_id");
    String extraTrailTitle = getIntent().getStringExtra("trail_title");
    if (extraMissionId != null && !Objects.equals(extraMissionId, "") && extraTrailId != null
        && !Objects.equals(extraTrailId, "")) {
      Intent intent = new Intent(this, MissionActivity.class);
      intent.putExtra("mission_id", extraMissionId);
      intent.putExtra("trail_id", extraTrailId);
      intent.putExtra("trail_title", extraTrailTitle);
      startActivity(intent);
    }
  }

  /**
   * Requests the app version only when the device is online, a non-empty token exists and
   * AuthorizationController.check passes. Online without a valid token sets haveShowAd false so
   * initOnCreateNetwork retries later. Offline does neither and only logs.
   */
  private void checkEventState() {
    if (!DeviceChecker.checkInternet(getApplicationContext())) {
      LogUtil.d("MainActivity: checkEventState: \u6c92\u7db2\u8def");
    } else {
      LogUtil.d("MainActivity: checkEventState: \u6709\u7db2\u8def");
      if (!Objects.equals(getToken(), null) && !Objects.equals(getToken(), "")
          && AuthorizationController.check(this)) {
        LogUtil.dd("checkEventState: getToken: token available");
        ((MainContract.Presenter) presenter).getAppVersion(getToken());
      } else {
        haveShowAd = false;
      }
    }
  }

  @SuppressLint("CheckResult")
  private void checkRecordContinued() {
    // A running location service means recording never stopped, so the activity resumes it without
    // asking. Mission recordings reopen the mission record screen; other recordings post sticky
    // event 236139 and select the record tab.
    if (DeviceController.isServiceRunning(getApplicationContext(), LocationUpdatesService.class)) {
      if (LocationUpdatesService.getRecordType(getApplicationContext()) == RECORD_MISSION) {
        startActivity(new Intent(this, MissionRecordActivityKt.class));
      } else {
        try {
          StringEvent stringEvent = new StringEvent();
          stringEvent.setEventCode(236139);
          // Posted sticky so the record page still receives it if it registers on the bus after
          // this post.
          EventBus.getDefault().postSticky(stringEvent);
          tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT).select();
        } catch (Exception e) {
          DeviceController.sendCrashlytics(e);
          LogUtil.d("checkRecordContinued onClick: select record tab failed: "
              + e.fillInStackTrace());
        }
      }
      // Returning here keeps the confirmation dialog below for the case where the service is not
      // running but an unfinished record remains in storage.
      return;
    }

    LogUtil.d(
        "checkRecordContinued onClick: LocationUpdatesService.getRecordType(getApplicationContext(): "
            + LocationUpdatesService.getRecordType(getApplicationContext()));
    LogUtil.d(
        "checkRecordContinued onClick: LocationUpdatesService.getMissionType(getApplicationContext(): "
            + LocationUpdatesService.getMissionType(getApplicationContext()));

    // Neither dialog can be cancelled, so the user must choose. Yes resumes the recording the same
    // way as when the service is running. No opens a second warning; answering no there calls this
    // method again and shows the first dialog anew.
    new AlertDialog.Builder(this)
        .setCancelable(false)
        .setMessage(getString(R.string.notification_record_continue_confirm))
        .setPositiveButton(R.string.yes, (dialog, which) -> {
          if (LocationUpdatesService.getRecordType(getApplicationContext()) == RECORD_MISSION) {
            startActivity(new Intent(MainActivity.this, MissionRecordActivityKt.class));
          } else {
            try {
              StringEvent stringEvent = new StringEvent();
              stringEvent.setEventCode(236139);
              EventBus.getDefault().postSticky(stringEvent);
              tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT).select();
            } catch (Exception e) {
              DeviceController.sendCrashlytics(e);
              LogUtil.d("checkRecordContinued onClick: select record tab failed: "
                  + e.fillInStackTrace());
            }
          }
        })
        .setNegativeButton(R.string.no, (dialog, which) -> {
          //確認是否刪除未完成的紀錄
          new AlertDialog.Builder(this, R.style.WarningAlertDialogStyle)
              .setCancelable(false)
              .setMessage(getString(R.string.notification_record_delete))
              .setPositiveButton(R.string.yes, (deleteDialog, deleteWhich) -> {
                // Deletion runs on an io thread. The inner Flowable iterates synchronously inside
                // the action, so every entity is handled before the Completable completes.
                Completable.fromAction(() -> {
                  Realm realm = Realm.getDefaultInstance();
                  RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                  // Photos are deleted only when their path lies inside the app's private
                  // "imageDir" directory; photos stored elsewhere are left in place.
                  File imageDir = new ContextWrapper(getApplicationContext())
                      .getDir("imageDir", MODE_PRIVATE);
                  // On completion the service's pausing, recording and start-record flags are all
                  // reset to false before the Realm instance is closed, so the rest of the app no
                  // longer sees a recording in progress.
                  Flowable.fromIterable(recordGpxDao.searchAll())
                      .doOnComplete(() -> {
                        LocationUpdatesService.setIsPausing(getApplicationContext(), false);
                        LocationUpdatesService.setIsRecording(getApplicationContext(), false);
                        LocationUpdatesService.setIsServiceStartRecord(getApplicationContext(),
                            false);
                      })
                      .doOnNext((RecordGpxEntity entity) -> {
                        // Completed records are kept; only unfinished ones lose their photos and
                        // are deleted by id.
                        if (!entity.isCompleted()) {
                          for (PhotoInfo photoInfo : entity.getPhotoInfos()) {
                            if (photoInfo.getPath().contains(imageDir.getAbsolutePath())) {
                              FileController.deleteFileByPath(photoInfo.getPath());
                            }
                          }
                          recordGpxDao.searchDelete("id", entity.getId());
                        }
                      })
                      .doOnComplete(() -> realm.close())
                      .subscribe();
                })
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> {
                    }, e -> e.printStackTrace());
              })
              .setNegativeButton(R.string.no, (deleteDialog, deleteWhich) -> checkRecordContinued())
              .show();
        })
        .show();
  }

  /**
   * Returns the uri of content handed to this activity by another app, or null. It needs
   * ACTION_VIEW or ACTION_SEND plus a non-empty MIME type. VIEW takes the intent data and SEND
   * takes the EXTRA_STREAM extra.
   */
  private Uri getUriForFile() {
    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();
    LogUtil.dd("getUriForFile: action: " + action);
    LogUtil.dd("getUriForFile: type: " + type);
    if ((TextUtils.equals(Intent.ACTION_SEND, action)
        || TextUtils.equals(Intent.ACTION_VIEW, action)) && !TextUtils.isEmpty(type)) {
      LogUtil.dd("getUriForFile: intent.getScheme(): " + intent.getScheme());
      LogUtil.dd("getUriForFile: intent.getCategories(): " + intent.getCategories());
      LogUtil.dd("getUriForFile: intent.getData(): " + intent.getData());
      LogUtil.dd("getUriForFile: intent.getDataString(): " + intent.getDataString());
      LogUtil.dd("getUriForFile: intent.getFlags(): " + intent.getFlags());
      LogUtil.dd("getUriForFile: intent.getPackage(): " + intent.getPackage());
      Uri uri;
      if (Intent.ACTION_VIEW.equals(action)) {
        uri = intent.getData();
      } else if (Intent.ACTION_SEND.equals(action)) {
        uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
      } else {
        uri = null;
      }
      if (uri != null) {
        LogUtil.dd("getUriForFile: uri.toString() " + uri.toString());
        LogUtil.dd("getUriForFile: getUriForFile: uri.path: " + uri.getPath());
        return uri;
      }
    }
    return null;
  }

  /**
   * Hands the token from an authentication link to the presenter along with this view.
   */
  private void handleAuthenticate(String token) {
    LogUtil.dd("MainActivity handleAuthenticate");
    ((MainContract.Presenter) presenter).getAuthenticationUser(this, token);
  }

  /**
   * Restores the login id from preferences when the presenter has none, using the same check as
   * onCreate, then deletes files queued for deletion during an earlier run.
   */
  @Override
  public void initData(@Nullable Bundle bundle) {
    LogUtil.dd("MainActivity: _onCreate");
    if (Objects.equals(((MainContract.Presenter) presenter).getEid(), null) || Objects.equals(
        ((MainContract.Presenter) presenter).getEid(), "")) {
      ((MainContract.Presenter) presenter).setEid(getApplicationContext(),
          getSharedPreferences("BijiNoteUserLoginInfo", MODE_PRIVATE).getString("EID", ""));
      LogUtil.dd("MainActivity: _onCreate: eid: " + ((MainContract.Presenter) presenter).getEid());
    }

    /**
     * 每次啟動時刪除上次應該刪除的檔案
     */
    FileController.deleteAllPendingDeleteFile(getApplicationContext());
  }

  @Override
  public void initListeners() {
  }


  /**
   * Uploads the trail report on an io thread only when the presenter says it has not been uploaded
   * yet. Failures are printed and sent to crash reporting; success does nothing here.
   */
  @Override
  public void initNetwork() {
    LogUtil.dd("MainActivity: initNetwork");

    if (!((MainContract.Presenter) presenter).isTrailReportUpload()) {
      ((MainContract.Presenter) presenter).uploadTrailReport(getApplicationContext(), getToken())
          .subscribeOn(Schedulers.io())
          .to(autoDisposable(AndroidLifecycleScopeProvider.from(this,
              Lifecycle.Event.ON_DESTROY)))
          .subscribe(() -> {

          }, e -> {
            ((Throwable) e).printStackTrace();
            DeviceController.sendCrashlytics(e);
          });
    }
  }

  /**
   * Starts the presenter's default frame and user info requests, then runs checkOfflineDataStamp
   * inside an io-thread Completable whose errors are reported, all disposed on destroy.
   */
  @Override
  public void initOnCreateNetwork() {
    LogUtil.dd("MainActivity: initOnCreateNetwork: ");

    ((MainContract.Presenter) presenter).getDefaultFrame(getToken(), this, this);

    ((MainContract.Presenter) presenter).getUserInfo(getToken(),
        ((MainContract.Presenter) presenter).getEid());

    Completable.fromAction(() -> {
      ((MainContract.Presenter) presenter).checkOfflineDataStamp(getToken(), this, this);
    })
                 .doOnError(e -> {
                   DeviceController.sendCrashlytics((Throwable) e);
                   ((Throwable) e).printStackTrace();
                 })
                 .subscribeOn(Schedulers.io())
                 .to(autoDisposable(AndroidLifecycleScopeProvider.from(this,
                     Lifecycle.Event.ON_DESTROY)))
                 .subscribe();

    LogUtil.dd("MainActivity: initNetwork: getToken: "
        + (Objects.equals(getToken(), null) || Objects.equals(getToken(), "") ? "empty" : "available"));
    // Completes the deferral from checkEventState: only when that method left haveShowAd false is
    // the app version requested here, and the flag is set back first so it runs once.
    if (!haveShowAd) {
      haveShowAd = true;
      ((MainContract.Presenter) presenter).getAppVersion(getToken());

    }
  }

  /**
   * Shows a non-cancellable dialog for the first banner in the list; the list must hold at least
   * one element because only index 0 is read. A "view" analytics event is logged when the dialog
   * is shown and a "click" event when the image is tapped.
   */
  @Override
  public void initAdDialog(ArrayList<GetBannerInfo> eventBannerList) {
    View adDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_ad_c1, null);
    ImageView ad;
    ad = adDialogView.findViewById(R.id.imageView_adc1_container);
    ImageView close = adDialogView.findViewById(R.id.imageView_adc1_close);
    AlertDialog dialogAdAdd = new AlertDialog.Builder(this)
        .setCancelable(false).setView(adDialogView).create();
    Glide.with(this).load(eventBannerList.get(0).getPhoto()).into(ad);
    // Tapping the banner opens its action as a uri for type "link", or as a mission id through
    // openAdEvent for type "mission". Any other type only dismisses the dialog.
    ad.setOnClickListener(v -> {
      Bundle params = new Bundle();
      params.putString("title", eventBannerList.get(0).getTitle());
      params.putString("type", "click");
      mFirebaseAnalytics.logEvent("BannerAnalytics", params);

      if (Objects.equals(eventBannerList.get(0).getType(), "link")) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(eventBannerList.get(0).getAction()));
        startActivity(intent);
      } else if (Objects.equals(eventBannerList.get(0).getType(), "mission")) {
        openAdEvent(eventBannerList.get(0).getAction());
      }
      dialogAdAdd.dismiss();
    });
    close.setOnClickListener(v -> dialogAdAdd.dismiss());
    // The window is sized to full width and content height on a transparent, centred background,
    // so only the inflated ad layout is visible.
    Window window = dialogAdAdd.getWindow();
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    window.setGravity(Gravity.CENTER);
    Bundle params = new Bundle();
    params.putString("title", eventBannerList.get(0).getTitle());
    params.putString("type", "view");
    mFirebaseAnalytics.logEvent("BannerAnalytics", params);
    dialogAdAdd.show();
  }

  /**
   * Every branch runs only for RESULT_OK. Each branch selects the page that owns the result and
   * forwards the data as a bus event or a presenter call. A cancelled or failed result is ignored
   * entirely.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtil.dd("MainActivity: onActivityResult: requestCode: " + requestCode);
    LogUtil.dd("MainActivity: onActivityResult: resultCode: " + resultCode);

    if (resultCode == RESULT_OK) {
      // Request code 3111 is passed through to whatever the adapter returns for the user position,
      // which is the not-logged-in page when no login id is set.
      if (requestCode == 3111) {
        LogUtil.dd("MainActivity: URI: " + Objects.requireNonNull(data).getData());
        // getItem on this adapter returns the cached page fragment, creating it only when the
        // field is null.
        sectionsPagerAdapter.getItem(USER_FRAGMENT).onActivityResult(
            requestCode, resultCode, data);
      } else if (requestCode == REQUEST_FILE_CODE) {
        // A picked file is forwarded only when the record page exists and data came back.
        if (!Objects.equals(recordFragment, null) && !Objects.equals(data, null)) {
          handelFilePicked(data);
        }
      } else if (requestCode == CHOOSE_OFFLINE_MAP) {
        // Branches that also test the low 16 bits accept results started from a fragment, whose
        // request codes carry extra high bits. Example: 66559 & 0xFFFF = 1023, which matches
        // TRAIL_CONTENT.
        importGoogleMap(data);
      } else if (requestCode == GPX_PREVIEW || (requestCode & 0xFFFF) == TRAIL_CONTENT
          || (requestCode & 0xFFFF) == TRAIL_THEME_LIST
          || (requestCode & 0xFFFF) == EVENT_CONTENT) {

        if (Objects.equals(recordFragment, null)) {
          recordFragment = new RecordFragment();
        }

        // RETURN_TYPE defaults to -1 when absent. Its boxed comparison with null below is never
        // true, so only the -1 test decides.
        int returnType = Objects.requireNonNull(data).getIntExtra("RETURN_TYPE", -1);

        // A result carrying an offline map file name and no return type is treated as a map import
        // for the record page.
        if (Objects.requireNonNull(data).getStringExtra("OFFLINE_MAP_FILE_NAME") != null
            && (Objects.equals(returnType, null) || returnType == -1)) {
          tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT).select();
          importGoogleMap(data);
        } else {
          // Return type 23611 reads GPX_URL_WEB and 23612 reads GPX_URL_LOCAL. Any other type
          // keeps the empty path and returns below without switching tabs.
          String gpxPath = "";

          if (returnType == 23611) {
            gpxPath = data.getStringExtra("GPX_URL_WEB");
          } else if (returnType == 23612) {
            gpxPath = data.getStringExtra("GPX_URL_LOCAL");
          }

          if (gpxPath.equals("")) {
            return;
          }

          // The record tab is selected before posting so the record fragment can become resumed
          // and start receiving the event.
          tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT).select();  //切換到紀錄頁面
          StringEvent stringEvent = new StringEvent();
          stringEvent.setEventCode(returnType);
          stringEvent.setEventContent(gpxPath);
          //確認子頁面有繫結event bus, 才發出訊息給繫結的fragment
          if (recordFragment.isResumed()) {
            EventBus.getDefault().post(stringEvent);
            LogUtil.dd("MainActivity: onActivityResult: send EventBus");
          } else {
            // Polls once per second and completes on the first tick where the record page is
            // resumed, then posts the event; the first post happens at least one second after this
            // call. Ticks arriving while busy are dropped, and the whole wait is disposed if the
            // activity is destroyed.
            Flowable
                .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                .takeWhile(aLong -> !recordFragment.isResumed()).doOnComplete(
                new Action() {
                  @Override
                  public void run() throws Exception {
                    EventBus.getDefault().post(stringEvent);
                    LogUtil.dd("onActivityResult: send EventBus");
                  }
                }).to(
                autoDisposable(AndroidLifecycleScopeProvider.from(this,
                    Lifecycle.Event.ON_DESTROY))).subscribe(aLong -> {
            }, error -> {
              DeviceController.sendCrashlytics(error);
              Completable.fromAction(() -> {
                Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                    Toast.LENGTH_LONG).show();
              }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            });
          }
        }
      } else if (requestCode == IMPORTE_GPX) {
        // Imports a GPX file from a picked or shared uri. The file's display name must exist and
        // end in the exact lowercase extension "gpx", otherwise a toast is shown and nothing is
        // imported.
        Uri gpxUri = data.getData();

        //check file is instance of document file
        boolean isDocumentFile
            = DocumentFile.isDocumentUri(this, gpxUri);
        LogUtil.dd("MainActivity: onActivityResult: DocumentFile.isDocumentUri(): "
            + isDocumentFile);

        //check src
        DocumentFile srcDocument
            = DocumentFile.fromSingleUri(this, gpxUri);

        if (Objects.equals(srcDocument.getName(), null)) {
          Toast.makeText(this, getString(R.string.error_load), Toast.LENGTH_SHORT).show();
          return;
        }

        String fileName = srcDocument.getName();

        // The extension is the text after the last dot. Example: "route.v2.gpx" gives "gpx" and is
        // accepted, while "route.GPX" gives "GPX" and is rejected because the comparison is
        // case-sensitive.
        String[] strings = fileName.split("\\.");
        String extensions = strings[strings.length - 1];

        LogUtil.dd("MainActivity: onActivityResult: gpx_uri: " + gpxUri);
        LogUtil.dd("MainActivity: onActivityResult: extensions: " + extensions);
        if (!"gpx".equals(extensions)) {
          Toast.makeText(this, getString(R.string.error_gpx_extension), Toast.LENGTH_LONG).show();
          return;
        }
        //確認userFragment存活
        if (Objects.equals(userFragment, null)) {
          LogUtil.dd("MainActivity: onActivityResult: userFragment is null");
          userFragment = new UserFragment();
        }
        //切換到使用者頁面
        tabLayoutMainBottomBar.getTabAt(USER_FRAGMENT).select();
        if (!Objects.equals(srcDocument, null)) {

          // The file is imported on an io thread. Only after that succeeds does event 23613 go to
          // the user page on the main thread, so the page refreshes after the new file exists.
          Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
              GPXFileController.importGpxFile(MainActivity.this, gpxUri);
            }
          }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .andThen(Completable.fromAction(new Action() {
                @Override
                public void run() throws Exception {
                  StringEvent stringEvent = new StringEvent();
                  stringEvent.setEventCode(23613);
                  stringEvent.setEventContent("");
                  //確認子頁面有繫結event bus, 才發出訊息給繫結的fragment
                  if (userFragment.isResumed()) {
                    EventBus.getDefault().post(stringEvent);
                    LogUtil.dd("onActivityResult: send EventBus");
                  } else {
                    Flowable
                        .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                        .takeWhile(aLong -> !userFragment.isResumed()).doOnComplete(
                        new Action() {
                          @Override
                          public void run() throws Exception {
                            EventBus.getDefault().post(stringEvent);
                            LogUtil.dd(
                                "MainActivity: onActivityResult: send EventBus");
                          }
                        }).to(
                        autoDisposable(AndroidLifecycleScopeProvider.from(MainActivity.this,
                            Lifecycle.Event.ON_DESTROY))).subscribe(aLong -> {

                    }, error -> {
                      DeviceController.sendCrashlytics(error);
                      Completable.fromAction(() -> {
                        Toast.makeText(MainActivity.this,
                            getString(R.string.error_occurred_please_try_later),
                            Toast.LENGTH_LONG).show();
                      }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                    });
                  }
                }
              }))
              .to(
                  autoDisposable(AndroidLifecycleScopeProvider.from(this,
                      Lifecycle.Event.ON_DESTROY)))
              .subscribe();

        }
      } else if (requestCode == CHOOSE_OFFLINE_MAP_REGION_FRAGMENT) {
        // Passes an offline map region chosen elsewhere to the user page as OfflineMapEvent code
        // 3, carrying the map type, name, zoom level flags and corner coordinates from the result
        // extras.
        LogUtil.dd("MainActivity: onActivityResult: CHOOSE_OFFLINE_MAP_REGION_FRAGMENT");
        if (Objects.equals(userFragment, null)) {
          userFragment = new UserFragment();
        }
        //切換到使用者頁面
        tabLayoutMainBottomBar.getTabAt(USER_FRAGMENT).select();

        OfflineMapEvent offlineMapEvent = new OfflineMapEvent();
        offlineMapEvent.setEventCode(3);
        offlineMapEvent.setMapType(data.getIntExtra("MAP_TYPE", -1));
        offlineMapEvent.setMapName(data.getStringExtra("OFFLINE_MAP_NAME"));
        offlineMapEvent.setZoomLevels(data.getBooleanArrayExtra("ZOOM_LEVEL_LIST"));
        offlineMapEvent.setLatLngList(data.getParcelableArrayListExtra("LAT_LNG_LIST"));

        //确认子页面有绑定event bus, 即发出讯息给绑定的fragment
        if (userFragment.isResumed()) {
          EventBus.getDefault().post(offlineMapEvent);
          LogUtil.dd("onActivityResult: send EventBus");
        } else {
          // Same one-second readiness poll as the other branches, waiting for the user page to be
          // resumed before posting.
          Flowable
              .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
              .takeWhile(aLong -> !userFragment.isResumed()).doOnComplete(
              new Action() {
                @Override
                public void run() throws Exception {
                  EventBus.getDefault().post(offlineMapEvent);
                  LogUtil.dd("onActivityResult: send EventBus");
                }
              }).to(
              autoDisposable(
                  AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
              .subscribe(aLong -> {

              }, error -> {
                DeviceController.sendCrashlytics(error);
                Completable.fromAction(() -> {
                  Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                      Toast.LENGTH_LONG).show();
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
              });
        }
      } else if (requestCode == CHOOSE_GPX) {
        // Handles a picked GPX for the record page. Types 23611 and 23612 carry a path, and 23614
        // carries a web GPX id that is resolved by the presenter instead of being posted here.
        if (Objects.equals(recordFragment, null)) {
          recordFragment = new RecordFragment();
        }
        tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT).select();

        int returnType = data.getIntExtra("RETURN_TYPE", -1);
        LogUtil.dd("MainActivity: onActivityResult: return_type: " + returnType);

        String gpxPath = "";
        if (returnType == 23611) {
          gpxPath = data.getStringExtra("GPX_URL_WEB");
          LogUtil.dd("MainActivity: onActivityResult: CHOOSE_GPX web");
          LogUtil.dd("MainActivity: onActivityResult: gpx_url: " + gpxPath);
        } else if (returnType == 23612) {
          LogUtil.dd("MainActivity: onActivityResult: CHOOSE_GPX local");
          gpxPath = data.getStringExtra("GPX_URL_LOCAL");
        } else if (returnType == 23614) {
          LogUtil.dd("MainActivity: onActivityResult: CHOOSE_GPX_ID web");
          String gpxIdWeb = data.getStringExtra("GPX_ID_WEB");
          ((MainContract.Presenter) presenter).getWebGpxInfo(gpxIdWeb, this);
          // Returning here skips the StringEvent; the web id lookup goes through the presenter
          // instead.
          return;
        }
        // For an unrecognised return type the event still goes out, with that type as its code and
        // an empty path.
        StringEvent stringEvent = new StringEvent();
        stringEvent.setEventCode(returnType);
        stringEvent.setEventContent(gpxPath);
        //確認子頁面有繫結event bus, 才發出訊息給繫結的fragment
        if (recordFragment.isResumed()) {
          EventBus.getDefault().post(stringEvent);
          LogUtil.dd("MainActivity: onActivityResult: send EventBus");
        } else {
          Flowable
              .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
              .takeWhile(aLong -> !recordFragment.isResumed()).doOnComplete(
              new Action() {
                @Override
                public void run() throws Exception {
                  EventBus.getDefault().post(stringEvent);
                  LogUtil.dd("onActivityResult: send EventBus");
                }
              }).to(
              autoDisposable(
                  AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
              .subscribe(aLong -> {

              }, error -> {
                DeviceController.sendCrashlytics(error);
                error.printStackTrace();
                Completable.fromAction(() -> {
                  Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                      Toast.LENGTH_LONG).show();
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
              });
        }
      } else if (requestCode == CHOOSE_GPX_DOWNLOAD) {
        // Starts downloading the chosen GPX through the presenter with a null id and mode 1, then
        // tells the user page about the URL with StringEvent code 1.
        Toast.makeText(this,
            data.getStringExtra("GPX_NAME") + " "
                + getString(R.string.start_download), Toast.LENGTH_SHORT).show();
        if (Objects.equals(userFragment, null)) {
          userFragment = new UserFragment();
        }
        //切換到使用者頁面
        tabLayoutMainBottomBar.getTabAt(USER_FRAGMENT).select();
        ((MainContract.Presenter) presenter).downloadGpxFile(this, null,
            data.getStringExtra("GPX_NAME"),
            data.getStringExtra("GPX_URL"),
            this, 1);

        StringEvent stringEvent = new StringEvent();
        stringEvent.setEventCode(1);
        stringEvent.setEventContent(data.getStringExtra("GPX_URL"));
        //確認子頁面有繫結event bus, 才發出訊息給繫結的fragment
        if (userFragment.isResumed()) {
          EventBus.getDefault().post(stringEvent);
          LogUtil.dd("onActivityResult: send EventBus");
        } else {
          Flowable
              .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
              .takeWhile(aLong -> !userFragment.isResumed()).doOnComplete(
              new Action() {
                @Override
                public void run() throws Exception {
                  EventBus.getDefault().post(stringEvent);
                  LogUtil.dd("onActivityResult: send EventBus");
                }
              }).to(
              autoDisposable(
                  AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
              .subscribe(aLong -> {
              }, error -> {
                DeviceController.sendCrashlytics(error);
                Completable.fromAction(() -> {
                  Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                      Toast.LENGTH_LONG).show();
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
              });
        }
      } else if (requestCode == MISSION) {
        // Mission results are routed by RETURN_TYPE: 236131 and 236140 go to the user page, -1
        // becomes an offline map import, and any other value is a GPX path for the record page.
        if (Objects.equals(recordFragment, null)) {
          recordFragment = new RecordFragment();
        }

        int returnType = Objects.requireNonNull(data).getIntExtra("RETURN_TYPE", -1);

        if (returnType == 236131) {
          tabLayoutMainBottomBar.getTabAt(USER_FRAGMENT).select();  //切換到使用者頁面

          StringEvent stringEvent = new StringEvent();
          stringEvent.setEventCode(returnType);

          // Any exception while checking the user page or starting the wait is reported and shown
          // as a toast instead of propagating, since userFragment is not guaranteed to exist in
          // this branch.
          try {
            if (userFragment.isResumed()) {
              EventBus.getDefault().post(stringEvent);
            } else {
              Flowable
                  .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                  .takeWhile(aLong -> !userFragment.isResumed()).doOnComplete(
                  new Action() {
                    @Override
                    public void run() throws Exception {
                      EventBus.getDefault().post(stringEvent);
                    }
                  }).to(
                  autoDisposable(
                      AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                  .subscribe(aLong -> {
                  }, error -> {
                    DeviceController.sendCrashlytics(error);
                    Completable.fromAction(() -> {
                      Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                          Toast.LENGTH_LONG).show();

                    }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                  });
            }
          } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            Completable.fromAction(() -> {
              Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                  Toast.LENGTH_LONG).show();
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
          }
        } else if (returnType == 236140) {
          //切換到使用者頁面
          tabLayoutMainBottomBar.getTabAt(USER_FRAGMENT).select();
          //確認userFragment存活
          if (Objects.equals(userFragment, null)) {
            // This branch creates the user page when missing, after selecting the tab.
            userFragment = new UserFragment();
          }
          StringEvent stringEvent = new StringEvent();
          stringEvent.setEventCode(returnType);

          try {
            if (userFragment.isResumed()) {
              EventBus.getDefault().post(stringEvent);
            } else {
              Flowable
                  .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                  .takeWhile(aLong -> !userFragment.isResumed()).doOnComplete(
                  new Action() {
                    @Override
                    public void run() throws Exception {
                      EventBus.getDefault().post(stringEvent);
                    }
                  }).to(
                  autoDisposable(
                      AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                  .subscribe(aLong -> {
                  }, error -> {
                    DeviceController.sendCrashlytics(error);
                    Completable.fromAction(() -> {
                      Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                          Toast.LENGTH_LONG).show();

                    }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                  });
            }
          } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            Completable.fromAction(() -> {
              Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                  Toast.LENGTH_LONG).show();
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
          }
        } else {
          tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT).select();  //切換到紀錄頁面

          // With no return type the result is treated as an offline map chosen from the mission
          // screen.
          if (Objects.equals(returnType, null) || returnType == -1) {
            importGoogleMap(data);
          } else {
            String gpxPath = "";
            if (returnType == 23611) {
              gpxPath = Objects.requireNonNull(data).getStringExtra("GPX_URL_WEB");
            } else if (returnType == 23612) {
              gpxPath = Objects.requireNonNull(data).getStringExtra("GPX_URL_LOCAL");
            }
            StringEvent stringEvent = new StringEvent();
            stringEvent.setEventCode(returnType);
            stringEvent.setEventContent(gpxPath);
            //確認子頁面有繫結event bus, 才發出訊息給繫結的fragment
            if (recordFragment.isResumed()) {
              EventBus.getDefault().post(stringEvent);
              LogUtil.dd("MainActivity: onActivityResult: send EventBus");
            } else {
              Flowable
                  .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                  .takeWhile(aLong -> !recordFragment.isResumed()).doOnComplete(
                  new Action() {
                    @Override
                    public void run() throws Exception {
                      EventBus.getDefault().post(stringEvent);
                      LogUtil.dd("MainActivity: onActivityResult: send EventBus");
                    }
                  }).to(
                  autoDisposable(
                      AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                  .subscribe(aLong -> {
                  }, error -> {
                    DeviceController.sendCrashlytics(error);
                    Completable.fromAction(() -> {
                      Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                          Toast.LENGTH_LONG).show();

                    }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                  });
            }
          }
        }
      } else if (requestCode == TAKE_PICTURE) {
        LogUtil.dd("MainActivity: onActivityResult: receive photo");
        // The photo's location defaults to 0.0, 0.0 when the extras are missing. The event is
        // posted sticky so a subscriber that registers later still receives it.
        PhotoEvent photoEvent = new PhotoEvent();
        photoEvent.setLat(data.getDoubleExtra("photo_lat", 0.0));
        photoEvent.setLng(data.getDoubleExtra("photo_lng", 0.0));
        photoEvent.setPhotoUrl(data.getStringExtra("photo_path"));
        EventBus.getDefault().postSticky(photoEvent);
      } else if (requestCode == UN_UPLOAD_TRACK) {
        // Coming back from the unuploaded-tracks screen shows the new-version dialog again, so the
        // user cannot skip it.
        showNewVersionDialog();
      }
    }
  }

  /**
   * Forwards a file pick to the record page as a StringEvent built from the "event_code" and
   * "String_content" extras. A missing code, which reads as -1, or a null or empty content drops
   * the result silently. Callers must ensure recordFragment is non-null.
   */
  private void handelFilePicked(Intent data) {
    int eventCode = data.getIntExtra("event_code", -1);
    String stringContent = data.getStringExtra("String_content");

    LogUtil.dd("onActivityResult: eventCode: " + eventCode);
    LogUtil.dd("onActivityResult: stringContent: " + stringContent);

    if (Objects.equals(eventCode, -1) || Objects.equals(stringContent, null) || Objects.equals(
        stringContent, "")) {
      return;
    }

    StringEvent stringEvent = new StringEvent();
    stringEvent.setEventCode(eventCode);
    stringEvent.setEventContent(stringContent);
    //確認子頁面有繫結event bus, 才發出訊息給繫結的fragment
    if (recordFragment.isResumed()) {
      EventBus.getDefault().post(stringEvent);
      LogUtil.dd("onActivityResult: send EventBus");
    } else {
      Flowable
          .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
          .takeWhile(aLong -> !recordFragment.isResumed()).doOnComplete(
          new Action() {
            @Override
            public void run() throws Exception {
              EventBus.getDefault().post(stringEvent);
              LogUtil.dd("onActivityResult: send EventBus");
            }
          }).to(
          autoDisposable(
              AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
          .subscribe(aLong -> {
          }, error -> {
            DeviceController.sendCrashlytics(error);
            Completable.fromAction(() -> {
              Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                  Toast.LENGTH_LONG).show();
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
          });
    }
  }

  /**
   * Called with a resolved web GPX id; posts it as code 23611 to the record page once resumed.
   * recordFragment must already exist because it is not created here.
   */
  @Override
  public void importWebGpx(String webGpxId) {
    StringEvent stringEvent = new StringEvent();
    stringEvent.setEventCode(23611);
    stringEvent.setEventContent(webGpxId);
    //確認子頁面有繫結event bus, 才發出訊息給繫結的fragment
    if (recordFragment.isResumed()) {
      EventBus.getDefault().post(stringEvent);
      LogUtil.dd("MainActivity: importWebGpx: EventBus send stringEvent");
    } else {
      Flowable
          .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
          .takeWhile(aLong -> !recordFragment.isResumed()).doOnComplete(
          new Action() {
            @Override
            public void run() throws Exception {
              EventBus.getDefault().post(stringEvent);
              LogUtil.dd("onActivityResult: send EventBus");
            }
          }).to(
          autoDisposable(
              AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
          .subscribe(aLong -> {
          }, error -> {
            DeviceController.sendCrashlytics(error);
            Completable.fromAction(() -> {
              Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                  Toast.LENGTH_LONG).show();
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
          });
    }
  }

  /**
   * Back presses are consumed by the first of these that can go back: a visible BackPressedHandler
   * fragment, the static web views in order, the trail or events page's own handler, or a child
   * back stack of the current page. Only after all of them can the activity close, and never while
   * recording.
   */
  @Override
  public void onBackPressed() {
    BackPressedHandler topFragment = getTopFragment();
    if (!Objects.equals(topFragment, null)) {
      if (topFragment.onBackPressed()) {
        return;
      }
    }

    // These web views are static fields of other fragments and may outlive their pages, hence the
    // null checks before each goBack.
    if (MyTrailContentFragment.webView_mytrailcontent != null) {
      if (MyTrailContentFragment.webView_mytrailcontent.canGoBack()) {
        MyTrailContentFragment.webView_mytrailcontent.goBack();
        return;
      }
    }

    if (MyEventContentFragment.webView_myeventcontent != null) {
      if (MyEventContentFragment.webView_myeventcontent.canGoBack()) {
        MyEventContentFragment.webView_myeventcontent.goBack();
        return;
      }
    }

    // Exactly one of the next three paths runs, chosen by currentFragmentPage: the trail page, the
    // events page, or a generic child back stack pop for the other tabs.
    if (HomeFragment2.webView != null) {
      if (HomeFragment2.webView.canGoBack()) {
        HomeFragment2.webView.goBack();
        return;
      }
    }

    //trail fragment
    if (!Objects.equals(trailMainFragment, null) && currentFragmentPage
        == TRAIL_FRAGMENT) {
      if (trailMainFragment.onBackPressed()) {
        return;
      }
    } else if (!Objects.equals(missionEventFragment, null) && currentFragmentPage
        == EVENT_FRAGMENT) {
      if (missionEventFragment.onBackPressed()) {
        return;
      }
    } else {
      //for child fragment pop
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        if (fragment.isVisible()) {
          // The match relies on the pager's fragment tags ending in the page position. Example: a
          // tag ending in "4" matches USER_FRAGMENT when currentFragmentPage is 4; positions stay
          // single digits because there are five pages.
          if (!Objects.equals(fragment.getTag(), null) && Objects.equals(
              fragment.getTag()
                  .substring(fragment.getTag().length() - 1), String.valueOf(currentFragmentPage))) {
            final FragmentManager childFragmentManager
                = fragment.getChildFragmentManager();
            // Popping is skipped once state is saved, because a transaction after
            // onSaveInstanceState would throw.
            if (!childFragmentManager.isStateSaved()
                && childFragmentManager.getBackStackEntryCount()
                > 0) {
              childFragmentManager.popBackStack();
              return;
            }
          }
        }
      }
    }

    // The activity never closes while the location service reports recording; a toast explains
    // why.
    if (LocationUpdatesService.getIsRecording(getApplicationContext())) {
      Toast.makeText(this, getString(R.string.recording_cant_exit),
          Toast.LENGTH_SHORT).show();
      return;
    }

    // The first press arms doubleClickBack and a second press while it is still set closes the
    // activity. The value 2 is slept as 2 * 1000 = 2000 ms on an io thread before the flag is
    // cleared, giving a two-second window.
    if (!doubleClickBack) {
      doubleClickBack = true;
      Toast.makeText(this, getString(R.string.click_again_to_exit), Toast.LENGTH_SHORT).show();
      @SuppressWarnings("unchecked") final Single<Integer> delay = Single.just(2);

      delay
          .subscribeOn(Schedulers.io())
          .to(autoDisposable(AndroidLifecycleScopeProvider.from(this,
              Lifecycle.Event.ON_DESTROY)))
          .subscribe(seconds -> {
            try {
              Thread.sleep(seconds * 1000);
            } catch (InterruptedException e) {
              DeviceController.sendCrashlytics(e);
              e.printStackTrace();
            }
            doubleClickBack = false;
          }, error -> {
            DeviceController.sendCrashlytics(error);
          });
    } else {
      // Reached only on a second press within the window.
      super.onBackPressed();
    }
  }

  /**
   * Searches up to three fragment levels below the activity for a visible BackPressedHandler,
   * returning the first match in fragment manager order. The third level also requires the
   * fragment to be resumed. Returns null when none matches.
   */
  private BackPressedHandler getTopFragment() {
    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
      if (fragment instanceof BackPressedHandler && fragment.isVisible()) {
        return (BackPressedHandler) fragment;
      }
      for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
        if (child instanceof BackPressedHandler && child.isVisible()) {
          return (BackPressedHandler) child;
        }
        for (Fragment childchild : child.getChildFragmentManager().getFragments()) {
          if (childchild instanceof BackPressedHandler &&
              childchild.isResumed() && childchild.isVisible()) {

            return (BackPressedHandler) childchild;
          }
        }
      }
    }
    return null;
  }

  /**
   * Handles intents delivered to the existing instance. The extras are read from the new intent
   * directly, because getIntent() keeps returning the launching intent unless setIntent is called.
   */
  @SuppressLint("AutoDispose")
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    Bundle bundle = intent.getExtras();
    LogUtil.dd("onNewIntent: bundle is null? " + Objects.equals(bundle, null));
    if (!Objects.equals(bundle, null)) {
      String event = bundle.getString("fragment_event");
      LogUtil.dd("MainActivity: onNewIntent: bundle event: " + event);
      if (!Objects.equals(event, null)) {
        switch (event) {
          // The only event handled: select the user page and send it code 236131 once it is
          // resumed.
          case "open_offline_mission":
            //確認userFragment存在
            if (Objects.equals(userFragment, null)) {
              userFragment = new UserFragment();
            }
            //切換到使用者頁面
            tabLayoutMainBottomBar.getTabAt(USER_FRAGMENT).select();
            StringEvent stringEvent = new StringEvent();
            stringEvent.setEventCode(236131);
            //确认子页面有绑定event bus, 即发出讯息给绑定的fragment
            if (userFragment.isResumed()) {
              EventBus.getDefault().post(stringEvent);
            } else {
              Flowable
                  .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                  .takeWhile(aLong -> !userFragment.isResumed()).doOnComplete(
                  new Action() {
                    @Override
                    public void run() throws Exception {
                      EventBus.getDefault().post(stringEvent);
                    }
                  }).to(autoDisposable(AndroidLifecycleScopeProvider
                  .from(this, Lifecycle.Event.ON_DESTROY))).subscribe(aLong -> {
              }, error -> {
                DeviceController.sendCrashlytics(error);
                Completable.fromAction(() -> {
                  Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                      Toast.LENGTH_LONG).show();
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
              });
            }
            break;
        }
      }
    }
  }

  /**
   * Forwards an offline map file name and type from a result to the record page as OfflineMapEvent
   * code 1. Unlike the other handoffs this always waits at least one tick and checks only that the
   * record fragment is added, not resumed.
   */
  private void importGoogleMap(Intent data) {
    String fileName = data.getStringExtra("OFFLINE_MAP_FILE_NAME");
    int mapType = data.getIntExtra("MAP_TYPE", -1);

    LogUtil.dd("importGoogleMap: mapName: " + fileName);
    LogUtil.dd("importGoogleMap: mapType: " + mapType);

    if (Objects.equals(recordFragment, null)) {
      recordFragment = new RecordFragment();
    }
    tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT).select();  //切換到紀錄頁面

    OfflineMapEvent offlineMapEvent = new OfflineMapEvent();
    offlineMapEvent.setEventCode(1);
    offlineMapEvent.setMapName(fileName);
    offlineMapEvent.setMapType(mapType);

    Flowable
        .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
        .takeWhile(aLong -> !recordFragment.isAdded()).doOnComplete(
        new Action() {
          @Override
          public void run() throws Exception {
            EventBus.getDefault().post(offlineMapEvent);
          }
        }).to(
        autoDisposable(
            AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
        .subscribe(aLong -> {
        }, error -> {
          DeviceController.sendCrashlytics(error);
          Completable.fromAction(() -> {
            Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                Toast.LENGTH_LONG).show();
          }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
        });
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
    LogUtil.dd("MainActivity: onStart: ");
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    LogUtil.dd("MainActivity: onStop");
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Cancels the presenter's pending calls, then unregisters the network receiver, which was
   * registered only if intentFilter was set.
   */
  @Override
  public void onDestroy() {
    LogUtil.dd("MainActivity: onDestroy");
    ((MainContract.Presenter) presenter).clearCall();
    if (intentFilter != null) {
      unregisterReceiver(networkChangeReceiver);
    }
    super.onDestroy();
  }

  /**
   * 主頁分頁adapter
   */
  public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * The one-argument FragmentPagerAdapter constructor is used. The adapter asks getItem only for
     * positions whose fragment is not already held by the fragment manager, so a cached page stays
     * in place until that fragment is removed.
     */
    public SectionsPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Returns the cached page for a position, creating and storing it in the activity field on
     * first use so the activity's routing code targets the same instance. The record and user
     * positions switch to their not-logged-in pages while the login id is null or empty.
     */
    @Override
    public Fragment getItem(int position) {
      switch (position) {
        case HOME_FRAGMENT:
          if (Objects.equals(homeFragment2, null)) {
            homeFragment2 = HomeFragment2.newInstance();
          }
          return homeFragment2;
        case EVENT_FRAGMENT:
          if (Objects.equals(missionEventFragment, null)) {
            missionEventFragment = new MissionEventFragment();
          }
          return missionEventFragment;
        case RECORD_FRAGMENT:
          if (Objects.equals(((MainContract.Presenter) presenter).getEid(), null) || Objects.equals(
              ((MainContract.Presenter) presenter).getEid(), "")) {
            if (Objects.equals(recordNotLoginFragment, null)) {
              recordNotLoginFragment = new NotLoginFragment();
            }
            return recordNotLoginFragment;
          } else {

            if (Objects.equals(recordFragment, null)) {
              recordFragment = new RecordFragment();
            }
            return recordFragment;
          }
        case TRAIL_FRAGMENT:
          if (Objects.equals(trailMainFragment, null)) {
            trailMainFragment = new TrailMainFragment();
          }
          return trailMainFragment;
        // Position 4 and any position outside 0 to 3 land here as the user page.
        default:
          if (Objects.equals(((MainContract.Presenter) presenter).getEid(), null) || Objects.equals(
              ((MainContract.Presenter) presenter).getEid(), "")) {
            if (Objects.equals(userNotLoginFragment, null)) {
              userNotLoginFragment = new NotLoginFragment();
            }

            return userNotLoginFragment;
          } else {
            if (Objects.equals(userFragment, null)) {
              userFragment = new UserFragment();
            }
            return userFragment;
          }
      }
    }

    /**
     * Always five, matching the tab bar.
     */
    @Override
    public int getCount() {
      // Show 5 total pages.
      return itemCount;
    }


  }

  /**
   * Pops every activity-level back stack entry synchronously, so the stack is empty when this
   * returns.
   */
  public void clearFragmentPopStack() {
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    if (supportFragmentManager.getBackStackEntryCount() > 0) {
      while (supportFragmentManager.getBackStackEntryCount() > 0) {
        supportFragmentManager.popBackStackImmediate();
      }
    }
  }

  /**
   * 有新版本時的dialog
   */
  @Override
  public void showNewVersionDialog() {
    // Cannot be dismissed without confirming. Confirming with completed records still on the
    // device diverts to the unuploaded-tracks warning. Otherwise the store app page for this
    // package is opened, with a browser store page as fallback when no store app handles the uri,
    // and the activity finishes.
    AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
        .setCancelable(false)
        .setTitle(getString(R.string.notification_version_new_find))
        .setMessage(getString(R.string.notification_version_new_upgrade))
        .setPositiveButton(R.string.confirm, (dialog, which) ->
        {
          if (RecordGpxDao.haveCompletedRecord()) {
            showUnUpdateGpxDialog(this);
          } else {
            String packageName = MainActivity.this.getPackageName();
            try {
              startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException anfe) {
              DeviceController.sendCrashlytics(anfe);
              startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
            finish();
          }
        })
        .create();

    alertDialog.show();
  }

  /**
   * The positive button, labelled cancel, goes back to the unuploaded-tracks dialog. The negative
   * button, labelled confirm, opens the store page the same way as showNewVersionDialog and
   * finishes the activity.
   */
  private void showDoubleCheckDialog() {
    AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
        .setCancelable(false)
        .setTitle("\u8b66\u544a")
        .setMessage(
            "APP\u7248\u672c\u66f4\u65b0\u5f8c\u6703\u522a\u9664\u6240\u6709\u672a\u4e0a\u50b3\u8ecc\u8de1\uff0c\u78ba\u8a8d\u8981\u66f4\u65b0\u55ce")
        .setPositiveButton(R.string.cancel, (dialog, which) -> showUnUpdateGpxDialog(this))
        .setNegativeButton(R.string.confirm, (dialog, which) ->
        {
          String packageName = MainActivity.this.getPackageName();
          try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
          } catch (ActivityNotFoundException anfe) {
            DeviceController.sendCrashlytics(anfe);
            startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
          }
          finish();
        })
        .create();

    alertDialog.show();
  }

  /**
   * Starts a new instance before finishing this one, so the pager and the login-dependent pages
   * are rebuilt from scratch.
   */
  @Override
  public void restartMainActivity() {
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    this.finish();
  }

  /**
   * Confirm selects the user page and sends it code 236141 once resumed; the wait is bound to the
   * given owner's destroy event. The other button leads to the second warning before updating.
   */
  private void showUnUpdateGpxDialog(LifecycleOwner context) {
    AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
        .setCancelable(false)
        .setTitle("\u767c\u73fe\u672a\u4e0a\u50b3\u8ecc\u8de1")
        .setMessage(
            "APP\u7248\u672c\u66f4\u65b0\u5f8c\u6240\u6709\u672a\u4e0a\u50b3\u7684\u8ecc\u8de1\u90fd\u6703\u88ab\u522a\u9664\uff0c\u5efa\u8b70\u5728\u66f4\u65b0\u7248\u672c\u524d\u4e0a\u50b3\u6240\u6709\u672a\u4e0a\u50b3\u8ecc\u8de1")
        .setPositiveButton(R.string.confirm, (dialog, which) ->
        {
          //切換到使用者頁面
          if (Objects.equals(userFragment, null)) {
            userFragment = new UserFragment();
          }

          tabLayoutMainBottomBar.getTabAt(USER_FRAGMENT).select();
          StringEvent stringEvent = new StringEvent();
          stringEvent.setEventCode(236141);
          //確認子頁面有繫結event bus, 才發出訊息給繫結的fragment
          try {
            if (userFragment.isResumed()) {
              EventBus.getDefault().post(stringEvent);
            } else {
              Flowable
                  .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
                  .takeWhile(aLong -> !userFragment.isResumed()).doOnComplete(
                  new Action() {
                    @Override
                    public void run() throws Exception {
                      EventBus.getDefault().post(stringEvent);
                    }
                  }).to(
                  autoDisposable(
                      AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY)))
                  .subscribe(aLong -> {
                  }, error -> {
                    DeviceController.sendCrashlytics(error);
                    Completable.fromAction(() -> {
                      Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                          Toast.LENGTH_LONG).show();
                    }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                  });
            }
          } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            Completable.fromAction(() -> {
              Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                  Toast.LENGTH_LONG).show();
            }).subscribeOn(AndroidSchedulers.mainThread())
                       .subscribe();
          }
        })
        .setNegativeButton(R.string.update_anyway, (dialog, which) -> showDoubleCheckDialog())
        .create();

    alertDialog.show();
  }

  /**
   * Bus events that ask for a tab switch: 23615 selects the record tab and 236118 selects the
   * events tab. The matching page field is created first if it is still null; other codes are
   * ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onStringEvent(StringEvent stringEvent) {

    if (Objects.equals(stringEvent, null)) {
      return;
    }

    switch (stringEvent.getEventCode()) {
      case 23615:
        if (Objects.equals(recordFragment, null)) {
          recordFragment = new RecordFragment();
        }
        tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT).select();
        break;
      case 236118:
        //切換到任務頁面
        if (Objects.equals(missionEventFragment, null)) {
          missionEventFragment = new MissionEventFragment();
        }
        tabLayoutMainBottomBar.getTabAt(EVENT_FRAGMENT).select();
        break;
    }
  }

  /**
   * Only code 0 is handled: it switches to the record page and reposts the same event object as
   * code 1. Because this handler ignores code 1, the repost cannot loop back into this case.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onOfflineMapEvent(OfflineMapEvent offlineMapEvent) {
    LogUtil.dd("onOfflineMapEvent: offlineMapEvent.getEventCode(): "
        + offlineMapEvent.getEventCode());
    switch (offlineMapEvent.getEventCode()) {
      case 0:
        //切換到紀錄頁面
        if (Objects.equals(recordFragment, null)) {
          recordFragment = new RecordFragment();
        }
        tabLayoutMainBottomBar.getTabAt(RECORD_FRAGMENT).select();
        offlineMapEvent.setEventCode(1);
        //确认子页面有绑定event bus, 即发出讯息给绑定的fragment
        if (recordFragment.isResumed()) {
          EventBus.getDefault().post(offlineMapEvent);
        } else {
          // When the record page is not resumed, the wait completes once it is added rather than
          // resumed.
          Flowable
              .interval(1, TimeUnit.SECONDS).onBackpressureDrop()
              .takeWhile(aLong -> !recordFragment.isAdded()).doOnComplete(
              () -> EventBus.getDefault().post(offlineMapEvent)).to(
              autoDisposable(
                  AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
              .subscribe(aLong -> {
              }, error -> {
                DeviceController.sendCrashlytics(error);
                Completable.fromAction(() -> {
                  Toast.makeText(this, getString(R.string.error_occurred_please_try_later),
                      Toast.LENGTH_LONG).show();
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
              });
        }
        break;
    }
  }

  /**
   * Code 0 starts a presenter download in mode 0. The id is the text between the last slash and
   * the last dot of the web URL, so a URL ending in "/tracks/abc123.gpx" gives "abc123". An empty
   * URL keeps the id empty.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onGpxDownloadEvent(GpxDownloadEvent gpxDownloadEvent) {
    switch (gpxDownloadEvent.getEventCode()) {
      case 0:
        String gpxId = "";
        if (!Objects.equals(gpxDownloadEvent.getWebGpxUrl(), "")) {
          String webGpxUrl = gpxDownloadEvent.getWebGpxUrl();
          gpxId = webGpxUrl.substring(webGpxUrl.lastIndexOf("/") + 1, webGpxUrl.lastIndexOf("."));
        }
        ((MainContract.Presenter) presenter).downloadGpxFile(this, gpxId,
            gpxDownloadEvent.getGpxName(),
            gpxDownloadEvent.getWebGpxUrl(), this, 0);
        break;
    }
  }

  /**
   * Opens a mission by id. It is started for result with code MISSION so the mission screen's
   * answer comes back through the MISSION branch of onActivityResult.
   */
  public void openAdEvent(String action) {
    Intent intent = new Intent(this, MissionActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("mission_id", action);
    intent.putExtras(bundle);
    startActivityForResult(intent, MISSION);
  }

  /**
   * Selects the given tab. It also posts code 236119 when the target is the events page or 236121
   * when it is the trail page, so those pages can react to being opened this way.
   */
  public void openFragment(int position) {
    tabLayoutMainBottomBar.getTabAt(position).select();
    if (position == EVENT_FRAGMENT) {
      StringEvent stringEvent = new StringEvent();
      stringEvent.setEventCode(236119);
      EventBus.getDefault().post(stringEvent);
    } else if (position == TRAIL_FRAGMENT) {
      StringEvent stringEvent = new StringEvent();
      stringEvent.setEventCode(236121);
      EventBus.getDefault().post(stringEvent);
    }
  }

  /**
   * Refreshes the user page only when it already exists; otherwise the call does nothing.
   */
  @Override
  public void refreshUserAdapter() {
    if (!Objects.equals(userFragment, null)) {
      userFragment.refreshAdapter();
    }
  }
}
