/*
 * Names each template kind by its type string.
 */
package com.minevel.aideal.model

enum class TemplateType(val type: String) {
    STANDARD("timesale_ver5_app"),
    ONE_STEP("bannar_and_link_app"),
    UNKNOWN("");

    companion object{

        /**
         * Case-sensitive linear search; any unmatched string, and the empty one, yields UNKNOWN.
         */
        fun fromString(type: String): TemplateType {
            for(item in values()) {
                if (item.type == type) {
                    return item
                }
            }
            return UNKNOWN
        }
    }
}
