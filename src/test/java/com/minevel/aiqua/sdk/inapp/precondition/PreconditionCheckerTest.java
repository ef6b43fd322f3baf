/*
 * Tests PreconditionChecker with one fixed precondition. Within two hours there must be at least
 * two hikingapp_trail_viewed events whose trail_title contains "mountain", and any
 * hikingapp_trail_collect event vetoes the match. evaluate parses the precondition afresh for each
 * call and pairs it with a new ConditionMatcher.
 */
package com.minevel.aiqua.sdk.inapp.precondition;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.minevel.aiqua.sdk.inapp.ConditionMatcher;
import com.minevel.aiqua.sdk.model.LoggedEvent;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** A campaign's precondition over the events logged in its time range: includes must hold, excludes veto. */
@RunWith(RobolectricTestRunner.class)
public class PreconditionCheckerTest {
    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    /**
     * Includes and excludes each hold a single event rule, so their AND and OR operators do not
     * change any outcome here.
     */
    private static final String PRECONDITION = "{\"timeRange\":{\"unit\":\"hour\",\"value\":2},"
            + "\"includes\":{\"operator\":\"AND\",\"events\":[{\"operator\":\"AND\",\"eventName\":\"hikingapp_trail_viewed\","
            + "\"count\":2,\"countOperator\":\">=\",\"conditions\":[{\"op\":\"contains\",\"param\":\"trail_title\",\"value\":\"mountain\"}]}]},"
            + "\"excludes\":{\"operator\":\"OR\",\"events\":[{\"operator\":\"OR\",\"eventName\":\"hikingapp_trail_collect\","
            + "\"count\":1,\"countOperator\":\">=\",\"conditions\":[]}]}}";

    private static LoggedEvent event(String name, String parameters) throws Exception {
        // Each event is stamped with the current time, so it falls inside the two-hour window.
        return new LoggedEvent(name, System.currentTimeMillis(), new JSONObject(parameters));
    }

    private static boolean evaluate(LoggedEvent... events) throws Exception {
        return new PreconditionChecker(Precondition.parse(new JSONObject(PRECONDITION)), new ConditionMatcher()).evaluate(events);
    }

    @Test
    public void includesCountOnlyEventsWhoseParametersMatch() throws Exception {
        LoggedEvent mountain = event("hikingapp_trail_viewed", "{\"trail_title\":\"Qixing Mountain\"}");
        LoggedEvent lake = event("hikingapp_trail_viewed", "{\"trail_title\":\"Cueifong Lake\"}");
        // The lake view fails the contains condition, leaving one matching view against a required
        // count of two.
        assertFalse(evaluate(mountain, lake));
        // A second mountain view brings the count to two, which meets >= 2.
        assertTrue(evaluate(mountain, lake, mountain));
    }

    @Test
    public void anExcludedEventVetoes() throws Exception {
        LoggedEvent mountain = event("hikingapp_trail_viewed", "{\"trail_title\":\"Qixing Mountain\"}");
        // The includes hold, yet the one collect event reaches the exclude count of 1.
        assertFalse(evaluate(mountain, mountain, event("hikingapp_trail_collect", "{}")));
    }
}
