package com.minevel.aiqua.api.request

import com.minevel.common.MinevelLogger

abstract class RequestBuilder {

    /**
     * This default of 20 is used when numOfReturn() is never called.
     */
    var numOfReturn: Int = 20

    /**
     * Function for specifying the maximum number of items that being returned in a response
     * Note:
     * 1. Default number of items is 20
     * 2. The maximum number of items will is 50
     * 3. If the items want to set is greater that the maximum amount
     *    numOfReturn will be set to 50 by default
     */
    fun numOfReturn(numOfReturn: Int): RequestBuilder {
        // Only values above 50 are clamped, so 80 becomes 50; 50 or below is stored as given.
        if(numOfReturn > 50) {
            this.numOfReturn = 50
            MinevelLogger.Loggers.e("Return number should be less than 50, set to 50 by default")
        } else {
            this.numOfReturn = numOfReturn
        }

        // Returns this builder so calls can be chained before build().
        return this
    }

    abstract fun build(): Request
}
