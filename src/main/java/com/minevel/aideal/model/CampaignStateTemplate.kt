package com.minevel.aideal.model

import com.minevel.aideal.CampaignState
import com.minevel.aideal.PageType

/** campaign state templates */
abstract class CampaignStateTemplate {
    /** the states that belong to this template's flow */
    abstract fun setupStateSet() : Set<CampaignState>

    /**
     * Rebuilt from setupStateSet on every access.
     */
    private val stateFlowSet get() = setupStateSet()

    /** next state, skipping states that are not part of this template's flow */
    fun getNewState(currentState: CampaignState, pageTypes: ArrayList<PageType>) : CampaignState{
        var nextState = currentState.changeState(pageTypes)
        // Keeps advancing until a state in this template's set is reached. It never ends if
        // changeState cannot reach one.
        while(!stateFlowSet.contains(nextState)) {
            nextState = nextState.changeState(pageTypes)
        }

        return nextState
    }

}
