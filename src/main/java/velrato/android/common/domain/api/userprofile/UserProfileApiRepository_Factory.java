/*
 * Supplies UserProfileApiRepository instances to Dagger. Each get creates a new repository, then
 * sets the retrofit client and the profile mapper from their providers, in that order, before
 * returning it. create wraps the two providers into a factory. newInstance only constructs the
 * repository.
 */
package velrato.android.common.domain.api.userprofile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;

import javax.inject.Provider;

/**
 * Builds an UserProfileApiRepository through its no-argument constructor, then fills its injected fields as
 * UserProfileApiRepository_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserProfileApiRepository_Factory implements Factory<UserProfileApiRepository> {
  /**
   * Read on every get rather than once, so each repository receives the provider's current value.
   */
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<UserProfileMapper> userProfileMapperProvider;

  public UserProfileApiRepository_Factory(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserProfileMapper> userProfileMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.userProfileMapperProvider = userProfileMapperProvider;
  }

  @Override
  public UserProfileApiRepository get() {
    UserProfileApiRepository instance = newInstance();
    // The fields are set after construction, so the repository's constructor must not rely on
    // them.
    UserProfileApiRepository_MembersInjector.injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    UserProfileApiRepository_MembersInjector.injectUserProfileMapper(instance, userProfileMapperProvider.get());
    return instance;
  }

  public static UserProfileApiRepository_Factory create(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserProfileMapper> userProfileMapperProvider) {
    return new UserProfileApiRepository_Factory(retrofitApiClientProvider, userProfileMapperProvider);
  }

  /**
   * Returns a repository with both fields unset; a caller using it directly must inject them
   * before use.
   */
  public static UserProfileApiRepository newInstance() {
    return new UserProfileApiRepository();
  }
}
