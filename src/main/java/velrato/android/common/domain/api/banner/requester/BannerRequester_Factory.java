/*
 * Dagger-generated factory that builds a BannerRequester with its no-argument constructor and then
 * fills three fields from providers. get repeats the field injection done by
 * BannerRequester_MembersInjector, reusing that class's static helpers for two of the fields. Each
 * get call returns a new, fully injected instance.
 */
package velrato.android.common.domain.api.banner.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.model.banner.BannerMapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BannerRequester_Factory implements Factory<BannerRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<BannerApiResponseParser> apiResponseParserProvider;

  private final Provider<BannerMapper> bannerMapperProvider;

  public BannerRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<BannerApiResponseParser> apiResponseParserProvider,
      Provider<BannerMapper> bannerMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.bannerMapperProvider = bannerMapperProvider;
  }

  @Override
  public BannerRequester get() {
    // The object is built first and its fields are filled afterwards, so the constructor cannot
    // use any injected dependency.
    BannerRequester instance = newInstance();
    // apiClient is assigned directly because the matching injector has no helper for it.
    instance.apiClient = apiClientProvider.get();
    BannerRequester_MembersInjector.injectApiResponseParser(instance, apiResponseParserProvider.get());
    BannerRequester_MembersInjector.injectBannerMapper(instance, bannerMapperProvider.get());
    return instance;
  }

  public static BannerRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<BannerApiResponseParser> apiResponseParserProvider,
      Provider<BannerMapper> bannerMapperProvider) {
    return new BannerRequester_Factory(apiClientProvider, apiResponseParserProvider, bannerMapperProvider);
  }

  /**
   * Returns a requester whose injected fields are still unset; only get fills them.
   */
  public static BannerRequester newInstance() {
    return new BannerRequester();
  }
}
