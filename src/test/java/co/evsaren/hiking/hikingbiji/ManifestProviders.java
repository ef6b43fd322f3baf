/*
 * Creates, through Robolectric, each content provider the package manager reports for the app, in
 * the order reported. A provider whose class can't be found or whose creation throws a
 * RuntimeException is printed and skipped, so the rest still start. A package the manager doesn't
 * know becomes an IllegalStateException.
 */
package co.evsaren.hiking.hikingbiji;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part at process start: Android creates the content providers of the merged manifest (Firebase's and
 * Facebook's SDK start among them) before any activity; Robolectric leaves that to the caller. StartApp and the tests
 * start them here.
 */
public final class ManifestProviders {
    private ManifestProviders() {
    }

    public static void start() {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers;
        try {
            providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Null when the package declares no providers.
        if (providers == null) return;
        for (ProviderInfo provider : providers) {
            try {
                // Passing the ProviderInfo to create hands the provider its manifest entry,
                // including its authority.
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            } catch (RuntimeException | ClassNotFoundException e) {
                System.out.println("provider not started: " + provider.name + ": " + e);
            }
        }
    }
}
