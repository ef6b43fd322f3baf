/*
 * Unchecked, message-only exception, which the JSON reader throws for values it can't map.
 */
package com.minevel.common

class MinevelException(message: String) : RuntimeException(message)
