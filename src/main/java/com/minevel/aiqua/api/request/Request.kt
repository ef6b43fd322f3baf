package com.minevel.aiqua.api.request

/** A recommendation request (built by a RequestBuilder). */
interface Request
