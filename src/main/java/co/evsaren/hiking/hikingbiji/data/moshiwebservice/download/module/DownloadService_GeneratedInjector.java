/*
 * Declares an entry point in Hilt's service component through which that component fills the
 * injected fields of a DownloadService instance.
 */
package co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.module;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
@OriginatingElement(
    topLevelClass = DownloadService.class
)
public interface DownloadService_GeneratedInjector {
  void injectDownloadService(DownloadService downloadService);
}
