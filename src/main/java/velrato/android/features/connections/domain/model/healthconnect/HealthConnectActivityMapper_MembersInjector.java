/*
 * Calling injectMembers on this HealthConnectActivityMapper injector sets nothing and always
 * throws a NullPointerException, because Java turns throw null into one.
 */
package velrato.android.features.connections.domain.model.healthconnect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HealthConnectActivityMapper_MembersInjector implements MembersInjector<HealthConnectActivityMapper> {
  @Override
  public final void injectMembers(HealthConnectActivityMapper instance) {
    throw null;
  }
}
