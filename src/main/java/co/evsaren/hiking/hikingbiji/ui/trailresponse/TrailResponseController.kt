/*
 * The report screens implement this and hand it to their photo adapters, which call back through
 * it.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse

/**
 * What the report screens do for their photo list: open the photo source, and go back to the
 * empty photo frame when the last photo is removed.
 */
interface TrailResponseController {
    fun openCamera()

    fun defaultPhotosFrame()
}
