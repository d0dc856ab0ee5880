/*
 * Fills four fields of an existing MessageRequester: an API client, a message mapper, user details
 * and a Retrofit client. injectMembers calls get() on each of the four Providers in that fixed
 * order and writes each result before asking for the next. Three fields go through public static
 * helpers that other code can call on their own, while the API client is assigned directly.
 * Nothing is resolved in the constructor or in create, so a Provider that cannot supply its value
 * fails only when injection runs.
 */
package velrato.android.common.domain.api.message.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.message.MessageMapper;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MessageRequester_MembersInjector implements MembersInjector<MessageRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<MessageMapper> messageMapperProvider;

  /**
   * The field keeps the object returned at injection time; later values from this Provider reach a
   * requester only if it is injected again.
   */
  private final Provider<UserDetails> userDetailsProvider;

  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  public MessageRequester_MembersInjector(Provider<ApiClient> apiClientProvider,
      Provider<MessageMapper> messageMapperProvider, Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    this.apiClientProvider = apiClientProvider;
    this.messageMapperProvider = messageMapperProvider;
    this.userDetailsProvider = userDetailsProvider;
    this.retrofitApiClientProvider = retrofitApiClientProvider;
  }

  public static MembersInjector<MessageRequester> create(Provider<ApiClient> apiClientProvider,
      Provider<MessageMapper> messageMapperProvider, Provider<UserDetails> userDetailsProvider,
      Provider<RetrofitApiClient> retrofitApiClientProvider) {
    return new MessageRequester_MembersInjector(apiClientProvider, messageMapperProvider, userDetailsProvider, retrofitApiClientProvider);
  }

  @Override
  public void injectMembers(MessageRequester instance) {
    // A throw from any later Provider leaves the fields written before it in place, so a partly
    // injected requester can result.
    instance.apiClient = apiClientProvider.get();
    injectMessageMapper(instance, messageMapperProvider.get());
    injectUserDetails(instance, userDetailsProvider.get());
    injectRetrofitApiClient(instance, retrofitApiClientProvider.get());
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.message.requester.MessageRequester.messageMapper")
  public static void injectMessageMapper(MessageRequester instance, MessageMapper messageMapper) {
    instance.messageMapper = messageMapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.message.requester.MessageRequester.userDetails")
  public static void injectUserDetails(MessageRequester instance, UserDetails userDetails) {
    instance.userDetails = userDetails;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.message.requester.MessageRequester.retrofitApiClient")
  public static void injectRetrofitApiClient(MessageRequester instance,
      RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }
}
