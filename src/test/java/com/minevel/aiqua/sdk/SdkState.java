/*
 * Clears the SDK's static state by reflection. reset sets each named static field to null and
 * empties AiqInbox.inboxes, so the next QG.initializeSdk builds everything anew.
 */
package com.minevel.aiqua.sdk;

import java.lang.reflect.Field;

/**
 * Robolectric gives every test a new Application but keeps static fields: the SDK's singletons (coordinator, QG,
 * databases, in-app manager, app-state detector) would still hold the previous test's. Tests start from none.
 */
final class SdkState {
    private SdkState() {
    }

    static void reset() throws Exception {
        // Fields are looked up by name, so a renamed field makes getDeclaredField throw
        // NoSuchFieldException, and the caller's @Before fails.
        clear(SdkCoordinator.class, "instance");
        clear(SdkCoordinator.class, "inAppManager");
        clear(SdkCoordinator.class, "dataRepository");
        clear(com.syleza.sdk.QG.class, "qg");
        clear(com.minevel.aiqua.sdk.db.logged_event.LoggedEventRepository.class, "instance");
        clear(com.minevel.aiqua.sdk.db.event_string.EventStringRepository.class, "instance");
        clear(com.minevel.common.ApplicationStateDetector.class, "INSTANCE");
        com.syleza.sdk.AiqInbox.inboxes.clear();
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // The receiver is null because every field cleared here is static.
        field.set(null, null);
    }
}
