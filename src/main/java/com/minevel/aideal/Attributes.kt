package com.minevel.aideal

import com.minevel.common.MinevelLogger

/**
 * Every field is nullable, and null means the value was not set. Instances are made only through
 * Builder.
 */
class Attributes private constructor(
    val pageType: PageType?, val pageTypes: ArrayList<PageType>?,
    val loggedIn: Boolean?, val itemPrice: Float?, val cartPrice: Float?
) {

    class Builder {

        private var pageType: PageType? = null
        private var pageTypes: ArrayList<PageType>? = null
        private var loggedIn: Boolean? = null
        private var itemPrice: Float? = null
        private var cartPrice: Float? = null

        private fun checkIfPageTypeAndPageTypesSetSimultaneously()
        {
            // This only logs a warning, and both values are still passed to Attributes. An empty
            // pageTypes list does not count as set.
            if (pageType != null && pageTypes != null && pageTypes!!.isNotEmpty())
                MinevelLogger.w("pageTypes and pageType cannot be set to AiDeal.Attributes at the same time")

        }
        /**
         * Can be null if there is no any page in your ranking algorithm
         */
        fun pageType(type: PageType?): Builder {
            pageType = type

            // Both setters run the check, so the warning fires whichever of the two is called
            // second.
            checkIfPageTypeAndPageTypesSetSimultaneously()

            return this
        }

        /**
         * Can be null if there is no any page in your ranking algorithm
         */
        fun pageTypes(types: ArrayList<PageType>?): Builder {
            pageTypes = types

            checkIfPageTypeAndPageTypesSetSimultaneously()

            return this
        }


        fun loggedIn(isLogIn: Boolean?): Builder {
            loggedIn = isLogIn
            return this
        }

        /**
         * This method help user set their item price
         */
        fun itemPrice(price: Float?): Builder {
            itemPrice = price
            return this
        }

        /**
         * This method help user set their cart price
         */
        fun cartPrice(price: Float?): Builder {
            cartPrice = price
            return this
        }

        fun build(): Attributes {
            // Setters may be called in any order or repeated, and the last value wins.
            return Attributes(pageType, pageTypes,loggedIn, itemPrice, cartPrice)
        }
    }
}
