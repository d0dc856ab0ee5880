/*
 * Writes the two dependencies of an existing FoodInstanceResponseMapper, its API response parser
 * and its instance mapper, from javax.inject providers. The constructor or create stores the
 * providers, and injectMembers asks each one in turn and assigns the result through public static
 * setters. FoodInstanceResponseMapper_Factory calls those same setters after constructing a
 * mapper, so the field writes are shared between both paths.
 */
package velrato.android.common.domain.api.foodinstance.response;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.domain.model.foodinstance.FoodInstanceMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FoodInstanceResponseMapper_MembersInjector implements MembersInjector<FoodInstanceResponseMapper> {
  private final Provider<FoodInstanceApiResponseParser> apiResponseParserProvider;

  private final Provider<FoodInstanceMapper> foodInstanceMapperProvider;

  public FoodInstanceResponseMapper_MembersInjector(
      Provider<FoodInstanceApiResponseParser> apiResponseParserProvider,
      Provider<FoodInstanceMapper> foodInstanceMapperProvider) {
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.foodInstanceMapperProvider = foodInstanceMapperProvider;
  }

  /**
   * Static entry point that only forwards the providers to the constructor; no provider is called
   * here.
   */
  public static MembersInjector<FoodInstanceResponseMapper> create(
      Provider<FoodInstanceApiResponseParser> apiResponseParserProvider,
      Provider<FoodInstanceMapper> foodInstanceMapperProvider) {
    return new FoodInstanceResponseMapper_MembersInjector(apiResponseParserProvider, foodInstanceMapperProvider);
  }

  @Override
  public void injectMembers(FoodInstanceResponseMapper instance) {
    // The parser is assigned before the mapper; if its provider throws, the mapper field is left
    // unchanged.
    injectApiResponseParser(instance, apiResponseParserProvider.get());
    injectFoodInstanceMapper(instance, foodInstanceMapperProvider.get());
  }

  /**
   * Each static setter writes the given value as is, null included, overwriting the field and
   * doing nothing else.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.foodinstance.response.FoodInstanceResponseMapper.apiResponseParser")
  public static void injectApiResponseParser(FoodInstanceResponseMapper instance,
      FoodInstanceApiResponseParser apiResponseParser) {
    instance.apiResponseParser = apiResponseParser;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.foodinstance.response.FoodInstanceResponseMapper.foodInstanceMapper")
  public static void injectFoodInstanceMapper(FoodInstanceResponseMapper instance,
      FoodInstanceMapper foodInstanceMapper) {
    instance.foodInstanceMapper = foodInstanceMapper;
  }
}
