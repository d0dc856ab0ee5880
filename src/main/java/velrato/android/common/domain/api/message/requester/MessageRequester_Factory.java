/*
 * Supplies MessageRequester instances to the dependency graph from four providers. Each get()
 * constructs a new requester with no arguments and then fills its four dependencies. This factory
 * keeps no instance between calls.
 */
package velrato.android.common.domain.api.message.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.message.MessageMapper;

import javax.inject.Provider;

/**
 * Builds a MessageRequester through its no-argument constructor, then fills its injected fields as
 * MessageRequester_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageRequester_Factory implements Factory<MessageRequester> {
  /**
   * All four providers are stored as given and read only inside get(), once each per call.
   */
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<MessageMapper> messageMapperProvider;

  private final Provider<UserDetails> userDetailsProvider;

  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  public MessageRequester_Factory(Provider<ApiClient> apiClientProvider,
      Provider<MessageMapper> messageMapperProvider,
      Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    this.apiClientProvider = apiClientProvider;
    this.messageMapperProvider = messageMapperProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.retrofitApiClientProvider = retrofitApiClientProvider;
  }

  @Override
  public MessageRequester get() {
    MessageRequester instance = newInstance();
    // apiClient is assigned as a field reachable from this package. The other three dependencies
    // are set through MessageRequester_MembersInjector.
    instance.apiClient = apiClientProvider.get();
    MessageRequester_MembersInjector.injectMessageMapper(instance, messageMapperProvider.get());
    MessageRequester_MembersInjector.injectUserDetails(instance, userDetailsProvider.get());
    MessageRequester_MembersInjector.injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
    // Every dependency is set by this point, so the requester is complete when handed out.
    return instance;
  }

  public static MessageRequester_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<MessageMapper> messageMapperProvider,
      Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    return new MessageRequester_Factory(apiClientProvider, messageMapperProvider, userDetailsProvider, retrofitApiClientProvider);
  }

  /**
   * Returns a requester whose dependencies are all unset. Only get() fills them.
   */
  public static MessageRequester newInstance() {
    return new MessageRequester();
  }
}
