/*
 * Builds ClubAppSettingsRequester instances for Dagger: get() constructs the requester with its
 * no-argument constructor, then fills its apiClient, mapper and apiResponseParser fields from
 * three providers. The mapper and parser go through the static setters of
 * ClubAppSettingsRequester_MembersInjector, while apiClient is written directly because that class
 * offers no static setter for it. A new requester is produced on each get() call.
 */
package velrato.android.common.domain.api.clubsettings.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser;
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClubAppSettingsRequester_Factory implements Factory<ClubAppSettingsRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ClubAppSettingsMapper> mapperProvider;

  private final Provider<ClubAppSettingsApiResponseParser> apiResponseParserProvider;

  public ClubAppSettingsRequester_Factory(Provider<ApiClient> apiClientProvider, Provider<ClubAppSettingsMapper> mapperProvider, Provider<ClubAppSettingsApiResponseParser> apiResponseParserProvider) {
    this.apiClientProvider = apiClientProvider;
    this.mapperProvider = mapperProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
  }

  @Override
  public ClubAppSettingsRequester get() {
    // The dependency fields are set only by the three assignments below, so the instance is
    // returned only after all of them have run.
    ClubAppSettingsRequester instance = newInstance();
    instance.apiClient = apiClientProvider.get();
    ClubAppSettingsRequester_MembersInjector.injectMapper(instance, mapperProvider.get());
    ClubAppSettingsRequester_MembersInjector.injectApiResponseParser(instance, apiResponseParserProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them; nothing is fetched until get() runs.
   */
  public static ClubAppSettingsRequester_Factory create(Provider<ApiClient> apiClientProvider, Provider<ClubAppSettingsMapper> mapperProvider, Provider<ClubAppSettingsApiResponseParser> apiResponseParserProvider) {
    return new ClubAppSettingsRequester_Factory(apiClientProvider, mapperProvider, apiResponseParserProvider);
  }

  public static ClubAppSettingsRequester newInstance() {
    return new ClubAppSettingsRequester();
  }
}
