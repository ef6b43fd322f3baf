package com.minevel.aideal.model

/** A campaign the server offers this visitor: which campaign and which of its elements to show. */
data class CampaignAttributes(
    val campaignId: Int = 0,
    val elementId: Int,
)
