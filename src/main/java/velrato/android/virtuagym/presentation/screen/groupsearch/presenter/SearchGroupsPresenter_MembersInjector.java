/*
 * Dagger members injector for SearchGroupsPresenter; its injectMembers sets nothing on the
 * instance and always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SearchGroupsPresenter_MembersInjector implements MembersInjector<SearchGroupsPresenter> {
  @Override
  public void injectMembers(SearchGroupsPresenter instance) {
    throw new NullPointerException();
  }
}
