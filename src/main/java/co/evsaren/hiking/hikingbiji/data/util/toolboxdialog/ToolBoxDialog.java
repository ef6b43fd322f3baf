/*
 * Shows the map screen's tools as a checked list and passes taps to the ToolBoxInterface that the
 * screen supplies. A row's position is the tool's identity: TOOL_NAMES gives the row's text, isOn
 * decides whether the row shows a checkbox and whether it is ticked, and onToolClick runs the
 * matching callback. Adding or reordering a tool means changing all three together.
 */
package co.evsaren.hiking.hikingbiji.data.util.toolboxdialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.databinding.DialogToolboxBinding;

/**
 * The map screen's toolbox: a list of tools (SOS, markers, photo markers, ranging, compass, my direction,
 * location search); the switchable ones show whether they are on. A tap runs the tool and closes the dialog.
 */
public class ToolBoxDialog extends Dialog {

    /**
     * The order here fixes the positions 0 to 6 that isOn and onToolClick switch on.
     */
    static final int[] TOOL_NAMES = {
            R.string.toolbox_sos, R.string.toolbox_show_marker, R.string.toolbox_show_photo_marker,
            R.string.toolbox_ranging, R.string.toolbox_compass, R.string.toolbox_my_direction,
            R.string.toolbox_location_search};

    private final ToolBoxInterface toolBoxInterface;

    public static ToolBoxDialog newInstance(Activity activity, ToolBoxInterface toolBoxInterface) {
        return new ToolBoxDialog(activity, toolBoxInterface);
    }

    private ToolBoxDialog(Activity activity, ToolBoxInterface toolBoxInterface) {
        super(activity);
        this.toolBoxInterface = toolBoxInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogToolboxBinding binding = DialogToolboxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerViewToolbox.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewToolbox.setAdapter(new ToolAdapter());
    }

    /** Whether tool `position` is on; null for tools that are actions only. */
    Boolean isOn(int position) {
        // Positions 0 and 6 fall to the default, so their rows show no checkbox. The interface is
        // asked again each time a row is bound, and the answer is not stored.
        switch (position) {
            case 1: return toolBoxInterface.isShowMarker();
            case 2: return toolBoxInterface.isShowPhotoMarker();
            case 3: return toolBoxInterface.isRanging();
            case 4: return toolBoxInterface.isShowCompass();
            case 5: return toolBoxInterface.isShowMyDirection();
            default: return null;
        }
    }

    void onToolClick(int position) {
        // The dialog is dismissed first, and then the tool's callback runs.
        dismiss();
        switch (position) {
            case 0: toolBoxInterface.sosOnClickListener(); break;
            case 1: toolBoxInterface.showMarkerOnClickListener(); break;
            case 2: toolBoxInterface.showPhotoMarkerOnClickListener(); break;
            case 3: toolBoxInterface.rangingOnClickListener(); break;
            case 4: toolBoxInterface.compassOnClickListener(); break;
            case 5: toolBoxInterface.myDirectionOnClickListener(); break;
            case 6: toolBoxInterface.locationSearchOnClickListener(); break;
        }
    }

    private class ToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The platform's checked list row is a CheckedTextView, which is what onBindViewHolder
            // casts it to.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_checked, parent, false);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CheckedTextView textView = (CheckedTextView) holder.itemView;
            textView.setText(TOOL_NAMES[position]);
            Boolean on = isOn(position);
            if (on == null) {
                textView.setCheckMarkDrawable(null);
            } else {
                textView.setCheckMarkDrawable(on ? android.R.drawable.checkbox_on_background
                        : android.R.drawable.checkbox_off_background);
            }
            // The position is read when the row is tapped, not when it is bound.
            // RecyclerView.NO_POSITION matches no case, so such a tap only dismisses the dialog.
            holder.itemView.setOnClickListener(v -> onToolClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return TOOL_NAMES.length;
        }
    }
}
