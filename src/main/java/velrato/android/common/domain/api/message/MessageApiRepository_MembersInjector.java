/*
 * Supplies an existing MessageApiRepository with a Retrofit client and a message mapper. The two
 * Providers stay unresolved until injectMembers calls get() on each and hands the values to the
 * public static helpers. Those helpers let other code set either field alone, and each
 * @InjectedFieldSignature records the fully qualified field it writes.
 */
package velrato.android.common.domain.api.message;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.message.MessageMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MessageApiRepository_MembersInjector implements MembersInjector<MessageApiRepository> {
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  /**
   * Like the client Provider, this is consulted again on each injection; whether repositories
   * share one mapper depends on the binding behind it.
   */
  private final Provider<MessageMapper> messageMapperProvider;

  public MessageApiRepository_MembersInjector(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<MessageMapper> messageMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.messageMapperProvider = messageMapperProvider;
  }

  public static MembersInjector<MessageApiRepository> create(
      Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<MessageMapper> messageMapperProvider) {
    return new MessageApiRepository_MembersInjector(retrofitApiClientProvider, messageMapperProvider);
  }

  @Override
  public void injectMembers(MessageApiRepository instance) {
    // Client before mapper; a failure in the mapper Provider leaves the client set and the mapper
    // unchanged.
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    injectMessageMapper(instance, messageMapperProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.message.MessageApiRepository.retrofitApiClient")
  public static void injectRetrofitApiClient(MessageApiRepository instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.message.MessageApiRepository.messageMapper")
  public static void injectMessageMapper(MessageApiRepository instance,
      MessageMapper messageMapper) {
    instance.messageMapper = messageMapper;
  }
}
