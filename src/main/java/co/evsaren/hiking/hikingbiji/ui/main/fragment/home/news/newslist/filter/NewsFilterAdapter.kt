/*
 * Binds each Label's title into a card row and highlights exactly one row as selected.
 * selectedPosition holds the choice. onBindViewHolder paints the row at that position green with
 * white text and gives every other row a white card with grey stroke and text. A throttled tap on
 * a card calls clickStatusChange, which repaints the remembered holders in place instead of asking
 * for a rebind. onCreateViewHolder stores the parent's context, which both painting paths use, so
 * a holder must be created before anything is painted. Nothing outside the adapter is notified of
 * a tap; callers read selectedPosition.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.filter

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist.Label
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

class NewsFilterAdapter(var newsFilterList: List<Label>): RecyclerView.Adapter<NewsFilterAdapter.ViewHolder>() {

// *** variable *** //
    private lateinit var context: Context
    /**
     * Every holder bound so far, so clickStatusChange can reach rows directly; the contains check
     * in onBindViewHolder keeps each holder here once, and the list never shrinks.
     */
    private val viewHolderList = ArrayList<ViewHolder>()

    /**
     * Index into newsFilterList of the highlighted row; starting at 0 means the first label shows
     * as selected before any tap.
     */
    var selectedPosition = 0

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        var materialCardView_itemFilter: MaterialCardView = itemView.findViewById(R.id.materialCardView_itemFilter)
        var textView_itemFilter_textView: TextView = itemView.findViewById(R.id.textView_itemFilter_textView)
    }

    /**
     * Moves the highlight without a rebind. For example, tapping position 3 sets selectedPosition
     * to 3, turns every non-white card white, then finds the holder whose adapterPosition is 3 and
     * paints it green. If no remembered holder has that position, the method returns after the
     * reset, and the row gets its green look from onBindViewHolder when it is next bound.
     */
    private fun clickStatusChange(position: Int) {

        selectedPosition = position

        // remove all backgroundColor
        for (viewHolder in viewHolderList) {

            // Cards that are already white are skipped; the check compares the card's background
            // ColorStateList with one built from white.
            if (viewHolder.materialCardView_itemFilter.cardBackgroundColor != ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))) {

                viewHolder.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                viewHolder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.tab_indicator_text)))

                viewHolder.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(context, android.R.color.tab_indicator_text))
            }
        }

        // set backgroundColor to select index viewHolder
        val selectedHolder = viewHolderList.firstOrNull { it.adapterPosition == position } ?: return
        // These three calls must match the selected branch in onBindViewHolder, or a row's colours
        // change when it is rebound.
        selectedHolder.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(context, R.color.biji_green))
        selectedHolder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.transparent)))

        selectedHolder.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
    }

    override fun getItemCount(): Int = newsFilterList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each holder is kept here once, and clickStatusChange looks holders up by their
        // current adapter position.
        if (!viewHolderList.contains(holder)) viewHolderList.add(holder)

        // The row at selectedPosition gets the selected look at bind; every other row is reset.
        if (position == selectedPosition) {
            holder.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(context, R.color.biji_green))
            holder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.transparent)))

            holder.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        } else {
            holder.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
            holder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.tab_indicator_text)))

            holder.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(context, android.R.color.tab_indicator_text))
        }

        // The title is set on every bind because a recycled holder may have shown another label
        // before.
        holder.textView_itemFilter_textView.text = newsFilterList[position].labelTitle

        // A subscription is made on each bind and captures this bind's position. Taps within one
        // second of a handled tap are dropped, and stream errors go to sendCrashlytics.
        holder.materialCardView_itemFilter.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe({clickStatusChange(position)}, {DeviceController.sendCrashlytics(it)})
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // lateinit, so every colour lookup in bind and clickStatusChange depends on this
        // assignment having run first.
        context = parent.context

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
        return ViewHolder(view)
    }
}
