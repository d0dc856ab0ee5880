/*
 * Dagger-generated injector that fills the apiClient, response-parser and mapper fields of an
 * existing BannerRequester from providers. injectMembers reads each provider once per call. The
 * parser and mapper are set through public static helpers, which BannerRequester_Factory also
 * calls when it builds new instances, so both paths write the same fields.
 */
package velrato.android.common.domain.api.banner.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser;
import velrato.android.common.domain.model.banner.BannerMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BannerRequester_MembersInjector implements MembersInjector<BannerRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<BannerApiResponseParser> apiResponseParserProvider;

  private final Provider<BannerMapper> bannerMapperProvider;

  public BannerRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<BannerApiResponseParser> apiResponseParserProvider,
      Provider<BannerMapper> bannerMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.bannerMapperProvider = bannerMapperProvider;
  }

  /**
   * Static entry point; it takes its arguments in the same order as the constructor.
   */
  public static MembersInjector<BannerRequester> create(
      Provider<ApiClient> apiClientProvider,
      Provider<BannerApiResponseParser> apiResponseParserProvider,
      Provider<BannerMapper> bannerMapperProvider) {
    return new BannerRequester_MembersInjector(apiClientProvider, apiResponseParserProvider, bannerMapperProvider);
  }

  @Override
  public void injectMembers(BannerRequester instance) {
    // apiClient has no static helper, so it is written here inline, and the factory does the same.
    instance.apiClient = apiClientProvider.get();
    injectApiResponseParser(instance, apiResponseParserProvider.get());
    injectBannerMapper(instance, bannerMapperProvider.get());
  }

  /**
   * Shared with BannerRequester_Factory; the annotation names the exact field written.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.banner.requester.BannerRequester.apiResponseParser")
  public static void injectApiResponseParser(BannerRequester instance,
      BannerApiResponseParser apiResponseParser) {
    instance.apiResponseParser = apiResponseParser;
  }

  /**
   * Writes only the mapper field and leaves the others as they are.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.banner.requester.BannerRequester.bannerMapper")
  public static void injectBannerMapper(BannerRequester instance, BannerMapper bannerMapper) {
    instance.bannerMapper = bannerMapper;
  }
}
