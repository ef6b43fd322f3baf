/*
 * Handles a loaded page of track photos for GpxContentActivity. It passes the whole list to the
 * pager's GpxContentAdapter, with position as the start of the new items. It then decides whether
 * another load may run.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent

import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrack
import io.reactivex.rxjava3.functions.Consumer

class PhotoPageSelectedConsumer(private val activity: GpxContentActivity, private val position: Int) :
    Consumer<List<GetTrackPhotosByTrack>> {
    override fun accept(getTrackPhotosByTracks: List<GetTrackPhotosByTrack>) {
        val binding = activity.binding
        val gpxContentAdapter =
            binding.viewPager2GpxContentPhotoList.adapter as GpxContentAdapter
        gpxContentAdapter.insert(getTrackPhotosByTracks, position)

        LogUtil.dd("GpxContentActivity initPhotoViewPager onPageSelected: gpxContentAdapter.itemCount: ${gpxContentAdapter.itemCount}")
        LogUtil.dd("GpxContentActivity initPhotoViewPager onPageSelected: getTrackPhotosByTracks.size: ${getTrackPhotosByTracks.size}")

        // A list longer than position means new photos came: position 20 with 35 items adds 15 and
        // clears photoListLoading. A size equal to position leaves the flag unchanged.
        if (position != getTrackPhotosByTracks.size) {
            //尚未載入完畢，允許下一次載入
            activity.photoListLoading = false
        } else {
            LogUtil.dd("GpxContentActivity initPhotoViewPager onPageSelected: accept: load end")
        }
    }
}
