package com.minevel.aideal.model

/** The campaign configurations of the site, by element id. */
data class Configs(
    val campaignObjectsByElementId: Map<String, CampaignConfig> = emptyMap(),
)
