/*
 * Writes the dependencies of an existing FoodInstanceRequester from four javax.inject providers.
 * The constructor or create stores the providers, and injectMembers pulls one value from each in a
 * fixed order and assigns it: apiClient inline, then the API response parser, the instance mapper
 * and the response mapper through public static setters. Those setters are also called by
 * FoodInstanceRequester_Factory after it constructs a requester, so both paths write the same
 * fields. Each injectMembers call asks every provider again.
 */
package velrato.android.common.domain.api.foodinstance.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceApiResponseParser;
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceResponseMapper;
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FoodInstanceRequester_MembersInjector implements MembersInjector<FoodInstanceRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FoodInstanceApiResponseParser> foodInstanceApiResponseParserProvider;

  private final Provider<FoodInstanceMapper> foodInstanceMapperProvider;

  private final Provider<FoodInstanceResponseMapper> foodInstanceResponseMapperProvider;

  public FoodInstanceRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<FoodInstanceApiResponseParser> foodInstanceApiResponseParserProvider,
      Provider<FoodInstanceMapper> foodInstanceMapperProvider,
      Provider<FoodInstanceResponseMapper> foodInstanceResponseMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.foodInstanceApiResponseParserProvider = foodInstanceApiResponseParserProvider;
    this.foodInstanceMapperProvider = foodInstanceMapperProvider;
    this.foodInstanceResponseMapperProvider = foodInstanceResponseMapperProvider;
  }

  /**
   * Static entry point that only forwards the providers to the constructor; no provider is called
   * here.
   */
  public static MembersInjector<FoodInstanceRequester> create(
      Provider<ApiClient> apiClientProvider,
      Provider<FoodInstanceApiResponseParser> foodInstanceApiResponseParserProvider,
      Provider<FoodInstanceMapper> foodInstanceMapperProvider,
      Provider<FoodInstanceResponseMapper> foodInstanceResponseMapperProvider) {
    return new FoodInstanceRequester_MembersInjector(apiClientProvider,
        foodInstanceApiResponseParserProvider, foodInstanceMapperProvider, foodInstanceResponseMapperProvider);
  }

  @Override
  public void injectMembers(FoodInstanceRequester instance) {
    // apiClient has no static setter in this class, so callers that use only the static setters
    // must set it themselves, as the factory does.
    instance.apiClient = apiClientProvider.get();
    // A provider that throws stops injection here and leaves this and the later fields at their
    // previous values.
    injectFoodInstanceApiResponseParser(instance, foodInstanceApiResponseParserProvider.get());
    injectFoodInstanceMapper(instance, foodInstanceMapperProvider.get());
    injectFoodInstanceResponseMapper(instance, foodInstanceResponseMapperProvider.get());
  }

  /**
   * Each static setter writes the given value as is, null included, overwriting the field and
   * doing nothing else.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester.foodInstanceApiResponseParser")
  public static void injectFoodInstanceApiResponseParser(FoodInstanceRequester instance,
      FoodInstanceApiResponseParser foodInstanceApiResponseParser) {
    instance.foodInstanceApiResponseParser = foodInstanceApiResponseParser;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester.foodInstanceMapper")
  public static void injectFoodInstanceMapper(FoodInstanceRequester instance,
      FoodInstanceMapper foodInstanceMapper) {
    instance.foodInstanceMapper = foodInstanceMapper;
  }

  /**
   * The response mapper injected here is a separate dependency from the instance mapper above,
   * even though both come from providers of related types.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.foodinstance.requester.FoodInstanceRequester.foodInstanceResponseMapper")
  public static void injectFoodInstanceResponseMapper(FoodInstanceRequester instance,
      FoodInstanceResponseMapper foodInstanceResponseMapper) {
    instance.foodInstanceResponseMapper = foodInstanceResponseMapper;
  }
}
