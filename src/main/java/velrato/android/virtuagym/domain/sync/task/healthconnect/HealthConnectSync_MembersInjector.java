package velrato.android.virtuagym.domain.sync.task.healthconnect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for HealthConnectSync, with the type bound through the MembersInjector
 * interface.
 */
@DaggerGenerated
@QualifierMetadata
public final class HealthConnectSync_MembersInjector implements MembersInjector<HealthConnectSync> {

    @Override
    public final void injectMembers(HealthConnectSync instance) {
        throw null;
    }
}
