/*
 * Defines the one-step flow: READY goes to FIRST_OFFER on whenCart, and FIRST_OFFER and OFFER both
 * go to OFFER on whenCart and whenCartForm, so OFFER repeats itself.
 */
package com.minevel.aideal.model

import com.minevel.aideal.CampaignState

internal class OneStepTemplate : CampaignStateTemplate() {
    /**
     * linkedSetOf keeps insertion order, so iteration follows the array order below.
     */
    override fun setupStateSet() : Set<CampaignState> = linkedSetOf<CampaignState>().apply {
        addAll(arrayOf<CampaignState>(
                CampaignState.DEFAULT,
                CampaignState.READY.apply {
                    whenCart = CampaignState.FIRST_OFFER
                },
                CampaignState.FIRST_OFFER.apply {
                    whenCart = CampaignState.OFFER
                    whenCartForm = CampaignState.OFFER
                },
                CampaignState.OFFER.apply {
                    whenCart = CampaignState.OFFER
                    whenCartForm = CampaignState.OFFER
                },
                CampaignState.DISABLED
        ))
    }

}
