package velrato.android.virtuagym.domain.sync.task.healthconnect;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for HealthConnectSyncTask, with the type bound through the MembersInjector
 * interface.
 */
@DaggerGenerated
@QualifierMetadata
public final class HealthConnectSyncTask_MembersInjector implements MembersInjector<HealthConnectSyncTask> {

    @Override
    public final void injectMembers(HealthConnectSyncTask instance) {
        throw null;
    }
}
