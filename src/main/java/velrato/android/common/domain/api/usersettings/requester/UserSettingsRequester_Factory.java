/*
 * Dagger factory that produces UserSettingsRequester objects. Each get() builds a fresh instance
 * with the no-argument constructor and then fills four dependencies from providers. The api client
 * is set directly on the field, while the mapper, user details and Retrofit client go through the
 * members-injector helpers. Nothing is cached, so every get() returns a new requester and reads
 * each provider once.
 */
package velrato.android.common.domain.api.usersettings.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.usersettings.UserSettingsMapper;

import javax.inject.Provider;

/**
 * Builds an UserSettingsRequester through its no-argument constructor, then fills its injected fields as
 * UserSettingsRequester_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserSettingsRequester_Factory implements Factory<UserSettingsRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UserSettingsMapper> mapperProvider;

  private final Provider<UserDetails> userDetailsProvider;

  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  public UserSettingsRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<UserSettingsMapper> mapperProvider,
      Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mapperProvider = mapperProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.retrofitApiClientProvider = retrofitApiClientProvider;
  }

  @Override
  public UserSettingsRequester get() {
    UserSettingsRequester instance = newInstance();
    // apiClient is assigned straight to the field rather than through the members injector, so the
    // field has to be accessible from this package.
    instance.apiClient = apiClientProvider.get();
    UserSettingsRequester_MembersInjector.injectMapper(instance, mapperProvider.get());
    UserSettingsRequester_MembersInjector.injectUserDetails(instance, userDetailsProvider.get());
    UserSettingsRequester_MembersInjector.injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    return instance;
  }

  /**
   * Stores the four providers without calling them. They are first read when get() runs.
   */
  public static UserSettingsRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<UserSettingsMapper> mapperProvider,
      Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    return new UserSettingsRequester_Factory(apiClientProvider, mapperProvider, userDetailsProvider, retrofitApiClientProvider);
  }

  public static UserSettingsRequester newInstance() {
    return new UserSettingsRequester();
  }
}
