/*
 * Pairs a return code with the SaveTrailReport payload; empty has a blank code and a blank report
 * id.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport

data class SaveTrailReportResponse(val returnCode: String, val returnMessage: SaveTrailReport) {
    companion object {
        val empty = SaveTrailReportResponse("", SaveTrailReport(""))
    }
}
