/*
 * Supplies a GeneralRepository to Dagger: get() pulls a GeneralRepository.Network from the
 * injected provider and hands it to ApplicationModule.provideGeneralRepository, whose result is
 * null-checked before it is returned. The Singleton scope is only recorded as metadata; this class
 * caches nothing, so each get() asks both the provider and the module again.
 */
package co.evsaren.hiking.hikingbiji.data.core.di;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideGeneralRepositoryFactory implements Factory<GeneralRepository> {
  private final ApplicationModule module;

  private final Provider<GeneralRepository.Network> dataSourceProvider;

  public ApplicationModule_ProvideGeneralRepositoryFactory(ApplicationModule module,
      Provider<GeneralRepository.Network> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GeneralRepository get() {
    return provideGeneralRepository(module, dataSourceProvider.get());
  }

  public static ApplicationModule_ProvideGeneralRepositoryFactory create(ApplicationModule module,
      Provider<GeneralRepository.Network> dataSourceProvider) {
    return new ApplicationModule_ProvideGeneralRepositoryFactory(module, dataSourceProvider);
  }

  /**
   * Static entry used by get() and callable directly when a Network is already at hand; a null
   * from the module raises NullPointerException through checkNotNullFromProvides.
   */
  public static GeneralRepository provideGeneralRepository(ApplicationModule instance,
      GeneralRepository.Network dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeneralRepository(dataSource));
  }
}
