/*
 * Dagger MembersInjector for HabitStreakInteractor; injectMembers is the entry point Dagger calls
 * with an instance whose members need injecting.
 */
package velrato.android.features.habits.domain.db.habitstreak;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HabitStreakInteractor_MembersInjector implements MembersInjector<HabitStreakInteractor> {
    @Override // dagger.MembersInjector
    public final void injectMembers(HabitStreakInteractor habitStreakInteractor) {
        throw null;
    }
}
