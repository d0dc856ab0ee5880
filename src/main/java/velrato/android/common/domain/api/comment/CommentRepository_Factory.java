/*
 * Dagger factory that creates a new CommentRepository on each get. Both injected fields are filled
 * from their providers right after the object is built.
 */
package velrato.android.common.domain.api.comment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.domain.model.comment.CommentMapper;

import javax.inject.Provider;

/**
 * Builds a CommentRepository through its no-argument constructor, then fills its injected fields as
 * CommentRepository_MembersInjector does.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentRepository_Factory implements Factory<CommentRepository> {
  /**
   * The provider is asked for a client only when get runs, not when the factory is made.
   */
  private final Provider<RetrofitApiClient> retrofitApiClientProvider;

  private final Provider<CommentMapper> commentMapperProvider;

  public CommentRepository_Factory(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<CommentMapper> commentMapperProvider) {
    this.retrofitApiClientProvider = retrofitApiClientProvider;
    this.commentMapperProvider = commentMapperProvider;
  }

  @Override
  public CommentRepository get() {
    CommentRepository instance = newInstance();
    // Both fields must be assigned before the repository is used, because its mapper property and
    // every call read them.
    instance.retrofitApiClient = retrofitApiClientProvider.get();
    instance.commentMapper = commentMapperProvider.get();
    return instance;
  }

  /**
   * Wraps the two providers in a factory. newInstance gives the bare, unfilled object.
   */
  public static CommentRepository_Factory create(Provider<RetrofitApiClient> retrofitApiClientProvider,
      Provider<CommentMapper> commentMapperProvider) {
    return new CommentRepository_Factory(retrofitApiClientProvider, commentMapperProvider);
  }

  public static CommentRepository newInstance() {
    return new CommentRepository();
  }
}
