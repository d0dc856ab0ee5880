/*
 * Dagger component for the habit activities. The detail, library, settings and settings-detail
 * screens each have one inject method on HabitActivityComponentImpl, which holds no fields and
 * takes nothing from the empty Builder. Collaborators are built with new on each call.
 * injectHabitDetail and injectHabitLibrary both go through createHabitInteractor, which constructs
 * a HabitInteractor with a HabitDataMapper, plus a HabitRepository and UserDetails.
 */
package velrato.android.features.habits.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.features.habits.domain.HabitInteractor;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.presentation.screen.detail.HabitDetailActivity;
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity;
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity;
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor;
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter;
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity;

@DaggerGenerated
public final class DaggerHabitActivityComponent {

    /**
     * Has no fields and no build method, so nothing is configured through it.
     */
    public static final class Builder {
    }

    public static final class HabitActivityComponentImpl implements HabitActivityComponent {

        /**
         * Constructs all of its objects with no-argument constructors. Both the detail and the
         * library injection call it, so each injection gets its own instances.
         */
        public final HabitInteractor createHabitInteractor() {
            new HabitInteractor().habitDataMapper = new HabitDataMapper();
            new HabitRepository();
            new UserDetails();
            throw null;
        }

        @Override // velrato.android.features.habits.injection.component.HabitActivityComponent
        public final void injectHabitDetail(HabitDetailActivity habitDetailActivity) {
            // The only activity field this method assigns directly; each injection gets a new
            // DateFormatter.
            habitDetailActivity.dateFormatter = new DateFormatter();
            new HabitSettingsInteractor();
            createHabitInteractor();
            throw null;
        }

        @Override // velrato.android.features.habits.injection.component.HabitActivityComponent
        public final void injectHabitLibrary(HabitLibraryActivity habitLibraryActivity) {
            createHabitInteractor();
            throw null;
        }

        @Override // velrato.android.features.habits.injection.component.HabitActivityComponent
        public final void injectHabitSettings(HabitSettingsActivity habitSettingsActivity) {
            new HabitSettingsPresenter();
            throw null;
        }

        @Override // velrato.android.features.habits.injection.component.HabitActivityComponent
        public final void injectHabitSettingsDetail(HabitSettingsDetailActivity habitSettingsDetailActivity) {
            throw null;
        }
    }
}
