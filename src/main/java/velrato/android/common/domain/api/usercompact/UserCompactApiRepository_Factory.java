/*
 * Supplies UserCompactApiRepository instances to Dagger. Each get builds a new repository and
 * fills both lateinit fields from the providers before returning it, so a caller never receives
 * one with its fields unset. create wraps the two providers into a factory. newInstance only
 * constructs the repository.
 */
package velrato.android.common.domain.api.usercompact;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;

import javax.inject.Provider;

/**
 * Builds an UserCompactApiRepository through its no-argument constructor, then fills its injected fields as
 * UserCompactApiRepository_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserCompactApiRepository_Factory implements Factory<UserCompactApiRepository> {
  /**
   * Each get asks this provider again, so each repository receives whatever the provider yields at
   * that time.
   */
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<UserCompactMapper> userCompactMapperProvider;

  public UserCompactApiRepository_Factory(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserCompactMapper> userCompactMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.userCompactMapperProvider = userCompactMapperProvider;
  }

  @Override
  public UserCompactApiRepository get() {
    UserCompactApiRepository instance = newInstance();
    // The fields are set only after construction, so the repository's constructor must not use
    // them.
    UserCompactApiRepository_MembersInjector.injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    UserCompactApiRepository_MembersInjector.injectUserCompactMapper(instance, userCompactMapperProvider.get());
    return instance;
  }

  public static UserCompactApiRepository_Factory create(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserCompactMapper> userCompactMapperProvider) {
    return new UserCompactApiRepository_Factory(retrofitApiClientProvider, userCompactMapperProvider);
  }

  /**
   * Returns a repository with no fields set; a caller using it directly must inject both fields
   * before calling any method.
   */
  public static UserCompactApiRepository newInstance() {
    return new UserCompactApiRepository();
  }
}
