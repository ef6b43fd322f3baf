/*
 * Supplies the Retrofit instance from ApplicationModule.provideRetrofit(), which needs no other
 * dependency; nothing is cached here despite the Singleton scope metadata, so each get() calls the
 * module again.
 */
package co.evsaren.hiking.hikingbiji.data.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static ApplicationModule_ProvideRetrofitFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRetrofitFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException, so callers of get() never
   * receive null.
   */
  public static Retrofit provideRetrofit(ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit());
  }
}
