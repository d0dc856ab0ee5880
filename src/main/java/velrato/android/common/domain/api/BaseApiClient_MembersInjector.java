/*
 * Dagger-generated injector that fills the two networking-factory fields of an existing
 * BaseApiClient from providers supplied when it is created. injectMembers reads each provider once
 * per call and assigns the value through a static helper. The same helpers can be called on their
 * own to set a single field.
 */
package velrato.android.common.domain.api;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseApiClient_MembersInjector implements MembersInjector<BaseApiClient> {
  private final Provider<MonolithRetrofitFactory> monolithRetrofitFactoryProvider;

  private final Provider<MicroservicesNetworkingFactory> microServicesNetworkingFactoryProvider;

  public BaseApiClient_MembersInjector(
      Provider<MonolithRetrofitFactory> monolithRetrofitFactoryProvider,
      Provider<MicroservicesNetworkingFactory> microServicesNetworkingFactoryProvider) {
    this.monolithRetrofitFactoryProvider = monolithRetrofitFactoryProvider;
    this.microServicesNetworkingFactoryProvider = microServicesNetworkingFactoryProvider;
  }

  /**
   * Static entry point that wraps the two providers in a new injector.
   */
  public static MembersInjector<BaseApiClient> create(
      Provider<MonolithRetrofitFactory> monolithRetrofitFactoryProvider,
      Provider<MicroservicesNetworkingFactory> microServicesNetworkingFactoryProvider) {
    return new BaseApiClient_MembersInjector(monolithRetrofitFactoryProvider, microServicesNetworkingFactoryProvider);
  }

  @Override
  public void injectMembers(BaseApiClient instance) {
    // Each call asks the providers again, so whether two clients share a factory depends on how
    // those bindings are scoped.
    injectMonolithRetrofitFactory(instance, monolithRetrofitFactoryProvider.get());
    injectMicroServicesNetworkingFactory(instance, microServicesNetworkingFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field this helper writes, and the assignment
   * requires that field to be reachable from this package.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.BaseApiClient.monolithRetrofitFactory")
  public static void injectMonolithRetrofitFactory(BaseApiClient instance,
      MonolithRetrofitFactory monolithRetrofitFactory) {
    instance.monolithRetrofitFactory = monolithRetrofitFactory;
  }

  /**
   * Writes only the microservices factory field and leaves the other field as it is.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.BaseApiClient.microServicesNetworkingFactory")
  public static void injectMicroServicesNetworkingFactory(BaseApiClient instance,
      MicroservicesNetworkingFactory microServicesNetworkingFactory) {
    instance.microServicesNetworkingFactory = microServicesNetworkingFactory;
  }
}
