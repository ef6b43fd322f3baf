/*
 * Result codes for API responses, stored as strings; the name of each constant labels the outcome
 * its value stands for.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal

const val TYPE_SUCCEED = "0"

const val TYPE_INVALID_API = "1"

const val TYPE_INVALID_PARAMETERS = "2"

const val TYPE_ACCESS_IS_DENIED = "3"

const val TYPE_DATA_QUERY_ERROR = "4"

const val TYPE_INVALID_MEMBER = "5"

const val TYPE_UPLOAD_FILE_ERROR = "6"

const val TYPE_HANDLE_GPX_ERROR = "7"

const val TYPE_INVALID_TOKEN = "8"
