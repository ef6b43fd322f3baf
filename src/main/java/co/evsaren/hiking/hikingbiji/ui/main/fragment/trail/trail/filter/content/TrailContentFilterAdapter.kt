/*
 * A RecyclerView adapter that shows one category of trail filter options as selectable cards,
 * chosen by the constructor's type code: location, level, time or type. onCreateViewHolder stores
 * the Context that every color lookup uses, so it must run before any binding or click handling.
 * Each bind records its holder in viewHolderList and subscribes to that card's throttled clicks. A
 * click writes the chosen value into TrailPresenter's shared static fields, resets every tracked
 * card to white and then paints the clicked position green. Position 0 is painted as selected
 * whenever it is bound.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.filter.content

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterList
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.TrailPresenter

import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

private const val TAG = "TrailContentFilterAdapt"

//filter content class
class TrailContentFilterAdapter(private var trailFilterList:TrailFilterList,
                                private val type:Int) : RecyclerView.Adapter<TrailContentFilterAdapter.ViewHolder>() {
    /**
     * A holder is added on its first bind and never removed, so recycled holders stay here and are
     * found later by their current adapterPosition.
     */
    private var viewHolderList : MutableList<ViewHolder> = arrayListOf()
    /**
     * This is lateinit and is set in onCreateViewHolder, so a color lookup made before any holder
     * is created would throw.
     */
    private lateinit var context: Context

    //change filter list status
    private fun categoryStatusChange(position: Int) {
        defaultItemStatus()
        clickStatusChange(position)
    }
    
    private fun clickStatusChange(position: Int) {
        // The holder is matched by adapterPosition rather than by list index, because the list
        // follows bind order; if no tracked holder sits at that position, nothing is painted.
        val selectedHolder = viewHolderList.firstOrNull { it.adapterPosition == position } ?: return
        selectedHolder.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(context,R.color.biji_green))
        selectedHolder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context,android.R.color.transparent)))
        selectedHolder.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(context,android.R.color.white))
    }

    /**
     * Cards that do not compare equal to a white background get a white background, and their
     * stroke and text are set to tab_indicator_text.
     */
    fun defaultItemStatus(){
        Log.d(TAG, "defaultItemStatus: viewHolderList.size: ${viewHolderList.size}")
        for (vew in viewHolderList){
            if (vew.materialCardView_itemFilter.cardBackgroundColor != ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))) {
                vew.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
                vew.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context, android.R.color.tab_indicator_text)))
                vew.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(context, android.R.color.tab_indicator_text))
            }
        }
    }




    /**
     * The type code picks which list gives the count. An unknown code gives 0, and a
     * NullPointerException from a missing list is sent to crash reporting and also gives 0.
     */
    override fun getItemCount(): Int {
        return try {
            when (type) {
                LOCATION -> {
                    trailFilterList.location.size
                }
                LEVEL -> {
                    trailFilterList.level.size
                }
                TIME -> {
                    trailFilterList.time.size
                }
                TYPE -> {
                    trailFilterList.type.size
                }
                else -> {
                    0
                }
            }
        } catch (e:NullPointerException){
            DeviceController.sendCrashlytics(e)
            0
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The contains check stops a rebound holder from being added twice.
        if (!viewHolderList.contains(holder)) viewHolderList.add(holder)
        // Only position 0 is painted here; other positions keep whatever colors their holder last
        // had.
        if (position == 0){
            holder.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(context,R.color.biji_green))
            holder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(context,android.R.color.transparent)))
            holder.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(context,android.R.color.white))
        }
        when(type){
            LOCATION -> {
                holder.textView_itemFilter_textView.text = trailFilterList.location[position].name

                // Each bind adds a new subscription to the card's clicks. throttleFirst passes the
                // first click and drops any within the next second, so taps at 0.0s and 0.4s give
                // one update.
                holder.materialCardView_itemFilter.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        // For a location, both geoId and name are stored, while the other
                        // categories store the selected string itself.
                        TrailPresenter.city = trailFilterList.location[position].geoId
                        TrailPresenter.cityName = trailFilterList.location[position].name
                               categoryStatusChange(position)

                    },{
                        // Errors from the click stream go to crash reporting instead of crashing
                        // the app.
                        DeviceController.sendCrashlytics(it)
                    })
            }
            LEVEL -> {
                holder.textView_itemFilter_textView.text = trailFilterList.level[position]

                holder.materialCardView_itemFilter.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        TrailPresenter.level = trailFilterList.level[position]
                        categoryStatusChange(position)
                    },{
                        DeviceController.sendCrashlytics(it)
                    })
            }
            TIME -> {
                holder.textView_itemFilter_textView.text = trailFilterList.time[position]

                holder.materialCardView_itemFilter.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        TrailPresenter.time = trailFilterList.time[position]
                        categoryStatusChange(position)
                    },{
                        DeviceController.sendCrashlytics(it)
                    })
            }
            TYPE -> {
                holder.textView_itemFilter_textView.text = trailFilterList.type[position]

                holder.materialCardView_itemFilter.clicks()
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        TrailPresenter.type = trailFilterList.type[position]
                        categoryStatusChange(position)
                    },{
                        DeviceController.sendCrashlytics(it)
                    })
            }
        }

    }

    /**
     * The parent's Context is saved for the later color lookups before item_filter is inflated
     * without being attached to the parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context =  parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_filter,parent,false)
        return ViewHolder(view)
    }



    /**
     * The card and its label are found by id once per holder and reused on each bind.
     */
    inner class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        var materialCardView_itemFilter:MaterialCardView = itemView.findViewById(R.id.materialCardView_itemFilter)
        var textView_itemFilter_textView: TextView = itemView.findViewById(R.id.textView_itemFilter_textView)
    }

    /**
     * These codes are passed as the constructor's type; any other value makes the adapter empty
     * and binds nothing.
     */
    companion object{
        const val LOCATION = 0
        const val LEVEL = 1
        const val TIME = 2
        const val TYPE = 3
    }
}
