/*
 * Reads the application's manifest meta-data once, when the object is constructed. It reports data
 * collection as enabled unless the flag is present and false, so a missing bundle or a missing key
 * both count as enabled.
 */
package com.minevel.aideal

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

class ManifestReader(application: Application) {
    private val MANIFEST_APR_DATA_COLLECTION_ENABLED = "apr_data_collection"

    private val info: ApplicationInfo = application
        .packageManager
        .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)

    fun getDataCollectionEnabled(): Boolean {
        val bundle = info.metaData
        return bundle?.getBoolean(MANIFEST_APR_DATA_COLLECTION_ENABLED, true) ?: true
    }
}
