/*
 * A members injector for HealthConnect; injectMembers sets no fields and always throws a
 * NullPointerException, since it throws null.
 */
package velrato.android.features.connections.domain.model.healthconnect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HealthConnect_MembersInjector implements MembersInjector<HealthConnect> {
  @Override
  public final void injectMembers(HealthConnect instance) {
    throw null;
  }
}
