package com.minevel.aiqua.api.request

/**
 * User to tags request returning tags related to the given user.
 *
 * @param userId Your user's ID
 */
class UserToTagsRequest private constructor(val numOfReturn: Int, val userId: String) : Request {

    /**
     * userId is fixed when the builder is created; numOfReturn defaults to 20 and is capped at 50.
     */
    class Builder(private val userId: String) : RequestBuilder() {
        override fun build(): Request {
            return UserToTagsRequest(
                numOfReturn = this.numOfReturn,
                userId = userId
            )
        }
    }
}
