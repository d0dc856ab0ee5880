/*
 * Builds FoodInstanceResponseMapper objects with their two dependencies. The constructor or create
 * stores providers for the API response parser and the instance mapper; get constructs a bare
 * mapper and fills both fields through FoodInstanceResponseMapper_MembersInjector's static
 * setters, so it writes the same fields the injector does. Each get call returns a new mapper and
 * asks both providers once.
 */
package velrato.android.common.domain.api.foodinstance.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoodInstanceResponseMapper_Factory implements Factory<FoodInstanceResponseMapper> {
  private final Provider<FoodInstanceApiResponseParser> apiResponseParserProvider;

  private final Provider<FoodInstanceMapper> foodInstanceMapperProvider;

  public FoodInstanceResponseMapper_Factory(
      Provider<FoodInstanceApiResponseParser> apiResponseParserProvider,
      Provider<FoodInstanceMapper> foodInstanceMapperProvider) {
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.foodInstanceMapperProvider = foodInstanceMapperProvider;
  }

  @Override
  public FoodInstanceResponseMapper get() {
    // The new mapper has no dependencies until both setters below run; if a provider throws, the
    // partly filled mapper is discarded.
    FoodInstanceResponseMapper instance = newInstance();
    FoodInstanceResponseMapper_MembersInjector.injectApiResponseParser(instance, apiResponseParserProvider.get());
    FoodInstanceResponseMapper_MembersInjector.injectFoodInstanceMapper(instance, foodInstanceMapperProvider.get());
    return instance;
  }

  /**
   * Static entry point that only forwards the two providers to the constructor.
   */
  public static FoodInstanceResponseMapper_Factory create(
      Provider<FoodInstanceApiResponseParser> apiResponseParserProvider,
      Provider<FoodInstanceMapper> foodInstanceMapperProvider) {
    return new FoodInstanceResponseMapper_Factory(apiResponseParserProvider, foodInstanceMapperProvider);
  }

  public static FoodInstanceResponseMapper newInstance() {
    return new FoodInstanceResponseMapper();
  }
}
