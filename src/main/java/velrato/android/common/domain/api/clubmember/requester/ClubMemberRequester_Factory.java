/*
 * Dagger factory that builds a new ClubMemberRequester on each get and sets its apiClient from the
 * provider at that moment.
 */
package velrato.android.common.domain.api.clubmember.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;

import javax.inject.Provider;

/**
 * Builds a ClubMemberRequester through its no-argument constructor, then fills its injected fields as
 * ClubMemberRequester_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClubMemberRequester_Factory implements Factory<ClubMemberRequester> {
  private final Provider<ApiClient> apiClientProvider;

  public ClubMemberRequester_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ClubMemberRequester get() {
    ClubMemberRequester instance = newInstance();
    // apiClient is set only after construction, so the constructor and any init block cannot use
    // it yet.
    instance.apiClient = apiClientProvider.get();
    return instance;
  }

  /**
   * Wraps the provider. get then calls newInstance for the bare object.
   */
  public static ClubMemberRequester_Factory create(Provider<ApiClient> apiClientProvider) {
    return new ClubMemberRequester_Factory(apiClientProvider);
  }

  public static ClubMemberRequester newInstance() {
    return new ClubMemberRequester();
  }
}
