package com.minevel.aiqua.api.request

/**
 * Product to tags request returning tags related to the given product.
 *
 * @param productId Product id to get tags for
 */
class ProductToTagsRequest private constructor(val numOfReturn: Int, val productId: String) : Request {

    /**
     * productId is fixed when the builder is created; numOfReturn comes from RequestBuilder,
     * default 20, at most 50.
     */
    class Builder(private val productId: String) : RequestBuilder() {
        override fun build(): Request {
            return ProductToTagsRequest(
                numOfReturn = this.numOfReturn,
                productId = productId
            )
        }
    }
}
