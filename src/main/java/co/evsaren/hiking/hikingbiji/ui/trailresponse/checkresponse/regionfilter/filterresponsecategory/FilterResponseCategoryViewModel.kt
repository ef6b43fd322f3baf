/*
 * Holds the category list for the filter screen. The list must be set before it is read, as the
 * activity does in initContent.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.regionfilter.filterresponsecategory

import androidx.lifecycle.ViewModel

import co.evsaren.hiking.hikingbiji.data.util.data.TrailResponseFilterCategory

open class FilterResponseCategoryViewModel: ViewModel() {
    lateinit var responseFilterCategoryList: List<TrailResponseFilterCategory>
}
