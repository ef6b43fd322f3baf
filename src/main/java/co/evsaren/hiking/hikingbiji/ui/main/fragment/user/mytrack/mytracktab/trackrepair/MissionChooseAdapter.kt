/*
 * Shows missions as tappable cards, each with a Glide-loaded cover image and a title. Rows are
 * inflated from item_card_style_1 and bound by position against the list given at construction,
 * and tapping a card passes that mission to TrackRepairActivity.chooseMission.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.trackrepair

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import com.jakewharton.rxbinding4.view.clicks

/**
 * The activity is both Glide's context and the receiver of the chosen mission; the list is only
 * read here.
 */
class MissionChooseAdapter(private val trackRepairActivity: TrackRepairActivity, private val missionList: List<GetMissionList>) :RecyclerView.Adapter<MissionChooseAdapter.ViewHolder>(){

    //選擇任務
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        //預設背景卡片
        var cardView_cardStyle: MaterialCardView = itemView.findViewById(R.id.cardView_cardStyle)
        var imageView_carStyle: ImageView = itemView.findViewById(R.id.imageView_carStyle)
        var textView_cardStyle: TextView = itemView.findViewById(R.id.textView_cardStyle)
    }

    /**
     * An empty list yields zero rows, so no cards show.
     */
    override fun getItemCount(): Int {
        return missionList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //選擇任務
        Glide.with(trackRepairActivity).load(missionList[position].coverUrl).into(holder.imageView_carStyle)
        holder.textView_cardStyle.text = missionList[position].title

        // The click handler captures this bind's position and sends the mission at that index.
        holder.cardView_cardStyle.clicks().subscribe {
            trackRepairActivity.chooseMission(missionList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false applies the XML layout params while letting
        // RecyclerView attach the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_card_style_1,parent,false)
        return ViewHolder(itemView)
    }

}
