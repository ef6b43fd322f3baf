/*
 * Feeds the pager one page per image URL, loading each one with Glide. A null or empty list gives
 * a single page showing the app logo. The Context is captured when holders are created and used
 * later when they are bound.
 */
package co.evsaren.hiking.hikingbiji.ui.traveltour

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import com.bumptech.glide.Glide

class TravelTourAdapter(
    private val imageUrlList: List<String>?,
) : RecyclerView.Adapter<TravelTourAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder. RecyclerView creates a holder before binding it, so
     * onBindViewHolder always sees this set.
     */
    private lateinit var context: Context

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView_simpleImage: ImageView = itemView.findViewById(R.id.imageView_simpleImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_simple_image, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        // An empty list and a null list both report one page, so the logo placeholder can show.
        // For example, [] gives 1, null gives 1 via the elvis below, and three URLs give 3.
        return if (imageUrlList != null && imageUrlList.size == 0) {
            1
        } else {
            imageUrlList?.size ?: 1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Matches getItemCount's placeholder case, where the only position is 0. Otherwise the
        // position indexes straight into the URL list.
        if (imageUrlList.isNullOrEmpty()) {
            Glide.with(context)
                .load(R.drawable.image_hikingbiji_logo)
                .into(holder.imageView_simpleImage)
        } else {
            Glide.with(context).load(imageUrlList[position])
                .into(holder.imageView_simpleImage)
        }
    }
}
