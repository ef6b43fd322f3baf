/*
 * Binds one scenario id to a RecommendationService and routes each generic request to the service
 * method for its concrete type. The scenario id and both optional callbacks are passed on
 * unchanged. Tag lookups accept four request kinds and product lookups accept one. Results and
 * failures arrive only through the callbacks that the service invokes.
 */
package com.minevel.aiqua.recommendation

import com.minevel.aiqua.api.RecommendationScenario
import com.minevel.aiqua.api.model.ProductsResponse
import com.minevel.aiqua.api.model.TagsResponse
import com.minevel.aiqua.api.request.PopularTagsRequest
import com.minevel.aiqua.api.request.ProductToTagsRequest
import com.minevel.aiqua.api.request.Request
import com.minevel.aiqua.api.request.TagToTagsRequest
import com.minevel.aiqua.api.request.TagsToProductsRequest
import com.minevel.aiqua.api.request.UserToTagsRequest

internal class RecommendationScenarioImpl(
  override val scenarioId: String,
  private val recommendationService: RecommendationService
) : RecommendationScenario {

  override fun getTags(
    request: Request,
    onSuccess: ((TagsResponse) -> Unit)?,
    onError: ((Throwable) -> Unit)?
  ) {
    // Dispatch is by runtime type. A request of any other type throws IllegalArgumentException
    // straight back to the caller instead of reaching onError, which this class never calls
    // itself.
    when (request) {
      is PopularTagsRequest -> recommendationService.fetchPopularTags(
        scenarioId,
        request,
        onSuccess,
        onError
      )

      is UserToTagsRequest -> recommendationService.fetchTagsForUser(
        scenarioId,
        request,
        onSuccess,
        onError
      )

      is ProductToTagsRequest -> recommendationService.fetchTagsForProduct(
        scenarioId,
        request,
        onSuccess,
        onError
      )

      is TagToTagsRequest -> recommendationService.fetchTagsForTag(
        scenarioId,
        request,
        onSuccess,
        onError
      )

      else -> throw IllegalArgumentException("Request type is not supported")
    }
  }

  override fun getProducts(
    request: Request,
    onSuccess: ((ProductsResponse) -> Unit)?,
    onError: ((Throwable) -> Unit)?
  ) {
    // Only TagsToProductsRequest yields products, so passing, for example, a PopularTagsRequest
    // here throws.
    when (request) {
      is TagsToProductsRequest -> recommendationService.fetchProductsForTags(
        scenarioId,
        request,
        onSuccess,
        onError
      )

      else -> throw IllegalArgumentException("Request type is not supported")
    }
  }
}
