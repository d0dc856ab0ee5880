/*
 * Builds fully wired UserRequester objects for Dagger. get constructs one through the no-argument
 * constructor and then fills four dependencies (ApiClient, response parser, UserMapper and
 * AppPackage), each pulled fresh from its Provider. The field writes are shared with
 * UserRequester_MembersInjector: three go through its static inject methods, while apiClient is
 * assigned directly, the same split that injector's injectMembers uses.
 */
package velrato.android.common.domain.api.user.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.model.user.UserMapper;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRequester_Factory implements Factory<UserRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UserCurrentApiResponseParser> apiResponseParserProvider;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<AppPackage> appPackageProvider;

  public UserRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<UserCurrentApiResponseParser> apiResponseParserProvider,
      Provider<UserMapper> userMapperProvider, Provider<AppPackage> appPackageProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.userMapperProvider = userMapperProvider;
    this.appPackageProvider = appPackageProvider;
  }

  @Override
  public UserRequester get() {
    UserRequester instance = newInstance();
    // apiClient has no inject helper in UserRequester_MembersInjector, so the field is written
    // here directly and must stay visible to this package.
    instance.apiClient = apiClientProvider.get();
    UserRequester_MembersInjector.injectApiResponseParser(instance, apiResponseParserProvider.get());
    UserRequester_MembersInjector.injectUserMapper(instance, userMapperProvider.get());
    UserRequester_MembersInjector.injectAppPackage(instance, appPackageProvider.get());
    // All four fields are set before the instance is handed out, so a caller only gets a
    // half-filled requester if a Provider throws partway and the exception is caught.
    return instance;
  }

  public static UserRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<UserCurrentApiResponseParser> apiResponseParserProvider,
      Provider<UserMapper> userMapperProvider, Provider<AppPackage> appPackageProvider) {
    return new UserRequester_Factory(apiClientProvider, apiResponseParserProvider, userMapperProvider, appPackageProvider);
  }

  public static UserRequester newInstance() {
    return new UserRequester();
  }
}
