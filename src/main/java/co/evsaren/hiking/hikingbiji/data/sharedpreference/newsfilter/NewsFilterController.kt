/*
 * Caches the news filter labels under the key "news_filter_list" in the private "json"
 * preferences. update puts a "全部" label first, converts the list to JSON with Gson and commits it
 * synchronously. get parses the stored JSON back, or falls back to an empty label list when there
 * is none. Stored data already starts with the all label, so saving a list obtained from get adds
 * a second one.
 */
package co.evsaren.hiking.hikingbiji.data.sharedpreference.newsfilter

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log
import co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist.GetNewsFilterList
import co.evsaren.hiking.hikingbiji.data.webService.getnewsfilterlist.Label
import com.google.gson.Gson

private const val TAG = "NewsFilterController"

class NewsFilterController {

    companion object{
        @JvmStatic
        fun get(context: Context):GetNewsFilterList{
            Log.d(TAG, "get: ")
            // This empty fallback means callers never get null when nothing is stored.
            var getNewsFilterList=GetNewsFilterList(ArrayList<Label>())

            val gson=Gson()
            val sharedPref = context.getSharedPreferences("json",MODE_PRIVATE)
            val json=sharedPref.getString("news_filter_list","")
            if(json!=null&& json!="") {
                getNewsFilterList = gson.fromJson(json, GetNewsFilterList::class.java)
            }

            return getNewsFilterList


        }

        @JvmStatic
        fun update(context: Context,newsFilterList: GetNewsFilterList){

            //add all tag
            val allTag= Label("","全部","news","y","0")
            // This builds a new list and reassigns the property, so the original list is left
            // unchanged while the passed object now holds the prefixed copy.
            newsFilterList.labelList = listOf(allTag) + newsFilterList.labelList

            val gson=Gson()
            val json=gson.toJson(newsFilterList)

            val sharedPref = context.getSharedPreferences("json",MODE_PRIVATE)
            val editor = sharedPref.edit()
            //將新的設定存進 sharedPreference
            editor.putString("news_filter_list", json)
            editor.commit()

        }

    }

}
