/*
 * Injects the four dependencies of an already constructed UserRequester from Dagger Providers: the
 * ApiClient, the UserCurrentApiResponseParser, the UserMapper and the AppPackage. The injector is
 * created once with the providers, and injectMembers runs per instance, fetching a value from
 * every Provider on each call. UserRequester_Factory reuses the static inject methods here after
 * building the object itself, so changing one of their signatures affects both classes.
 */
package velrato.android.common.domain.api.user.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.model.user.UserMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UserRequester_MembersInjector implements MembersInjector<UserRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UserCurrentApiResponseParser> apiResponseParserProvider;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<AppPackage> appPackageProvider;

  public UserRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<UserCurrentApiResponseParser> apiResponseParserProvider,
      Provider<UserMapper> userMapperProvider, Provider<AppPackage> appPackageProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.userMapperProvider = userMapperProvider;
    this.appPackageProvider = appPackageProvider;
  }

  public static MembersInjector<UserRequester> create(Provider<ApiClient> apiClientProvider,
      Provider<UserCurrentApiResponseParser> apiResponseParserProvider,
      Provider<UserMapper> userMapperProvider, Provider<AppPackage> appPackageProvider) {
    return new UserRequester_MembersInjector(apiClientProvider, apiResponseParserProvider, userMapperProvider, appPackageProvider);
  }

  @Override
  public void injectMembers(UserRequester instance) {
    // Unlike the other three fields, apiClient has no static helper and is assigned in place. This
    // line and the matching one in UserRequester_Factory therefore both need updating if the field
    // is renamed or moved.
    instance.apiClient = apiClientProvider.get();
    injectApiResponseParser(instance, apiResponseParserProvider.get());
    injectUserMapper(instance, userMapperProvider.get());
    injectAppPackage(instance, appPackageProvider.get());
  }

  /**
   * The annotation records, by full name, which UserRequester field this method writes.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.user.requester.UserRequester.apiResponseParser")
  public static void injectApiResponseParser(UserRequester instance,
      UserCurrentApiResponseParser apiResponseParser) {
    instance.apiResponseParser = apiResponseParser;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.user.requester.UserRequester.userMapper")
  public static void injectUserMapper(UserRequester instance, UserMapper userMapper) {
    instance.userMapper = userMapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.user.requester.UserRequester.appPackage")
  public static void injectAppPackage(UserRequester instance, AppPackage appPackage) {
    instance.appPackage = appPackage;
  }
}
