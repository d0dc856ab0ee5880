/*
 * Supplies MessageApiRepository instances to the dependency graph. The create method wraps the two
 * providers, and every get() builds a fresh repository. Nothing is cached here, so how long an
 * instance lives is up to whoever holds this factory.
 */
package velrato.android.common.domain.api.message;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.message.MessageMapper;

import javax.inject.Provider;

/**
 * Builds a MessageApiRepository through its no-argument constructor, then fills its injected fields as
 * MessageApiRepository_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageApiRepository_Factory implements Factory<MessageApiRepository> {
  /**
   * Providers are kept unresolved, and each get() asks both of them again.
   */
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<MessageMapper> messageMapperProvider;

  public MessageApiRepository_Factory(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<MessageMapper> messageMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.messageMapperProvider = messageMapperProvider;
  }

  @Override
  public MessageApiRepository get() {
    // The constructor takes no arguments, so the repository exists before its fields do. Both
    // injections must finish before it is returned, or its lateinit fields stay unset.
    MessageApiRepository instance = newInstance();
    MessageApiRepository_MembersInjector.injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    MessageApiRepository_MembersInjector.injectMessageMapper(instance, messageMapperProvider.get());
    return instance;
  }

  public static MessageApiRepository_Factory create(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<MessageMapper> messageMapperProvider) {
    return new MessageApiRepository_Factory(retrofitApiClientProvider, messageMapperProvider);
  }

  /**
   * The repository returned here has no injected fields yet, and any call on it fails until they
   * are filled.
   */
  public static MessageApiRepository newInstance() {
    return new MessageApiRepository();
  }
}
