/*
 * Builds a new ImageUploadRequester on each get() call through its no-argument constructor, then
 * fills its API client from the held Provider.
 */
package velrato.android.common.domain.api.image;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageUploadRequester_Factory implements Factory<ImageUploadRequester> {
  private final Provider<ApiClient> apiClientProvider;

  public ImageUploadRequester_Factory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ImageUploadRequester get() {
    ImageUploadRequester instance = newInstance();
    // The field is written only after construction, so the constructor itself cannot use the
    // client.
    instance.apiClient = apiClientProvider.get();
    return instance;
  }

  public static ImageUploadRequester_Factory create(Provider<ApiClient> apiClientProvider) {
    return new ImageUploadRequester_Factory(apiClientProvider);
  }

  /**
   * Returns a bare object whose apiClient still has its default value; only get() performs the
   * assignment.
   */
  public static ImageUploadRequester newInstance() {
    return new ImageUploadRequester();
  }
}
