/*
 * Declares the asynchronous recommendation calls. Each fetch takes a scenario id, a request of one
 * specific type and nullable success and error callbacks, and delivers a TagsResponse or a
 * ProductsResponse. postEvent sends a named event with an optional JSON payload and reports
 * through a required completion callback that may receive null.
 */
package com.minevel.aiqua.recommendation

import com.minevel.aiqua.api.model.ProductsResponse
import com.minevel.aiqua.api.model.TagsResponse
import com.minevel.aiqua.api.request.PopularTagsRequest
import com.minevel.aiqua.api.request.ProductToTagsRequest
import com.minevel.aiqua.api.request.TagToTagsRequest
import com.minevel.aiqua.api.request.TagsToProductsRequest
import com.minevel.aiqua.api.request.UserToTagsRequest
import org.json.JSONException
import org.json.JSONObject

interface RecommendationService {
  fun fetchTagsForUser(
    scenarioId: String,
    request: UserToTagsRequest,
    onSuccess: ((TagsResponse) -> Unit)?,
    onError: ((Throwable) -> Unit)?
  )

  fun fetchTagsForProduct(
    scenarioId: String,
    request: ProductToTagsRequest,
    onSuccess: ((TagsResponse) -> Unit)?,
    onError: ((Throwable) -> Unit)?
  )

  fun fetchTagsForTag(
    scenarioId: String,
    request: TagToTagsRequest,
    onSuccess: ((TagsResponse) -> Unit)?,
    onError: ((Throwable) -> Unit)?
  )

  fun fetchPopularTags(
    scenarioId: String,
    request: PopularTagsRequest,
    onSuccess: ((TagsResponse) -> Unit)?,
    onError: ((Throwable) -> Unit)?
  )

  fun fetchProductsForTags(
    scenarioId: String,
    request: TagsToProductsRequest,
    onSuccess: ((ProductsResponse) -> Unit)?,
    onError: ((Throwable) -> Unit)?
  )

  @Throws(JSONException::class)
  fun postEvent(
    scenarioId: String?, eventName: String?, payload: JSONObject?,
    onCompletion: (JSONObject?) -> Unit
  )
}
