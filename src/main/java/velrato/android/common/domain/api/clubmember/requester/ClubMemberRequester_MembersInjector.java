/*
 * Fills the apiClient field of an already constructed ClubMemberRequester from a Provider. The
 * requester is therefore created elsewhere and passed to injectMembers before apiClient holds a
 * value.
 */
package velrato.android.common.domain.api.clubmember.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class ClubMemberRequester_MembersInjector implements MembersInjector<ClubMemberRequester> {
  private final Provider<ApiClient> apiClientProvider;

  public ClubMemberRequester_MembersInjector(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public void injectMembers(ClubMemberRequester instance) {
    // Each call fetches from the provider anew and overwrites any previous apiClient value.
    instance.apiClient = apiClientProvider.get();
  }

  public static MembersInjector<ClubMemberRequester> create(Provider<ApiClient> apiClientProvider) {
    return new ClubMemberRequester_MembersInjector(apiClientProvider);
  }
}
