/*
 * Holds the add-day tile's binding plus the editor bus and accent color. Both are injected from
 * the injector for the root view when the holder is constructed.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutEditorAddDayBinding
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class WorkoutEditorAddDayItemViewHolder(val binding: ViewHolderWorkoutEditorAddDayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // Injection runs in the constructor, so both lateinit fields are set before any bind reads
        // them.
        Injector.getInjector(binding.root).inject(this)
    }

    @Inject
    lateinit var workoutEditorBus: WorkoutEditorBus
    @Inject
    lateinit var accentColor: AccentColor
}
