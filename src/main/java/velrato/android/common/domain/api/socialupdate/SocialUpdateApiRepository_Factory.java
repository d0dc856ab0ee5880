/*
 * Supplies SocialUpdateApiRepository instances to the dependency graph from two providers. Each
 * get() first constructs the repository with no arguments and then hands it the client and the
 * mapper. No instance is kept, so every get() returns a new one.
 */
package velrato.android.common.domain.api.socialupdate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;

import javax.inject.Provider;

/**
 * Builds a SocialUpdateApiRepository through its no-argument constructor, then fills its injected fields as
 * SocialUpdateApiRepository_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialUpdateApiRepository_Factory implements Factory<SocialUpdateApiRepository> {
  /**
   * Providers are resolved lazily, once each per get(), rather than at construction.
   */
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<SocialUpdateMapper> socialUpdateMapperProvider;

  public SocialUpdateApiRepository_Factory(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<SocialUpdateMapper> socialUpdateMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.socialUpdateMapperProvider = socialUpdateMapperProvider;
  }

  @Override
  public SocialUpdateApiRepository get() {
    // Construction must come first because the repository's dependencies are lateinit fields, not
    // constructor parameters.
    SocialUpdateApiRepository instance = newInstance();
    SocialUpdateApiRepository_MembersInjector.injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    SocialUpdateApiRepository_MembersInjector.injectSocialUpdateMapper(instance, socialUpdateMapperProvider.get());
    // Both fields are set by now, and a repository returned earlier would fail on its first call.
    return instance;
  }

  public static SocialUpdateApiRepository_Factory create(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<SocialUpdateMapper> socialUpdateMapperProvider) {
    return new SocialUpdateApiRepository_Factory(retrofitApiClientProvider, socialUpdateMapperProvider);
  }

  /**
   * The bare repository has no client or mapper, so calling its methods throws until the fields
   * are injected.
   */
  public static SocialUpdateApiRepository newInstance() {
    return new SocialUpdateApiRepository();
  }
}
