/*
 * Lets Dagger build FoodPlanRequester. The factory keeps one Provider per dependency, and each
 * get() makes a new requester and asks every provider again, so whether dependencies are shared
 * depends on how the providers are scoped.
 */
package velrato.android.common.domain.api.foodplan.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.foodplan.FoodPlanMapper;

import javax.inject.Provider;

/**
 * Builds a FoodPlanRequester through its no-argument constructor, then fills its injected fields as
 * FoodPlanRequester_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoodPlanRequester_Factory implements Factory<FoodPlanRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<FoodPlanMapper> mapperProvider;

  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  public FoodPlanRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<FoodPlanMapper> mapperProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mapperProvider = mapperProvider;
    this.retrofitApiClientProvider = retrofitApiClientProvider;
  }

  @Override
  public FoodPlanRequester get() {
    // The dependencies are set only after the constructor returns, so FoodPlanRequester's
    // constructor and initializers must not use them.
    FoodPlanRequester instance = newInstance();
    // The inherited apiClient field is assigned directly rather than through the members injector,
    // so it has to stay reachable from this package.
    instance.apiClient = apiClientProvider.get();
    FoodPlanRequester_MembersInjector.injectMapper(instance, mapperProvider.get());
    FoodPlanRequester_MembersInjector.injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    return instance;
  }

  public static FoodPlanRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<FoodPlanMapper> mapperProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    return new FoodPlanRequester_Factory(apiClientProvider, mapperProvider, retrofitApiClientProvider);
  }

  /**
   * A requester made here has none of its dependencies set.
   */
  public static FoodPlanRequester newInstance() {
    return new FoodPlanRequester();
  }
}
