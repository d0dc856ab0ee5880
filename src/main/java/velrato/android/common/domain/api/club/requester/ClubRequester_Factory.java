/*
 * Builds ClubRequester objects for Dagger in two steps: the no-argument constructor makes the
 * object, then get() fills its five dependency fields from the providers kept since construction.
 * Each get() call returns a new requester and asks every provider once; whether the values are
 * shared depends on the providers. The field writes reuse ClubRequester_MembersInjector's static
 * helpers, except apiClient, which is set directly, so both classes must be changed together when
 * a field is added or renamed.
 */
package velrato.android.common.domain.api.club.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.club.response.ClubV0ApiResponseParser;
import velrato.android.common.domain.api.club.response.ClubV0SingleApiResponseParser;
import velrato.android.common.domain.model.club.ClubMapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubRequester_Factory implements Factory<ClubRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ClubV0ApiResponseParser> apiResponseParserProvider;

  private final Provider<ClubV0SingleApiResponseParser> apiResponseParserSingleProvider;

  private final Provider<ClubMapper> clubMapperProvider;

  private final Provider<UserDetails> userDetailsProvider;

  public ClubRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<ClubV0ApiResponseParser> apiResponseParserProvider,
      Provider<ClubV0SingleApiResponseParser> apiResponseParserSingleProvider,
      Provider<ClubMapper> clubMapperProvider, Provider<UserDetails> userDetailsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.apiResponseParserSingleProvider = apiResponseParserSingleProvider;
    this.clubMapperProvider = clubMapperProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  @Override
  public ClubRequester get() {
    // The object is complete only after every assignment below; any code that ran in the
    // constructor saw these fields before injection.
    ClubRequester instance = newInstance();
    // This write is direct, so the field must be visible from this package.
    instance.apiClient = apiClientProvider.get();
    ClubRequester_MembersInjector.injectApiResponseParser(instance, apiResponseParserProvider.get());
    ClubRequester_MembersInjector.injectApiResponseParserSingle(instance, apiResponseParserSingleProvider.get());
    ClubRequester_MembersInjector.injectClubMapper(instance, clubMapperProvider.get());
    ClubRequester_MembersInjector.injectUserDetails(instance, userDetailsProvider.get());
    return instance;
  }

  // Only stores the providers and resolves none of them, so nothing is fetched until get() runs.
  public static ClubRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<ClubV0ApiResponseParser> apiResponseParserProvider,
      Provider<ClubV0SingleApiResponseParser> apiResponseParserSingleProvider,
      Provider<ClubMapper> clubMapperProvider, Provider<UserDetails> userDetailsProvider) {
    return new ClubRequester_Factory(apiClientProvider, apiResponseParserProvider, apiResponseParserSingleProvider, clubMapperProvider, userDetailsProvider);
  }

  // Only constructs the object; a requester taken from here has none of the five fields injected
  // by this code.
  public static ClubRequester newInstance() {
    return new ClubRequester();
  }
}
