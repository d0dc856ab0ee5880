/*
 * Declares an empty Dagger module, so it contributes no bindings.
 */
package velrato.android.features.habits.injection.module

import dagger.Module

@Module
class HabitsProgressModule
