package com.minevel.aideal

import java.util.Observable

/**
 * The object that represents the configurations of [Badge]

 */
class BadgeConfiguration internal constructor(): Observable() {

    /**
     * Decide if Badge can display on the view of [container]
     */
    var allowsDisplay: Boolean = true
        /**
         * If need to customize the badge's behavior on certain pages
         *
         * @param flag True as the positive response.
         */
        set(flag) {
            // Equal values return early, so observers hear only real changes.
            if (field == flag)
                return
            field = flag
            // Observable notifies nobody unless setChanged comes before notifyObservers.
            setChanged()
            notifyObservers()
        }

    /**
     * Set badge to override original position which the backend supplied.
     */
    var positionOverride: BadgePositionOverride = BadgePositionOverride.DEFAULT
        set(position) {
            // Custom is a plain class, so two Custom instances with the same x and y are unequal
            // and still notify.
            if (field == position)
                return
            field = position
            setChanged()
            notifyObservers()
        }
}
