/*
 * Caches the event filter list as JSON in the private "json" shared preferences under the key
 * "event_filter_list". update prepends a "全部" category, serializes the list with Gson and commits
 * it. get reads the JSON back and parses it, so lists it returns already start with that all
 * category.
 */
package co.evsaren.hiking.hikingbiji.data.sharedpreference.eventfilter

import android.content.Context
import android.content.Context.MODE_PRIVATE
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterList
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.eventfilterlistcontent.EventFilterListCategory
import com.google.gson.Gson

class EventFilterController {

    companion object{
        @JvmStatic
        fun get(context: Context):EventFilterList{
            // This default is returned when nothing has been saved yet or the saved value is an
            // empty string.
            var getEventFilterList=EventFilterList()

            val gson=Gson()
            val sharedPref = context.getSharedPreferences("json",MODE_PRIVATE)
            val json=sharedPref.getString("event_filter_list","")
            if(json!=null&& json!="") {
               getEventFilterList = gson.fromJson(json, EventFilterList::class.java)
            }

            return getEventFilterList


        }

        @JvmStatic
        fun update(context: Context,eventFilterList: EventFilterList){
            val gson=Gson()
            //add all tag
            val allTag= EventFilterListCategory()
            allTag.tagId=""
            allTag.tagName="全部"
            // The caller's list is changed in place, so calling update twice with the same object
            // inserts two all categories.
            eventFilterList.categories.add(0,allTag)

            val json=gson.toJson(eventFilterList)

            val sharedPref = context.getSharedPreferences("json",MODE_PRIVATE)
            val editor = sharedPref.edit()
            //將新的設定存進 sharedPreference
            editor.putString("event_filter_list", json)
            editor.commit()

        }

    }

}
