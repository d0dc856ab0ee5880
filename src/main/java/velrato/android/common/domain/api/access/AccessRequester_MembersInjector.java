/*
 * Dagger-generated injector that fills six dependency fields of an existing AccessRequester from
 * providers supplied when it is created. injectMembers reads each provider once and assigns the
 * values in declaration order. Five of the fields are set through public static helpers that other
 * generated code can call on their own, and apiClient is assigned directly.
 */
package velrato.android.common.domain.api.access;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.presentation.resource.ResourceRetriever;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AccessRequester_MembersInjector implements MembersInjector<AccessRequester> {
  /**
   * One provider per injected field; each is queried on every injectMembers call, not cached here.
   */
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UserCurrentApiResponseParser> apiResponseParserProvider;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<AppPackage> appPackageProvider;

  private final Provider<HttpRequester> httpRequesterProvider;

  private final Provider<ResourceRetriever> resourceRetrieverProvider;

  /**
   * Stores providers only; no dependency is created until injectMembers runs.
   */
  public AccessRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<UserCurrentApiResponseParser> apiResponseParserProvider,
      Provider<UserMapper> userMapperProvider, Provider<AppPackage> appPackageProvider,
      Provider<HttpRequester> httpRequesterProvider,
      Provider<ResourceRetriever> resourceRetrieverProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.userMapperProvider = userMapperProvider;
    this.appPackageProvider = appPackageProvider;
    this.httpRequesterProvider = httpRequesterProvider;
    this.resourceRetrieverProvider = resourceRetrieverProvider;
  }

  /**
   * Static entry point; argument order must match the constructor, which takes the providers in
   * the same order as the fields.
   */
  public static MembersInjector<AccessRequester> create(
      Provider<ApiClient> apiClientProvider,
      Provider<UserCurrentApiResponseParser> apiResponseParserProvider,
      Provider<UserMapper> userMapperProvider, Provider<AppPackage> appPackageProvider,
      Provider<HttpRequester> httpRequesterProvider,
      Provider<ResourceRetriever> resourceRetrieverProvider) {
    return new AccessRequester_MembersInjector(apiClientProvider, apiResponseParserProvider, userMapperProvider, appPackageProvider, httpRequesterProvider, resourceRetrieverProvider);
  }

  @Override
  public void injectMembers(AccessRequester instance) {
    // apiClient is assigned directly because this class has no helper for it, so code that injects
    // fields one at a time must set it itself.
    instance.apiClient = apiClientProvider.get();
    // The remaining fields go through the static helpers, so the field written here is exactly the
    // one named in each helper's annotation.
    injectApiResponseParser(instance, apiResponseParserProvider.get());
    injectUserMapper(instance, userMapperProvider.get());
    injectAppPackage(instance, appPackageProvider.get());
    injectHttpRequester(instance, httpRequesterProvider.get());
    // No checks run between assignments, so a provider that throws leaves the instance partly
    // injected.
    injectResourceRetriever(instance, resourceRetrieverProvider.get());
  }

  /**
   * The annotation names the fully qualified field this helper writes.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.access.AccessRequester.apiResponseParser")
  public static void injectApiResponseParser(AccessRequester instance,
      UserCurrentApiResponseParser apiResponseParser) {
    instance.apiResponseParser = apiResponseParser;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.access.AccessRequester.userMapper")
  public static void injectUserMapper(AccessRequester instance, UserMapper userMapper) {
    instance.userMapper = userMapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.access.AccessRequester.appPackage")
  public static void injectAppPackage(AccessRequester instance, AppPackage appPackage) {
    instance.appPackage = appPackage;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.access.AccessRequester.httpRequester")
  public static void injectHttpRequester(AccessRequester instance, HttpRequester httpRequester) {
    instance.httpRequester = httpRequester;
  }

  /**
   * This is the last field in injection order and is written only by this helper.
   */
  @InjectedFieldSignature("velrato.android.common.domain.api.access.AccessRequester.resourceRetriever")
  public static void injectResourceRetriever(AccessRequester instance,
      ResourceRetriever resourceRetriever) {
    instance.resourceRetriever = resourceRetriever;
  }
}
