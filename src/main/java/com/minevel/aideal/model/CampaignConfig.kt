/*
 * Holds one campaign's settings; by default it has no control group, no extra CSS and the STANDARD
 * template.
 */
package com.minevel.aideal.model

data class CampaignConfig(
    val campaignControlPercent: Int = 0,
    val campaignId: Int,
    val elementId: Int,
    /** custom css */
    val customCss: String? = null,
    val templateType: TemplateType = TemplateType.STANDARD,
    val variables: Variables,
)
