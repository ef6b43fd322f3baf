/*
 * Package-wide constants: keys for values kept in cache storage, names of socket events that
 * SocketClient emits or listens for, and the sizes, durations and intervals used by the rest of
 * the package.
 */
package com.minevel.aideal

const val APR_DATA_COLLECTION_ENABLED_KEY = "aprDataCollection"
const val BADGE_SIZE = 60
const val CAMPAIGN_ATTRIBUTES = "aiDealCampaignAttributes"
const val CAMPAIGN_EVENT = "campaign_event"
const val CAMPAIGN_KEY = "aiDealCampaign"
const val CAMPAIGN_RECEIVE_DURATION = 180000
/**
 * SocketClient emits this back to the server each time a campaign arrives; it is a different event
 * from RECEIVE_CAMPAIGN_EVENT.
 */
const val CAMPAIGN_RECEIVE_EVENT = "campaign_receive"
const val CAMPAIGN_STATE_KEY = "aiDealCampaignState"
const val CART_BUTTON_CLICK = "cart_button_click"
const val CLOSE_BUTTON_SIZE = 36
const val CONFIG_KEY = "aiDealConfig"
const val CONVERSION_EVENT = "conversion"
const val CURRENT_PAGE_KEY = "aiDealCurrentPage"
const val DEFAULT_CONTEXT_HASH = -1
const val DEFAULT_COUNT_DOWN_TIME = 120L
const val DEVICE = "app"
const val INIT_EVENT = "init"
const val KEY_DATA = "data"
const val KEY_EVENT = "event"
const val KEY_ID = "id"
const val LOG_USER_BEHAVIOR_INTERVAL = 50L
const val MODAL_CORNER_RADIUS_DP = 6
const val OFFER_END_TIME_KEY = "aiDealOfferEndTime"
const val RANDOM_NUMBER_KEY = "aiDealAppRdNum"
/**
 * SocketClient listens for this incoming event to receive campaign attributes.
 */
const val RECEIVE_CAMPAIGN_EVENT = "ReceiveCampaign"
const val SAVE_CAMPAIGN_EVENT = "save_campaign"
const val SEND_USER_BEHAVIOR_INTERVAL = 3000L
/**
 * In seconds: 2 * 60 * 60 = 7200.
 */
const val SESSION_MAX_AGE = 2 * 60 * 60 // 2 hours
const val SID_KEY = "aiDealSid"
const val USER_BEHAVIOR_EVENT = "user_behavior"
/**
 * In seconds: 365 * 24 * 60 * 60 = 31536000.
 */
const val USER_MAX_AGE = 365 * 24 * 60 * 60 // one year
const val USID_KEY = "aiDealUsid"
const val UUID_KEY = "aiDealUuid"
