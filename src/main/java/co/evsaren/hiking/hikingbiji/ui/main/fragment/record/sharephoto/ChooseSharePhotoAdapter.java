/*
 * Lists share-photo choices in a RecyclerView: position 0 is a camera tile, position 1 a divider,
 * then an optional default share image, then the supplied photo URIs. The default image is
 * resolved once in the constructor, from mission resources, an offline mission folder or a stored
 * shared-preference name. getItemCount sets previousItem to 2 or 3 depending on it, and URI
 * indexes are offset by that count. Because getItemViewType returns the position,
 * onCreateViewHolder maps types 0 and 1 to the camera and divider holders and every other type to
 * a photo-frame holder. Taps call back into SharePhotoActivity to change the preview or open the
 * camera.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.sharephoto;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.ui.camera.CameraActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class ChooseSharePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "ChooseSharePhotoAdapter";

    private ArrayList<String> photoUris;
    private SharePhotoActivity sharePhotoActivity;
    /**
     * Count of leading non-URI items, either 2 or 3. It is written only in getItemCount, so
     * onBindViewHolder relies on the count having been requested first.
     */
    private int previousItem;
    private GetMissionResources getMissionResources;
    /**
     * Null or empty means there is no default tile at position 2.
     */
    private String defaultSharePhotoUrl = null;

    public ChooseSharePhotoAdapter(SharePhotoActivity sharePhotoActivity, ArrayList<String> photoUris, GetMissionResources getMissionResources) {
        this.sharePhotoActivity = sharePhotoActivity;
        this.photoUris = photoUris;
        this.getMissionResources = getMissionResources;
        defaultSharePhotoUrl = getDefaultSharePhotoUrl();
    }

    /**
     * Resolves in priority order: online mission resources first, returning null when their URL is
     * null or empty without falling back. Then the offline mission path, and last the
     * shared-preference entry.
     */
    private String getDefaultSharePhotoUrl() {
        if (!Objects.equals(getMissionResources, null)) {
            if (!Objects.equals(getMissionResources.getDefaultShareImageUrl(), null) && !Objects.equals(getMissionResources.getDefaultShareImageUrl(), "")) {
                return getMissionResources.getDefaultShareImageUrl();
            } else {
                return null;
            }
        } else if (!Objects.equals(sharePhotoActivity.getOfflineMissionPath(), null) && !Objects.equals(sharePhotoActivity.getOfflineMissionPath(), "")) {
            StringBuilder stringBuilder = new StringBuilder();
            // Rebuilds the path up to and including the segment equal to the mission title. For
            // example, "/data/m/Title/x.json" with title "Title" splits into "", "data", "m",
            // "Title", "x.json" and yields "//data/m/Title", the leading empty segment giving a
            // double slash. If no segment matches, the whole path is rebuilt.
            String[] arr = sharePhotoActivity.getOfflineMissionPath().split("/");
            for (String s : arr) {
                stringBuilder.append("/").append(s);
                if (Objects.equals(s, sharePhotoActivity.getMission_title())) {
                    break;
                }
            }
            Log.d(TAG, "onCreate: minisitePath.toString(): " + stringBuilder.toString());

            File file = new File(stringBuilder.toString());
            try {
                // listFiles returns null when the path is not a readable directory; the loop then
                // throws, the catch reports it, and the method returns null. Otherwise the first
                // file whose name contains default_share_image is used.
                File[] files = file.listFiles();

                for (File f : files) {
                    Log.d(TAG, "onCreate: file.getName(): " + f.getName());
                    if (f.getName().contains("default_share_image")) {
                        return f.getAbsolutePath();
                    }
                }
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
            return null;
        } else {
            // Used when neither source is set: the last segment of the stored URL becomes a file
            // name under the app's files directory, so ".../bg/share.jpg" becomes
            // filesDir/share.jpg. With an empty preference the substring is empty and the result
            // is the files directory itself, so this branch never returns null or empty.
            SharedPreferences sharedPreferences = sharePhotoActivity.getSharedPreferences("BijiNoteDefaultPhotoBackgroundImageInfo", Context.MODE_PRIVATE);
            String url = sharedPreferences.getString("BijiNoteDefaultPhotoBackgroundImage", "");
            String fileName = url.substring(url.lastIndexOf("/") + 1);

            return new File(sharePhotoActivity.getFilesDir(), fileName).getAbsolutePath();
        }

    }

    @Override
    public int getItemCount() {
        // For example, 5 URIs with a default image give 8 items, and without one they give 7.
        if (!Objects.equals(defaultSharePhotoUrl, null) && !Objects.equals(defaultSharePhotoUrl, "")) {
            previousItem = 3;
            return photoUris.size() + previousItem;
        } else {
            previousItem = 2;
            return photoUris.size() + previousItem;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.i(TAG, "position: " + position);
        if (Objects.equals(position, 0)) {
            CameraViewHolder cameraViewHolder = (CameraViewHolder) holder;
            cameraViewHolder.cameraImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(sharePhotoActivity, CameraActivity.class);
                    intent.putExtra("photo_type", CameraActivity.NORMAL);

                    if (!Objects.equals(getMissionResources, null)) {
                        intent.putExtra("mission_resources", getMissionResources);
                    } else if (!Objects.equals(sharePhotoActivity.getOfflineMissionPath(), null) && !Objects.equals(sharePhotoActivity.getOfflineMissionPath(), "")) {
                        intent.putExtra("offline_mission_path", sharePhotoActivity.getOfflineMissionPath());
                    }

                    // Request code 1013 lets SharePhotoActivity recognise the camera result.
                    // Mission resources or the offline path are forwarded in the same priority as
                    // the default-image lookup.
                    sharePhotoActivity.startActivityForResult(intent, 1013);
                }
            });
        } else if (Objects.equals(position, 1)) {
            DivideViewHolder divideViewHolder = (DivideViewHolder) holder;

        } else if (Objects.equals(position, 2) && !Objects.equals(defaultSharePhotoUrl, null) && !Objects.equals(defaultSharePhotoUrl, "")) {
            ViewHolder viewHolder = (ViewHolder) holder;
            if (!Objects.equals(getMissionResources, null)) {
                Glide.with(sharePhotoActivity).load(getMissionResources.getDefaultShareImageUrl()).into(viewHolder.photoFrame);
                viewHolder.photoFrame.setOnClickListener(view -> sharePhotoActivity.setPhotoPreview(defaultSharePhotoUrl));
            } else if (!Objects.equals(sharePhotoActivity.getOfflineMissionPath(), null) && !Objects.equals(sharePhotoActivity.getOfflineMissionPath(), "")) {
                StringBuilder stringBuilder = new StringBuilder();
                String[] arr = sharePhotoActivity.getOfflineMissionPath().split("/");
                for (String s : arr) {
                    stringBuilder.append("/").append(s);
                    if (Objects.equals(s, sharePhotoActivity.getMission_title())) {
                        break;
                    }
                }
                Log.d(TAG, "onCreate: minisitePath.toString(): " + stringBuilder.toString());
                Glide.with(sharePhotoActivity).load(defaultSharePhotoUrl).into(viewHolder.photoFrame);
                viewHolder.photoFrame.setOnClickListener(view -> sharePhotoActivity.setPhotoPreview(defaultSharePhotoUrl));
            } else {
                if (Objects.equals(sharePhotoActivity, null)) return;
                Glide.with(sharePhotoActivity).load(defaultSharePhotoUrl).into(viewHolder.photoFrame);
                // The shared-preference default uses setPhotoDefaultPreview rather than a
                // path-based preview.
                viewHolder.photoFrame.setOnClickListener(view -> sharePhotoActivity.setPhotoDefaultPreview());
            }
        } else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Subtracting the leading item count maps rows to URIs; with a default tile, position
            // 3 shows photoUris[0], and without one, position 2 does.
            Glide.with(sharePhotoActivity).load(photoUris.get(position - previousItem)).into(viewHolder.photoFrame);
            viewHolder.photoFrame.setOnClickListener(view -> sharePhotoActivity.setPhotoPreview(photoUris.get(position - previousItem)));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.i(TAG, "viewType: " + viewType);
        if (Objects.equals(viewType, 0)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sharephoto_camera, parent, false);
            return new CameraViewHolder(view);
        } else if (Objects.equals(viewType, 1)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sharephoto_divide, parent, false);
            return new DivideViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_chosephotoframe, parent, false);
            return new ViewHolder(view);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            photoFrame = itemView.findViewById(R.id.imageView_choosephotoframe);
        }
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        public ImageView cameraImage;

        public CameraViewHolder(View itemView) {
            super(itemView);
            cameraImage = itemView.findViewById(R.id.imageView_sharephotocamera);
        }
    }

    public class DivideViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout divider;

        public DivideViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.linearLayout_sharephotodivide);
        }
    }
}
