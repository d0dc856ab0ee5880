/*
 * Dagger MembersInjector for HabitBodyMetricDataInteractor; injectMembers receives an already
 * constructed instance whose injectable members are to be set.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HabitBodyMetricDataInteractor_MembersInjector implements MembersInjector<HabitBodyMetricDataInteractor> {
    @Override // dagger.MembersInjector
    public final void injectMembers(HabitBodyMetricDataInteractor habitBodyMetricDataInteractor) {
        throw null;
    }
}
