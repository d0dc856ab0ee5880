/*
 * The injectMembers method of this VgHealthConnectClient injector injects nothing and always
 * throws a NullPointerException, the result of throw null.
 */
package velrato.android.features.connections.domain.model.healthconnect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class VgHealthConnectClient_MembersInjector implements MembersInjector<VgHealthConnectClient> {
  @Override
  public final void injectMembers(VgHealthConnectClient instance) {
    throw null;
  }
}
