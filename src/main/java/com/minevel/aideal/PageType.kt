package com.minevel.aideal

sealed class PageType {
    // Top: TOP
    object TOP : PageType()

    // Search: SEARCH
    object SEARCH : PageType()

    object DETAIL_SEARCH : PageType()

    // Category Page: CATEGORY
    object CATEGORY : PageType()

    // Item List Page: ITEM_GROUP
    object ITEM_GROUP : PageType()

    // Item Page: ITEM
    object ITEM : PageType()

    // Registration Input Form: REGISTRATION_FORM
    object REGISTRATION_FORM : PageType()

    // Registration Completion Page: REGISTRATION
    object REGISTRATION : PageType()

    // User Login Page: LOGIN
    object LOGIN : PageType()

    // MyPage/Extra: MYPAGE
    object MYPAGE : PageType()

    // Shopping Cart Page: CART
    object CART : PageType()

    // Input Form: CART_FORM
    object CART_FORM : PageType()

    // Shopping Completion Page: CONVERSION
    object CONVERSION : PageType()

    class CUSTOM(val type: String): PageType()

    /**
     * Equality goes by toString. Two CUSTOM values with the same type are equal. A CUSTOM never
     * equals a singleton, because the class check fails first.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return toString() == other.toString()
    }

    /**
     * Singletons give their lowercased class name, so TOP becomes "top" and DETAIL_SEARCH becomes
     * "detail_search".
     */
    override fun toString(): String {
        return if (this is CUSTOM) {
            type
        } else {
            javaClass.simpleName.lowercase()
        }
    }

    companion object {
        /**
         * Only object subclasses can match, and the match is case-sensitive. "item" gives ITEM,
         * but "ITEM" or any unknown string gives CUSTOM with that string.
         */
        fun fromString(typeString: String): PageType {
            return PageType::class.sealedSubclasses
                .find { it.objectInstance?.toString() == typeString }
                ?.objectInstance ?: CUSTOM(typeString)
        }
    }
}
