/*
 * Rebuilds the campaign to show from three cached JSON strings and serves what displaying it
 * needs. load reads the attributes first and uses their elementId to pick the matching config and
 * creative. It returns null when any piece is missing or can't be parsed. Instance state (campaign
 * state, offer end time and a stored random number) lives in the cache storage, not in fields. The
 * state picks the view placed in html, and the random number with the campaign id decides
 * control-group membership.
 */
package com.minevel.aideal.model

import android.annotation.SuppressLint
import android.util.Log
import com.minevel.aideal.AiDealCacheStorage
import com.minevel.aideal.CampaignState
import com.minevel.aideal.PageType
import com.minevel.common.json.deserialization.deserialize
import java.io.StringReader
import java.security.SecureRandom
import org.json.JSONObject

open class CampaignData(
  val aiDealCacheStorage: AiDealCacheStorage,
  val attributes: CampaignAttributes,
  val campaignConfig: CampaignConfig,
  val campaignCreative: CampaignCreative,
) {
  companion object {
    /** load the current campaign data from the cache */
    fun load(
      aiDealCacheStorage: AiDealCacheStorage
    ): CampaignData? {
      // Each step returns null on failure, so a partly filled cache yields no campaign at all.
      val campaignForShowing =
        getCurrentCampaignAttribute(aiDealCacheStorage)?: return null
      val campaignConfig =
        getConfigById(aiDealCacheStorage, campaignForShowing.elementId) ?: return null
      val campaignCreative =
        getCampaignById(aiDealCacheStorage, campaignForShowing.elementId) ?: return null
      return CampaignData(aiDealCacheStorage, campaignForShowing, campaignConfig, campaignCreative)
    }

    /** get the cached attributes of the current campaign */
    private fun getCurrentCampaignAttribute(
      aiDealCacheStorage: AiDealCacheStorage
    ): CampaignAttributes? {
      val response = aiDealCacheStorage.getString("aiDealCampaignAttributes") ?: ""
      if (response.isEmpty()) {
        Log.d("CampaignData", "No Attributes cache")
        return null
      }

      return try {
        deserialize(StringReader(response), CampaignAttributes::class)
      } catch (e: Exception) {
        Log.d("CampaignData Campaign", e.message.toString())
        null
      }
    }

    private fun getCampaignById(aiDealCacheStorage: AiDealCacheStorage, elementId: Int): CampaignCreative? {
      val response = aiDealCacheStorage.getString("aiDealCampaign") ?: ""
      if (response.isEmpty()) {
        Log.d("CampaignData", "No Campaigns Cache")
        return null
      }

      return try {
        val jsonObject = JSONObject(response)
        // Campaigns are keyed by the element id as text; a missing key throws, and the catch turns
        // that into null.
        val jsonResponse = jsonObject.getJSONObject("$elementId").toString()
        deserialize(StringReader(jsonResponse), CampaignCreative::class)
      } catch (e: Exception) {
        Log.d("CampaignData", "No Campaigns Cache for $elementId")
        null
      }
    }

    private fun getConfigById(aiDealCacheStorage: AiDealCacheStorage, elementId: Int): CampaignConfig? {
      val response = aiDealCacheStorage.getString("aiDealConfig") ?: ""
      if (response.isEmpty()) {
        Log.d("CampaignData", "No Config Cache")
        return null
      }

      return try {
        val configs: Configs = deserialize(StringReader(response), Configs::class)
        configs.campaignObjectsByElementId["$elementId"]
      } catch(e: Exception) {
        Log.d("CampaignData Config", e.message.toString())
        null
      }
    }
  }

  fun setCurrentState(newState: CampaignState) {
    aiDealCacheStorage.state = newState
  }

  /**
   * Read from storage on every access, so setCurrentState takes effect on the next read of html.
   */
  val currentState: CampaignState get() = aiDealCacheStorage.state

  val elementId get () = attributes.elementId

  var offerEndTime: Long
      get() = aiDealCacheStorage.getLong("aiDealOfferEndTime") ?: 0L
      set(value) {
          aiDealCacheStorage.putLong("aiDealOfferEndTime", value)
      }

  var offerCountDownTime = 0L
      get() {
          // A non-zero value assigned to the instance wins; otherwise the limit, in minutes, is
          // converted on each read.
          if (field != 0L) {
              return field
          }
          try {
              val coutDownLang = campaignConfig.variables.countdownLang
              val limit = campaignConfig.variables.limit.toLong()
              // For example, limit 30 gives 1,800,000 ms, or 1,740,000 ms when countdownLang is
              // "universal", which drops one minute.
              return (if (coutDownLang == "universal") limit - 1 else limit) * 60 * 1000L
          } catch (e: NumberFormatException) {
              // two hours
              return 7200000L
          }
      }

  /**
   * Computed once per instance, since the check may create and store the random number.
   */
  @ExperimentalUnsignedTypes
  val isControl by lazy {
    isControlGroup()
  }

  /** page types on which the campaign is ignored */
  val silencedPageTypeSet by lazy {
    setupSilencedPageSet()
  }

  /**
   * Rebuilt on each read; the creative CSS comes before customCss, so custom rules win at equal
   * specificity.
   */
  val html: String
    get() = """
                <!DOCTYPE html>
                <html>
                <head>
                <title></title>
                <style>
                ${campaignCreative.css}
                ${campaignConfig.customCss?: ""}
                </style>
                </head>
                <body>
                <div id="zc-plugincontainer">
                ${getWebContentByState(currentState)}
                </div>
                </body>
                </html>
                """.trimIndent()

  /**
   * States other than offer and present, and a missing present view, yield an empty container.
   */
  private fun getWebContentByState(state: CampaignState): String {
    return when (state) {
      CampaignState.FIRST_OFFER, CampaignState.OFFER -> {
        campaignCreative.views.offer
      }
      CampaignState.FIRST_PRESENT, CampaignState.PRESENT -> {
        campaignCreative.views.present?: ""
      }
      else -> ""
    }
  }

  /** changing state flow under different template type */
  val stateTemplate: CampaignStateTemplate? get() = when (campaignConfig.templateType) {
    TemplateType.STANDARD -> StandardTemplate()
    TemplateType.ONE_STEP -> OneStepTemplate()
    TemplateType.UNKNOWN -> null
  }

  @SuppressLint("TrulyRandom")
  private fun getRandomNumber(): Int {
    // Returns 0 to 99, the same range as the numbers calculateIsControl picks from.
    return SecureRandom().nextInt(100)
  }

  @ExperimentalUnsignedTypes
  private fun isControlGroup(): Boolean {
    if (campaignConfig.campaignControlPercent == 0) return false

    // Reusing the stored number keeps the decision stable across calls while it lasts.
    val storedRandomNumber = aiDealCacheStorage.getInt("aiDealAppRdNum")
    val randomNumber = if (storedRandomNumber != null) {
      storedRandomNumber
    } else {
      // kept for one year (in seconds)
      getRandomNumber().also {aiDealCacheStorage.putInt(
        "aiDealAppRdNum",
        it,
        31536000
      )}
    }

    return calculateIsControl(
      campaignId = campaignConfig.campaignId,
      controlPercent = campaignConfig.campaignControlPercent,
      randomNumber = randomNumber
    )
  }

  /**
   * To check if the current app is control group.
   *
   * @param campaignId     app campaign id, using for random number generate.
   * @param controlPercent control percent, using to check if in control group.
   * @param randomNumber   random number for check if control group.
   * @return boolean value for in control group or not.
   */
  @ExperimentalUnsignedTypes
  internal fun calculateIsControl(campaignId: Int, controlPercent: Int, randomNumber: Int): Boolean {
    // Picks controlPercent distinct numbers out of 0..99 in an order fixed by campaignId, then
    // checks membership. With campaignId 0 the seed stays 0, so controlPercent 3 takes the list
    // head each time and selects 99, 98 and 97, because push builds the list from 99 down.
    val usedNumber = java.util.LinkedList<Int>()
    val seedNumbers = java.util.LinkedList<Int>()
    for (i in 0..99) {
      seedNumbers.push(i)
    }
    var temp: Long = xorShift32Generator(campaignId).toLong()
    for (i in 0 until controlPercent) {
      // temp comes from a UInt, so it is never negative, and the list shrinks by one per pick, so
      // no number is chosen twice.
      val index = (temp % seedNumbers.size).toInt()
      val number = seedNumbers[index]
      usedNumber.push(number)
      seedNumbers.removeAt(index)
      // toInt keeps the low 32 bits, so the next step continues from the same bit pattern.
      temp = xorShift32Generator(temp.toInt()).toLong()
    }

    return usedNumber.contains(randomNumber)
  }

  @ExperimentalUnsignedTypes
  private fun xorShift32Generator(input: Int): UInt {
    // Uses shifts of 13, 17 and 5; shr copies the sign bit, and an input of 0 always returns 0.
    var x = input
    x = x xor (x shl 13)
    x = x xor (x shr 17)
    x = x xor (x shl 5)
    return x.toUInt()
  }

  private fun setupSilencedPageSet(): Set<PageType> {
    // Entries are trimmed, so "a, b" and "a,b" give the same set, and repeats collapse.
    return campaignConfig.variables.ignorePagetypes.split(",").map {
      PageType.fromString(it.trim())
    }.toSet()
  }
}
