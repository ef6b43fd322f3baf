/*
 * Creates a popular-tags request holding only the builder's item count.
 */
package com.minevel.aiqua.api.request

/**
 * Request for popular tags.
 */
class PopularTagsRequest private constructor(val numOfReturn: Int) : Request {

    class Builder : RequestBuilder() {
        override fun build(): Request {
            // The count defaults to 20, and values above 50 become 50.
            return PopularTagsRequest(
                numOfReturn = this.numOfReturn
            )
        }
    }
}
