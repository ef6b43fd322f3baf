/*
 * Stores the review filter labels as Gson JSON under the key "review_filter_list" in the private
 * "json" preferences. update writes the labels and get reads them back. update prepends a "全部"
 * label before saving, so get returns lists that already begin with it. When the entry is missing
 * or empty, get returns an object with an empty label list.
 */
package co.evsaren.hiking.hikingbiji.data.sharedpreference.reviewfilter

import android.content.Context
import android.content.Context.MODE_PRIVATE
import co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist.GetReviewFilterList
import co.evsaren.hiking.hikingbiji.data.webService.getreviewfilterlist.Label
import com.google.gson.Gson

class ReviewFilterController {

    companion object{
        @JvmStatic
        fun get(context: Context):GetReviewFilterList{
            var getReviewFilterList=GetReviewFilterList(ArrayList<Label>())

            val gson=Gson()
            val sharedPref = context.getSharedPreferences("json",MODE_PRIVATE)
            val json=sharedPref.getString("review_filter_list","")
            if(json!=null&& json!="") {
                getReviewFilterList = gson.fromJson(json, GetReviewFilterList::class.java)
            }

            return getReviewFilterList


        }

        @JvmStatic
        fun update(context: Context,reviewFilterList: GetReviewFilterList){

            //add all tag
            val allTag= Label("","全部","review","null","y","0")
            // A list of three labels becomes four, with the all label at index 0.
            reviewFilterList.labelList = listOf(allTag) + reviewFilterList.labelList

            val gson=Gson()
            val json=gson.toJson(reviewFilterList)

            val sharedPref = context.getSharedPreferences("json",MODE_PRIVATE)
            val editor = sharedPref.edit()
            //將新的設定存進 sharedPreference
            editor.putString("review_filter_list", json)
            // commit writes synchronously on the calling thread, and its boolean result is not
            // checked.
            editor.commit()

        }

    }

}
