/*
 * Dagger members injector for SearchGroupsFragment; injectMembers leaves the instance untouched
 * and always throws NullPointerException when called.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SearchGroupsFragment_MembersInjector implements MembersInjector<SearchGroupsFragment> {
  @Override
  public void injectMembers(SearchGroupsFragment instance) {
    throw new NullPointerException();
  }
}
