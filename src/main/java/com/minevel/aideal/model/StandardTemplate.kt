/*
 * Defines the standard flow: READY stays in READY on whenCart, while FIRST_OFFER and OFFER both go
 * to FIRST_PRESENT on whenCart and whenCartForm. DEFAULT, FIRST_PRESENT, PRESENT and DISABLED join
 * the set with no transition assigned here.
 */
package com.minevel.aideal.model

import com.minevel.aideal.CampaignState

internal class StandardTemplate : CampaignStateTemplate() {
    override fun setupStateSet() : Set<CampaignState> = linkedSetOf<CampaignState>().apply {
        addAll(arrayOf<CampaignState>(
                CampaignState.DEFAULT,
                CampaignState.READY.apply {
                    whenCart = CampaignState.READY
                },
                CampaignState.FIRST_OFFER.apply {
                    whenCart = CampaignState.FIRST_PRESENT
                    whenCartForm = CampaignState.FIRST_PRESENT
                },
                CampaignState.OFFER.apply {
                    whenCart = CampaignState.FIRST_PRESENT
                    whenCartForm = CampaignState.FIRST_PRESENT
                },
                CampaignState.FIRST_PRESENT,
                CampaignState.PRESENT,
                CampaignState.DISABLED
        ))
    }
}
