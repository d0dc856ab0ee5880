/*
 * Builds fully injected FoodInstanceRequester objects from four providers. The constructor or
 * create only stores the providers; get creates a bare requester through newInstance, sets
 * apiClient directly and fills the parser, instance mapper and response mapper through
 * FoodInstanceRequester_MembersInjector's static setters, so the field writes match what that
 * injector does. Every get call returns a new requester and asks each provider once.
 */
package velrato.android.common.domain.api.foodinstance.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceApiResponseParser;
import velrato.android.common.domain.api.foodinstance.response.FoodInstanceResponseMapper;
import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoodInstanceRequester_Factory implements Factory<FoodInstanceRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FoodInstanceApiResponseParser> foodInstanceApiResponseParserProvider;

  private final Provider<FoodInstanceMapper> foodInstanceMapperProvider;

  private final Provider<FoodInstanceResponseMapper> foodInstanceResponseMapperProvider;

  public FoodInstanceRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<FoodInstanceApiResponseParser> foodInstanceApiResponseParserProvider,
      Provider<FoodInstanceMapper> foodInstanceMapperProvider,
      Provider<FoodInstanceResponseMapper> foodInstanceResponseMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.foodInstanceApiResponseParserProvider = foodInstanceApiResponseParserProvider;
    this.foodInstanceMapperProvider = foodInstanceMapperProvider;
    this.foodInstanceResponseMapperProvider = foodInstanceResponseMapperProvider;
  }

  @Override
  public FoodInstanceRequester get() {
    // newInstance uses the no-argument constructor, so the object has none of its dependencies
    // until the four assignments below have run.
    FoodInstanceRequester instance = newInstance();
    // apiClient has no static setter on the injector, so it is assigned inline here, the same way
    // injectMembers does it.
    instance.apiClient = apiClientProvider.get();
    FoodInstanceRequester_MembersInjector.injectFoodInstanceApiResponseParser(instance, foodInstanceApiResponseParserProvider.get());
    FoodInstanceRequester_MembersInjector.injectFoodInstanceMapper(instance, foodInstanceMapperProvider.get());
    FoodInstanceRequester_MembersInjector.injectFoodInstanceResponseMapper(instance, foodInstanceResponseMapperProvider.get());
    // If any provider throws, the exception propagates and the half-filled instance is never
    // returned.
    return instance;
  }

  /**
   * Static entry point that only forwards the providers to the constructor; no instance is built
   * here.
   */
  public static FoodInstanceRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<FoodInstanceApiResponseParser> foodInstanceApiResponseParserProvider,
      Provider<FoodInstanceMapper> foodInstanceMapperProvider,
      Provider<FoodInstanceResponseMapper> foodInstanceResponseMapperProvider) {
    return new FoodInstanceRequester_Factory(apiClientProvider, foodInstanceApiResponseParserProvider, foodInstanceMapperProvider, foodInstanceResponseMapperProvider);
  }

  /**
   * Public and static so callers can get an uninjected requester without providers, for example
   * before filling its fields through the injector's setters.
   */
  public static FoodInstanceRequester newInstance() {
    return new FoodInstanceRequester();
  }
}
