/*
 * Groups returned tags with response identifiers; all default empty except expType, "normal".
 */
package com.minevel.aiqua.api.model

data class TagsResponse constructor(
    val items: List<Tag> = listOf(),
    val message: String = "",
    val scenarioId: String = "",
    val modelId: String = "",
    val recId: String = "",
    val expType: String = "normal"
)
