/*
 * Fills four fields of a UserSettingsRequester from four providers: a general ApiClient, a
 * UserSettingsMapper, a UserDetails and a RetrofitApiClient. The constructor and create only keep
 * the providers. injectMembers queries each provider at call time and writes the results in a
 * fixed order. apiClient is assigned inline, while mapper, userDetails and retrofitApiClient go
 * through static setters that can also be called alone. Code that uses only those setters leaves
 * apiClient as it was.
 */
package velrato.android.common.domain.api.usersettings.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.usersettings.UserSettingsMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class UserSettingsRequester_MembersInjector implements MembersInjector<UserSettingsRequester> {
  // Feeds the apiClient field, which is separate from retrofitApiClient; the two fields take
  // values from distinct providers, so each can be bound on its own.
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UserSettingsMapper> mapperProvider;

  private final Provider<UserDetails> userDetailsProvider;

  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  public UserSettingsRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<UserSettingsMapper> mapperProvider, Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mapperProvider = mapperProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.retrofitApiClientProvider = retrofitApiClientProvider;
  }

  public static MembersInjector<UserSettingsRequester> create(Provider<ApiClient> apiClientProvider,
      Provider<UserSettingsMapper> mapperProvider, Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    return new UserSettingsRequester_MembersInjector(apiClientProvider, mapperProvider, userDetailsProvider, retrofitApiClientProvider);
  }

  @Override
  public void injectMembers(UserSettingsRequester instance) {
    // Written directly rather than through a setter. On a null instance, Java still evaluates this
    // provider's get() before throwing the NullPointerException, so the three later providers are
    // never queried.
    instance.apiClient = apiClientProvider.get();
    injectMapper(instance, mapperProvider.get());
    injectUserDetails(instance, userDetailsProvider.get());
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester.mapper")
  public static void injectMapper(UserSettingsRequester instance, UserSettingsMapper mapper) {
    instance.mapper = mapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester.userDetails")
  public static void injectUserDetails(UserSettingsRequester instance, UserDetails userDetails) {
    instance.userDetails = userDetails;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester.retrofitApiClient")
  public static void injectRetrofitApiClient(UserSettingsRequester instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }
}
