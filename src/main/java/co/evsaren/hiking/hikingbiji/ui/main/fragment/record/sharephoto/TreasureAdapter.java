/*
 * Lists treasure states, each bound to a jewel image loaded with Glide and a count text, both
 * sized from the scale given to the constructor. The list and the scale are set once at
 * construction, and nothing in the adapter changes them later. Rows are inflated from a view
 * binding, and every size is recomputed on each bind, so recycled rows never keep stale
 * dimensions.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.sharephoto;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureState;
import co.evsaren.hiking.hikingbiji.databinding.ItemSharePhotoTreasureBinding;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The treasures of a mission on the share image: each jewel with its "obtained/total" count. The share image is
 * laid out for a width of 1280 px; scale is the ratio of the shown width to that, and sizes the jewels and texts.
 */
public class TreasureAdapter extends RecyclerView.Adapter<TreasureAdapter.ViewHolder> {
    /**
     * Jewel side length in px at the 1280 px base width; scale 0.5 gives 48 px.
     */
    private static final float JEWEL_SIZE = 96f;
    /**
     * Text size in px at the base width; scale 0.5 gives 18 px.
     */
    private static final float TEXT_SIZE = 36f;

    private final Context context;
    private final List<TreasureState> treasureStateList;
    private final float scale;

    public TreasureAdapter(Context context, List<TreasureState> treasureStateList, float scale) {
        this.context = context;
        this.treasureStateList = treasureStateList;
        this.scale = scale;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemSharePhotoTreasureBinding binding;

        public ViewHolder(ItemSharePhotoTreasureBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(ItemSharePhotoTreasureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return treasureStateList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TreasureState treasureState = treasureStateList.get(position);
        // The product is truncated and then raised to at least 1 px, so a tiny scale still yields
        // a drawable view: 96 × 0.005 = 0.48 → 0 → 1.
        int size = Math.max((int) (JEWEL_SIZE * scale), 1);
        ViewGroup.LayoutParams layoutParams = holder.binding.imageViewJewel.getLayoutParams();
        layoutParams.width = size;
        layoutParams.height = size;
        holder.binding.imageViewJewel.setLayoutParams(layoutParams);
        Glide.with(context).load(treasureState.getImageUrl()).into(holder.binding.imageViewJewel);
        // COMPLEX_UNIT_PX applies the size without a density factor, so the text stays in
        // proportion to the image width, as the jewel does.
        holder.binding.textViewJewel.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE * scale);
        // For example, 2 obtained out of 5 shows "2/5".
        holder.binding.textViewJewel.setText(treasureState.getObtainCount() + "/" + treasureState.getTotalCount());
    }
}
