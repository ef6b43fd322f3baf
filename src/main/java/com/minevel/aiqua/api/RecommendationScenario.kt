package com.minevel.aiqua.api

import com.minevel.aiqua.api.model.ProductsResponse
import com.minevel.aiqua.api.model.TagsResponse
import com.minevel.aiqua.api.request.Request

/**
 * Recommendation scenario providing tags and products
 *
 */
interface RecommendationScenario {

    /**
     * Scenario ID
     *
     */
    val scenarioId: String

    /**
     * Requests the tags of the scenario
     *
     */
    fun getTags(request: Request, onSuccess: ((TagsResponse) -> Unit)?, onError: ((Throwable) -> Unit)?)

    /**
     * Requests the products of the scenario
     *
     */
    fun getProducts(request: Request, onSuccess: ((ProductsResponse) -> Unit)?, onError: ((Throwable) -> Unit)?)
}
