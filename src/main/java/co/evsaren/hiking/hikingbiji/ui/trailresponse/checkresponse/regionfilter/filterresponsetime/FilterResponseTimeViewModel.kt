/*
 * Holds the fixed set of response-time ranges offered by the filter screen. The six labels are
 * resolved from string resources once, when the view model is created. They run in order from 24
 * hours to one year, and the list lives as long as the view model does.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsetime

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.R

import java.util.ArrayList

open class FilterResponseTimeViewModel(app: Application) :

    AndroidViewModel(app) {
    private val TAG = FilterResponseTimeViewModel::class.simpleName
    val timeList = initFakeList()

    private fun initFakeList(): List<String>{
        val list: ArrayList<String> = ArrayList()
        list.add(getApplication<Application>().getString(R.string.info_within_24hours))
        list.add(getApplication<Application>().getString(R.string.info_within_3days))
        list.add(getApplication<Application>().getString(R.string.info_within_1week))
        list.add(getApplication<Application>().getString(R.string.info_within_1month))
        list.add(getApplication<Application>().getString(R.string.info_within_half_year))
        list.add(getApplication<Application>().getString(R.string.info_within_1year))
        return list
    }

}
