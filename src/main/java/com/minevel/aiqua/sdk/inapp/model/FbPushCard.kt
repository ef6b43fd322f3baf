/*
 * Parses a push card's JSON description into a tree of nested data classes and writes it back out.
 * Each type has a companion Parser whose parse reads its own keys with fallback values and passes
 * each nested object to the matching child parse, so FbPushCard.parse walks the whole tree from
 * the top down. Each toJson does the reverse from the bottom up. Missing nested objects become
 * null fields and drop out again on output, while missing scalars take their fallback and are then
 * written out explicitly.
 */
package com.minevel.aiqua.sdk.inapp.model

import com.minevel.common.json.getJsonObjectList
import com.minevel.common.json.optStringOrDefault
import org.json.JSONArray
import org.json.JSONObject

/**
 * Root of the card tree. The constructor is private, so instances come only from parse, and the
 * private fields are reachable only through toJson.
 */
data class FbPushCard private constructor(
    val size: String,
    private val alert: Alert?,
    private val contentInset: Float,
    val hero: Hero?,
    val body: Body?,
    val actions: Actions?,
    private val version: String,
    private val backdropColor: String,
    private val cornerRadius: Float
) {
    companion object Parser {
        @JvmStatic
        fun parse(jsonObject: JSONObject): FbPushCard {
            // The "size" key is read into templateInfo and ends up in the size field; a missing
            // key yields "medium".
            val templateInfo = jsonObject.optString("size", "medium")
            val alert: Alert? = jsonObject.optJSONObject("alert")?.run { Alert.parse(this) }
            // optDouble falls back to 10.0 when the key is absent or not numeric. toFloat then
            // narrows the double, so a value such as 0.1 is stored as the nearest Float and
            // written back as that Float.
            val contentInset: Float = jsonObject.optDouble("contentInset", 10.0).toFloat()
            val hero: Hero? = jsonObject.optJSONObject("hero")?.run { Hero.parse(this) }
            val body: Body? = jsonObject.optJSONObject("body")?.run { Body.parse(this) }
            val actions: Actions? = jsonObject.optJSONObject("actions")?.run { Actions.parse(this) }
            val version = jsonObject.optString("version", "")
            val backdropColor = jsonObject.optString("backdropColor", "")
            val cornerRadius: Float = jsonObject.optDouble("cornerRadius", 16.0).toFloat()
            // Arguments must follow the constructor's parameter order exactly. Neighbours share
            // types (two Floats, several Strings), so a swap would still compile.
            return FbPushCard(templateInfo, alert, contentInset, hero, body, actions, version, backdropColor, cornerRadius)
        }
    }

    /**
     * Every scalar is written even when it came from a fallback, so parsing {} and serializing
     * gives size "medium", contentInset 10 and cornerRadius 16. Null children go to put, which in
     * org.json removes the key, so absent objects stay absent on the next parse.
     */
    fun toJson(): JSONObject = JSONObject().apply {
        put("size", size)
        put("alert", alert?.toJson())
        put("contentInset", contentInset)
        put("hero", hero?.toJson())
        put("body", body?.toJson())
        put("actions", actions?.toJson())
        put("version", version)
        put("backdropColor", backdropColor)
        put("cornerRadius", cornerRadius)
    }

    /**
     * Button row, made of layout settings plus an ordered list of Action entries. Only background
     * and actions are public.
     */
    data class Actions private constructor(
        val background: Background?,
        private val contentInset: Float,
        private val style: String,
        private val layoutStyle: String,
        private val topInset: Float,
        private val height: Float,
        private val cornerRadius: Float,
        val actions: List<Action>
    ) {
        companion object Parser {
            @JvmStatic
            fun parse(jsonObject: JSONObject): Actions {
                val background: Background? = jsonObject.optJSONObject("background")?.run { Background.parse(this) }
                val contentInset = jsonObject.optDouble("contentInset", 0.0).toFloat()
                val style = jsonObject.optString("style", "")
                val layoutStyle = jsonObject.optString("layoutStyle", "horizontal")
                val topInset = jsonObject.optDouble("topInset", 0.0).toFloat()
                // An absent height becomes 44. The two insets and the radius fall back to 0, and
                // layoutStyle falls back to "horizontal".
                val height = jsonObject.optDouble("height", 44.0).toFloat()
                val cornerRadius = jsonObject.optDouble("cornerRadius", 0.0).toFloat()
                // Each element of the "actions" array goes through Action.parse in array order.
                // toJson writes them back in the same order.
                val actions = jsonObject.getJsonObjectList("actions").map(Action::parse)
                return Actions(background, contentInset, style, layoutStyle, topInset, height, cornerRadius, actions)
            }
        }

        fun toJson(): JSONObject = JSONObject().apply {
            put("background", background?.toJson())
            put("contentInset", contentInset)
            put("style", style)
            put("layoutStyle", layoutStyle)
            put("topInset", topInset)
            put("height", height)
            put("cornerRadius", cornerRadius)
            // The mapped list is wrapped in a JSONArray, so a round trip keeps "actions" as an
            // array of objects.
            put("actions", JSONArray(actions.map { it.toJson() }))
        }
    }

    /**
     * Both children are optional. A body with neither parses to Body(null, null) and serializes to
     * an empty object, because put drops both null keys.
     */
    data class Body private constructor(
        val background: Background?,
        private val content: Content?
    ) {
        companion object Parser {
            @JvmStatic
            fun parse(jsonObject: JSONObject): Body {
                val background: Background? = jsonObject.optJSONObject("background")?.run { Background.parse(this) }
                val content: Content? = jsonObject.optJSONObject("content")?.run { Content.parse(this) }
                return Body(background, content)
            }
        }

        fun toJson(): JSONObject = JSONObject().apply {
            put("background", background?.toJson())
            put("content", content?.toJson())
        }
    }

    /**
     * Holds two plain strings, each defaulting to "" when missing.
     */
    data class Alert private constructor(
        private val body: String,
        private val title: String
    ) {
        companion object Parser {
            @JvmStatic
            fun parse(jsonObject: JSONObject): Alert {
                val body = jsonObject.optString("body", "")
                val title = jsonObject.optString("title", "")
                return Alert(body, title)
            }
        }

        fun toJson(): JSONObject = JSONObject().apply {
            put("body", body)
            put("title", title)
        }
    }

    /**
     * Unlike the other types, Action has a public constructor, so instances can also be built
     * directly and bypass the parse defaults.
     */
    data class Action(
        private val backgroundColor: String,
        private val borderWidth: Float,
        private val borderColor: String,
        val qgTag: String,
        private val content: Content?,
        val url: String
    ) {
        companion object Parser {
            @JvmStatic
            fun parse(jsonObject: JSONObject): Action {
                // Colour fallbacks differ by key: "#000000" for the fill and "#EEEEEE" for the
                // border.
                val backgroundColor = jsonObject.optString("backgroundColor", "#000000")
                val borderWidth: Float = jsonObject.optDouble("borderWidth", 0.0).toFloat()
                val borderColor = jsonObject.optString("borderColor", "#EEEEEE")
                // qgTag and url are public and default to "", so callers see an empty string, not
                // null, when either is missing.
                val qgTag = jsonObject.optString("qgTag", "")
                val content: Content? = jsonObject.optJSONObject("content")?.run { Content.parse(this) }
                val url = jsonObject.optString("url", "")
                return Action(backgroundColor, borderWidth, borderColor, qgTag, content, url)
            }
        }

        fun toJson(): JSONObject = JSONObject().apply {
            put("backgroundColor", backgroundColor)
            put("borderWidth", borderWidth)
            put("borderColor", borderColor)
            put("qgTag", qgTag)
            put("content", content?.toJson())
            put("url", url)
        }
    }

    /**
     * Text-styling leaf shared by Hero, Body and Action.
     */
    data class Content private constructor(
        private val color: String,
        private val size: Int,
        private val type: String,
        private val text: String,
        private val align: String,
        private val font: String
    ) {
        companion object Parser {
            @JvmStatic
            fun parse(jsonObject: JSONObject): Content {
                val color = jsonObject.optString("color", "#000000")
                // optInt truncates a fractional value, so a size of 18.7 is read as 18; a missing
                // size gives 18.
                val size = jsonObject.optInt("size", 18)
                // The JSON key is "_type" while the field is type, and toJson writes "_type" back.
                // The key must change in both places together.
                val type = jsonObject.optString("_type", "")
                val text = jsonObject.optString("text", "")
                val align = jsonObject.optString("align", "center")
                val font = jsonObject.optString("font", "system-regular")
                return Content(color, size, type, text, align, font)
            }
        }

        fun toJson(): JSONObject = JSONObject().apply {
            put("color", color)
            put("size", size)
            put("_type", type)
            put("text", text)
            put("align", align)
            put("font", font)
        }
    }

    /**
     * Shared by Hero, Body and Actions. type and url are public for code that reads the tree.
     */
    data class Background private constructor(
        val type: String,
        private val rgbaHex: String,
        val url: String?
    ) {
        companion object Parser {
            @JvmStatic
            fun parse(jsonObject: JSONObject): Background {
                // A missing "_type" gives "Color", and a missing "rgbaHex" gives "#FFFFFF".
                val type = jsonObject.optString("_type", "Color")
                val rgbaHex = jsonObject.optString("rgbaHex", "#FFFFFF")
                // url is the only nullable string in the whole tree, so readers must handle null
                // here.
                val url = jsonObject.optStringOrDefault("url", null)
                return Background(type, rgbaHex, url)
            }
        }

        fun toJson(): JSONObject = JSONObject().apply {
            put("_type", type)
            put("rgbaHex", rgbaHex)
            // A null url makes put remove the key, so the output has no "url" field rather than an
            // empty one.
            put("url", url)
        }
    }

    /**
     * Top section of the card, with an optional background and content plus a height and an
     * alignment.
     */
    data class Hero private constructor(
        val background: Background?,
        private val content: Content?,
        private val height: Float,
        private val contentAlign: String
    ) {
        companion object Parser {
            @JvmStatic
            fun parse(jsonObject: JSONObject): Hero {
                val background: Background? = jsonObject.optJSONObject("background")?.run { Background.parse(this) }
                val content: Content? = jsonObject.optJSONObject("content")?.run { Content.parse(this) }
                // A missing height parses to -1 and is serialized back as -1, so the fallback
                // survives a round trip unchanged.
                val height: Float = jsonObject.optDouble("height", -1.0).toFloat()
                val contentAlign = jsonObject.optString("contentAlign", "center")
                return Hero(background, content, height, contentAlign)
            }
        }

        /**
         * Mirrors parse key for key. contentAlign is always written, as "center" when it was
         * absent on input.
         */
        fun toJson(): JSONObject = JSONObject().apply {
            put("background", background?.toJson())
            put("content", content?.toJson())
            put("height", height)
            put("contentAlign", contentAlign)
        }
    }

}
