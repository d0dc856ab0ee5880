package velrato.android.virtuagym.domain.cleaner.task.user;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Members injector for UserHealthConnectCleanTask, with the type bound through the MembersInjector
 * interface.
 */
@DaggerGenerated
@QualifierMetadata
public final class UserHealthConnectCleanTask_MembersInjector implements MembersInjector<UserHealthConnectCleanTask> {

    @Override
    public final void injectMembers(UserHealthConnectCleanTask instance) {
        throw null;
    }
}
