/*
 * Dagger factory for AccessRequester. It keeps one Provider per dependency and calls none of them
 * until get(). get() then creates a bare instance with newInstance() and sets six fields: the api
 * client by direct assignment, and the other five through AccessRequester_MembersInjector. Every
 * get() call asks every provider again, so whether two requesters share a dependency depends only
 * on how each provider is scoped.
 */
package velrato.android.common.domain.api.access;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.AppPackage;
import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.http.HttpRequester;
import velrato.android.common.domain.api.user.response.UserCurrentApiResponseParser;
import velrato.android.common.domain.model.user.UserMapper;
import velrato.android.common.presentation.resource.ResourceRetriever;

import javax.inject.Provider;

/**
 * Builds an AccessRequester through its no-argument constructor, then fills its injected fields as
 * AccessRequester_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccessRequester_Factory implements Factory<AccessRequester> {
  /**
   * Providers are stored as they are given, so a null one fails only when get() reaches it.
   */
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<UserCurrentApiResponseParser> apiResponseParserProvider;

  private final Provider<UserMapper> userMapperProvider;

  private final Provider<AppPackage> appPackageProvider;

  private final Provider<HttpRequester> httpRequesterProvider;

  private final Provider<ResourceRetriever> resourceRetrieverProvider;

  public AccessRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<UserCurrentApiResponseParser> apiResponseParserProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<AppPackage> appPackageProvider,
      Provider<HttpRequester> httpRequesterProvider,
      Provider<ResourceRetriever> resourceRetrieverProvider) {
    this.apiClientProvider = apiClientProvider;
    this.apiResponseParserProvider = apiResponseParserProvider;
    this.userMapperProvider = userMapperProvider;
    this.appPackageProvider = appPackageProvider;
    this.httpRequesterProvider = httpRequesterProvider;
    this.resourceRetrieverProvider = resourceRetrieverProvider;
  }

  @Override
  public AccessRequester get() {
    // The instance exists before any field is set, so its constructor cannot use the injected
    // dependencies.
    AccessRequester instance = newInstance();
    // The api client field is assigned here directly rather than through the members injector, so
    // it must stay visible to this package.
    instance.apiClient = apiClientProvider.get();
    AccessRequester_MembersInjector.injectApiResponseParser(instance, apiResponseParserProvider.get());
    AccessRequester_MembersInjector.injectUserMapper(instance, userMapperProvider.get());
    AccessRequester_MembersInjector.injectAppPackage(instance, appPackageProvider.get());
    AccessRequester_MembersInjector.injectHttpRequester(instance, httpRequesterProvider.get());
    AccessRequester_MembersInjector.injectResourceRetriever(instance, resourceRetrieverProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; nothing is resolved until get() is called.
   */
  public static AccessRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<UserCurrentApiResponseParser> apiResponseParserProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<AppPackage> appPackageProvider,
      Provider<HttpRequester> httpRequesterProvider,
      Provider<ResourceRetriever> resourceRetrieverProvider) {
    return new AccessRequester_Factory(apiClientProvider, apiResponseParserProvider, userMapperProvider, appPackageProvider, httpRequesterProvider, resourceRetrieverProvider);
  }

  /**
   * Returns an instance with none of the six injected fields set; get() is what fills them.
   */
  public static AccessRequester newInstance() {
    return new AccessRequester();
  }
}
