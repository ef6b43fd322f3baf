/*
 * Supplies NetworkHandler instances to the dependency graph: get asks the Context provider for a
 * context and passes it to the NetworkHandler constructor through newInstance. The scope and
 * qualifier metadata record that the type is Singleton-scoped and that its Context is the
 * application context.
 */
package co.evsaren.hiking.hikingbiji.data.core.platform;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class NetworkHandler_Factory implements Factory<NetworkHandler> {
    private final Provider<Context> contextProvider;

    public NetworkHandler_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkHandler get() {
        // Builds a new NetworkHandler on every call and caches nothing, so keeping a single
        // instance depends on whoever holds this factory.
        return newInstance(contextProvider.get());
    }

    public static NetworkHandler_Factory create(Provider<Context> contextProvider) {
        return new NetworkHandler_Factory(contextProvider);
    }

    public static NetworkHandler newInstance(Context context) {
        return new NetworkHandler(context);
    }
}
