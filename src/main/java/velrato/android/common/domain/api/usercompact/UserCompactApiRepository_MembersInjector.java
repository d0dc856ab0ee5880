/*
 * Fills the RetrofitApiClient and UserCompactMapper fields of an existing UserCompactApiRepository
 * from two Dagger Providers kept by this injector. The injector is made once through create or its
 * constructor, then injectMembers is applied to each repository. On each call both Providers are
 * asked anew, so sharing of the client or mapper across repositories follows from their bindings,
 * not from this class. Either field can also be set alone through its static inject method when
 * the value is already at hand.
 */
package velrato.android.common.domain.api.usercompact;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.usercompact.UserCompactMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UserCompactApiRepository_MembersInjector implements MembersInjector<UserCompactApiRepository> {
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<UserCompactMapper> userCompactMapperProvider;

  public UserCompactApiRepository_MembersInjector(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserCompactMapper> userCompactMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.userCompactMapperProvider = userCompactMapperProvider;
  }

  public static MembersInjector<UserCompactApiRepository> create(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<UserCompactMapper> userCompactMapperProvider) {
    return new UserCompactApiRepository_MembersInjector(retrofitApiClientProvider, userCompactMapperProvider);
  }

  @Override
  public void injectMembers(UserCompactApiRepository instance) {
    // The client is injected before the mapper; an exception from its Provider stops the call with
    // the mapper still unset.
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    injectUserCompactMapper(instance, userCompactMapperProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.usercompact.UserCompactApiRepository.retrofitApiClient")
  public static void injectRetrofitApiClient(UserCompactApiRepository instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.usercompact.UserCompactApiRepository.userCompactMapper")
  public static void injectUserCompactMapper(UserCompactApiRepository instance,
      UserCompactMapper userCompactMapper) {
    instance.userCompactMapper = userCompactMapper;
  }
}
