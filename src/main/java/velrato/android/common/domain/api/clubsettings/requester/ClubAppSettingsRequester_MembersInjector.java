/*
 * Sets the three dependency fields of an existing ClubAppSettingsRequester from providers.
 * injectMembers fills apiClient, mapper and apiResponseParser in one pass. The static injectMapper
 * and injectApiResponseParser each write a single field from a value already in hand, and
 * ClubAppSettingsRequester_Factory calls them after constructing the requester. Because every path
 * assigns the fields directly from this class, those fields cannot be private or final in
 * ClubAppSettingsRequester.
 */
package velrato.android.common.domain.api.clubsettings.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ClubAppSettingsRequester_MembersInjector implements MembersInjector<ClubAppSettingsRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ClubAppSettingsMapper> mapperProvider;

  private final Provider<ClubAppSettingsApiResponseParser> apiResponseParserProvider;

  public ClubAppSettingsRequester_MembersInjector(Provider<ApiClient> apiClientProvider, Provider<ClubAppSettingsMapper> mapperProvider, Provider<ClubAppSettingsApiResponseParser> apiResponseParserProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mapperProvider = mapperProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
  }

  @Override
  public void injectMembers(ClubAppSettingsRequester instance) {
    // Each provider is queried once per call and its result overwrites the field, so injecting the
    // same instance twice replaces all three values with fresh provider results.
    instance.apiClient = apiClientProvider.get();
    instance.mapper = mapperProvider.get();
    instance.apiResponseParser = apiResponseParserProvider.get();
  }

  public static MembersInjector<ClubAppSettingsRequester> create(Provider<ApiClient> apiClientProvider, Provider<ClubAppSettingsMapper> mapperProvider, Provider<ClubAppSettingsApiResponseParser> apiResponseParserProvider) {
    return new ClubAppSettingsRequester_MembersInjector(apiClientProvider, mapperProvider, apiResponseParserProvider);
  }

  /**
   * The annotation string records the fully qualified field that this setter writes.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester.apiResponseParser")
  public static void injectApiResponseParser(ClubAppSettingsRequester instance, ClubAppSettingsApiResponseParser apiResponseParser) {
    instance.apiResponseParser = apiResponseParser;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester.mapper")
  public static void injectMapper(ClubAppSettingsRequester instance, ClubAppSettingsMapper mapper) {
    instance.mapper = mapper;
  }
}
