/*
 * Injects four dependencies into a ClubGoalRequester that already exists, reading each provider
 * once per injectMembers call. apiClient is set inline. The parser, mapper and user details go
 * through public static helpers that ClubGoalRequester_Factory also calls, so both paths write the
 * same fields in the same order. Each helper carries the fully qualified name of the field it
 * writes.
 */
package velrato.android.common.domain.api.clubgoal.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings("unchecked")
@QualifierMetadata
public final class ClubGoalRequester_MembersInjector implements MembersInjector<ClubGoalRequester> {
  /**
   * Providers stay unresolved until injection, so a failing provider shows up in injectMembers,
   * not at construction.
   */
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ClubGoalApiResponseParser> apiResponseParserProvider;

  private final Provider<ClubGoalMapper> mapperProvider;

  private final Provider<UserDetails> userDetailsProvider;

  public ClubGoalRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<ClubGoalApiResponseParser> apiResponseParserProvider,
      Provider<ClubGoalMapper> mapperProvider, Provider<UserDetails> userDetailsProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.mapperProvider = mapperProvider;
    this.userDetailsProvider = userDetailsProvider;
  }

  /**
   * Typed as MembersInjector so callers see only the interface; it behaves the same as the public
   * constructor.
   */
  public static MembersInjector<ClubGoalRequester> create(Provider<ApiClient> apiClientProvider,
      Provider<ClubGoalApiResponseParser> apiResponseParserProvider,
      Provider<ClubGoalMapper> mapperProvider, Provider<UserDetails> userDetailsProvider) {
    return new ClubGoalRequester_MembersInjector(apiClientProvider, apiResponseParserProvider, mapperProvider, userDetailsProvider);
  }

  @Override
  public void injectMembers(ClubGoalRequester instance) {
    instance.apiClient = apiClientProvider.get();
    injectApiResponseParser(instance, apiResponseParserProvider.get());
    injectMapper(instance, mapperProvider.get());
    injectUserDetails(instance, userDetailsProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester.apiResponseParser")
  public static void injectApiResponseParser(ClubGoalRequester instance,
      ClubGoalApiResponseParser apiResponseParser) {
    instance.apiResponseParser = apiResponseParser;
  }

  /**
   * This is a plain assignment with no null check, so whatever the caller passes, including null,
   * becomes the requester's mapper.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester.mapper")
  public static void injectMapper(ClubGoalRequester instance, ClubGoalMapper mapper) {
    instance.mapper = mapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester.userDetails")
  public static void injectUserDetails(ClubGoalRequester instance, UserDetails userDetails) {
    instance.userDetails = userDetails;
  }
}
