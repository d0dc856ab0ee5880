/*
 * A members injector for HealthConnectPermissionInteractor whose injectMembers injects no fields
 * and always ends in a NullPointerException from throwing null.
 */
package velrato.android.features.connections.domain.model.healthconnect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HealthConnectPermissionInteractor_MembersInjector implements MembersInjector<HealthConnectPermissionInteractor> {
  @Override
  public final void injectMembers(HealthConnectPermissionInteractor instance) {
    throw null;
  }
}
