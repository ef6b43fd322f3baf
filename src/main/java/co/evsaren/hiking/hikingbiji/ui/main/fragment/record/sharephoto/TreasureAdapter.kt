package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.sharephoto

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureState
import co.evsaren.hiking.hikingbiji.databinding.ItemSharePhotoTreasureBinding

import com.bumptech.glide.Glide

/**
 * The treasures of a mission on the share image: each jewel with its "obtained/total" count. The share image is
 * laid out for a width of 1280 px; scale is the ratio of the shown width to that, and sizes the jewels and texts.
 */
class TreasureAdapter(
    private val context: Context,
    private val treasureStateList: List<TreasureState>,
    private val scale: Float
) : RecyclerView.Adapter<TreasureAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemSharePhotoTreasureBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemSharePhotoTreasureBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = treasureStateList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val treasureState = treasureStateList[position]
        val size = (JEWEL_SIZE * scale).toInt().coerceAtLeast(1)
        holder.binding.imageViewJewel.layoutParams = holder.binding.imageViewJewel.layoutParams.apply {
            width = size
            height = size
        }
        Glide.with(context).load(treasureState.imageUrl).into(holder.binding.imageViewJewel)
        holder.binding.textViewJewel.setTextSize(TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE * scale)
        holder.binding.textViewJewel.text = "${treasureState.obtainCount}/${treasureState.totalCount}"
    }

    companion object {
        private const val JEWEL_SIZE = 96f
        private const val TEXT_SIZE = 36f
    }
}
