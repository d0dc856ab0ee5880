/*
 * Sets the API client and the food portion mapper on an already built FoodPortionRequester, taking
 * one value from each of two Providers on every injectMembers call. The static helper lets other
 * code set the mapper alone.
 */
package velrato.android.common.domain.api.foodportion.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.model.foodportion.FoodPortionMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FoodPortionRequester_MembersInjector implements MembersInjector<FoodPortionRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FoodPortionMapper> foodPortionMapperProvider;

  public FoodPortionRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<FoodPortionMapper> foodPortionMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.foodPortionMapperProvider = foodPortionMapperProvider;
  }

  /**
   * Static entry point that only wraps the two Providers; nothing is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<FoodPortionRequester> create(
      Provider<ApiClient> apiClientProvider, Provider<FoodPortionMapper> foodPortionMapperProvider) {
    return new FoodPortionRequester_MembersInjector(apiClientProvider, foodPortionMapperProvider);
  }

  @Override
  public void injectMembers(FoodPortionRequester instance) {
    // Assigned directly because this class has no static helper for apiClient; it is written
    // before the mapper, so a failing mapper Provider leaves the client already set.
    instance.apiClient = apiClientProvider.get();
    injectFoodPortionMapper(instance, foodPortionMapperProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.foodportion.requester.FoodPortionRequester.foodPortionMapper")
  public static void injectFoodPortionMapper(FoodPortionRequester instance,
      FoodPortionMapper foodPortionMapper) {
    instance.foodPortionMapper = foodPortionMapper;
  }
}
