/*
 * Dagger members injector for FitnessDeleteAccountActivity; injectMembers sets nothing on the
 * activity and always throws NullPointerException on each call.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FitnessDeleteAccountActivity_MembersInjector implements MembersInjector<FitnessDeleteAccountActivity> {
  @Override
  public void injectMembers(FitnessDeleteAccountActivity instance) {
    throw new NullPointerException();
  }
}
