/*
 * Fills three dependency fields of an existing FoodBarcodeRequester: an ApiClient, a
 * FoodBarcodeMapper and a RetrofitApiClient, each from its own provider. injectMembers sets all
 * three in one pass. The static injectFoodBarcodeMapper and injectRetrofitApiClient each write one
 * field from a value already in hand. No such static setter exists for apiClient, so within this
 * class only injectMembers fills it. ApiClient and RetrofitApiClient come from separate providers,
 * so the requester receives two separate client fields.
 */
package velrato.android.common.domain.api.foodbarcode.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.foodbarcode.FoodBarcodeMapper;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FoodBarcodeRequester_MembersInjector implements MembersInjector<FoodBarcodeRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FoodBarcodeMapper> foodBarcodeMapperProvider;

  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  public FoodBarcodeRequester_MembersInjector(Provider<ApiClient> apiClientProvider, Provider<FoodBarcodeMapper> foodBarcodeMapperProvider, Provider<RetrofitApiClient> retrofitApiClientProvider) {
    this.apiClientProvider = apiClientProvider;
    this.foodBarcodeMapperProvider = foodBarcodeMapperProvider;
    this.retrofitApiClientProvider = retrofitApiClientProvider;
  }

  @Override
  public void injectMembers(FoodBarcodeRequester instance) {
    // Each provider is queried once per call, so a second injection of the same instance
    // overwrites all three fields with new provider results.
    instance.apiClient = apiClientProvider.get();
    instance.foodBarcodeMapper = foodBarcodeMapperProvider.get();
    instance.retrofitApiClient = retrofitApiClientProvider.get();
  }

  public static MembersInjector<FoodBarcodeRequester> create(Provider<ApiClient> apiClientProvider, Provider<FoodBarcodeMapper> foodBarcodeMapperProvider, Provider<RetrofitApiClient> retrofitApiClientProvider) {
    return new FoodBarcodeRequester_MembersInjector(apiClientProvider, foodBarcodeMapperProvider, retrofitApiClientProvider);
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.foodbarcode.requester.FoodBarcodeRequester.foodBarcodeMapper")
  public static void injectFoodBarcodeMapper(FoodBarcodeRequester instance, FoodBarcodeMapper foodBarcodeMapper) {
    instance.foodBarcodeMapper = foodBarcodeMapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.foodbarcode.requester.FoodBarcodeRequester.retrofitApiClient")
  public static void injectRetrofitApiClient(FoodBarcodeRequester instance, RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }
}
