/*
 * Shows one row per stored offline mission path and lets the user open, check or delete that
 * mission. onBindViewHolder splits each path at its MISSION_RESOURCE folder into mission, event,
 * trail and name folders, in either a four-folder or six-folder layout. It reads MissionInfo.text
 * there to decide whether the mission's date window has passed, loads a trail_cover image and
 * wires two click handlers. A row click goes to MissionTrailClickObserver, which reads the
 * adapter's deleting flag, list and fragment. The delete button removes folders on disk and asks
 * the fragment to refresh.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission.missioncontent;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission.MyMissionFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.rxbinding4.view.RxView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MissionContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fragment that owns this list; it supplies strings, context and activity, and receives the
     * delete and refresh callbacks.
     */
    private MyMissionFragment myMissionFragment;

    /**
     * Absolute path strings, one per row, held by reference: delete removes entries from this same
     * list object, and setMissionTrailList swaps it for a new one.
     */
    private List<String> missionTrailList;

    /**
     * Set only while a confirmed delete runs. Both the delete button and MissionTrailClickObserver
     * ignore clicks while it is true.
     */
    private boolean deleting = false;

    /**
     * Looks up the row's five views once per inflated item, so binding does not search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout missionFrame;
        public ImageView missionCoverImage;
        public TextView missionTrailText;
        public ImageView missionDeleteButton;
        public ImageView missionDisableIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            missionFrame = itemView.findViewById(R.id.contraintLayout_mymission_frame);
            missionCoverImage = itemView.findViewById(R.id.imageView_mymission);
            missionTrailText = itemView.findViewById(R.id.textView_mymission_trail);
            missionDeleteButton = itemView.findViewById(R.id.imageView_mymission_delete);
            missionDisableIcon = itemView.findViewById(R.id.imageView_mymission_disable);
        }
    }

    /**
     * Stores both references as given; nothing is read until the RecyclerView binds rows.
     */
    public MissionContentAdapter(MyMissionFragment myMissionFragment, List<String> missionTrailList) {
        this.myMissionFragment = myMissionFragment;
        this.missionTrailList = missionTrailList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.item_mymission, parent, false);

        // Return a new holder instance
        return new ViewHolder(contactView);
    }

    // Involves populating data into the item through holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // onCreateViewHolder returns this ViewHolder for every view type, so the cast holds for
        // each row.
        ViewHolder viewHolder = (ViewHolder) holder;

        final String missionTrail = this.missionTrailList.get(position);

        LogUtil.dd("MissionContentAdapter onBindViewHolder: " + "missionTrail: " + missionTrail);

        // Rebuilt from the path's segments up to and including the MISSION_RESOURCE folder. The
        // info file, cover folder and delete targets are all resolved under it.
        final StringBuilder path = new StringBuilder();

        // These stay empty when the path has no MISSION_RESOURCE segment or has too few folders
        // below it. In that case the later file paths contain empty segments.
        String decodedTrailNameString = "";
        String decodedEventIdString = "";
        String missionIdString = "";
        String eventIdString = "";
        String eventTitileString = "";
        String themeFolder = "";
        String trailIdString = "";
        String trailNameString = "";

        // An absolute path splits with an empty first element, so segment indexes count from that
        // leading "".
        String[] missionPathArray = missionTrail.split("/");

        GetMissionResources missionResources = null;

        // Paths whose event-type folder is not a known event type use the old folder layout
        String eventType;
        // The event type is the third folder below the MISSION_RESOURCE folder (segment 8 of a
        // device's /data/user/0/<package>/app_MISSION_RESOURCE/...); a path without it is "normal".
        int eventTypeIndex = missionTrail.substring(0, Math.max(0, missionTrail.indexOf("MISSION_RESOURCE"))).split("/").length + 2;
        // When the path has no MISSION_RESOURCE, indexOf gives -1, the substring is "" and
        // eventTypeIndex becomes 1 + 2 = 3.
        if (missionPathArray.length > eventTypeIndex) {
            eventType = missionPathArray[eventTypeIndex];
        } else {
            eventType = "normal";
        }

        // In the six-folder layout the folder tested here is the one later read as
        // eventTitileString. In the four-folder layout the same position holds the trail id, which
        // matches none of the three names.
        boolean isOldMission = !Objects.equals(eventType, "repeat")
                && !Objects.equals(eventType, "normal")
                && !Objects.equals(eventType, "duplicate");


        for (int trailPathIndex = 0; trailPathIndex < missionPathArray.length; trailPathIndex++) {

            if (missionPathArray[trailPathIndex].contains("MISSION_RESOURCE")) {

                path.append("/").append(missionPathArray[trailPathIndex]);

                if (isOldMission) {

                    // Example: for .../app_MISSION_RESOURCE/m/e/t/n, the folder is at i and n at i
                    // + 4, so the array needs more than i + 4 elements.
                    if (trailPathIndex + 4 < missionPathArray.length) {
                        missionIdString = missionPathArray[trailPathIndex + 1];

                        eventIdString = missionPathArray[trailPathIndex + 2];

                        trailIdString = missionPathArray[trailPathIndex + 3];

                        trailNameString = missionPathArray[trailPathIndex + 4];
                    } else {
                        LogUtil.d("MissionContentAdapter onBindViewHolder: " +
                                "Critical ERROR: isOldMission: ArrayIndexOutOfBoundsException:" + missionPathArray);
                    }
                } else {

                    // The newer layout needs six folders below the resource folder: mission,
                    // event, event title, theme, trail id, trail name.
                    if (trailPathIndex + 6 < missionPathArray.length) {
                        missionIdString = missionPathArray[trailPathIndex + 1];

                        eventIdString = missionPathArray[trailPathIndex + 2];

                        eventTitileString = missionPathArray[trailPathIndex + 3];

                        themeFolder = missionPathArray[trailPathIndex + 4];

                        trailIdString = missionPathArray[trailPathIndex + 5];

                        trailNameString = missionPathArray[trailPathIndex + 6];
                    } else {
                        LogUtil.d("MissionContentAdapter onBindViewHolder: " +
                                "Critical ERROR: NOT isOldMission: ArrayIndexOutOfBoundsException:" + missionPathArray);
                    }

                }

                try {
                    // URLDecoder turns %xx escapes into characters and '+' into a space, e.g.
                    // "North+Peak" becomes "North Peak". The undecoded trail name is kept for the
                    // folder paths and passed on to the click observer.
                    decodedTrailNameString = URLDecoder.decode(trailNameString,
                            this.myMissionFragment.getString(R.string.utf_8));

                    decodedEventIdString = URLDecoder.decode(eventIdString,
                            this.myMissionFragment.getString(R.string.utf_8));

                    if (isOldMission) {
                        LogUtil.dd("MissionContentAdapter onBindViewHolder: " +
                                "OLD - " + missionIdString + "," + eventIdString + "," +
                                trailIdString + "," + trailNameString);
                    } else {
                        LogUtil.dd("MissionContentAdapter onBindViewHolder: " +
                                "NEW - " + missionIdString + "," + eventIdString + "," +
                                eventTitileString + "," + themeFolder + "," +
                                trailIdString + "," + trailNameString);
                    }

                } catch (UnsupportedEncodingException e) {
                    // A decoding failure leaves the decoded strings empty, so the row shows no
                    // title; binding still goes on.
                    LogUtil.d("MissionContentAdapter onBindViewHolder: " +
                            "UnsupportedEncodingException: " + e);
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                    Toast.makeText(this.myMissionFragment.getActivity(),
                            this.myMissionFragment.getString(R.string.failed_mission_trail_name_decoding),
                            Toast.LENGTH_SHORT).show();
                }

                // Only the first mission resource folder is read
                break;

            } else {
                // Segments before the resource folder are copied unchanged, so the rebuilt prefix
                // follows the original path.
                path.append("/").append(missionPathArray[trailPathIndex]);
            }

        }

        final File missionInfoFile;
        if (isOldMission) {
            // Example (old layout): prefix/m/e/t/n/MissionInfo.text; the new layout adds the event
            // title and theme folders between e and t.
            missionInfoFile = new File(path
                    + "/" + missionIdString + "/" + eventIdString + "/" + trailIdString + "/" + trailNameString
                    + "/MissionInfo.text");
        } else {
            missionInfoFile = new File(path
                    + "/" + missionIdString + "/" + eventIdString + "/" + eventTitileString
                    + "/" + themeFolder + "/" + trailIdString + "/" + trailNameString
                    + "/MissionInfo.text");
        }

        LogUtil.dd("MissionContentAdapter onBindViewHolder: " +
                "missionInfoFile - " + missionInfoFile);

        LogUtil.dd("MissionContentAdapter onBindViewHolder: " +
                "missionInfoFile.Path: " + missionInfoFile.getAbsolutePath());

        LogUtil.dd("MissionContentAdapter onBindViewHolder: " +
                "missionInfoFile.exist: " + missionInfoFile.exists());

        // Holders are recycled, so the icon is hidden first. Otherwise a row could keep the icon
        // set for an earlier item.
        viewHolder.missionDisableIcon.setVisibility(View.GONE);
        if (missionInfoFile.exists()) {

            // The file is read line by line and the lines are joined without separators before
            // parsing.
            try {
                FileInputStream missionInfoFileInputStream =
                        new FileInputStream(missionInfoFile);
                InputStreamReader missionInfoInputStreamReader =
                        new InputStreamReader(missionInfoFileInputStream);
                BufferedReader missionInfoBufferedReader =
                        new BufferedReader(missionInfoInputStreamReader);

                String missionResourceJson;
                StringBuilder missionResourceStringBuilder = new StringBuilder();

                while ((missionResourceJson = missionInfoBufferedReader.readLine()) != null) {
                    missionResourceStringBuilder.append(missionResourceJson);
                }

                missionResourceJson = missionResourceStringBuilder.toString();

                // Gson returns null for empty input, which has the same effect as a read error: no
                // disable icon, and the observer skips its date checks.
                missionResources = new Gson().fromJson(missionResourceJson, GetMissionResources.class);

            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
                missionResources = null;
            }

            // bDate and eDate are compared in seconds since the epoch, so milliseconds are divided
            // by 1000.
            long timeSinceEpochInSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
            if (!Objects.equals(missionResources, null)) {
                // The item is marked disabled before bDate or after eDate; a time equal to either
                // bound counts as inside the window. The icon is hidden above before this check.
                if (missionResources.getbDate() > timeSinceEpochInSeconds) {
                    viewHolder.missionDisableIcon.setVisibility(View.VISIBLE);
                } else if (missionResources.geteDate() < timeSinceEpochInSeconds) {
                    viewHolder.missionDisableIcon.setVisibility(View.VISIBLE);
                }
            }

        }

        LogUtil.dd("MissionContentAdapter onBindViewHolder: " +
                "mission image path: "
                + path + "/" + missionIdString + "/" + eventIdString + "/" + trailIdString + "/" + trailNameString + "/" + "/trail_cover.jpg");

        String missionPath;
        if (isOldMission) {
            missionPath =
                    path + "/" + missionIdString + "/" + eventIdString + "/" + trailIdString + "/" + trailNameString;
        } else {
            missionPath =
                    path + "/" + missionIdString + "/" + eventIdString + "/" + eventTitileString + "/" + themeFolder + "/" +
                            trailIdString + "/" + trailNameString;
        }

        LogUtil.dd("MissionContentAdapter onBindViewHolder: " +
                "missionPath " + missionPath);

        File missionImageDirectory = new File(
                missionPath);

        // The folder is the same one as MissionInfo.text's, without the file name.
        File[] missionImageDirectoryFiles = missionImageDirectory.listFiles();

        for (File missionImageDirectoryFile : missionImageDirectoryFiles) {

            // The first file whose name contains trail_cover is shown. thumbnail(0.1f) asks Glide
            // to show a tenth-size image first.
            if (missionImageDirectoryFile.getName().contains("trail_cover")) {
                Glide.with(this.myMissionFragment.getContext())
                        .load(missionImageDirectoryFile.getAbsolutePath())
                        .thumbnail(0.1f)
                        .into(viewHolder.missionCoverImage);
                break;
            }
        }

        // Shows the decoded name; it is "" if decoding failed.
        viewHolder.missionTrailText.setText(decodedTrailNameString);

        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap opens one option dialog. The observer receives the undecoded trail name and
        // the full row path.
        RxView.clicks(viewHolder.missionFrame)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(
                        new MissionTrailClickObserver(this, missionResources, missionIdString, decodedEventIdString, missionTrail, position, trailNameString, trailIdString)
                );

        // The listener lambdas need effectively final copies of these locals, which are reassigned
        // during parsing.
        final String finalMissionIdString = missionIdString;
        final String finalEventIdString = eventIdString;
        final String finalEventTitileString = eventTitileString;
        final String finalThemeFolder = themeFolder;
        final String finalTrailIdString = trailIdString;
        viewHolder.missionDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores taps while an earlier confirmed delete is still running.
                if (deleting) {
                    return;
                }

                new AlertDialog.Builder(myMissionFragment.getContext())
                        .setMessage(R.string.notification_delete_confirm)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {

                            // The flag is cleared at the end of this same callback, so it blocks
                            // clicks only during the delete steps below.
                            deleting = true;

                            LogUtil.d("MissionContentAdapter onClick: " +
                                    "missionTitleFolder.path: " + new File(path + "/" + finalMissionIdString + "/" + finalEventIdString).getAbsolutePath());

                            // With more than one row, only this trail's trail-id folder is
                            // removed. With one row or fewer, the whole mission folder goes, which
                            // also covers its event and trail folders.
                            if (missionTrailList != null && missionTrailList.size() > 1) {
                                File trailIdFolder = new File(
                                        path + "/" + finalMissionIdString + "/" + finalEventIdString + "/" + finalEventTitileString + "/" + finalThemeFolder + "/" + finalTrailIdString);

                                LogUtil.d("MissionContentAdapter onClick: " +
                                        "trailIdFolder.path: " + trailIdFolder.getAbsolutePath());

                                LogUtil.d("MissionContentAdapter onClick: " +
                                        "trailIdFolder.exist before: " + trailIdFolder.exists());

                                if (trailIdFolder.exists()) {
                                    deleteFile(trailIdFolder);
                                }

                                LogUtil.d("MissionContentAdapter onClick: " +
                                        "trailIdFolder.exist after: " + trailIdFolder.exists());
                            } else {

                                // Removes the mission-id folder under the resource prefix, with
                                // everything below it.
                                File missionIdFolder = new File(
                                        path + "/" + finalMissionIdString);

                                LogUtil.d("MissionContentAdapter onClick: " +
                                        "missionIdFolder.path: " + missionIdFolder.getAbsolutePath());

                                LogUtil.d("MissionContentAdapter onClick: " +
                                        "trailIdFolder.exist before: " + missionIdFolder.exists());

                                deleteFile(missionIdFolder);

                                LogUtil.d("MissionContentAdapter onClick: " +
                                        "trailIdFolder.exist after: " + missionIdFolder.exists());

                            }
                            //Delete MissionResource related with this trail
                            myMissionFragment.deleteMissionRealmResource(finalMissionIdString, finalTrailIdString);

                            // The range update rebinds the rows after the removed one so their
                            // stored positions shift. Example: size 5, position 2 refreshes 3
                            // rows.
                            MissionContentAdapter.this.notifyItemRemoved(position);
                            MissionContentAdapter.this.notifyItemRangeChanged(position, missionTrailList.size() - position);

                            // The size is tested again before removal. With one row left, nothing
                            // is removed here and the fragment rebuilds the adapter instead.
                            if (missionTrailList != null && missionTrailList.size() > 1) {
                                missionTrailList.remove(position);

                                myMissionFragment.refreshMissionFileList();

                            } else {

                                myMissionFragment.refreshAdapter();
                            }

                            deleting = false;

                        }).setNegativeButton(R.string.cancel, (dialog, which) -> {

                }).show();

            }
        });

    }

    // Returns the total count of items in the list
    @Override
    public int getItemCount() {
        // Row count is the list's current size, so removing an entry shrinks the count.
        return this.missionTrailList.size();
    }

    /**
     * Swaps in the new list, redraws every row, then tells the fragment that its refresh is done.
     */
    public void setMissionTrailList(List<String> missionFileList) {
        this.missionTrailList = missionFileList;

        // notify adapter the data has been changed.
        this.notifyDataSetChanged();

        this.myMissionFragment.refreshCompleted();

    }

    public boolean isDeleting() {
        return deleting;
    }

    public MyMissionFragment getMyMissionFragment() {
        return myMissionFragment;
    }

    public List<String> getMissionTrailList() {
        return missionTrailList;
    }

    /**
     * Deletes depth first: children go before their folder, because File.delete fails on a
     * directory that still has entries.
     */
    private void deleteFile(File deleteFile) {

        LogUtil.dd("MissionContentAdapter deleteFile: " + "deleteFile.path: "
                + deleteFile.getAbsolutePath());

        LogUtil.dd("MissionContentAdapter deleteFile: " + "deleteFile is Directory: "
                + deleteFile.isDirectory());

        if (deleteFile.isDirectory()) {
            for (File file : deleteFile.listFiles()) {
                deleteFile(file);
            }
        }

        deleteFile.delete();
    }

    /**
     * Logs every list path and, for directories, every file below them, through the array
     * overload.
     */
    private void printPath() {

        if (missionTrailList.size() > 0) {

            for (String path : missionTrailList) {

                LogUtil.d("MissionContentAdapter printPath: " + "path: " + path);
                File file = new File(path);

                if (file.isDirectory()) {
                    printPath(file.listFiles());
                }

            }

        }

    }

    /**
     * Recurses once per directory level, logging each entry's absolute path.
     */
    private void printPath(File[] files) {
        for (File file : files
        ) {

            LogUtil.d("MissionContentAdapter printPath: " + "path: " + file.getAbsolutePath());

            if (file.isDirectory()) {
                printPath(file.listFiles());
            }

        }
    }

}
