/*
 * Supplies BaseApiClient instances to the dependency graph. The graph hands the two
 * networking-factory providers to create or the constructor. Each get call then builds a fresh
 * client and sets both factories into it before returning it. Nothing else is kept between calls.
 */
package velrato.android.common.domain.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;

import javax.inject.Provider;

/**
 * Builds a BaseApiClient through its no-argument constructor, then fills its injected fields as
 * BaseApiClient_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseApiClient_Factory implements Factory<BaseApiClient> {
  /**
   * Asked once for each client built; the two providers are never shared between fields.
   */
  private final Provider<MonolithRetrofitFactory> monolithRetrofitFactoryProvider;

  private final Provider<MicroservicesNetworkingFactory> microServicesNetworkingFactoryProvider;

  public BaseApiClient_Factory(Provider<MonolithRetrofitFactory> monolithRetrofitFactoryProvider,
      Provider<MicroservicesNetworkingFactory> microServicesNetworkingFactoryProvider) {
    this.monolithRetrofitFactoryProvider = monolithRetrofitFactoryProvider;
    this.microServicesNetworkingFactoryProvider = microServicesNetworkingFactoryProvider;
  }

  @Override
  public BaseApiClient get() {
    BaseApiClient instance = newInstance();
    // The factories go in only after construction, so the client's constructor cannot use them
    // yet; the monolith factory is set before the microservices one.
    BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(instance, monolithRetrofitFactoryProvider.get());
    BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(instance, microServicesNetworkingFactoryProvider.get());
    return instance;
  }

  /**
   * Only keeps the providers; nothing is asked of them until get.
   */
  public static BaseApiClient_Factory create(Provider<MonolithRetrofitFactory> monolithRetrofitFactoryProvider,
      Provider<MicroservicesNetworkingFactory> microServicesNetworkingFactoryProvider) {
    return new BaseApiClient_Factory(monolithRetrofitFactoryProvider, microServicesNetworkingFactoryProvider);
  }

  public static BaseApiClient newInstance() {
    return new BaseApiClient();
  }
}
