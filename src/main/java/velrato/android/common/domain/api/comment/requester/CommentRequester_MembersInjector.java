/*
 * Supplies a CommentRequester with an ApiClient and a CommentMapper after it is constructed.
 * injectMembers fetches both from their providers. The static injectCommentMapper sets only the
 * mapper and leaves apiClient untouched.
 */
package velrato.android.common.domain.api.comment.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.data.api.ApiClient;
import velrato.android.common.domain.model.comment.CommentMapper;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CommentRequester_MembersInjector implements MembersInjector<CommentRequester> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<CommentMapper> commentMapperProvider;

  public CommentRequester_MembersInjector(Provider<ApiClient> apiClientProvider, Provider<CommentMapper> commentMapperProvider) {
    this.apiClientProvider = apiClientProvider;
    this.commentMapperProvider = commentMapperProvider;
  }

  @Override
  public void injectMembers(CommentRequester instance) {
    // Both providers are called on every injection and their results overwrite existing values, so
    // repeated injection takes whatever the providers return at that moment.
    instance.apiClient = apiClientProvider.get();
    instance.commentMapper = commentMapperProvider.get();
  }

  /**
   * Providers are stored, not called, until injectMembers runs.
   */
  public static MembersInjector<CommentRequester> create(Provider<ApiClient> apiClientProvider, Provider<CommentMapper> commentMapperProvider) {
    return new CommentRequester_MembersInjector(apiClientProvider, commentMapperProvider);
  }

  @InjectedFieldSignature("velrato.android.common.domain.api.comment.requester.CommentRequester.commentMapper")
  public static void injectCommentMapper(CommentRequester instance, CommentMapper commentMapper) {
    instance.commentMapper = commentMapper;
  }
}
