/*
 * Dagger members injector for the adapter's nested ViewHolder; injectMembers sets no field on the
 * holder and always throws NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SearchGroupsItemAdapter_ViewHolder_MembersInjector implements MembersInjector<SearchGroupsItemAdapter.ViewHolder> {
  @Override
  public void injectMembers(SearchGroupsItemAdapter.ViewHolder instance) {
    throw new NullPointerException();
  }
}
