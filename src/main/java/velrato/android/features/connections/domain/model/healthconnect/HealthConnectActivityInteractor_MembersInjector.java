/*
 * A members injector for HealthConnectActivityInteractor that sets no fields; calling
 * injectMembers always throws a NullPointerException, as throwing null does in Java.
 */
package velrato.android.features.connections.domain.model.healthconnect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HealthConnectActivityInteractor_MembersInjector implements MembersInjector<HealthConnectActivityInteractor> {
  @Override
  public final void injectMembers(HealthConnectActivityInteractor instance) {
    throw null;
  }
}
