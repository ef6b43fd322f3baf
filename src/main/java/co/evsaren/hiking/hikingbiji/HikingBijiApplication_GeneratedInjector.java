/*
 * Declares the method the singleton component uses to inject HikingBijiApplication;
 * Hilt_HikingBijiApplication.inject casts the component to this type and calls it.
 */
package co.evsaren.hiking.hikingbiji;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = HikingBijiApplication.class
)
public interface HikingBijiApplication_GeneratedInjector {
  void injectHikingBijiApplication(HikingBijiApplication hikingBijiApplication);
}
