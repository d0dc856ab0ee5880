/*
 * Fills the two injectable fields of a UserProfileApiRepository from two providers, one for the
 * RetrofitApiClient and one for the UserProfileMapper. The constructor and create only store the
 * providers, and nothing is fetched until injectMembers runs. injectMembers then calls get() on
 * each provider and passes the result to the matching static setter. The static setters write the
 * fields directly and can also be called alone to set one field without going through the
 * providers.
 */
package velrato.android.common.domain.api.userprofile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.userprofile.UserProfileMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class UserProfileApiRepository_MembersInjector implements MembersInjector<UserProfileApiRepository> {
  // Queried again on each injectMembers call, so one injector can fill many repositories, each
  // receiving whatever the provider returns at that moment.
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<UserProfileMapper> userProfileMapperProvider;

  public UserProfileApiRepository_MembersInjector(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserProfileMapper> userProfileMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.userProfileMapperProvider = userProfileMapperProvider;
  }

  public static MembersInjector<UserProfileApiRepository> create(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserProfileMapper> userProfileMapperProvider) {
    return new UserProfileApiRepository_MembersInjector(retrofitApiClientProvider, userProfileMapperProvider);
  }

  @Override
  public void injectMembers(UserProfileApiRepository instance) {
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    injectUserProfileMapper(instance, userProfileMapperProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.userprofile.UserProfileApiRepository.retrofitApiClient")
  public static void injectRetrofitApiClient(UserProfileApiRepository instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.userprofile.UserProfileApiRepository.userProfileMapper")
  public static void injectUserProfileMapper(UserProfileApiRepository instance,
      UserProfileMapper userProfileMapper) {
    instance.userProfileMapper = userProfileMapper;
  }
}
