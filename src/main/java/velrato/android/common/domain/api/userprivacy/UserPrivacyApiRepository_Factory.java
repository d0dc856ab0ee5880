/*
 * Supplies UserPrivacyApiRepository instances to Dagger. Each get creates a new repository, then
 * sets the retrofit client and the privacy mapper from their providers, in that order, before
 * returning it. create wraps the two providers into a factory. newInstance only constructs the
 * repository.
 */
package velrato.android.common.domain.api.userprivacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.userprivacy.UserPrivacyMapper;

import javax.inject.Provider;

/**
 * Builds an UserPrivacyApiRepository through its no-argument constructor, then fills its injected fields as
 * UserPrivacyApiRepository_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserPrivacyApiRepository_Factory implements Factory<UserPrivacyApiRepository> {
  /**
   * Read on every get rather than once, so each repository receives the provider's current value.
   */
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<UserPrivacyMapper> userPrivacyMapperProvider;

  public UserPrivacyApiRepository_Factory(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserPrivacyMapper> userPrivacyMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.userPrivacyMapperProvider = userPrivacyMapperProvider;
  }

  @Override
  public UserPrivacyApiRepository get() {
    UserPrivacyApiRepository instance = newInstance();
    // The fields are set after construction, so the repository's constructor must not rely on
    // them.
    UserPrivacyApiRepository_MembersInjector.injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    UserPrivacyApiRepository_MembersInjector.injectUserPrivacyMapper(instance, userPrivacyMapperProvider.get());
    return instance;
  }

  public static UserPrivacyApiRepository_Factory create(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserPrivacyMapper> userPrivacyMapperProvider) {
    return new UserPrivacyApiRepository_Factory(retrofitApiClientProvider, userPrivacyMapperProvider);
  }

  /**
   * Returns a repository with both fields unset; a caller using it directly must inject them
   * before use.
   */
  public static UserPrivacyApiRepository newInstance() {
    return new UserPrivacyApiRepository();
  }
}
