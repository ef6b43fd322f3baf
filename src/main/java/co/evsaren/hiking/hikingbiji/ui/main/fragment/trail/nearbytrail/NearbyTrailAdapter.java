/*
 * Shows a list of trail items as rows of item_trail_traillist, each with a preview image, name,
 * location, mileage, time spent and a collect icon. getNearbyTrailList holds the items and
 * isCollectList holds a collect flag per position, and the two are kept in step. Tapping a row's
 * icon frame either sends the user to SsoLoginActivity, when eid is empty or null, or flips the
 * icon and flag at once and then sends the change through collectTrail. If that request fails,
 * revertCollect puts the old state back. Tapping the row starts TrailContentActivity for a result
 * and records the row in contentPosition.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.nearbytrail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.SendChangeSuccessResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getNearbyTrail.GetNearbyTrail;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearbyTrailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "NearbyTrailAdapter";

    /**
     * Indexed by adapter position; replaced as a whole by setGetNearbyTrailList.
     */
    private List<GetNearbyTrail> getNearbyTrailList;

    private NearbyTrailFragment nearbyTrailFragment;

    /**
     * Position of the last row whose item line was tapped, set just before TrailContentActivity
     * starts and read through getContentPosition.
     */
    private int contentPosition;

    /**
     * Sent with each setTrailCollection request; when empty or null, taps on the collect frame
     * open login instead.
     */
    private String eid;

    /**
     * Collect flags by position, appended in onBindViewHolder from each item's getCollectStatus.
     * setIsCollect and the click handler update them together with the item's own status.
     */
    private List<Boolean> isCollectList;

    /**
     * Both lists start empty, so getItemCount returns 0 until setGetNearbyTrailList is called.
     */
    public NearbyTrailAdapter(NearbyTrailFragment nearbyTrailFragment, String eid) {
        this.nearbyTrailFragment = nearbyTrailFragment;
        this.eid = eid;
        getNearbyTrailList = new ArrayList<>();
        isCollectList = new ArrayList<>();
    }


    /**
     * isCollect is the state before the tap. The icon switches before the request is sent, and a
     * success toast shows only when collecting, not when uncollecting. The caller flips the stored
     * state right after this returns, while the request is still in flight.
     */
    private void collectTrail(ConstraintLayout constraintLayout, ImageView imageView, String event_id, boolean isCollect) {
        Log.i(TAG, "event_id: " + event_id);
        Log.i(TAG, "isCollect: " + isCollect);
        // Blocks further taps on this frame until onResponse or onFailure makes it clickable
        // again.
        constraintLayout.setClickable(false);
        if (!isCollect) {
            imageView.setImageDrawable(nearbyTrailFragment.getActivity().getResources().getDrawable(R.drawable.ic_collected_black_24dp));
            Toast.makeText(nearbyTrailFragment.getActivity(), nearbyTrailFragment.getString(R.string.collect_trail_succeed), Toast.LENGTH_SHORT).show();
        } else {
            imageView.setImageDrawable(nearbyTrailFragment.getActivity().getResources().getDrawable(R.drawable.ic_collectable_black_24dp));
        }

        // The request is built only after AuthorizationController emits a token, which is passed
        // as the first argument.
        AuthorizationController.execute(nearbyTrailFragment.getContext()).subscribe(
                token -> {
                    Call<SendChangeSuccessResponse> setTrailCollectionCall = NormalRetrofit.getmInstance()
                            .getAPI()
                            .setTrailCollection(token, event_id, eid, "1", "android");
                    // enqueue runs the call asynchronously, so these callbacks run after the
                    // caller has already flipped isCollectList.
                    setTrailCollectionCall.enqueue(new Callback<SendChangeSuccessResponse>() {
                        @Override
                        public void onResponse(Call<SendChangeSuccessResponse> call, Response<SendChangeSuccessResponse> response) {
                            // A non-200 status is reported, and the icon and collect state go
                            // back to what they were before the tap.
                            if (response.code() != 200) {
                                if (response.errorBody() != null) {
                                    DeviceController.sendCrashlytics(response.errorBody());
                                }
                                revertCollect(event_id, isCollect);
                                constraintLayout.setClickable(true);
                                return;
                            }
                            // On a 200 response nothing is changed, because the optimistic flip
                            // already matches the server.
                            if (response.body() != null) {
                                Log.e(TAG, "return_code: " + response.body().getReturnCode());
                            }
                            Log.i(TAG, "collect success");
                            constraintLayout.setClickable(true);
                            Log.i(TAG, "constraintLayout.ClickAble: " + constraintLayout.isClickable());
                        }

                        @Override
                        public void onFailure(Call<SendChangeSuccessResponse> call, Throwable t) {
                            DeviceController.sendCrashlytics(t);
                            Log.e(TAG, "collect failure");
                            // The fragment may have lost its context by the time the call fails;
                            // then the toast is skipped, but the revert still runs.
                            if (!Objects.equals(nearbyTrailFragment, null) &&
                                    !Objects.equals(nearbyTrailFragment.getContext(), null)) {
                                Toast.makeText(
                                        nearbyTrailFragment.getContext(),
                                        nearbyTrailFragment.getString(R.string.collect_failed),
                                        Toast.LENGTH_SHORT
                                ).show();
                            }
                            // The server did not change, so the icon and collect state go back
                            // to what they were before the tap.
                            revertCollect(event_id, isCollect);
                            constraintLayout.setClickable(true);
                        }
                    });
                },
                e -> {
                    // Only reports token errors; the icon keeps its new look.
                    DeviceController.sendCrashlytics((Throwable) e);
                }
        );
    }

    /**
     * Finds the item by trail id instead of position, so it still works after
     * setGetNearbyTrailList has replaced the list. Only the first match is reverted, and if no
     * item has the id, nothing changes.
     */
    private void revertCollect(String event_id, boolean isCollect) {
        for (int i = 0; i < getNearbyTrailList.size(); i++) {
            if (Objects.equals(getNearbyTrailList.get(i).getTrailId(), event_id)) {
                setIsCollect(i, isCollect);
                return;
            }
        }
    }

    /**
     * Updates both the flag and the item and redraws the row, so onBindViewHolder picks the icon
     * again. position must be valid in both lists, or set throws IndexOutOfBoundsException.
     */
    public void setIsCollect(int position, boolean isCollect) {
        isCollectList.set(position, isCollect);
        getNearbyTrailList.get(position).setCollectStatus(isCollect);
        notifyItemChanged(position);
    }

    public int getContentPosition() {
        return contentPosition;
    }

    @Override
    public int getItemCount() {
        return getNearbyTrailList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view_trail_content = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trail_traillist, parent, false);
        return new ViewHolder(view_trail_content);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        isCollectList.add(getNearbyTrailList.get(position).getCollectStatus());

        Glide.with(nearbyTrailFragment.getContext()).load(getNearbyTrailList.get(position).getTrailImageUrl()).into(viewHolder.previewImage);
        // timeText holds the trail name and titleText holds the location.
        viewHolder.timeText.setText(getNearbyTrailList.get(position).getTrailName());
        viewHolder.titleText.setText(getNearbyTrailList.get(position).getLocation());
        viewHolder.distanceText.setText(getNearbyTrailList.get(position).getMileage());
        viewHolder.timeSpentText.setText(getNearbyTrailList.get(position).getTimeSpent());
        // false shows the collectable icon and true shows the collected one.
        if (!isCollectList.get(position)) {
            viewHolder.collectIcon.setImageDrawable(nearbyTrailFragment.getActivity().getResources().getDrawable(R.drawable.ic_collectable_black_24dp));
        } else {
            viewHolder.collectIcon.setImageDrawable(nearbyTrailFragment.getActivity().getResources().getDrawable(R.drawable.ic_collected_black_24dp));
        }

        //喜愛icon
        RxView.clicks(viewHolder.clickFrame)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // throttleFirst lets the first click through and drops any others within one
                    // second, so a double tap sends one request.
                    @Override
                    public void onNext(Unit unit) {
                        // Without eid, the login screen opens with FROM_MAIN_ACTIVITY set and the
                        // current activity is finished.
                        if (Objects.equals(eid, "") || Objects.equals(eid, null)) {
                            Intent intent = new Intent(nearbyTrailFragment.getContext(), SsoLoginActivity.class);
                            intent.putExtra("FROM_MAIN_ACTIVITY", true);
                            nearbyTrailFragment.startActivity(intent);
                            nearbyTrailFragment.getActivity().finish();
                        } else {
                            // collectTrail receives the pre-tap value, which revertCollect
                            // restores on failure. position is the one captured when this row was
                            // bound.
                            collectTrail(
                                    viewHolder.clickFrame,
                                    viewHolder.collectIcon,
                                    getNearbyTrailList.get(position).getTrailId(),
                                    isCollectList.get(position)
                            );
                            //切換收藏狀態
                            isCollectList.set(position, !isCollectList.get(position));
                            // Keeps the item's status equal to the flipped flag, so the is_collect
                            // extra sent to TrailContentActivity is current.
                            getNearbyTrailList.get(position).setCollectStatus(isCollectList.get(position));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reports errors from the click stream.
                        DeviceController.sendCrashlytics(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        //至步道內容頁面
        RxView.clicks(viewHolder.itemLine)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Throttled to one click per second, like the collect frame.
                    @Override
                    public void onNext(Unit unit) {
                        if (!Objects.equals(null,nearbyTrailFragment)) {
                            // Set before starting the activity, so the stored position is already
                            // in place when the result comes back.
                            contentPosition = position;
                            Intent intent = new Intent(nearbyTrailFragment.getActivity(), TrailContentActivity.class);
                            intent.putExtra("trail_id", getNearbyTrailList.get(position).getTrailId());
                            intent.putExtra("trail_title", getNearbyTrailList.get(position).getTrailName());
                            intent.putExtra("is_collect", getNearbyTrailList.get(position).getCollectStatus());
                            // The result returns to the fragment with request code 1023.
                            nearbyTrailFragment.startActivityForResult(intent, 1023);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeviceController.sendCrashlytics(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The size is logged before the list is stored, so a null list throws here and the adapter
     * keeps its old list.
     */
    public void setGetNearbyTrailList(List<GetNearbyTrail> getNearbyTrailList) {
        Log.d(TAG, "setGetNearbyTrailList.size: " + getNearbyTrailList.size());
        this.getNearbyTrailList = getNearbyTrailList;
        // The action runs on the main thread because RecyclerView change notifications must happen
        // there. refreshCompleted is called only after notifyDataSetChanged.
        Completable.fromAction(
                () -> {
                    notifyDataSetChanged();
                    nearbyTrailFragment.refreshCompleted();
                }
        )
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Looks up each child view once, when the row is created, for reuse in onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText, titleText, distanceText, timeSpentText;
        public ConstraintLayout itemLine, clickFrame;
        public ImageView collectIcon, previewImage;

        public ViewHolder(View item_view) {
            super(item_view);
            timeText = item_view.findViewById(R.id.textView_myevent_time);
            titleText = item_view.findViewById(R.id.textView_myevent_title);
            distanceText = item_view.findViewById(R.id.textView_traillist_distance);
            timeSpentText = item_view.findViewById(R.id.textView_traillist_time);
            clickFrame = item_view.findViewById(R.id.constraintLayout_traillist_clickFrame);
            collectIcon = item_view.findViewById(R.id.imageView_traillist_collectIcon);
            itemLine = item_view.findViewById(R.id.constraintLayout_traillist_itemLine);
            previewImage = item_view.findViewById(R.id.imageView_traillist_preview);
        }
    }
}
