/*
 * Gives an existing GroupApiRepository its Retrofit client and group mapper. injectMembers
 * resolves each Provider in turn and passes both values through the public static helpers.
 * Injecting the whole object and setting one field from elsewhere therefore use the same
 * assignment code, and each @InjectedFieldSignature names the field its helper writes.
 */
package velrato.android.common.domain.api.group;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.group.GroupMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class GroupApiRepository_MembersInjector implements MembersInjector<GroupApiRepository> {
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  /**
   * Both Providers are stored unresolved; a null Provider is not checked here and fails only when
   * injectMembers calls get() on it.
   */
  public GroupApiRepository_MembersInjector(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<GroupMapper> groupMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.groupMapperProvider = groupMapperProvider;
  }

  public static MembersInjector<GroupApiRepository> create(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<GroupMapper> groupMapperProvider) {
    return new GroupApiRepository_MembersInjector(retrofitApiClientProvider, groupMapperProvider);
  }

  @Override
  public void injectMembers(GroupApiRepository instance) {
    // Client first, then mapper; if the mapper Provider throws, the repository keeps the new
    // client but its mapper field is left as it was.
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    injectGroupMapper(instance, groupMapperProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.group.GroupApiRepository.retrofitApiClient")
  public static void injectRetrofitApiClient(GroupApiRepository instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.group.GroupApiRepository.groupMapper")
  public static void injectGroupMapper(GroupApiRepository instance, GroupMapper groupMapper) {
    instance.groupMapper = groupMapper;
  }
}
