/*
 * Shows one TravelTour taken from the launching Intent, with its photos in a swipeable pager and a
 * dot indicator, its title and summary in text views, and a button that closes the screen. The
 * photo list goes straight to TravelTourAdapter.
 */
package co.evsaren.hiking.hikingbiji.ui.traveltour

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour
import co.evsaren.hiking.hikingbiji.databinding.ActivityTravelTourBinding

class TravelTourActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTravelTourBinding
    private lateinit var travelTourAdapter: TravelTourAdapter

    companion object {
        /**
         * Makes TRAVEL_TOUR a plain static field, so Java callers can read it without going
         * through Companion.
         */
        @JvmField
        val TRAVEL_TOUR = "travel_tour"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTravelTourBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The caller must put a TravelTour under TRAVEL_TOUR. If the extra is missing, this cast
        // to a non-null type throws.
        val travelTour = intent.getSerializableExtra(TRAVEL_TOUR) as TravelTour
        travelTourAdapter = TravelTourAdapter(travelTour.photos)
        binding.viewPager2TravelTour.adapter = travelTourAdapter
        binding.wormDotsIndicatorTravelTour.setViewPager2(binding.viewPager2TravelTour)
        with(binding) {
            textViewTravelTourTitle.text = travelTour.title
            textViewTravelTourContext.text = travelTour.summary
            materialButtonTravelTour.setOnClickListener {
                finish()
            }
        }
    }
}
