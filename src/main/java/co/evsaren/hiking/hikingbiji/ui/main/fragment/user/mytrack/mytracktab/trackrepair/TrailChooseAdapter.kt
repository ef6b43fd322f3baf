/*
 * Shows each mission part trail as a card with its image and name, and hands the tapped trail back
 * to the TrackRepairActivity through chooseTrail. The activity and the list are passed in, and
 * each bind reads the list by position, so changes to the list must be followed by matching notify
 * calls.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.trackrepair

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.GetMissionPartTrail

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks

import java.util.concurrent.TimeUnit

class TrailChooseAdapter(
    private val trackRepairActivity: TrackRepairActivity,
    private val missionPartTrailList: MutableList<GetMissionPartTrail>
) : RecyclerView.Adapter<TrailChooseAdapter.ViewHolder>() {

    /**
     * 让 RecyclerView 得到总数据量
     */
    override fun getItemCount(): Int {
        return missionPartTrailList.size
    }

    /**
     * 数据与控件绑定，即数据显示到哪里
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Glide is scoped to the activity, so the image load follows the activity's lifecycle.
        Glide
            .with(trackRepairActivity)
            .load(missionPartTrailList[position].trailImgUrl)
            .into(holder.imageView_carStyle)

        holder.textView_cardStyle.text = missionPartTrailList[position].trailName

        // cardView 的点击事件，注意点击事件每5秒触发一次，避免多次点击
        holder.cardView_cardStyle.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe {
                // The position is captured at bind time, so the trail sent is whatever sits at
                // that index in the list when the click fires.
                trackRepairActivity.chooseTrail(missionPartTrailList[position])
            }

    }

    /**
     * item里面有什么内容，即要显示什么
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cardView_cardStyle: MaterialCardView = view.findViewById(R.id.cardView_cardStyle)
        var imageView_carStyle: ImageView = view.findViewById(R.id.imageView_carStyle)
        var textView_cardStyle: TextView = view.findViewById(R.id.textView_cardStyle)
    }

    /**
     * 创建viewHolder，由系统调用
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view itself, while the parent
        // still supplies the layout params.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_card_style_1, parent, false)
        return ViewHolder(view)
    }

}
