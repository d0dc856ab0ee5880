/*
 * Fills the two injectable fields of an existing SocialUpdateApiRepository, its RetrofitApiClient
 * and its SocialUpdateMapper, from Dagger Providers held by this injector. The injector is built
 * once through create or the constructor, and injectMembers is then called on each repository
 * instance. Every such call asks both Providers again, so whether repositories share one client or
 * mapper depends on how those Providers are bound. The static inject methods each write a single
 * field and can be used alone by code that already holds the value.
 */
package velrato.android.common.domain.api.socialupdate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SocialUpdateApiRepository_MembersInjector implements MembersInjector<SocialUpdateApiRepository> {
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<SocialUpdateMapper> socialUpdateMapperProvider;

  public SocialUpdateApiRepository_MembersInjector(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<SocialUpdateMapper> socialUpdateMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.socialUpdateMapperProvider = socialUpdateMapperProvider;
  }

  public static MembersInjector<SocialUpdateApiRepository> create(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<SocialUpdateMapper> socialUpdateMapperProvider) {
    return new SocialUpdateApiRepository_MembersInjector(retrofitApiClientProvider, socialUpdateMapperProvider);
  }

  @Override
  public void injectMembers(SocialUpdateApiRepository instance) {
    // Fields are set in a fixed order, client first; if the client Provider throws, the mapper
    // field is left unset.
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    injectSocialUpdateMapper(instance, socialUpdateMapperProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository.retrofitApiClient")
  public static void injectRetrofitApiClient(SocialUpdateApiRepository instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository.socialUpdateMapper")
  public static void injectSocialUpdateMapper(SocialUpdateApiRepository instance,
      SocialUpdateMapper socialUpdateMapper) {
    instance.socialUpdateMapper = socialUpdateMapper;
  }
}
