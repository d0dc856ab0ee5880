/*
 * Lets Dagger build IABPaymentRequester: each get() makes a new requester and fills its ApiClient
 * and IABPaymentMapper from the providers kept by the constructor.
 */
package velrato.android.common.domain.api.iabpayment.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.model.payment.IABPaymentMapper;

import javax.inject.Provider;

/**
 * Builds an IABPaymentRequester through its no-argument constructor, then fills its injected fields as
 * IABPaymentRequester_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IABPaymentRequester_Factory implements Factory<IABPaymentRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<IABPaymentMapper> mapperProvider;

  public IABPaymentRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<IABPaymentMapper> mapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public IABPaymentRequester get() {
    IABPaymentRequester instance = newInstance();
    // apiClient, inherited from ApiRequester, is assigned directly instead of through the members
    // injector, so it must stay reachable from this package. Like the mapper, it is set only after
    // construction.
    instance.apiClient = apiClientProvider.get();
    IABPaymentRequester_MembersInjector.injectMapper(instance, mapperProvider.get());
    return instance;
  }

  public static IABPaymentRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<IABPaymentMapper> mapperProvider) {
    return new IABPaymentRequester_Factory(apiClientProvider, mapperProvider);
  }

  /**
   * A requester made here has neither dependency set.
   */
  public static IABPaymentRequester newInstance() {
    return new IABPaymentRequester();
  }
}
