/*
 * Dagger factory for ClubMemberVisitsApiRequester. Each get() creates a new instance and injects a
 * RetrofitApiClient taken from the provider, so every call returns a separate requester.
 */
package velrato.android.common.domain.api.visits.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.RetrofitApiClient;

import javax.inject.Provider;

/**
 * Builds a ClubMemberVisitsApiRequester through its no-argument constructor, then fills its injected fields as
 * ClubMemberVisitsApiRequester_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClubMemberVisitsApiRequester_Factory implements Factory<ClubMemberVisitsApiRequester> {
  private final Provider<RetrofitApiClient> apiClientProvider;

  public ClubMemberVisitsApiRequester_Factory(Provider<RetrofitApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ClubMemberVisitsApiRequester get() {
    ClubMemberVisitsApiRequester instance = newInstance();
    // The injection has to happen before the instance is returned, because apiClient is lateinit
    // and reading it earlier would throw.
    ClubMemberVisitsApiRequester_MembersInjector.injectApiClient(instance, apiClientProvider.get());
    return instance;
  }

  /**
   * Only stores the provider. The client is first requested in get().
   */
  public static ClubMemberVisitsApiRequester_Factory create(Provider<RetrofitApiClient> apiClientProvider) {
    return new ClubMemberVisitsApiRequester_Factory(apiClientProvider);
  }

  public static ClubMemberVisitsApiRequester newInstance() {
    return new ClubMemberVisitsApiRequester();
  }
}
