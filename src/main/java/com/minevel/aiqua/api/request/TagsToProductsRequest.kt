package com.minevel.aiqua.api.request

import java.util.ArrayList

/**
 * Tags to product request returning products for the given tags.
 *
 * @param tags List of tag names.
 */
class TagsToProductsRequest private constructor(
    val numOfReturn: Int,
    val tags: ArrayList<String>,
    val requestedPage: Int, val seed: Long) : Request {

    class Builder(private val tags: ArrayList<String>) : RequestBuilder() {

        /**
         * Starts at page 0; each nextPage() call adds one, so two calls give page 2.
         */
        private var requestedPage: Int = 0
        /**
         * Sent as -1 unless seed() is called.
         */
        private var seed: Long = -1

        /**
         * Reads the current page and seed, so calling build() again after nextPage() gives the
         * next page's request.
         */
        override fun build(): Request {
            return TagsToProductsRequest(
                numOfReturn = this.numOfReturn,
                tags = tags,
                requestedPage = this.requestedPage,
                seed = this.seed
            )
        }

        /**
         * Function to increase the value of `requestedPage`
         */
        fun nextPage() {
            requestedPage++
        }

        /**
         * Function to set the `seed` value sent with the request
         */
        fun seed(seed: Long) {
            this.seed = seed
        }
    }
}
