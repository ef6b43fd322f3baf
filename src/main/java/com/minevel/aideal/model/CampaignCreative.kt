/*
 * Holds a campaign's creative: its CSS and its web views, both empty by default.
 */
package com.minevel.aideal.model

data class CampaignCreative(
  val css: String = "",
  /** web content */
  val views: Views = Views()
)
