/*
 * Sets the API client and the payment mapper on an existing IABPaymentRequester from two
 * Providers, calling get() on each once per injectMembers call. injectMapper is public and static,
 * so the mapper can also be set without an injector.
 */
package velrato.android.common.domain.api.iabpayment.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.model.payment.IABPaymentMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class IABPaymentRequester_MembersInjector implements MembersInjector<IABPaymentRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<IABPaymentMapper> mapperProvider;

  public IABPaymentRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<IABPaymentMapper> mapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mapperProvider = mapperProvider;
  }

  public static MembersInjector<IABPaymentRequester> create(
      Provider<ApiClient> apiClientProvider, Provider<IABPaymentMapper> mapperProvider) {
    return new IABPaymentRequester_MembersInjector(apiClientProvider, mapperProvider);
  }

  @Override
  public void injectMembers(IABPaymentRequester instance) {
    // Direct field write with no matching helper; it runs before the mapper, so a throwing mapper
    // Provider still leaves the client assigned.
    instance.apiClient = apiClientProvider.get();
    injectMapper(instance, mapperProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester.mapper")
  public static void injectMapper(IABPaymentRequester instance, IABPaymentMapper mapper) {
    instance.mapper = mapper;
  }
}
