package com.minevel.aiqua.sdk

/**
 * SilentPushScheduler schedule the job according to the data from silent push.
 */
interface SilentPushScheduler {
  /**
   * Returns nothing, so callers get no signal when scheduling fails.
   */
  fun schedule(data: Map<*, *>)
}
