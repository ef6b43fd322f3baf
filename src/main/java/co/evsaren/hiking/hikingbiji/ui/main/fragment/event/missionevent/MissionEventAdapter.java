/*
 * Displays the mission list as RecyclerView rows for MissionEventFragment. Each row shows a cover
 * image, a date range, a title and a lock icon, and a throttled click on the row opens
 * MissionActivity. The rows come from one list field, which the fragment fills through the
 * constructors, setGetMissionLists or insertMissionList, and each of these ends by calling the
 * fragment's refreshCompleted. The login id (EID) is read from shared preferences once, at
 * construction. On click it decides whether the mission opens or the user is sent to
 * SsoLoginActivity, and a locked mission first asks for a password in a dialog.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MissionEventAdapter extends LoadMoreAdapter {
    private static final String TAG = "MissionEventAdapter";
    /**
     * Backing list for every row, and _getItemCount reads its size. The second constructor and
     * insertMissionList may make it the same object the caller holds.
     */
    private List<GetMissionList> getMissionLists;
    /**
     * Read once from the "BijiNoteUserLoginInfo" preferences, so a login made after this adapter
     * is built is not seen until a new adapter is created.
     */
    private String eid = "";

    private MissionEventFragment missionEventFragment;

    /**
     * Starts with an empty list, so the view shows no rows until setGetMissionLists or
     * insertMissionList supplies data. The fragment's activity must already be attached, since its
     * preferences are read here.
     */
    public MissionEventAdapter(MissionEventFragment missionEventFragment) {
        this.missionEventFragment = missionEventFragment;
        getMissionLists = new ArrayList<>();
        SharedPreferences sp = missionEventFragment.getActivity().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        eid = sp.getString("EID", "");
    }

    /**
     * Keeps the given list by reference rather than copying it, so later changes the caller makes
     * to that list show up in the rows only after a notify call.
     */
    public MissionEventAdapter(MissionEventFragment missionEventFragment, List<GetMissionList> getMissionLists) {
        this.missionEventFragment = missionEventFragment;
        this.getMissionLists = getMissionLists;
        SharedPreferences sp = missionEventFragment.getActivity().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        eid = sp.getString("EID", "");
    }

    /**
     * Fills one row from one mission and attaches the click handler to it. It runs on every bind,
     * so a recycled row is fully overwritten.
     */
    private void initMinisiteList(final MissionEventAdapter.ViewHolder holder , final GetMissionList getMissionLists) {
        Log.i(TAG, "getMissionLists.getCoverUrl(): "+ getMissionLists.getCoverUrl());

        // The 0.1f thumbnail first loads a version at a tenth of the size, which shows while the
        // full cover image arrives.
        Glide.with(missionEventFragment.getContext())
                .load(getMissionLists.getCoverUrl())
                .thumbnail(0.1f)
                .into(holder.imageView_minisitelist_badge);

        String date = getMissionLists.getBdate() +  " ~ " + getMissionLists.getEdate();

        // The date colour is set on every bind rather than in the layout, and the date reads as
        // "bdate ~ edate" from the two raw fields.
        holder.textView_minisite_date.setTextColor((missionEventFragment.getResources().getColor(R.color.button_green)));
        holder.textView_minisite_date.setText(date);
        holder.textView_minisitelist_title.setText(getMissionLists.getTitle());

        // Both branches are needed because rows are recycled: without the clear, an unlocked
        // mission could keep the lock icon left by an earlier locked one.
        if(getMissionLists.isLockStatus()){
            Glide.with(missionEventFragment)
                    .load(R.drawable.ic_lock_black_24dp)
                    .into(holder.imageView_minisitelist_lock);
            holder.imageView_minisitelist_lock.setColorFilter(ContextCompat.getColor(missionEventFragment.getContext(), R.color.biji_green));
        } else {
            Glide.with(missionEventFragment).clear(holder.imageView_minisitelist_lock);
            holder.imageView_minisitelist_lock.setImageDrawable(null);
        }

        // throttleFirst passes the first click and drops any others within one second, so a double
        // tap cannot open two MissionActivity screens or two dialogs.
        RxView.clicks(holder.constraintLayout_minisitelist_frame)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        if (!Objects.equals(missionEventFragment, null) ) {
                            // An empty or null EID means nobody is logged in, which leads to the
                            // login branch below instead of the mission.
                            if (!Objects.equals(eid, "") && !Objects.equals(eid, null)) {
                                Log.d(TAG, "onNext: getMissionList.isLockStatus(): " + getMissionLists.isLockStatus());
                                // The lock status is read from the mission captured at bind time,
                                // not from the list at click time.
                                if (getMissionLists.isLockStatus()) {
                                    View dialogView1 = missionEventFragment.getLayoutInflater().inflate(R.layout.dialog_edittext, null);
                                    EditText edittext = dialogView1.findViewById(R.id.edittext_dialogEditText);
                                    new AlertDialog.Builder(missionEventFragment.getActivity())
                                            .setTitle(R.string.notification_mission_private)
                                            .setMessage(R.string.notification_password_input)
                                            .setView(dialogView1)
                                            .setPositiveButton(R.string.confirm, (dialogInterface, i) -> {
                                                // The typed text must equal getPassword() exactly,
                                                // with no trimming. Only on a match is
                                                // MissionActivity started, and any other input shows
                                                // the error toast and does nothing more.
                                                if (Objects.equals(edittext.getText().toString(), getMissionLists.getPassword())) {
                                                    Intent intent = new Intent(missionEventFragment.getActivity(), MissionActivity.class);
                                                    intent.putExtra("mission_id", getMissionLists.getMissionId());
                                                    // It is started from the activity, so the result for
                                                    // request code 1012 is delivered to the activity's
                                                    // onActivityResult, not to the fragment.
                                                    missionEventFragment.getActivity().startActivityForResult(intent, 1012);
                                                } else {
                                                    Toast.makeText(missionEventFragment.getActivity(), missionEventFragment.getString(R.string.error_password), Toast.LENGTH_SHORT).show();
                                                }
                                            })
                                            .setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
                                            })
                                            .show();
                                } else {
                                    Intent intent = new Intent(missionEventFragment.getActivity(), MissionActivity.class);
                                    intent.putExtra("mission_id", getMissionLists.getMissionId());
                                    missionEventFragment.getActivity().startActivityForResult(intent, 1012);
                                }
                            } else {
                                // When not logged in, the user is sent to SsoLoginActivity with
                                // FROM_MAIN_ACTIVITY set, and the hosting activity is finished so
                                // that back does not return here.
                                Toast.makeText(missionEventFragment.getContext(), missionEventFragment.getString(R.string.please_login), Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(missionEventFragment.getActivity(), SsoLoginActivity.class);
                                intent.putExtra("FROM_MAIN_ACTIVITY", true);
                                missionEventFragment.getActivity().startActivity(intent);
                                missionEventFragment.getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the click stream, so after a reported error this row no
                        // longer reacts to clicks until it is bound again.
                        DeviceController.sendCrashlytics(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_minisitelist, parent, false);
        return new MissionEventAdapter.ViewHolder(view);
    }

    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        initMinisiteList((ViewHolder) holder, getMissionLists.get(position));
    }

    @Override
    public int _getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return Objects.equals(getMissionLists, null) ? 0 : getMissionLists.size();
    }

    /**
     * itemCount is the number of rows shown before this update. When the same list object that was
     * already appended to comes back, only the new range is announced; for example, size 25 with
     * itemCount 20 inserts 5 rows at position 20.
     */
    public void insertMissionList(List<GetMissionList> getMissionLists, int itemCount) {
        int insertSize = getMissionLists.size() - itemCount;
        // A different list object replaces the field and triggers a full refresh, because no range
        // can be derived between two unrelated lists.
        if (!Objects.equals(this.getMissionLists, getMissionLists)) {
            this.getMissionLists = getMissionLists;
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(itemCount, insertSize);
        }
        missionEventFragment.refreshCompleted();
    }

    /**
     * Replaces all rows with the given missions while keeping this adapter's own list object.
     */
    public void setGetMissionLists(List<GetMissionList> getMissionLists) {
        // The argument is copied first because it may be the very list this adapter holds.
        // Clearing it and then calling addAll on the same object would leave the rows empty.
        getMissionLists = new ArrayList<>(getMissionLists);
        this.getMissionLists.clear();
        this.getMissionLists.addAll(getMissionLists);
        notifyDataSetChanged();
        missionEventFragment.refreshCompleted();
    }

    /**
     * Holds the row's views, looked up once per inflated row so that binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView
                imageView_minisitelist_badge
                , imageView_minisitelist_lock
        ;

        public TextView
                textView_minisite_date
                ,textView_minisitelist_title
        ;

        public ConstraintLayout constraintLayout_minisitelist_frame;

        public ViewHolder(View view) {
            super(view);
            imageView_minisitelist_badge = view.findViewById(R.id.imageView_minisitelist_badge);
            textView_minisite_date = view.findViewById(R.id.textView_minisite_date);
            textView_minisitelist_title = view.findViewById(R.id.textView_minisitelist_title);
            constraintLayout_minisitelist_frame = view.findViewById(R.id.constraintLayout_minisitelist_frame);
            imageView_minisitelist_lock = view.findViewById(R.id.imageView_minisitelist_lock);
        }
    }

}
