/*
 * Unit-tests ConditionMatcher through the matches helper, which builds a Condition from a JSON
 * op/param/value object and checks it against a JSON object of event parameters. The cases cover
 * numeric comparison across integer and decimal values, case-insensitive string operators, and the
 * inputs that must never match.
 */
package com.minevel.aiqua.sdk.inapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** The rule an in-app campaign's "when" conditions are checked by, against a logged event's parameters. */
@RunWith(RobolectricTestRunner.class)
public class ConditionMatcherTest {
    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    /**
     * A single matcher is used throughout, since matching takes all its input as arguments.
     */
    private final ConditionMatcher matcher = new ConditionMatcher();

    private boolean matches(String condition, String parameters) throws Exception {
        return matcher.matches(new Condition(new JSONObject(condition)), new JSONObject(parameters));
    }

    @Test
    public void numbersCompareTheEventsValueAgainstTheConditionsWidened() throws Exception {
        assertTrue(matches("{\"op\":\">\",\"param\":\"km\",\"value\":5}", "{\"km\":7.5}"));
        // The comparison is strict, so 5 against 5 fails.
        assertFalse(matches("{\"op\":\">\",\"param\":\"km\",\"value\":5}", "{\"km\":5}"));
        // 5 and 5.0 are equal once the integer is widened.
        assertTrue(matches("{\"op\":\"=\",\"param\":\"km\",\"value\":5}", "{\"km\":5.0}"));
    }

    @Test
    public void stringsIgnoreCaseAndOnlyEqualsAndContainsApply() throws Exception {
        assertTrue(matches("{\"op\":\"contains\",\"param\":\"title\",\"value\":\"qixing\"}", "{\"title\":\"Qixing Mountain\"}"));
        assertTrue(matches("{\"op\":\"equals\",\"param\":\"type\",\"value\":\"LINE\"}", "{\"type\":\"line\"}"));
        // "b" would sort after "a", but string operators other than equals and contains give
        // false.
        assertFalse(matches("{\"op\":\">\",\"param\":\"type\",\"value\":\"a\"}", "{\"type\":\"b\"}"));
    }

    @Test
    public void mismatchedTypesUnknownOperatorsAndMissingValuesNeverMatch() throws Exception {
        // The string "5" never equals the number 5.
        assertFalse(matches("{\"op\":\"=\",\"param\":\"km\",\"value\":5}", "{\"km\":\"5\"}"));
        assertFalse(matches("{\"op\":\"~\",\"param\":\"km\",\"value\":5}", "{\"km\":5}"));
        // A JSON null counts as absent for exists, while 0 is present.
        assertFalse(matches("{\"op\":\"exists\",\"param\":\"km\"}", "{\"km\":null}"));
        assertTrue(matches("{\"op\":\"exists\",\"param\":\"km\"}", "{\"km\":0}"));
    }
}
