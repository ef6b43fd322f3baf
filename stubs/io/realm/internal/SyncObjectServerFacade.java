// Stand-in for Realm (its native library is not loadable on the JVM): hands out the application
// Context given to Realm.init(Context).
package io.realm.internal;

import android.content.Context;

import io.realm.Realm;

public class SyncObjectServerFacade {

    public static Context getApplicationContext() {
        return Realm.getApplicationContext();
    }
}
