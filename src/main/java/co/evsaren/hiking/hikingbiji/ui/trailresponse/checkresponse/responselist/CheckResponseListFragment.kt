/*
 * Shows a scrollable list of trail reports filtered by values passed in the fragment arguments.
 * onCreateView copies those filters into CheckResponseListViewModel, and onViewCreated loads the
 * first batch, builds CheckResponseListAdapter and then adds more rows as the user nears the end
 * of the list. refreshAdapter reloads from scratch and swaps in a new adapter, ending with
 * refreshCompleted. checkResponseListAdapter is only assigned once the first load emits, so
 * onLoadMore, refreshAdapter and refreshCompleted rely on that load having succeeded first.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.networkonly.NetworkOnlyFragment
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.data.LinearLayoutManagerWrapper
import co.evsaren.hiking.hikingbiji.databinding.FragmentCheckResponseListBinding
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseActivity

import com.google.android.gms.maps.model.LatLngBounds

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class CheckResponseListFragment: NetworkOnlyFragment() {

    private var _binding: FragmentCheckResponseListBinding? = null

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    lateinit var viewModel: CheckResponseListViewModel

    lateinit var checkResponseListAdapter: CheckResponseListAdapter

    private val TAG = CheckResponseListFragment::class.simpleName

    /**
     * Left empty; all setup happens in onCreateView and onViewCreated instead.
     */
    override fun initContent(savedInstanceState: Bundle?) {}

    /**
     * Declared on an instance, so a caller needs an existing fragment to create another one; the
     * returned fragment gets an empty argument bundle.
     */
    fun newInstance(): CheckResponseListFragment {
        val args = Bundle()
        val fragment = CheckResponseListFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_check_response_list, container, false)
        viewModel = ViewModelProviders.of(this).get(CheckResponseListViewModel::class.java)

        if (arguments == null) {
            Toast.makeText(context, getString(R.string.error_data), Toast.LENGTH_LONG).show()
            requireFragmentManager().popBackStack()
        }

        //Set ViewModel data
        viewModel.trail_id = requireArguments().getString("trail_id")?:""
        viewModel.chosenType = requireArguments().getStringArrayList("chosen_type")?: ArrayList()
        viewModel.chosenTime = requireArguments().getString("chose_time")?: CheckResponseActivity.defaultChosenTime
        viewModel.searchFrom = requireArguments().getString("search_from")?: getString(R.string.info_report_region_search)

        // When bounds are given, each list is cleared and then refilled, so it ends up holding
        // exactly two values, latitude then longitude. Without bounds, both lists keep whatever
        // the view model already held.
        val latLngBounds = requireArguments().getParcelable<LatLngBounds?>("lat_lng_bounds")
        if (latLngBounds != null) {
            viewModel.southWest.clear()
            viewModel.northEast.clear()
            viewModel.southWest.add(latLngBounds.southwest.latitude)
            viewModel.southWest.add(latLngBounds.southwest.longitude)
            viewModel.northEast.add(latLngBounds.northeast.latitude)
            viewModel.northEast.add(latLngBounds.northeast.longitude)
        }

        Log.d(TAG, "viewModel.trail_id: " + viewModel.trail_id)
        Log.d(TAG, "viewModel.chosenType: " + viewModel.chosenType)
        Log.d(TAG, "viewModel.chosenTime: " + viewModel.chosenTime)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Set title
        binding.textViewCheckResponseListTitle.text = viewModel.searchFrom

        //get data
        viewModel.getReportList(requireContext(), 1)
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ reportList ->

                //setup adapter
                checkResponseListAdapter = CheckResponseListAdapter(this, reportList, viewModel.trailReportTypeDao)

                //setup recyclerView
                val linearLayoutManagerWrapper = LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)
                binding.recyclerViewCheckResponseList.adapter = checkResponseListAdapter
                binding.recyclerViewCheckResponseList.layoutManager = linearLayoutManagerWrapper

                //hide loading view
                binding.includeCheckResponseListLoadingView.root.visibility = View.GONE

            }, { error ->
                error.printStackTrace()
                DeviceController.sendCrashlytics(error)
            })

        // The checks run in order: no network shows a toast, and a LOADING_END state stops any
        // further requests. Only after both checks is the state set to LOADING and a request sent.
        binding.recyclerViewCheckResponseList.addOnScrollListener(object: EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                if (!DeviceChecker.checkInternet(activity)) {
                    Toast.makeText(activity, getString(R.string.please_check_network), Toast.LENGTH_SHORT).show()
                    return
                }

                if (checkResponseListAdapter.loadState == checkResponseListAdapter.LOADING_END) {
                    return
                }

                checkResponseListAdapter.loadState = checkResponseListAdapter.LOADING

                // Taken before the request so the emitted list can be compared against it. The
                // code treats each emission as the full list, with earlier rows included.
                val nowHaveSize = viewModel.reportList.size

                // Disposed when the view is destroyed, so a late response never reaches a destroyed view.
                viewModel.getReportList(context!!, 2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                    .subscribe({
                        // Example: with 20 rows shown and 30 emitted, howMuch is 10 and insertion
                        // starts at position 20. With 20 emitted, nothing new arrived, so paging
                        // is marked finished.
                        val howMuch = it.size - nowHaveSize
                        if (howMuch > 0) {
                            // Posted to the view's message queue so the insert runs after the
                            // current scroll callback returns rather than during it.
                            binding.recyclerViewCheckResponseList.post { checkResponseListAdapter.insert(it, nowHaveSize) }
                        } else {
                            checkResponseListAdapter.loadState = checkResponseListAdapter.LOADING_END
                        }
                    }, { error ->
                        DeviceController.sendCrashlytics(error)
                    })
            }
        })

    }

    fun refreshAdapter() {

        // Skips the reload when the fragment is not attached, since requireContext would throw.
        if (context == null) {
            return
        }

        binding.includeCheckResponseListLoadingView.root.visibility = View.VISIBLE
        binding.recyclerViewCheckResponseList.visibility = View.GONE

        //get data
        viewModel.getReportList(requireContext(), 1)
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner, Lifecycle.Event.ON_DESTROY)))
            .subscribe({ reportList ->

                checkResponseListAdapter = CheckResponseListAdapter(this, reportList, viewModel.trailReportTypeDao)
                // The layout manager set on the first load stays in place; only the adapter is
                // replaced.
                binding.recyclerViewCheckResponseList.adapter = checkResponseListAdapter

                refreshCompleted()
            }, { error ->
                binding.recyclerViewCheckResponseList.visibility = View.VISIBLE
                binding.includeCheckResponseListLoadingView.root.visibility = View.GONE
                DeviceController.sendCrashlytics(error)
            })
    }

    fun refreshCompleted() {
        binding.recyclerViewCheckResponseList.visibility = View.VISIBLE
        binding.includeCheckResponseListLoadingView.root.visibility = View.GONE

        // Resetting the state lets onLoadMore fetch pages again, even if an earlier adapter had
        // reached LOADING_END.
        checkResponseListAdapter.loadState = checkResponseListAdapter.LOADING_COMPLETE
    }

}
