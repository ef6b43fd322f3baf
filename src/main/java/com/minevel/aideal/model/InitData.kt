/*
 * Builds an InitData from a JSON string: page_types entries are mapped through PageType.fromString
 * into a list, and the other keys are read with org.json's opt getters, so absent keys give
 * defaults instead of throwing. The fields after url keep their constructor defaults.
 */
package com.minevel.aideal.model

import com.minevel.aideal.PageType
import org.json.JSONObject

data class InitData(
        var uuid: String?,
        var usid : String?,
        var sid : String? = null,
        val pageTypes : ArrayList<PageType>,
        val loggedIn : Boolean?,
        val itemPrice : Float?,
        val cartPrice : Float?,
        val url : String? = null,
        val sdkVersion : String = "7.22.0",
        val userAgent : UserAgent = UserAgent(),
        val supportStatus : String = "full",
        val device : String = "app"
) {


        companion object {
                /**
                 * Throws JSONException if the text is not a JSON object. A missing is_login gives
                 * false and missing prices give NaN, so loggedIn and both prices are never null on
                 * this path.
                 */
                fun parseInitDataFromString(initDataString: String) : InitData {
                        val jsonObject = JSONObject(initDataString)
                        val pageTypeArray = jsonObject.optJSONArray("page_types")
                        val pageType = ArrayList<PageType>()
                        // An absent or non-array page_types leaves the list empty.
                        if (pageTypeArray != null) {
                                for (i in 0 until pageTypeArray.length()){
                                      pageType.add(PageType.fromString(pageTypeArray[i].toString()))
                                }
                        }


                        val initData = InitData(
                                jsonObject.optString("uuid"),
                                jsonObject.optString("usid"),
                                jsonObject.optString("sid"),
                                pageType,
                                jsonObject.optBoolean("is_login"),
                                jsonObject.optDouble("item_price").toFloat(),
                                jsonObject.optDouble("cart_price").toFloat(),
                                jsonObject.optString("url")
                        )
                        return initData
                }
        }

}
