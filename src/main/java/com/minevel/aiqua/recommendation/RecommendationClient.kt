/*
 * Builds GET requests against a recommendation HTTP API and hands the replies back through
 * callbacks. Each fetch method first rejects an empty scenarioId, then assembles a path from
 * baseUrl, appId and request ids, checks that it parses as a java.net.URL, adds query parameters
 * with Uri.Builder, and passes the result to restClient.get with a success and an error lambda.
 * Replies are deserialized into TagsResponse or ProductsResponse, and decode problems become
 * RecommendationException.DecodingError while transport errors reach the caller unchanged.
 * postEvent follows the same build-and-send path but returns the raw JSON body, and reports every
 * failure as a null body.
 */
package com.minevel.aiqua.recommendation

import android.net.Uri
import com.minevel.aiqua.api.model.ProductsResponse
import com.minevel.aiqua.api.model.TagsResponse
import com.minevel.aiqua.api.request.PopularTagsRequest
import com.minevel.aiqua.api.request.ProductToTagsRequest
import com.minevel.aiqua.api.request.TagToTagsRequest
import com.minevel.aiqua.api.request.TagsToProductsRequest
import com.minevel.aiqua.api.request.UserToTagsRequest
import com.minevel.common.MinevelLogger
import com.minevel.common.json.deserialization.deserialize
import com.minevel.common.rest.RestClient
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no mutable state beyond its constructor values; uid is the client-level id that
 * fetchTagsForUser and postEvent send as the "uid" query parameter.
 */
class RecommendationClient(private val baseUrl: String, private val appId: String, private val uid: Long, private val restClient: RestClient): RecommendationService {

    /**
     * Both cases are singleton objects delivered through failure callbacks rather than thrown, so
     * callers can tell them apart with `is` or identity checks.
     */
    sealed class RecommendationException(): Exception() {
        object InvalidRequestError: RecommendationException()
        object DecodingError: RecommendationException()
    }

    /**
     * Produces e.g. ["a", "b", "c"] -> "a,b,c" and an empty list -> "". Elements are not escaped,
     * so a tag that itself contains a comma cannot be told apart from two tags once joined.
     */
    private fun joinWithCommas(list: ArrayList<String>): String {
        val stringBuilder = StringBuilder()
        for ((index, str) in list.withIndex()) {
            stringBuilder.append(str)
            if (index != list.lastIndex) {
                stringBuilder.append(",")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Adds every non-null key of the JSON object to the given builder and returns that same
     * builder. Values go through toString(), so numbers and booleans become their text and nested
     * objects or arrays become JSON text. A null object leaves the builder untouched.
     */
    fun appendQueryParameters(queryParameters: JSONObject?, uriBuilder: Uri.Builder): Uri.Builder {
        if (queryParameters == null) {
            return uriBuilder
        }
        queryParameters.keys().forEach { key ->
            try {
                // Each key has its own try, so one failing key is logged and skipped while the
                // remaining keys are still appended.
                val value = queryParameters[key]
                if (value != JSONObject.NULL) {
                    uriBuilder.appendQueryParameter(key, value.toString())
                }
            } catch (e: Exception) {
                MinevelLogger.e(e, "Error constructing query parameter for $key")
            }
        }
        return uriBuilder
    }

    @Synchronized
    override fun fetchPopularTags(
        scenarioId: String,
        request: PopularTagsRequest,
        success: ((TagsResponse) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ) {
        // Validation happens before any URL work, so an empty scenarioId triggers the failure
        // callback with InvalidRequestError and no request is sent.
        if (scenarioId.isEmpty()) {
            MinevelLogger.e("ScenarioId is empty")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }
        val urlString = "$baseUrl/api/v1.0/$appId/scenarios/$scenarioId/tags"
        // The URL object is built only as a validity check and then discarded. For example, a
        // baseUrl without a known protocol throws MalformedURLException and ends the call with
        // InvalidRequestError.
        try {
            URL(urlString)
        } catch (e: MalformedURLException) {
            MinevelLogger.e(e, "URL: $urlString is invalid")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }

        var uriBuilder = Uri.parse(urlString).buildUpon()
        // numOfReturn is the only parameter for this endpoint and is sent as its decimal text.
        uriBuilder.appendQueryParameter("num_items", "${request.numOfReturn}")

        val requestURL = uriBuilder.toString()
        MinevelLogger.d("Popular tags recommendation URL: $requestURL")
        // Inside the try, a throw from the success callback itself is also caught, so the caller
        // would see DecodingError for an exception raised in its own handler.
        restClient.get(requestURL, null, { response ->
            try {
                val decodedResponse = deserialize(response.toString().reader(), TagsResponse::class)
                success?.invoke(decodedResponse)
            } catch (e: Exception) {
                failure?.invoke(RecommendationException.DecodingError)
                MinevelLogger.e("Recommendation response decoding error: ${e.message}")
            }
        }, { error ->
            failure?.invoke(error)
            MinevelLogger.e("Recommendation request error: ${error.message}")
        })
    }

    @Synchronized
    override fun fetchTagsForProduct(
        scenarioId: String,
        request: ProductToTagsRequest,
        success: ((TagsResponse) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ) {
        val productId = request.productId
        // Both ids are required here, and either one being empty ends the call with
        // InvalidRequestError before any URL is built.
        if (scenarioId.isEmpty()) {
            MinevelLogger.e("ScenarioId is empty")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }
        if (productId.isEmpty()) {
            MinevelLogger.e("ProductId is empty")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }
        val urlString = "$baseUrl/api/v1.0/$appId/scenarios/$scenarioId/p/${request.productId}/tags"
        try {
            URL(urlString)
        } catch (e: MalformedURLException) {
            MinevelLogger.e(e, "URL: $urlString is invalid")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }

        var uriBuilder = Uri.parse(urlString).buildUpon()
        uriBuilder.appendQueryParameter("num_items", "${request.numOfReturn}")

        val requestURL = uriBuilder.toString()
        MinevelLogger.d("Product to tags recommendation URL: $requestURL")
        restClient.get(requestURL, null, { response ->
            try {
                val decodedResponse = deserialize(response.toString().reader(), TagsResponse::class)
                success?.invoke(decodedResponse)
            } catch (e: Exception) {
                failure?.invoke(RecommendationException.DecodingError)
                MinevelLogger.e("Recommendation response decoding error: ${e.message}")
            }
        }, { error ->
            failure?.invoke(error)
            MinevelLogger.e("Recommendation request error: ${error.message}")
        })
    }

    @Synchronized
    override fun fetchTagsForTag(
        scenarioId: String,
        request: TagToTagsRequest,
        success: ((TagsResponse) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ) {
        if (scenarioId.isEmpty()) {
            MinevelLogger.e("ScenarioId is empty")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }
        // The tag name is percent-encoded so it stays a single path segment: "x/y" becomes "x%2Fy"
        // and "a b" becomes "a%20b".
        val urlString = "$baseUrl/api/v1.0/$appId/scenarios/$scenarioId/t/${Uri.encode(request.tagName)}/tags"
        try {
            URL(urlString)
        } catch (e: MalformedURLException) {
            MinevelLogger.e(e, "URL: $urlString is invalid")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }

        var uriBuilder = Uri.parse(urlString).buildUpon()
        uriBuilder.appendQueryParameter("num_items", "${request.numOfReturn}")

        val requestURL = uriBuilder.toString()
        MinevelLogger.d("Tag to tags recommendation URL: $requestURL")
        restClient.get(requestURL, null, { response ->
            try {
                val decodedResponse = deserialize(response.toString().reader(), TagsResponse::class)
                success?.invoke(decodedResponse)
            } catch (e: Exception) {
                failure?.invoke(RecommendationException.DecodingError)
                MinevelLogger.e("Recommendation response decoding error: ${e.message}")
            }
        }, { error ->
            failure?.invoke(error)
            MinevelLogger.e("Recommendation request error: ${error.message}")
        })
    }

    override fun fetchProductsForTags(
        scenarioId: String,
        request: TagsToProductsRequest,
        success: ((ProductsResponse) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ) {
        if (scenarioId.isEmpty()) {
            MinevelLogger.e("ScenarioId is empty")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }
        val urlString = "$baseUrl/api/v1.0/$appId/scenarios/$scenarioId/products"
        try {
            URL(urlString)
        } catch (e: MalformedURLException) {
            MinevelLogger.e(e, "URL: $urlString is invalid")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }

        var uriBuilder = Uri.parse(urlString).buildUpon()
        uriBuilder.appendQueryParameter("num_items", "${request.numOfReturn}")
        // All tags travel in one comma-joined "tags" parameter, which appendQueryParameter then
        // encodes as a whole.
        uriBuilder.appendQueryParameter("tags", joinWithCommas(request.tags))
        uriBuilder.appendQueryParameter("page_num", "${request.requestedPage}")
        // A negative seed means "no seed", so the parameter is left out and the server's own
        // default applies.
        if (request.seed >= 0) uriBuilder.appendQueryParameter("seed", "${request.seed}")

        val requestURL = uriBuilder.toString()
        MinevelLogger.d("Tag to products recommendation URL: $requestURL")
        restClient.get(requestURL, null, { response ->
            try {
                val decodedResponse = deserialize(response.toString().reader(), ProductsResponse::class).apply {
                    // hasNextPage is computed on the client and replaces any decoded value,
                    // treating requestedPage as zero-based. With numOfReturn 10 and totalItem 25,
                    // page 0 gives 10 < 25 (true), page 1 gives 20 < 25 (true), and page 2 gives
                    // 30 < 25 (false).
                    hasNextPage = (request.requestedPage + 1) * request.numOfReturn < totalItem
                }
                success?.invoke(decodedResponse)
            } catch (e: Exception) {
                failure?.invoke(RecommendationException.DecodingError)
                MinevelLogger.e("Recommendation response decoding error: ${e.message}")
            }
        }, { error ->
            failure?.invoke(error)
            MinevelLogger.e("Recommendation request error: ${error.message}")
        })
    }

    @Synchronized
    override fun fetchTagsForUser(
        scenarioId: String,
        request: UserToTagsRequest,
        success: ((TagsResponse) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ) {
        if (scenarioId.isEmpty()) {
            MinevelLogger.e("ScenarioId is empty")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }
        val urlString = "$baseUrl/api/v1.0/$appId/scenarios/$scenarioId/user/tags"
        try {
            URL(urlString)
        } catch (e: MalformedURLException) {
            MinevelLogger.e(e, "URL: $urlString is invalid")
            failure?.invoke(RecommendationException.InvalidRequestError)
            return
        }

        var uriBuilder = Uri.parse(urlString).buildUpon()
        // Two identifiers are sent: the per-request userId as "user_id" and the client-level uid
        // as "uid".
        uriBuilder.appendQueryParameter("user_id", request.userId)
        uriBuilder.appendQueryParameter("uid", "$uid")
        uriBuilder.appendQueryParameter("num_items", "${request.numOfReturn}")

        val requestURL = uriBuilder.toString()
        MinevelLogger.d("User to tags recommendation URL: $requestURL")
        restClient.get(requestURL, null, { response ->
            try {
                // The raw body is logged before decoding, so it is visible in debug logs even when
                // decoding later fails.
                MinevelLogger.d(response.toString())
                val decodedResponse = deserialize(response.toString().reader(), TagsResponse::class)
                success?.invoke(decodedResponse)
            } catch (e: Exception) {
                failure?.invoke(RecommendationException.DecodingError)
                MinevelLogger.e("Recommendation response decoding error: ${e.message}")
            }
        }, { error ->
            failure?.invoke(error)
            MinevelLogger.e("Recommendation request error: ${error.message}")
        })
    }

    /**
     * This GET uses a different path shape ("app/$appId") from the fetch methods. The single
     * callback gets null for every failure (missing scenarioId, bad URL or request error), so the
     * caller cannot tell these causes apart. JSONException can come from the params rewrite below.
     */
    @Synchronized
    @Throws(JSONException::class)
    override fun postEvent(scenarioId: String?, productId: String?, params: JSONObject?, response: (JSONObject?) -> Unit) {
        if (scenarioId == null || scenarioId.isEmpty()) {
            MinevelLogger.e("invalid scenarioId")
            response(null)
            return
        }

        val urlString = "$baseUrl/api/v1.0/app/$appId/scenarios/$scenarioId/recommendation"
        try {
            URL(urlString)
        } catch (e: MalformedURLException) {
            // Skip processing if URL is not valid
            MinevelLogger.e(e, "Error fetching recommendation")
            response(null)
            return
        }

        var uriBuilder = Uri.parse(urlString).buildUpon()
        uriBuilder.appendQueryParameter("uid", "$uid")
        // product_id is added only when a product id is given, and an empty string is still sent.
        productId?.let {
            uriBuilder.appendQueryParameter("product_id", it)
        }

        // corrects the key for number of items to recommend
        params?.takeIf { it.has("num") }?.let { json ->
            json.put("num_items", json.optInt("num"))
            json.remove("num")
        }

        // appendQueryParameters returns the builder it was given, so this assignment keeps the
        // same builder, now holding the extra parameters.
        uriBuilder = appendQueryParameters(params, uriBuilder)

        val requestURL = uriBuilder.toString()
        MinevelLogger.d("Recommendation URL: $requestURL")

        // The body is handed on without decoding. On error only a generic message is logged, and
        // the error object itself is neither logged nor passed to the caller.
        restClient.get(requestURL, null, { body ->
            response(body)
        }, { error ->
            response(null)
            MinevelLogger.e("Recommendation: Invalid scenarioId or query params")
        })
    }
}
