/*
 * Populates the RetrofitApiClient and UserPrivacyMapper fields of an already created
 * UserPrivacyApiRepository from two Dagger Providers stored here. The injector is built once via
 * create or the constructor, and injectMembers is then run for each repository. Each run pulls a
 * value from both Providers again, so whether repositories share a client or mapper is decided by
 * those bindings. The static inject methods write one field apiece and work on their own for
 * callers that already hold the value.
 */
package velrato.android.common.domain.api.userprivacy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.userprivacy.UserPrivacyMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UserPrivacyApiRepository_MembersInjector implements MembersInjector<UserPrivacyApiRepository> {
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<UserPrivacyMapper> userPrivacyMapperProvider;

  public UserPrivacyApiRepository_MembersInjector(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserPrivacyMapper> userPrivacyMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.userPrivacyMapperProvider = userPrivacyMapperProvider;
  }

  public static MembersInjector<UserPrivacyApiRepository> create(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserPrivacyMapper> userPrivacyMapperProvider) {
    return new UserPrivacyApiRepository_MembersInjector(retrofitApiClientProvider, userPrivacyMapperProvider);
  }

  @Override
  public void injectMembers(UserPrivacyApiRepository instance) {
    // Fields are written in this order, client first; if that Provider throws, the mapper field
    // stays unset.
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    injectUserPrivacyMapper(instance, userPrivacyMapperProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository.retrofitApiClient")
  public static void injectRetrofitApiClient(UserPrivacyApiRepository instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository.userPrivacyMapper")
  public static void injectUserPrivacyMapper(UserPrivacyApiRepository instance,
      UserPrivacyMapper userPrivacyMapper) {
    instance.userPrivacyMapper = userPrivacyMapper;
  }
}
