/*
 * Sets the API client on an ImageUploadRequester that was built elsewhere, resolving the held
 * Provider once per injectMembers call. It writes the same single field that the factory's get()
 * fills.
 */
package velrato.android.common.domain.api.image;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ImageUploadRequester_MembersInjector implements MembersInjector<ImageUploadRequester> {
  private final Provider<ApiClient> apiClientProvider;

  public ImageUploadRequester_MembersInjector(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  public static MembersInjector<ImageUploadRequester> create(
      Provider<ApiClient> apiClientProvider) {
    return new ImageUploadRequester_MembersInjector(apiClientProvider);
  }

  @Override
  public void injectMembers(ImageUploadRequester instance) {
    // Overwrites any client already present, so injecting the same instance twice replaces the
    // first value.
    instance.apiClient = apiClientProvider.get();
  }
}
