/*
 * Holds the display strings and GPS signal value shown for a recording, with placeholder defaults.
 */
package co.evsaren.hiking.hikingbiji.data.util.recordinfopager

data class RecordInfo(
    var totalDistance: String = "0m",
    var totalTime: String = "00:00:00",
    var currentAltitude: String = "000m",
    var gpsSnr: Float = 0f,
    var accuracy: String = "unknown",
    var currentSpeed: String = "unknown"
)
