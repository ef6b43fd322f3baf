package co.evsaren.hiking.hikingbiji.ui.trailresponse

import android.app.Activity

import co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseAdapter

/**
 * The photo list of the on-the-spot report: the same closable photos and add-photo tile as the
 * later report's list.
 */
class TrailResponseAdapter(activity: Activity, trailResponseController: TrailResponseController, photoLists: MutableList<String>?) :
    DelayResponseAdapter(activity, trailResponseController, photoLists)
