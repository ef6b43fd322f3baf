/*
 * Fixed list of query parameter names, read from Java as a plain static field.
 */
package com.minevel.aiqua.sdk

/** The query parameters of a LINE link that qg_line_click carries. */
object LineClickParams {
    @JvmField
    val KEYS: List<String> = listOf("utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content", "_lnchid")
}
