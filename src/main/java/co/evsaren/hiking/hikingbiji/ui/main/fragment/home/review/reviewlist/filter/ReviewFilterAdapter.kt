/*
 * Renders each Label title as a card in a RecyclerView and highlights the card at selectedPosition
 * in green with white text. onCreateViewHolder stores the parent's context, which the later color
 * lookups need. onBindViewHolder records the holder, paints it and subscribes to its clicks. A
 * click runs clickStatusChange, which repaints the recorded holders so that only the clicked row
 * looks selected.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.review.reviewlist.filter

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
import co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist.Label

import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

class ReviewFilterAdapter :
   RecyclerView.Adapter<ReviewFilterAdapter.ViewHolder> {
   
   /**
    * Looks up the card and its text view in the item_filter layout once, so binds reuse them.
    */
   inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
      var materialCardView_itemFilter : MaterialCardView = itemView.findViewById(R.id.materialCardView_itemFilter)
      var textView_itemFilter_textView : TextView = itemView.findViewById(R.id.textView_itemFilter_textView)
   }
   
   /**
    * The given list replaces the empty default. Binding reads it by position, and its size is the
    * item count.
    */
   constructor(reviewFilterList : List<Label>)
      : super() {
         this.reviewFilterList = reviewFilterList
   }
   
   /*
   items
   */
   var reviewFilterList : List<Label> = arrayListOf()
   /**
    * Each bind appends its holder, so a recycled holder can appear more than once.
    * clickStatusChange walks this list.
    */
   private var viewHolderList : MutableList<ViewHolder> = arrayListOf()
   /**
    * Set in onCreateViewHolder. Painting a row before this is set throws, because it is lateinit.
    */
   private lateinit var context : Context
   
   /* Method */
   override fun onCreateViewHolder(
      parent : ViewGroup,
      viewType : Int): ViewHolder {
      this.context = parent.context
      return ViewHolder(
         LayoutInflater.from(parent.context).inflate(
            R.layout.item_filter,
            parent,
            false))
   }
   
   override fun onBindViewHolder(holder : ViewHolder, position : Int) {
      viewHolderList.add(holder)
      
      // The row at selectedPosition is drawn as selected on bind; every other row is drawn plain.
      if(position == selectedPosition){
         holder.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.biji_green))
         holder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(this.context, android.R.color.transparent)))
         holder.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
      } else {
         holder.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.white))
         holder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(this.context, android.R.color.tab_indicator_text)))
         holder.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(this.context, android.R.color.tab_indicator_text))
      }
      
      holder.textView_itemFilter_textView.text = this.reviewFilterList[position].labelTitle
      
      // Passes the first click, then drops further clicks for one second. Each bind adds a new
      // subscription, and it captures that bind's position.
      holder.materialCardView_itemFilter.clicks().throttleFirst(
         1,
         TimeUnit.SECONDS
      ).subscribe(
         {
            clickStatusChange(position)
         },
         {
            // Errors from the click stream go to DeviceController.sendCrashlytics.
            DeviceController.sendCrashlytics(it)
         })
   }
   
   override fun getItemCount(): Int {
      return this.reviewFilterList.size
   }
   
   private fun clickStatusChange(position: Int) {
      // Stored first, so rows bound later draw the new selection.
      selectedPosition = position
      for(holderOne in this.viewHolderList) {
         val backgroundColor = holderOne.materialCardView_itemFilter.cardBackgroundColor
         
         // Cards whose background differs from plain white, such as the previous selection, get
         // the plain look back.
         if(backgroundColor != ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.white))) {
            holderOne.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.white))
            holderOne.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(this.context, android.R.color.tab_indicator_text)))
            holderOne.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(this.context, android.R.color.tab_indicator_text))
         }
      }
      
      // If no recorded holder now sits at the clicked position, nothing is highlighted here; the
      // row turns green on its next bind. For example, clicking row 3 resets the rows, then greens
      // the holder whose adapterPosition is 3.
      val selectedHolder = this.viewHolderList.lastOrNull { it.adapterPosition == position } ?: return
      selectedHolder.materialCardView_itemFilter.setCardBackgroundColor(ContextCompat.getColor(this.context, R.color.biji_green))
      selectedHolder.materialCardView_itemFilter.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(this.context, android.R.color.transparent)))
      selectedHolder.textView_itemFilter_textView.setTextColor(ContextCompat.getColor(this.context, android.R.color.white))
   }

   /**
    * Defaults to 0, so the first label starts highlighted. Setting it directly repaints nothing
    * until the next bind or click.
    */
   var selectedPosition = 0
}
