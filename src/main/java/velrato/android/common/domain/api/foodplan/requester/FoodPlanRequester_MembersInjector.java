/*
 * Fills the three injectable fields of an existing FoodPlanRequester from three Providers held
 * since construction. Each injectMembers call asks every Provider once and writes the results in a
 * fixed order. The public static helpers let other code set the mapper or the Retrofit client on
 * its own, without an injector instance.
 */
package velrato.android.common.domain.api.foodplan.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.foodplan.FoodPlanMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FoodPlanRequester_MembersInjector implements MembersInjector<FoodPlanRequester> {
  /**
   * Stored unresolved: get() runs on every injectMembers call, so whether requesters share one
   * client depends on the binding behind this Provider.
   */
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FoodPlanMapper> mapperProvider;

  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  public FoodPlanRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<FoodPlanMapper> mapperProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mapperProvider = mapperProvider;
    this.retrofitApiClientProvider = retrofitApiClientProvider;
  }

  public static MembersInjector<FoodPlanRequester> create(Provider<ApiClient> apiClientProvider,
      Provider<FoodPlanMapper> mapperProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    return new FoodPlanRequester_MembersInjector(apiClientProvider, mapperProvider, retrofitApiClientProvider);
  }

  @Override
  public void injectMembers(FoodPlanRequester instance) {
    // The API client is written straight to the field; unlike the other two fields, it has no
    // static helper in this class.
    instance.apiClient = apiClientProvider.get();
    injectMapper(instance, mapperProvider.get());
    // If a Provider throws, the fields assigned on earlier lines stay set and the later ones keep
    // whatever they held before.
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester.mapper")
  public static void injectMapper(FoodPlanRequester instance, FoodPlanMapper mapper) {
    instance.mapper = mapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester.retrofitApiClient")
  public static void injectRetrofitApiClient(FoodPlanRequester instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }
}
