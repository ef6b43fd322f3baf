/*
 * Wires objects into a tree of nested components: Builder creates the root SingletonCImpl, and
 * each component hands out builders for the level below (retained, activity, fragment, view,
 * view-with-fragment, ViewModel, service), passing along links to all its ancestors. Lower
 * components reach singleton providers through their singletonCImpl field, never the other way.
 * Every provider is a SwitchingProvider that picks what to build by an int id. Cached state lives
 * only in SingletonCImpl and ActivityRetainedCImpl, where DoubleCheck keeps one instance per
 * component. A ViewModel lookup runs from getHiltInternalFactoryFactory through ViewModelCBuilder
 * to the map in ViewModelCImpl.
 */
package co.evsaren.hiking.hikingbiji;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import co.evsaren.hiking.hikingbiji.data.core.di.ApplicationModule;
import co.evsaren.hiking.hikingbiji.data.core.di.ApplicationModule_ProvideGeneralRepositoryFactory;
import co.evsaren.hiking.hikingbiji.data.core.di.ApplicationModule_ProvideRetrofitFactory;
import co.evsaren.hiking.hikingbiji.data.core.platform.NetworkHandler;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.module.DownloadService;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.module.DownloadService_MembersInjector;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.retrofit.DownloadFileRepository;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.download.retrofit.DownloadFileRepository_Factory;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository_Network_Factory;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralService;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralService_Factory;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.DoSaveTrailReport;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.savetrailreport.DoSaveTrailReport_Factory;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.SyncRepeatTreasures;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.syncRepeatTreasures.SyncRepeatTreasures_Factory;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.SyncTreasuresRecord;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.synctreasuresrecord.SyncTreasuresRecord_Factory;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.UploadTrackData;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.UploadTrackData_Factory;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.RecordFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.RecordViewModel_Factory;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.RecordViewModel_HiltModules_KeyModule_ProvideFactory;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordViewModel_Factory;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordViewModel_HiltModules_KeyModule_ProvideFactory;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseActivity;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseViewModel_Factory;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseViewModel_HiltModules_KeyModule_ProvideFactory;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseActivity;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseViewModel;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseViewModel_HiltModules_KeyModule_ProvideFactory;

import com.example.foregrounddownloadservicetest.module.retrofit.DownloadFileService;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The component tree of HikingBijiApplication_HiltComponents, as Dagger (fastInit, as Hilt runs it)
 * would write it. @Singleton bindings (Retrofit, GeneralService, GeneralRepository, NetworkHandler)
 * live once in SingletonCImpl behind DoubleCheck; everything else is built on each request. None of
 * the injected activities, fragments or the application declares @Inject fields, so their inject
 * methods do nothing; DownloadService gets its two fields through DownloadService_MembersInjector.
 * A ViewModel is built through its *_Factory inside one ViewModelCImpl, keyed by the strings of its
 * *_HiltModules.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerHikingBijiApplication_HiltComponents_SingletonC {
  // No instances; builder() is the only way in.
  private DaggerHikingBijiApplication_HiltComponents_SingletonC() {
  }

  // Every call gives a fresh Builder, and every build() a separate graph with its own singletons.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required: build() refuses to run without it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional: build() creates one with the no-argument constructor if none was set.
     */
    private ApplicationModule applicationModule;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException through checkNotNull; a second call replaces the
     * first module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op. For more, see https://dagger.dev/unused-modules.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is only null-checked; nothing is stored, since build() never passes this
      // module on.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public HikingBijiApplication_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if applicationContextModule was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      // Each call makes a new root component, so calling build() twice yields two sets of
      // singletons.
      return new SingletonCImpl(applicationContextModule, applicationModule);
    }
  }

  // Needs no input; each build() gives a new retained component with its own lifecycle provider.
  private static final class ActivityRetainedCBuilder implements HikingBijiApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HikingBijiApplication_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Carries the parent components so the activity component can later pass them to fragment and
  // view builders.
  private static final class ActivityCBuilder implements HikingBijiApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public HikingBijiApplication_HiltComponents.ActivityC build() {
      // activity(...) must be called first; the Activity is checked here, but ActivityCImpl does
      // not keep it.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // The same pattern one level down: fragment(...) is required before build().
  private static final class FragmentCBuilder implements HikingBijiApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public HikingBijiApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Needs view(...) before build(); the result links to the fragment, activity, retained and
  // singleton components.
  private static final class ViewWithFragmentCBuilder implements HikingBijiApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HikingBijiApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // For views under an activity with no fragment, so no fragment ancestor is passed.
  private static final class ViewCBuilder implements HikingBijiApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public HikingBijiApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Both savedStateHandle and viewModelLifecycle must be set before build(), which otherwise
  // throws IllegalStateException.
  private static final class ViewModelCBuilder implements HikingBijiApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public HikingBijiApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // ViewModelCImpl receives both values, but none of its bindings reads them.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Service components hang straight off the singleton component, with no activity ancestor.
  private static final class ServiceCBuilder implements HikingBijiApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public HikingBijiApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Holds only ancestor links and declares no bindings of its own.
  private static final class ViewWithFragmentCImpl extends HikingBijiApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Fragment-level component; it adds no bindings and leaves ViewModel creation to its activity.
  private static final class FragmentCImpl extends HikingBijiApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed as the fragment ancestor when view-with-fragment builders are created.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public void injectRecordFragment(RecordFragment arg0) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory, so they see the same four ViewModel keys and the
      // same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Hands all three ancestors plus itself down to the view-with-fragment level.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // View component under an activity; like ViewWithFragmentCImpl, it only stores ancestor links.
  private static final class ViewCImpl extends HikingBijiApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Activity component built by ActivityCBuilder; it caches nothing and makes a new factory or
  // builder on every call.
  private static final class ActivityCImpl extends HikingBijiApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
    }

    @Override
    public void injectMissionRecordActivityKt(MissionRecordActivityKt arg0) {
    }

    @Override
    public void injectDelayResponseActivity(DelayResponseActivity arg0) {
    }

    @Override
    public void injectTrailResponseActivity(TrailResponseActivity arg0) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs the key set with a new ViewModelCBuilder bound to this activity's retained
      // component, so ViewModels built through it get that retained component and the shared
      // singletons.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Four keys, one per ViewModel. A key here must have a provider under the same class name in
      // getHiltViewModelMap and a case in SwitchingProvider.get, so adding a ViewModel means
      // touching all three.
      return SetBuilder.<String>newSetBuilder(4).add(DelayResponseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MissionRecordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RecordViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TrailResponseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // The same kind of builder the factory holds, handed out new on each call.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // The fragment component gets this activity component as its parent.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  // A new one is built for each ViewModelCBuilder.build(); its providers are not cached, so every
  // get() creates a new ViewModel with new use-case objects.
  private static final class ViewModelCImpl extends HikingBijiApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<ViewModel> delayResponseViewModelProvider;

    private Provider<ViewModel> missionRecordViewModelProvider;

    private Provider<ViewModel> recordViewModelProvider;

    private Provider<ViewModel> trailResponseViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * A new DoSaveTrailReport on each call, wrapping the one GeneralRepository held by
     * SingletonCImpl.
     */
    private DoSaveTrailReport doSaveTrailReport() {
      return DoSaveTrailReport_Factory.newInstance(singletonCImpl.provideGeneralRepositoryProvider.get());
    }

    /**
     * Same pattern as doSaveTrailReport: a fresh object over the shared repository.
     */
    private UploadTrackData uploadTrackData() {
      return UploadTrackData_Factory.newInstance(singletonCImpl.provideGeneralRepositoryProvider.get());
    }

    private SyncTreasuresRecord syncTreasuresRecord() {
      return SyncTreasuresRecord_Factory.newInstance(singletonCImpl.provideGeneralRepositoryProvider.get());
    }

    private SyncRepeatTreasures syncRepeatTreasures() {
      return SyncRepeatTreasures_Factory.newInstance(singletonCImpl.provideGeneralRepositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.delayResponseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.missionRecordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.recordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.trailResponseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Built fresh on each call; the raw casts let each Provider<ViewModel> field go into the
      // map. Keys are full class names, so a renamed or moved ViewModel must change its string
      // here too.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(4).put("co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseViewModel", ((Provider) delayResponseViewModelProvider)).put("co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordViewModel", ((Provider) missionRecordViewModelProvider)).put("co.evsaren.hiking.hikingbiji.ui.main.fragment.record.RecordViewModel", ((Provider) recordViewModelProvider)).put("co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseViewModel", ((Provider) trailResponseViewModelProvider)).build();
    }

    /**
     * One provider class serves all four ViewModels: id selects the case, and an unknown id throws
     * AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseViewModel
          // The Application comes from the context module held by the singleton component; the use
          // case is built fresh through viewModelCImpl.
          return (T) DelayResponseViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.doSaveTrailReport());

          case 1: // co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordViewModel
          // Three separate use-case objects, all sharing the same repository instance.
          return (T) MissionRecordViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.syncTreasuresRecord(), viewModelCImpl.syncRepeatTreasures(), viewModelCImpl.uploadTrackData());

          case 2: // co.evsaren.hiking.hikingbiji.ui.main.fragment.record.RecordViewModel
          return (T) RecordViewModel_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.uploadTrackData());

          case 3: // co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseViewModel
          // No TrailResponseViewModel_Factory is checked in; its constructor is public, so it is
          // called directly, as Dagger does for an accessible constructor.
          return (T) new TrailResponseViewModel(viewModelCImpl.doSaveTrailReport());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Retained component, one per ActivityRetainedCBuilder.build(); its only cached object is the
  // ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends HikingBijiApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Set in initialize, which the constructor calls, so it is never null after construction.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck creates the lifecycle on the first get and returns that same object
      // afterwards, for this component only.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Activity builders carry this retained component, so activities that share it share its
      // lifecycle object.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Handles id 0 only; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component; it keeps no cached state and serves to inject DownloadService.
  private static final class ServiceCImpl extends HikingBijiApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    private DownloadFileRepository downloadFileRepository() {
      // A new repository for each injection, built from the singleton NetworkHandler and
      // DownloadFileService.
      return DownloadFileRepository_Factory.newInstance(singletonCImpl.provideNetworkHandlerProvider.get(), singletonCImpl.downloadFileServiceProvider.get());
    }

    @Override
    public void injectDownloadService(DownloadService downloadService) {
      injectDownloadService2(downloadService);
    }

    /**
     * Sets the repository first, then the network handler; both take the same singleton
     * NetworkHandler, so the service and its repository share it.
     */
    private DownloadService injectDownloadService2(DownloadService instance) {
      DownloadService_MembersInjector.injectDownloadFileRepository(instance, downloadFileRepository());
      DownloadService_MembersInjector.injectNetworkHandler(instance, singletonCImpl.provideNetworkHandlerProvider.get());
      return instance;
    }
  }

  // Root component: holds the two modules and the five cached providers that every lower component
  // reaches through its singletonCImpl field.
  private static final class SingletonCImpl extends HikingBijiApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final ApplicationModule applicationModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<GeneralService> generalServiceProvider;

    private Provider<NetworkHandler> provideNetworkHandlerProvider;

    private Provider<GeneralRepository> provideGeneralRepositoryProvider;

    private Provider<DownloadFileService> downloadFileServiceProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ApplicationModule applicationModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.applicationModule = applicationModuleParam;
      // Assigning the providers resolves nothing, since DoubleCheck is lazy; dependencies are
      // built on the first get().
      initialize(applicationContextModuleParam, applicationModuleParam);

    }

    private GeneralRepository.Network network() {
      // Called only from case 0 of SwitchingProvider, which DoubleCheck runs once, so one Network
      // object exists per component.
      return GeneralRepository_Network_Factory.newInstance(provideNetworkHandlerProvider.get(), generalServiceProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ApplicationModule applicationModuleParam) {
      // Ids do not follow assignment order; each id must match its case below. A first
      // provideGeneralRepositoryProvider.get() runs case 0, which calls network(); that gets
      // NetworkHandler (case 3) and GeneralService (case 2), which in turn gets Retrofit (case 1).
      // Later calls return the cached objects.
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 1));
      this.generalServiceProvider = DoubleCheck.provider(new SwitchingProvider<GeneralService>(singletonCImpl, 2));
      this.provideNetworkHandlerProvider = DoubleCheck.provider(new SwitchingProvider<NetworkHandler>(singletonCImpl, 3));
      this.provideGeneralRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GeneralRepository>(singletonCImpl, 0));
      this.downloadFileServiceProvider = DoubleCheck.provider(new SwitchingProvider<DownloadFileService>(singletonCImpl, 4));
    }

    @Override
    public void injectHikingBijiApplication(HikingBijiApplication hikingBijiApplication) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Empty set: no binding contributes to this multibinding.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // A new builder on each call; every ServiceCImpl it builds shares this component's
      // singletons.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds singleton objects by id; each instance is reached only through its DoubleCheck
     * wrapper, so each case runs at most once per SingletonCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralRepository
          // Reads the module held by the component and the Network built by network().
          return (T) ApplicationModule_ProvideGeneralRepositoryFactory.provideGeneralRepository(singletonCImpl.applicationModule, singletonCImpl.network());

          case 1: // retrofit2.Retrofit
          return (T) ApplicationModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.applicationModule);

          case 2: // co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.GeneralService
          return (T) GeneralService_Factory.newInstance(singletonCImpl.provideRetrofitProvider.get());

          case 3: // co.evsaren.hiking.hikingbiji.data.core.platform.NetworkHandler
          // Takes the application Context from the context module.
          return (T) new NetworkHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.example.foregrounddownloadservicetest.module.retrofit.DownloadFileService
          // Uses the same cached Retrofit as GeneralService.
          return (T) new DownloadFileService(singletonCImpl.provideRetrofitProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
