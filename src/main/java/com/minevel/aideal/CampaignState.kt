/*
 * changeState checks the cart page first and the cart-form page second, each only when its target
 * is set; otherwise it steps by ordinal, so READY on a plain page gives FIRST_OFFER and PRESENT
 * gives DISABLED. The two targets live on shared enum constants, so setting them affects every
 * session.
 */
package com.minevel.aideal

/**
 * The states of a coupon campaign in a session. A template sets where a cart page (whenCart) or a
 * cart-form page (whenCartForm) leads; any other page, or a transition left unset, moves on to the
 * next state in this order (DISABLED stays).
 */
enum class CampaignState {
    DEFAULT,
    READY,
    FIRST_OFFER,
    OFFER,
    FIRST_PRESENT,
    PRESENT,
    DISABLED;

    var whenCart: CampaignState? = null
    var whenCartForm: CampaignState? = null

    fun changeState(pageTypes: ArrayList<PageType>): CampaignState {
        if (pageTypes.contains(PageType.CART)) whenCart?.let { return it }
        if (pageTypes.contains(PageType.CART_FORM)) whenCartForm?.let { return it }
        return if (this == DISABLED) DISABLED else entries[ordinal + 1]
    }
}
