/*
 * Fills the single apiClient field of a ClubMemberVisitsApiRequester with a RetrofitApiClient. The
 * provider is stored when the injector is built and queried once per injectMembers call, so each
 * requester gets whatever the provider yields at that moment. injectApiClient can also set the
 * field directly with a client that already exists.
 */
package velrato.android.common.domain.api.visits.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.RetrofitApiClient;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class ClubMemberVisitsApiRequester_MembersInjector implements MembersInjector<ClubMemberVisitsApiRequester> {
  private final Provider<RetrofitApiClient> apiClientProvider;

  public ClubMemberVisitsApiRequester_MembersInjector(
      Provider<RetrofitApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<ClubMemberVisitsApiRequester> create(
      Provider<RetrofitApiClient> apiClientProvider) {
    return new ClubMemberVisitsApiRequester_MembersInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(ClubMemberVisitsApiRequester instance) {
    // If instance is null, the provider is still asked for a client first, and the assignment
    // inside injectApiClient then throws a NullPointerException.
    injectApiClient(instance, apiClientProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.visits.requester.ClubMemberVisitsApiRequester.apiClient")
  public static void injectApiClient(ClubMemberVisitsApiRequester instance,
      RetrofitApiClient apiClient) {
    instance.apiClient = apiClient;
  }
}
