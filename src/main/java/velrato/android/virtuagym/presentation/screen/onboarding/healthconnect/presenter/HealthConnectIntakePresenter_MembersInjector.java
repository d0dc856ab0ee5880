/*
 * Dagger members injector for HealthConnectIntakePresenter; injectMembers assigns nothing to the
 * presenter and ends every call by throwing NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HealthConnectIntakePresenter_MembersInjector implements MembersInjector<HealthConnectIntakePresenter> {
  @Override
  public void injectMembers(HealthConnectIntakePresenter instance) {
    throw new NullPointerException();
  }
}
