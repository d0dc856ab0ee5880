/*
 * Dagger members injector for GroupSearchPresenter; injectMembers sets no field and ends every
 * call by throwing NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GroupSearchPresenter_MembersInjector implements MembersInjector<GroupSearchPresenter> {
  @Override
  public void injectMembers(GroupSearchPresenter instance) {
    throw new NullPointerException();
  }
}
