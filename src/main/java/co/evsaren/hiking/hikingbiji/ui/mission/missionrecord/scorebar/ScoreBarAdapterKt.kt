/*
 * Shows one row per TreasureState, each with an image that Glide loads from its imageUrl and an
 * "obtained/total" count, and hides the activity's score bar when a row's frame is tapped. The
 * list passed to the constructor, or later to update, is read directly by getItemCount and
 * onBindViewHolder. onCreateViewHolder inflates item_simple6, and the ViewHolder looks up its
 * three views once per inflated row.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.scorebar

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureState
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks
import java.util.concurrent.TimeUnit

/**
 * simple6的圖片顯示多筆資料用
 */
class ScoreBarAdapterKt : RecyclerView.Adapter<ScoreBarAdapterKt.ViewHolder> {
    /**
     * Replaces the whole list, then asks for a rebind of every row, so rows added or removed show
     * too.
     */
    fun update(treasureStateList: List<TreasureState>) {
        this.treasureStateList = treasureStateList
        notifyDataSetChanged()
    }

    /**
     * Hosting activity: it is the Glide context, it supplies the resources for the click throttle
     * window, and its hideScoreBar is the click action.
     */
    private val missionRecordActivity: MissionRecordActivityKt
    var treasureStateList : List<TreasureState>

    constructor(missionRecordActivity: MissionRecordActivityKt, treasureStateList: List<TreasureState>){
        this.missionRecordActivity = missionRecordActivity
        this.treasureStateList = treasureStateList
    }

    override fun getItemCount(): Int = treasureStateList.size

    /**
     * throttleFirst drops taps that come within the platform's medium animation time, in
     * milliseconds, after the first one, so a quick double tap calls hideScoreBar once. The
     * returned Disposable is not kept, which the lint suppression silences.
     */
    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //點擊

        holder.constraintLayout_simple6_frame.clicks()
            .throttleFirst(
                missionRecordActivity.resources.getInteger(android.R.integer.config_mediumAnimTime)
                    .toLong(), TimeUnit.MILLISECONDS
            )
            .subscribe { missionRecordActivity.hideScoreBar() }


        Glide.with(missionRecordActivity).load(treasureStateList[position].imageUrl)
            .into(holder.imageView_simple6)
        // Example: obtainCount 3 and totalCount 10 give the text "3/10".
        val totalScore =
            treasureStateList[position].obtainCount.toString() + "/" + treasureStateList[position].totalCount.toString()
        holder.textView_simplePhoto.text = totalScore
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_simple6, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val constraintLayout_simple6_frame : ConstraintLayout = itemView.findViewById(R.id.constraintLayout_simple6_frame)
        val imageView_simple6: ImageView = itemView.findViewById(R.id.imageView_simple6)
        val textView_simplePhoto: TextView = itemView.findViewById(R.id.textView_simple6)
    }

}
