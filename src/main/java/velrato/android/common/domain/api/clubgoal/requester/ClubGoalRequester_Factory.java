/*
 * Creates ClubGoalRequester objects for Dagger. get() calls the no-argument constructor, sets
 * apiClient directly, and passes the parser, mapper and user details through the static helpers of
 * ClubGoalRequester_MembersInjector. The four providers are kept from construction, and each is
 * asked once per get() call, which returns a new requester every time.
 */
package velrato.android.common.domain.api.clubgoal.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubGoalRequester_Factory implements Factory<ClubGoalRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ClubGoalApiResponseParser> apiResponseParserProvider;

  private final Provider<ClubGoalMapper> mapperProvider;

  private final Provider<UserDetails> userDetailsProvider;

  public ClubGoalRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<ClubGoalApiResponseParser> apiResponseParserProvider,
      Provider<ClubGoalMapper> mapperProvider, Provider<UserDetails> userDetailsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.mapperProvider = mapperProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  @Override
  public ClubGoalRequester get() {
    // The fields are filled after construction, so the constructor cannot use these dependencies.
    ClubGoalRequester instance = newInstance();
    // This is assigned in place rather than through a helper, so the field must be reachable from
    // this package.
    instance.apiClient = apiClientProvider.get();
    ClubGoalRequester_MembersInjector.injectApiResponseParser(instance, apiResponseParserProvider.get());
    ClubGoalRequester_MembersInjector.injectMapper(instance, mapperProvider.get());
    ClubGoalRequester_MembersInjector.injectUserDetails(instance, userDetailsProvider.get());
    return instance;
  }

  // Only stores the providers; nothing is resolved until get() runs.
  public static ClubGoalRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<ClubGoalApiResponseParser> apiResponseParserProvider,
      Provider<ClubGoalMapper> mapperProvider, Provider<UserDetails> userDetailsProvider) {
    return new ClubGoalRequester_Factory(apiClientProvider, apiResponseParserProvider, mapperProvider, userDetailsProvider);
  }

  // Returns a requester whose four dependency fields this code leaves unset.
  public static ClubGoalRequester newInstance() {
    return new ClubGoalRequester();
  }
}
