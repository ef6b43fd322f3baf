/*
 * Holds one page of recommended products together with paging data; hasNextPage sits outside the
 * constructor and stays false until set.
 */
package com.minevel.aiqua.api.model

class ProductsResponse(
    val items: List<Product> = emptyList(),
    val message: String = "",
    val scenarioId: String = "",
    val modelId: String = "",
    val recId: String = "",
    val expType: String = "normal",
    val totalItem: Int = 0,
    val perPage: Int = 0,
    val pageNum: Int = 0
    ) {

    var hasNextPage: Boolean = false

}
