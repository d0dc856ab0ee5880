/*
 * Gives a CommentRepository its RetrofitApiClient and CommentMapper after construction.
 * injectMembers pulls both from providers in one call, while injectRetrofitApiClient and
 * injectCommentMapper each set one field from a value the caller already has. Every path assigns
 * the fields directly from this class, so neither field can be private in CommentRepository.
 */
package velrato.android.common.domain.api.comment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.comment.CommentMapper;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CommentRepository_MembersInjector implements MembersInjector<CommentRepository> {
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<CommentMapper> commentMapperProvider;

  public CommentRepository_MembersInjector(Provider<RetrofitApiClient> retrofitApiClientProvider, Provider<CommentMapper> commentMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.commentMapperProvider = commentMapperProvider;
  }

  @Override
  public void injectMembers(CommentRepository instance) {
    // The two assignments are independent, so their order has no effect. Each provider is asked
    // once per call, and its result replaces the old field value.
    instance.retrofitApiClient = retrofitApiClientProvider.get();
    instance.commentMapper = commentMapperProvider.get();
  }

  /**
   * Only stores the providers; no dependency is fetched until injectMembers runs.
   */
  public static MembersInjector<CommentRepository> create(Provider<RetrofitApiClient> retrofitApiClientProvider, Provider<CommentMapper> commentMapperProvider) {
    return new CommentRepository_MembersInjector(retrofitApiClientProvider, commentMapperProvider);
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.comment.CommentRepository.commentMapper")
  public static void injectCommentMapper(CommentRepository instance, CommentMapper commentMapper) {
    instance.commentMapper = commentMapper;
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.comment.CommentRepository.retrofitApiClient")
  public static void injectRetrofitApiClient(CommentRepository instance, RetrofitApiClient retrofitApiClient) {
    instance.retrofitApiClient = retrofitApiClient;
  }
}
