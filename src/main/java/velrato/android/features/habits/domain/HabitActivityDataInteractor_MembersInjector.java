/*
 * Dagger MembersInjector for HabitActivityDataInteractor; injectMembers is the callback Dagger
 * uses to set members on an already constructed instance.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HabitActivityDataInteractor_MembersInjector implements MembersInjector<HabitActivityDataInteractor> {
    @Override // dagger.MembersInjector
    public final void injectMembers(HabitActivityDataInteractor habitActivityDataInteractor) {
        throw null;
    }
}
