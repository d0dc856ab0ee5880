/*
 * Fills the five dependency fields of a ClubRequester that already exists, for objects Dagger did
 * not construct itself. injectMembers takes one value from each provider and writes it, in the
 * same order as ClubRequester_Factory.get(). Four of the writes go through public static helpers
 * that the factory also calls, and apiClient is assigned inline. Each helper is tagged with the
 * fully qualified name of the field it writes.
 */
package velrato.android.common.domain.api.club.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.model.club.ClubMapper;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("unchecked")
@QualifierMetadata
public final class ClubRequester_MembersInjector implements MembersInjector<ClubRequester> {
  /**
   * Providers are kept unresolved, and a value is fetched on each injectMembers call, so injecting
   * twice may give different objects, depending on the provider.
   */
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ClubV0ApiResponseParser> apiResponseParserProvider;

  private final Provider<ClubV0SingleApiResponseParser> apiResponseParserSingleProvider;

  private final Provider<ClubMapper> clubMapperProvider;

  private final Provider<UserDetails> userDetailsProvider;

  public ClubRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<ClubV0ApiResponseParser> apiResponseParserProvider,
      Provider<ClubV0SingleApiResponseParser> apiResponseParserSingleProvider,
      Provider<ClubMapper> clubMapperProvider, Provider<UserDetails> userDetailsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.apiResponseParserSingleProvider = apiResponseParserSingleProvider;
    this.clubMapperProvider = clubMapperProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  /**
   * Returns the interface type so callers depend only on MembersInjector; otherwise it is the same
   * as calling the constructor.
   */
  public static MembersInjector<ClubRequester> create(
      Provider<ApiClient> apiClientProvider,
      Provider<ClubV0ApiResponseParser> apiResponseParserProvider,
      Provider<ClubV0SingleApiResponseParser> apiResponseParserSingleProvider,
      Provider<ClubMapper> clubMapperProvider, Provider<UserDetails> userDetailsProvider) {
    return new ClubRequester_MembersInjector(apiClientProvider, apiResponseParserProvider, apiResponseParserSingleProvider, clubMapperProvider, userDetailsProvider);
  }

  @Override
  public void injectMembers(ClubRequester instance) {
    instance.apiClient = apiClientProvider.get();
    injectApiResponseParser(instance, apiResponseParserProvider.get());
    injectApiResponseParserSingle(instance, apiResponseParserSingleProvider.get());
    injectClubMapper(instance, clubMapperProvider.get());
    injectUserDetails(instance, userDetailsProvider.get());
  }

  /**
   * Static so the factory can set this field without an injector object. It overwrites any value
   * already there and stores null unchanged.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.club.requester.ClubRequester.apiResponseParser")
  public static void injectApiResponseParser(ClubRequester instance,
      ClubV0ApiResponseParser apiResponseParser) {
    instance.apiResponseParser = apiResponseParser;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.club.requester.ClubRequester.apiResponseParserSingle")
  public static void injectApiResponseParserSingle(ClubRequester instance,
      ClubV0SingleApiResponseParser apiResponseParserSingle) {
    instance.apiResponseParserSingle = apiResponseParserSingle;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.club.requester.ClubRequester.clubMapper")
  public static void injectClubMapper(ClubRequester instance, ClubMapper clubMapper) {
    instance.clubMapper = clubMapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.club.requester.ClubRequester.userDetails")
  public static void injectUserDetails(ClubRequester instance, UserDetails userDetails) {
    instance.userDetails = userDetails;
  }
}
