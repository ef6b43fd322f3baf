/*
 * A RecyclerView adapter that lists the trails in trailFromThemeList, one row each with a preview
 * image, name, location, mileage, time spent and a collect icon. Rows are built in
 * _onCreateViewHolder, which also stores the context that every later bind and request depends on.
 * _onBindViewHolder fills a row from the list entry at its position and attaches two click
 * streams, each throttled to one second. The collect frame sends a request through collectTrail
 * and flips the entry's isCollectStatus on success. The row line opens TrailContentActivity for a
 * result, and the activity can push a changed status back through setIsCollect.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme.traillist

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.SendChangeSuccessResponse
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailList
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

import retrofit2.Response

private val TAG: String? = TrailListAdapter::class.simpleName

/**
 * The adapter reads eid on every collect click: an empty or null eid sends the user to the login
 * screen instead of making a request, and trailFromThemeList is a var, so the caller can replace
 * it.
 */
class TrailListAdapter(
    private val trailListActivity: TrailListActivity,
    val eid: String,
    var trailFromThemeList: List<TrailList>

) : LoadMoreAdapter() {

    /**
     * Looks up every view of item_trail_traillist once per holder, so binding only assigns
     * content.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView_traillist_preview: ImageView =
            itemView.findViewById(R.id.imageView_traillist_preview)

        val textView_traillist_trailName: TextView =
            itemView.findViewById(R.id.textView_myevent_time)

        val textView_traillist_trailLocation: TextView =
            itemView.findViewById(R.id.textView_myevent_title)

        val textView_traillist_distance: TextView =
            itemView.findViewById(R.id.textView_traillist_distance)

        val textView_traillist_time: TextView =
            itemView.findViewById(R.id.textView_traillist_time)

        val constraintLayout_traillist_itemLine: ConstraintLayout =
            itemView.findViewById(R.id.constraintLayout_traillist_itemLine)

        val constraintLayout_traillist_clickFrame: ConstraintLayout =
            itemView.findViewById(R.id.constraintLayout_traillist_clickFrame)

        val imageView_traillist_collectIcon: ImageView =
            itemView.findViewById(R.id.imageView_traillist_collectIcon)
    }

    /**
     * Set in _onCreateViewHolder from the parent view, so any bind, toast or collectTrail call
     * before the first holder is created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Stays -1 until a row line is tapped, then holds that row's bound position.
     */
    var contentPosition = -1

    /**
     * Any exception while reading the list size is reported and the adapter shows zero rows
     * instead of crashing.
     */
    override fun _getItemCount(): Int {
        return try {
            trailFromThemeList.size
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            0
        }
    }

    override fun _onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder

        Glide.with(context).load(trailFromThemeList[position].trailImg)
            .into(holder.imageView_traillist_preview)

        holder.textView_traillist_trailName.text = trailFromThemeList[position].trailName
        holder.textView_traillist_trailLocation.text = trailFromThemeList[position].location
        holder.textView_traillist_distance.text = trailFromThemeList[position].mileage
        holder.textView_traillist_time.text = trailFromThemeList[position].timeSpent

        // A missing or failing collect flag only shows an error toast; the text fields above are
        // already set.
        try {
            if (trailFromThemeList[position].isCollectStatus) {
                Glide.with(context).load(R.drawable.ic_collected_black_24dp)
                    .into(holder.imageView_traillist_collectIcon)
            } else {
                Glide.with(context).load(R.drawable.ic_collectable_black_24dp)
                    .into(holder.imageView_traillist_collectIcon)
            }
        } catch (e: Exception) {
            DeviceController.sendCrashlytics(e)
            val errorMessage = context.resources.getString(R.string.error_occurred_please_reload)
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }

        // Collect/Cancel Function
        holder.constraintLayout_traillist_clickFrame.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // A non-empty eid makes the collect request; anything else goes to the login
                // branch below.
                if (eid != "" && eid != null) {
                    // Turned back on once the request ends, with a response or an error.
                    holder.constraintLayout_traillist_clickFrame.isClickable = false
                    // Uses the position captured when this row was bound, so the request and the
                    // later toggle target that entry of the list.
                    collectTrail(trailFromThemeList[position].trailId)
                        .subscribe(
                            {
                                // Both checks must pass, so a successful response with any other
                                // code, such as 204, is handled as a failure and the flag is left
                                // unchanged.
                                if (it.isSuccessful && it.code() == 200) {
                                    // The flag flips locally before the icon is chosen, so a trail
                                    // that was uncollected (false) becomes true and shows the
                                    // collected icon with the success toast.
                                    trailFromThemeList[position].apply {
                                        this.isCollectStatus = !this.isCollectStatus
                                    }

                                    if (trailFromThemeList[position].isCollectStatus) {
                                        Glide.with(context).load(R.drawable.ic_collected_black_24dp)
                                            .into(holder.imageView_traillist_collectIcon)
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.collect_trail_succeed),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        Glide.with(context).load(R.drawable.ic_collectable_black_24dp)
                                            .into(holder.imageView_traillist_collectIcon)
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.cancel_collect_succeed),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                } else {
                                    // The error body is reported only when the server sent one.
                                    if (it.errorBody() != null) {
                                        DeviceController.sendCrashlytics(it.errorBody()!!)
                                    }

                                    // The flag was not flipped on failure, so true here means the
                                    // user was trying to cancel a collection.
                                    if (trailFromThemeList[position].isCollectStatus) {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.cancel_collect_failed),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } else {
                                        Toast.makeText(
                                            context,
                                            context.getString(R.string.collect_failed),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                // Turned back on after the server answered, whether or not it
                                // reported success.
                                holder.constraintLayout_traillist_clickFrame.isClickable = true
                            },
                            {
                                // Network or authorization errors end up here, and the frame is
                                // turned back on so the user can try again.
                                it.printStackTrace()
                                DeviceController.sendCrashlytics(it)
                                Toast.makeText(
                                    context,
                                    context.getString(R.string.error_occurred_please_reload),
                                    Toast.LENGTH_SHORT
                                ).show()
                                holder.constraintLayout_traillist_clickFrame.isClickable = true
                            })
                } else {
                    // Sends the user to login with FROM_MAIN_ACTIVITY set to true and closes the
                    // list screen, so returning does not come back to this list.
                    val intent = Intent(trailListActivity, SsoLoginActivity::class.java)
                    intent.putExtra("FROM_MAIN_ACTIVITY", true)
                    trailListActivity.startActivity(intent)
                    trailListActivity.finish()
                }
            }

        // into trail content
        holder.constraintLayout_traillist_itemLine.clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                try {
                    // Recorded before the activity starts so the row that was opened can be found
                    // later, for example when setIsCollect is called with it.
                    contentPosition = position
                    val intent = Intent(
                        trailListActivity,
                        TrailContentActivity::class.java
                    )
                    intent.putExtra(
                        "trail_id",
                        trailFromThemeList[position].trailId
                    )
                    intent.putExtra(
                        "trail_title",
                        trailFromThemeList[position].trailName
                    )
                    intent.putExtra(
                        "is_collect",
                        trailFromThemeList[position].isCollectStatus
                    )
                    // Request code 1024 identifies this launch when TrailListActivity receives the
                    // result; the trail id, title and current collect status go along as extras.
                    trailListActivity.startActivityForResult(intent, 1024)
                } catch (e: Exception) {
                    DeviceController.sendCrashlytics(e)
                    Toast.makeText(
                        context,
                        context.getString(R.string.error_occurred_please_reload),
                        Toast.LENGTH_SHORT
                    ).show()
                    e.printStackTrace()
                }
            }
    }

    override fun _onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        // Keeps the parent's context for Glide, toasts and authorization in the bind and request
        // code.
        context = parent.context
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_trail_traillist,
                parent,
                false
            )
        )
    }

    /**
     * Builds a cold Single: nothing is sent until it is subscribed. First the authorization step
     * yields a bearer value, then flatMap uses it for the collection call with trail_id, eid and
     * the fixed values "1" and "android". Results are delivered on the Android main thread so the
     * subscriber can update views and show toasts.
     */
    fun collectTrail(trail_id: String): Single<Response<SendChangeSuccessResponse>> {
        return AuthorizationController.executeNewThreadBySingle(context)
            .flatMap { bearer ->
                NormalRetrofit.getmInstance()
                    .api.setTrailCollectionRX(bearer, trail_id, eid, "1", "android")
            }
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * The list passed in only supplies a size; rows are bound from the field trailFromThemeList,
     * which must already hold the new items. With 30 items and start 20, rows 20 to 29 are
     * announced as inserted.
     */
    fun insertListItem(trailFromThemeList: List<TrailList>, start: Int) {
        notifyItemRangeInserted(start, trailFromThemeList.size - start)
    }

    /**
     * Changes the entry in place and rebinds only that row, which reloads its collect icon; a
     * position outside the list throws.
     */
    fun setIsCollect(position: Int, isCollect: Boolean) {
        trailFromThemeList[position].isCollectStatus = isCollect
        notifyItemChanged(position)
    }

}
