/*
 * Shows the user's certificate list in a two-column grid and the total count above it. Data comes
 * from CertificateTabModel.getCertificateListRX and goes into a CertificateTabAdapter. An initial
 * load runs from onCreateViewNetwork, and a full reload runs when an activity returns RESULT_OK
 * for request code 1016. Further pages are appended when the grid is scrolled to its last item.
 * The canLoad flag is shared by the scroll listener and refreshCompleted, and results are handled
 * on the main thread with each subscription disposed at ON_DESTROY.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.aac.kotlin.checknetwork.CheckNetworkFragment
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.getcertificatelist.GetCertificateList
import co.evsaren.hiking.hikingbiji.databinding.FragmentMyachiCertificateBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class CertificateTabFragment : CheckNetworkFragment() {

	companion object {
		/**
		 * Held in the companion object, so it is shared by every instance of this fragment;
		 * createContentView overwrites it with the view model's eid each time a view is built.
		 */
		var eid: String? = ""

		@JvmStatic
		fun newInstance(): CertificateTabFragment {
			// The bundle is empty, and this class reads no arguments from it.
			val bundle = Bundle()
			val fragment = CertificateTabFragment()
			fragment.arguments = bundle
			return fragment
		}

	}
	lateinit var viewModel: CertificateTabModel
	private var canLoad = true
	var certificateTabAdapter: CertificateTabAdapter? = null

	// View Binding
	private var _binding: FragmentMyachiCertificateBinding? = null
	/**
	 * Throws if read before createContentView or after onDestroyView, since _binding is only
	 * non-null between those two calls.
	 */
	private val binding get() = _binding!!

	override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		LogUtil.dd("CertificateTabFragment buildFragmentView")
		_binding = DataBindingUtil.inflate(inflater, R.layout.fragment_myachi_certificate, container, false)
		// Scoped to this fragment, so a view rebuilt while the fragment lives gets the same model
		// instance back.
		viewModel = ViewModelProviders.of(this).get(CertificateTabModel::class.java)
		eid = viewModel.eid
		return binding.root
	}

	override fun onCreateViewNetwork() {
		LogUtil.dd("CertificateTabFragment initOnViewCreatedNetwork")
		// Skips the request while the model's getCertificateList is non-null, so this path does
		// not reload into an adapter that already kept its items.
		if (viewModel.getCertificateList == null) {
			// The three requests in this class pass 0 here, 1 on reload and 2 on paging.
			viewModel.getCertificateListRX(requireContext(), 0).observeOn(AndroidSchedulers.mainThread())
				.to(AutoDispose.autoDisposable<GetCertificateList>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe(
					Consumer<GetCertificateList> { certificate ->
						certificateTabAdapter!!.setCertificateList(certificate.certificate)
						// The safe calls leave the count unwritten if the result arrives after
						// onDestroyView has cleared the binding.
						_binding?.textViewCertificateTotal?.text = certificate.certificate_count.toString()
					}, Consumer<Throwable> { t -> DeviceController.sendCrashlytics(t) })
		}
	}

	override fun onStartNetwork() {}
	override fun onCreateNetwork() {}
	override fun getLostConnectionViewId(): Int {
		// Returned to the base class as the id of the lost-connection view in this layout.
		return R.id.include_lost_lostConnectionView
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		LogUtil.dd("CertificateTabFragment onActivityResult: $requestCode, $resultCode")
		// Cancelled or failed results are ignored whatever the request code.
		if (resultCode != Activity.RESULT_OK) return
		if (requestCode == 1016) {
			LogUtil.dd("CertificateTabFragment onActivityResult: refresh getCertificateListRX")
			viewModel.getCertificateListRX(requireContext(), 1).observeOn(AndroidSchedulers.mainThread())
				.to(AutoDispose.autoDisposable<GetCertificateList>(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
				.subscribe(
					Consumer<GetCertificateList> { certificate ->
						binding.textViewCertificateTotal.text = certificate.certificate_count.toString()
						// Replaces the whole list rather than appending, unlike the paging path.
						certificateTabAdapter!!.setCertificateList(certificate.certificate)
					}, Consumer<Throwable> { t -> DeviceController.sendCrashlytics(t) })
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		LogUtil.dd("CertificateTabFragment onCreate")
		// Built with the fragment rather than with the view, so the adapter and its items survive
		// a destroyed view; onViewCreated attaches it again.
		certificateTabAdapter = CertificateTabAdapter(this, ArrayList())
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Drops the binding so the destroyed view hierarchy is not kept alive; any later binding
		// read throws.
		_binding = null
	}

	override fun onNetworkReady() {}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		LogUtil.dd("CertificateTabFragment onViewCreated")

		// 學歷卡清單
		val b = GridLayoutManager(activity, 2)
		binding.recyclerViewCertificate.setHasFixedSize(true)
		binding.recyclerViewCertificate.layoutManager = b
		binding.recyclerViewCertificate.adapter = certificateTabAdapter
		binding.recyclerViewCertificate.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				LogUtil.dd("CertificateTabFragment onViewCreated - onScrolled")
				val totalItemCount = certificateTabAdapter!!.itemCount
				// Adding one turns the last fully visible position into a count. With 10 items and
				// position 9 fully visible, 10 equals itemCount and the end is reached. When
				// nothing is fully visible the position is -1, which gives 0, and the > 0 check
				// rejects it, so an empty adapter never triggers paging.
				val lastVisibleItem = b.findLastCompletelyVisibleItemPosition() + 1
				val endHasBeenReached = lastVisibleItem > 0 && lastVisibleItem == totalItemCount
				if (canLoad && endHasBeenReached) {
					// Cleared before the request so later onScrolled calls at the bottom cannot
					// start a second page load. refreshCompleted or a failed load sets it back.
					canLoad = false
					LogUtil.dd("CertificateTabFragment onViewCreated: scroll to bottom")
					// Captured before the request so the new page is inserted at the size the list
					// had when the request started.
					val currentCount = certificateTabAdapter!!.itemCount
					viewModel.getCertificateListRX(context!!, 2).observeOn(AndroidSchedulers.mainThread())
						.to(AutoDispose.autoDisposable<GetCertificateList>(AndroidLifecycleScopeProvider.from(this@CertificateTabFragment, Lifecycle.Event.ON_DESTROY)))
						.subscribe(
							Consumer<GetCertificateList> { certificate ->
								try {
									LogUtil.dd("CertificateTabFragment onViewCreated - onScrolled - insertCertificateItem")
									binding.textViewCertificateTotal.text = certificate.certificate_count.toString()
									// Posting defers the insert to a later main-thread message,
									// outside the current subscriber callback.
									binding.recyclerViewCertificate.post {
										certificateTabAdapter!!.insertCertificateItem(
											certificate.certificate,
											currentCount
										)
									}
								} catch (e: Exception) {
									// Catches only exceptions thrown while setting the count or
									// posting; the posted insert runs later, outside this try.
									canLoad = true
									LogUtil.d("CertificateTabFragment onViewCreated - onScrolled - Exception $e")
									DeviceController.sendCrashlytics(e)
									e.printStackTrace()
								}
							}, Consumer<Throwable> { t ->
								canLoad = true
								DeviceController.sendCrashlytics(t)
							})
				}
			}
		})

		// Spinner
		val items = arrayOf(getString(R.string.info_certificate_all))
		// The filter offers a single entry.
		val certificateFilterArrayAdapter = ArrayAdapter(requireActivity(), android.R.layout.simple_spinner_dropdown_item, items)
		binding.spinnerCertificateFilter.adapter = certificateFilterArrayAdapter
		binding.spinnerCertificateFilter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
			// Selections are ignored, so the spinner never changes which certificates are shown.
			override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {}
			override fun onNothingSelected(parent: AdapterView<*>) {}
		}
	}

	/**
	 * Re-enables paging for the next bottom-of-list scroll. Until this runs or a page load
	 * fails, scrolling never requests another page.
	 */
	fun refreshCompleted() {
		LogUtil.dd("CertificateTabFragment refreshCompleted: ")
		if (!canLoad)
			canLoad = true
	}

}
