/*
 * Runs TravelTourActivity under Robolectric with real data: it fetches a mission's resources from
 * StandInServer through the app's Retrofit client and passes the first travel tour to the activity
 * as its TRAVEL_TOUR extra. It then checks that the title and text views show that tour and that
 * the button finishes the activity. The server is started once in @BeforeClass because the request
 * below needs it.
 */
package co.evsaren.hiking.hikingbiji.ui.traveltour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;
import standin.server.StandInServer;

/**
 * The travel-guide card a travel-tour marker opens, with the travel tour the server gives for a mission trail.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelTourActivityTest {
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void cardShowsTheMissionTrailsTravelTourAndCloses() {
        // blockingGet waits for the RxJava call on the test thread. With these fixed arguments,
        // the reply holds the tour whose title and text the assertions expect.
        Response<GetMissionResourcesResponse> response = NormalRetrofit.getmInstance().getAPI()
                .getMissionResourcesRX("", "101", "501", "").blockingGet();
        TravelTour tour = response.body().getReturnMessage().getTravelTourList().get(0);

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TravelTourActivity.class)
                .putExtra(TravelTourActivity.TRAVEL_TOUR, tour);
        // setup() takes the activity through create, start and resume, so its views are filled
        // from the extra before the lookups below.
        ActivityController<TravelTourActivity> card = Robolectric.buildActivity(TravelTourActivity.class, intent).setup();

        assertEquals("老茶屋", ((TextView) card.get().findViewById(R.id.textView_travelTour_title)).getText().toString());
        assertEquals("稜線上的休息站", ((TextView) card.get().findViewById(R.id.textView_travelTour_context)).getText().toString());
        // performClick runs the button's listener at once. Under Robolectric, finish() only marks
        // the activity as finishing, so isFinishing is what is checked.
        card.get().findViewById(R.id.materialButton_travelTour).performClick();
        assertTrue(card.get().isFinishing());
    }
}
