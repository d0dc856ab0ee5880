/*
 * Lets Dagger build GroupApiRepository. The factory keeps one Provider per dependency, and each
 * get() makes a new repository and then fills its RetrofitApiClient and GroupMapper through
 * GroupApiRepository_MembersInjector.
 */
package velrato.android.common.domain.api.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.group.GroupMapper;

import javax.inject.Provider;

/**
 * Builds a GroupApiRepository through its no-argument constructor, then fills its injected fields as
 * GroupApiRepository_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupApiRepository_Factory implements Factory<GroupApiRepository> {
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  public GroupApiRepository_Factory(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<GroupMapper> groupMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.groupMapperProvider = groupMapperProvider;
  }

  @Override
  public GroupApiRepository get() {
    // Dependencies arrive only after construction, so the repository's constructor must not use
    // them; each get() asks both providers again.
    GroupApiRepository instance = newInstance();
    GroupApiRepository_MembersInjector.injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    GroupApiRepository_MembersInjector.injectGroupMapper(instance, groupMapperProvider.get());
    return instance;
  }

  public static GroupApiRepository_Factory create(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<GroupMapper> groupMapperProvider) {
    return new GroupApiRepository_Factory(retrofitApiClientProvider, groupMapperProvider);
  }

  /**
   * A repository made here directly has neither dependency set.
   */
  public static GroupApiRepository newInstance() {
    return new GroupApiRepository();
  }
}
