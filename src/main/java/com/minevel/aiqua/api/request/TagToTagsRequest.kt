package com.minevel.aiqua.api.request

/**
 * Tag to tags request returning tags related to the given tag name.
 *
 * @param tagName Tag name specified to get similar tags back.
 */
class TagToTagsRequest private constructor(val numOfReturn: Int, val tagName: String) : Request {

    /**
     * tagName is fixed when the builder is created; numOfReturn is read from RequestBuilder when
     * build() runs.
     */
    class Builder(private val tagName: String) : RequestBuilder() {
        override fun build(): Request {
            return TagToTagsRequest(
                numOfReturn = this.numOfReturn,
                tagName = tagName
            )
        }
    }
}
