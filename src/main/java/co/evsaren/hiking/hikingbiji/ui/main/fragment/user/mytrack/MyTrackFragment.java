/*
 * Shows two tabs in a ViewPager kept in step with a TabLayout: the user's own tracks and imported
 * tracks. It also has a title bar with back and add buttons. A tab listener records the selected
 * position, and the add-button handler reads it. On the imported tab, a dialog offers either the
 * in-app track picker or the system document picker, and both are started for result on the host
 * activity. On the own-tracks tab, the handler posts a StringEvent on EventBus. Views are bound by
 * ButterKnife in onCreateView and released in onDestroyView.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.importedtracktab.ImportedTrackTabFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragment;
import co.evsaren.hiking.hikingbiji.ui.track.bijitrackpicker.BijiTrackPickerActivity;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class MyTrackFragment extends CheckNetworkFragment {
    private static final String TAG = "MyTrackFragment";
    /**
     * Page positions; they match the branches in getItem and the values stored in tabPosition.
     */
    private static final int MY_TRACK = 0;
    private static final int IMPORTED_TRACK = 1;
    //view
    @BindView(R.id.imageView_mytrack_back)
    public ImageView imageViewMytrackBack;
    @BindView(R.id.constraintLayout_mytrack_backButton)
    public ConstraintLayout constraintLayoutMytrackBackButton;
    @BindView(R.id.imageView_mytrack_addButton)
    public ImageView imageViewMytrackAddButton;
    @BindView(R.id.constraintLayout_mytrack_addButton)
    public ConstraintLayout constraintLayoutMytrackAddButton;
    @BindView(R.id.constarintLayout_mytrack_titleBar)
    public ConstraintLayout constarintLayoutMytrackTitleBar;
    @BindView(R.id.tabLayout_mytrack)
    public TabLayout tabLayoutMytrack;
    @BindView(R.id.viewPager_mytrack_container)
    public ViewPager viewPagerMytrackContainer;
    @BindView(R.id.contraintLayout_mytrack_fragmentContainer)
    public ConstraintLayout contraintLayoutMytrackFragmentContainer;
    //value
    private int tabPosition;
    //fragment
    private MyTrackTabFragment myTrackTabFragment;
    /**
     * Both tab fragments are created in onCreate, which runs before onCreateView, so the adapter
     * hands out these instances; getItem creates one only if it is still null.
     */
    private ImportedTrackTabFragment importedTrackTabFragment;
    //Unbinder
    public Unbinder unbinder;
    //adapter
    private SectionsPagerAdapter sectionsPagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_mytrack, container, false);
        //bind view
        unbinder = ButterKnife.bind(this, view);
        //pages of the ViewPager
        sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // Built on the child FragmentManager, so the tab fragments are nested in this fragment and
        // follow its lifecycle.
        viewPagerMytrackContainer.setAdapter(sectionsPagerAdapter);

        //TabLayout.TabLayoutOnPageChangeListener 是 TabLayout 實作的 OnPageChangeListener
        //使用 TabLayout.TabLayoutOnPageChangeListener 將自身(TabLayout) 傳入，
        // 這樣確保將 TabLayout 與 ViewPager 狀態更新同步。
        viewPagerMytrackContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMytrack));
        //單一 item 點選事件
        tabLayoutMytrack.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPagerMytrackContainer));

        //get the position that user click
        tabLayoutMytrack.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swiping also reaches here, because the page-change listener selects the matching
                // tab. Until any selection happens, tabPosition holds its default of 0, which is
                // MY_TRACK.
                setTabPosition(tab.getPosition());

                Log.d(TAG, "getItem: position: " + tab.getPosition());//是第一個 = 0
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        importedTrackTabFragment = new ImportedTrackTabFragment();//匯入的軌跡
        myTrackTabFragment = new MyTrackTabFragment();//我的軌跡
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and button listeners; they stay null until the next
        // onCreateView binds again.
        unbinder.unbind();
    }

    // nested class

    /*
    自訂 SectionsPagerAdapter
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a page that has no fragment attached yet.
            // Any position other than 0 or 1 falls back to the own-tracks fragment.
            if (position == MY_TRACK) {//第一個(我的軌跡)
                if (Objects.equals(myTrackTabFragment, null)) {
                    myTrackTabFragment = new MyTrackTabFragment();
                }
                return myTrackTabFragment;

            } else if (position == IMPORTED_TRACK) {//第二個(匯入軌跡)

                if (Objects.equals(importedTrackTabFragment, null)) {
                    importedTrackTabFragment = new ImportedTrackTabFragment();
                }

                return importedTrackTabFragment;
            }
            else {//第一個(我的軌跡)
                if (Objects.equals(myTrackTabFragment, null)) {
                    myTrackTabFragment = new MyTrackTabFragment();
                }
                return myTrackTabFragment;
            }
        }

        @Override
        public int getCount() {
            // Two pages, MY_TRACK and IMPORTED_TRACK.
            return 2;
        }
    }

    @OnClick({R.id.constraintLayout_mytrack_backButton,
            R.id.constraintLayout_mytrack_addButton})
    public void onViewClicked(View view) {
        // Both title-bar buttons share this handler, and the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.constraintLayout_mytrack_backButton://回上頁
                getActivity().onBackPressed();

                break;

            case R.id.constraintLayout_mytrack_addButton:
                /*
                1.先判斷現在開啟哪個tab位置(MY_TRACK或IMPORTED_TRACK)
                2.如果是在匯入的軌跡 IMPORTED_TRACK: 給Dialog選擇
                    1.從小筆下載
                    2.使用檔案管理員匯入
                3.如果否(在自己的軌跡): 送出分享自己軌跡的事件
                 */
                if (tabPosition == IMPORTED_TRACK) {

                    // Using AlertDialog.Builder to create a dialog with a list of items
                    ArrayList<String> items = new ArrayList<String>();
                    // The order of these items sets which in onClick: 0 opens the track picker and
                    // 1 opens the document picker.
                    items.add(getString(R.string.action_track_download_biji));
                    items.add(getString(R.string.action_track_import_phone));
                    // show() on the builder both creates and displays the dialog. Its list view
                    // exists only after that, so the divider styling comes afterwards.
                    AlertDialog alert = new AlertDialog
                            .Builder(getContext())
                            .setItems(items.toArray(new String[items.size()]),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //which指的即是顯示的選項是list中的第幾項
                                            if (which == 0) {
                                                //給使用者從小筆下載軌跡
                                                Intent intent = new Intent(
                                                    getActivity(), BijiTrackPickerActivity.class);
                                                // Started from the activity, so the result with
                                                // request code 1009 goes to the activity's
                                                // onActivityResult, not to this fragment.
                                                getActivity().startActivityForResult(intent, 1009);
                                            }
                                            else if (which == 1) {
                                                //使用檔案管理員選取檔案，並授予接收方讀寫及保留 URI 的權限
                                                Intent intent = new Intent();
                                                // Opens the system document picker for any file
                                                // type; the result with request code 1006 also
                                                // returns to the host activity.
                                                intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                                                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                                intent.setType("*/*");//所有類型的檔案
                                                getActivity().startActivityForResult(intent, 1006);
                                            }
                                        }
                                    })
                            .show();

                    // Gives the list gray one-pixel dividers and a transparent overscroll footer.
                    ListView listView = alert.getListView();
                    listView.setDivider(new ColorDrawable(Color.GRAY));
                    listView.setDividerHeight(1);
                    listView.setOverscrollFooter(new ColorDrawable(Color.TRANSPARENT));
                    alert.show();
                } else {
                    //MY_TRACK
                    StringEvent stringEvent = new StringEvent();
                    // Posted on the default EventBus; subscribers to StringEvent receive it and
                    // can tell it apart by this code.
                    stringEvent.setEventCode(23615);
                    EventBus.getDefault().post(stringEvent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int getMenuResId() {
        return -1;
    }

    /**
     * The network callbacks from CheckNetworkFragment do nothing here, so network changes leave
     * this screen as it is.
     */
    @Override
    public void onNetworkAvailable() {

    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onNetworkRefresh() {

    }

    // setter / getter

    private void setTabPosition(int position) {
        tabPosition = position;
    }
}
