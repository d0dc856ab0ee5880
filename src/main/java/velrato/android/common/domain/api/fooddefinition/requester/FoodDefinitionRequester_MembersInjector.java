/*
 * Fills the dependency fields of an already constructed FoodDefinitionRequester from four
 * javax.inject providers. The constructor or create stores the providers, and injectMembers later
 * pulls one value from each in a fixed order and writes it into the target object. The apiClient
 * field is assigned inline, while the mapper, user details and Retrofit client go through public
 * static setters that other code can call to set one field without building a whole injector. Each
 * injectMembers call asks every provider again, so whether the target gets fresh or shared objects
 * depends on how each provider is bound.
 */
package velrato.android.common.domain.api.fooddefinition.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.fooddefinition.FoodDefinitionMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FoodDefinitionRequester_MembersInjector implements MembersInjector<FoodDefinitionRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FoodDefinitionMapper> foodDefinitionMapperProvider;

  private final Provider<UserDetails> userDetailsProvider;

  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  public FoodDefinitionRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<FoodDefinitionMapper> foodDefinitionMapperProvider,
      Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    this.apiClientProvider = apiClientProvider;
    this.foodDefinitionMapperProvider = foodDefinitionMapperProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.retrofitApiClientProvider = retrofitApiClientProvider;
  }

  /**
   * Static entry point that only forwards the four providers to the constructor; no provider is
   * called here.
   */
  public static MembersInjector<FoodDefinitionRequester> create(
      Provider<ApiClient> apiClientProvider,
      Provider<FoodDefinitionMapper> foodDefinitionMapperProvider,
      Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    return new FoodDefinitionRequester_MembersInjector(apiClientProvider,
        foodDefinitionMapperProvider, userDetailsProvider, retrofitApiClientProvider);
  }

  @Override
  public void injectMembers(FoodDefinitionRequester instance) {
    // The apiClient field has no static setter in this class and is written directly, so a caller
    // using only the static setters leaves it unset.
    instance.apiClient = apiClientProvider.get();
    // Order of assignment follows the statement order here; a provider that throws stops injection
    // and leaves the later fields unset.
    injectFoodDefinitionMapper(instance, foodDefinitionMapperProvider.get());
    injectUserDetails(instance, userDetailsProvider.get());
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
  }

  /**
   * Each static setter writes the given value as is, null included, replacing whatever the field
   * held before.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester.foodDefinitionMapper")
  public static void injectFoodDefinitionMapper(FoodDefinitionRequester instance,
      FoodDefinitionMapper foodDefinitionMapper) {
    instance.foodDefinitionMapper = foodDefinitionMapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester.retrofitApiClient")
  public static void injectRetrofitApiClient(FoodDefinitionRequester instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.fooddefinition.requester.FoodDefinitionRequester.userDetails")
  public static void injectUserDetails(FoodDefinitionRequester instance, UserDetails userDetails) {
    instance.userDetails = userDetails;
  }
}
