/*
 * Shows one row of filter chips from an EventFilterList, chosen by the type constant: event
 * categories, or the all, inside or outside location lists. Binding sets each chip's label and
 * subscribes to its clicks. A click passes the chosen category or location string up to the owning
 * EventFilterAdapter, then paints the tapped card green with white text. Category clicks first
 * reset every tracked holder to the white default look, while location clicks only recolour the
 * tapped card. Holders are kept in viewHolderList so the styling methods can reach them, and for
 * CATEGORY and ALL the first item is painted selected when bound.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.filter.content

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
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterList
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.eventfilterlistcontent.EventFilterListCategory
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.filter.EventFilterAdapter

import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

class EventContentFilterAdapter(
    private val eventFilterAdapter: EventFilterAdapter,
    private var eventFilterList: EventFilterList,
    private val type: Int
) :
    RecyclerView.Adapter<EventContentFilterAdapter.ViewHolder>() {

    /**
     * Assigned from the parent in onCreateViewHolder. The styling methods only read it while
     * walking viewHolderList, which stays empty until a holder has been created and bound, so they
     * never touch it before it is set.
     */
    private lateinit var context: Context
    /**
     * Each bound holder once; clickStatusChange looks up the holder whose adapter position matches.
     */
    private val viewHolderList = mutableListOf<ViewHolder>()

    //分類狀態發生改變
    private fun categoryStatusChange(position: Int) {
        // The cast requires every entry of categories to be an EventFilterListCategory. The parent
        // receives the choice before any restyling, so it is updated even when no tracked holder
        // matches the position.
        eventFilterAdapter.setCategory(
            eventFilterList.categories[position] as EventFilterListCategory)
        //設定所有項目狀態為預設
        defaultItemStatus()
        //點選狀態改變
        clickStatusChange(position)
    }

    //點選狀態改變
    private fun clickStatusChange(position: Int) {
        // Matches on the holder's current adapterPosition, not the position captured at bind time.
        // If no tracked holder sits at that position, for example because it is not on screen, the
        // method returns without recolouring anything.
        val selectedHolder = viewHolderList.firstOrNull { it.adapterPosition == position } ?: return
        // Selected look: green fill, transparent stroke and white text. These are the same three
        // settings onBindViewHolder applies to item 0.
        selectedHolder.materialCardView_itemFilter.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.biji_green
            )
        )
        selectedHolder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            ))
        selectedHolder.textView_itemFilter_textView.setTextColor(
            ContextCompat.getColor(
                context,
                android.R.color.white
            )
        )
    }

    //將所有項目的狀態改為預設
    fun defaultItemStatus() {
        // Default look: white fill, with tab_indicator_text colour for both the stroke and the
        // text. Cards whose background already compares equal to a white ColorStateList are left
        // untouched.
        viewHolderList.forEach { viewHolder ->
            if (viewHolder.materialCardView_itemFilter.cardBackgroundColor != ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            ) {
                viewHolder.materialCardView_itemFilter.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                viewHolder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        android.R.color.tab_indicator_text
                    )
                ))
                viewHolder.textView_itemFilter_textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.tab_indicator_text
                    )
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // For example, INSIDE with three inside locations gives 3 items, and an unrecognised type
        // gives 0, so the list stays empty.
        return when (type) {
            CATEGORY -> eventFilterList.categories.size
            ALL -> eventFilterList.location.all.size
            INSIDE -> eventFilterList.location.inside.size
            OUTSIDE -> eventFilterList.location.outside.size
            else -> 0
        }
    }

    /**
     * The contains check keeps a holder from being added twice when it is rebound at another
     * position. The list therefore grows only with the number of distinct holders created.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //加入viewHolderList
        if (!viewHolderList.contains(holder)) viewHolderList.add(holder)

        //把全部設成選中
        if ((type == CATEGORY || type == ALL) && position == 0) {
            // Only position 0 of CATEGORY or ALL is styled here. Every other position keeps
            // whatever colours its holder already carries.
            holder.materialCardView_itemFilter.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.biji_green
                )
            )
            holder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        android.R.color.transparent
                    )
                ))
            holder.textView_itemFilter_textView.setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.white
                )
            )
        }

        //設定名稱&&設定點擊事件
        when (type) {
            CATEGORY -> {
                holder.textView_itemFilter_textView.text =
                    (eventFilterList.categories[position] as EventFilterListCategory).tagName
                // The position captured in this lambda is the one from bind time. throttleFirst
                // lets the first click through and drops any further clicks within the following
                // second. Stream errors go to DeviceController.sendCrashlytics instead of the
                // subscriber crashing.
                holder.materialCardView_itemFilter.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({ categoryStatusChange(position) }
                    ) {
                        DeviceController.sendCrashlytics(
                            it
                        )
                    }
            }
            ALL -> {
                holder.textView_itemFilter_textView.text =
                    eventFilterList.location.all[position] as String
                holder.materialCardView_itemFilter.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        // The location string goes to the parent first, then the card is styled.
                        // Unlike the category path, other cards are not reset here.
                        eventFilterAdapter.locationStatusChange(
                            eventFilterList.location.all[position] as String
                        )
                        clickStatusChange(position)
                    }
                    ) {
                        DeviceController.sendCrashlytics(
                            it
                        )
                    }
            }
            INSIDE -> {
                // Same label, click and styling flow as ALL, but indexed into the inside list.
                holder.textView_itemFilter_textView.text =
                    eventFilterList.location.inside[position] as String
                holder.materialCardView_itemFilter.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        eventFilterAdapter.locationStatusChange(
                            eventFilterList.location.inside[position] as String
                        )
                        clickStatusChange(position)
                    }
                    ) {
                        DeviceController.sendCrashlytics(
                            it
                        )
                    }
            }
            OUTSIDE -> {
                // Same flow again, indexed into the outside list.
                holder.textView_itemFilter_textView.text =
                    eventFilterList.location.outside[position] as String
                holder.materialCardView_itemFilter.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        eventFilterAdapter.locationStatusChange(
                            eventFilterList.location.outside[position] as String
                        )
                        clickStatusChange(position)
                    }
                    ) {
                        DeviceController.sendCrashlytics(
                            it
                        )
                    }
            }
        }
    }

    /**
     * Refreshed on every holder creation from the parent, so colour lookups use the RecyclerView's
     * context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder and reused across rebinds.
         */
        var materialCardView_itemFilter: MaterialCardView =
            itemView.findViewById(R.id.materialCardView_itemFilter)
        var textView_itemFilter_textView: TextView =
            itemView.findViewById(R.id.textView_itemFilter_textView)
    }

    /**
     * Values for the type constructor argument. getItemCount and onBindViewHolder both switch on
     * them to pick the source list.
     */
    companion object {
        const val CATEGORY = 0
        const val ALL = 1
        const val INSIDE = 2
        const val OUTSIDE = 3
    }
}
