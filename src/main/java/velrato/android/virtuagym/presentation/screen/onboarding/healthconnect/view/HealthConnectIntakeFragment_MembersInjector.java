/*
 * Dagger members injector for HealthConnectIntakeFragment; injectMembers leaves the fragment
 * unchanged and ends every call by throwing NullPointerException.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.healthconnect.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HealthConnectIntakeFragment_MembersInjector implements MembersInjector<HealthConnectIntakeFragment> {
  @Override
  public void injectMembers(HealthConnectIntakeFragment instance) {
    throw new NullPointerException();
  }
}
