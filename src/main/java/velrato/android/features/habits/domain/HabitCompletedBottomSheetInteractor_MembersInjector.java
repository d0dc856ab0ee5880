/*
 * Dagger MembersInjector for HabitCompletedBottomSheetInteractor; Dagger calls injectMembers with
 * an existing instance to fill in its injectable members.
 */
package velrato.android.features.habits.domain;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class HabitCompletedBottomSheetInteractor_MembersInjector implements MembersInjector<HabitCompletedBottomSheetInteractor> {
    @Override // dagger.MembersInjector
    public final void injectMembers(HabitCompletedBottomSheetInteractor habitCompletedBottomSheetInteractor) {
        throw null;
    }
}
