/*
 * Dagger members injector for GroupSearchActivity; injectMembers assigns no member and ends each
 * call with a thrown NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class GroupSearchActivity_MembersInjector implements MembersInjector<GroupSearchActivity> {
  @Override
  public void injectMembers(GroupSearchActivity instance) {
    throw new NullPointerException();
  }
}
