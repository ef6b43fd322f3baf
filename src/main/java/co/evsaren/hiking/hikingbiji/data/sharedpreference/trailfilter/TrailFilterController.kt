/*
 * Persists the trail filter options as Gson JSON under the key "trail_filter_list" in the private
 * "json" preferences. update puts a "全部" entry at the head of each of the four option lists
 * (location, level, time and type), then commits. get parses the stored JSON, or returns a default
 * TrailFilterList when the entry is missing or empty.
 */
package co.evsaren.hiking.hikingbiji.data.sharedpreference.trailfilter

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterList
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterListContent.TrailFilterListLocation
import com.google.gson.Gson

private const val TAG = "TrailFilterController"

class TrailFilterController {

    companion object{
        @JvmStatic
        fun get(context: Context):TrailFilterList{
            Log.d(TAG, "get: ")
            // This default is returned when no JSON has been saved yet.
            var trailFilterList = TrailFilterList()

            val gson= Gson()
            val sharedPref = context.getSharedPreferences("json",MODE_PRIVATE)
            val json=sharedPref.getString("trail_filter_list","")
            if(json!=null&&json!="") {
                trailFilterList=gson.fromJson(json, TrailFilterList::class.java)
            }

            return trailFilterList


        }

        @JvmStatic
        fun update(context: Context,trailFilterList: TrailFilterList){

            //add all tag
            val allLocation= TrailFilterListLocation()
            allLocation.geoId=""
            allLocation.name="全部"
            // add(0, ...) changes the caller's lists in place and shifts existing items right, so
            // a location list of two becomes three with the all entry first.
            trailFilterList.location.add(0,allLocation)
            // The level, time and type lists take plain strings, so their all option is just the
            // label itself.
            trailFilterList.level.add(0,"全部")
            trailFilterList.time.add(0,"全部")
            trailFilterList.type.add(0,"全部")

            val gson=Gson()
            val json=gson.toJson(trailFilterList)

            val sharedPref = context.getSharedPreferences("json",MODE_PRIVATE)
            val editor = sharedPref.edit()
            //將新的設定存進 sharedPreference
            editor.putString("trail_filter_list", json)
            editor.commit()

        }

    }

}
