/*
 * Holds a day tile's binding, the injected editor bus and accent color, and the day item bound to
 * it last.
 */
package velrato.android.virtuagym.presentation.screen.workout.editor.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.virtuagym.client.android.databinding.ViewHolderWorkoutEditorDayBinding
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class WorkoutEditorDayItemViewHolder(val binding: ViewHolderWorkoutEditorDayBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // Runs in the constructor, so the lateinit fields are ready before the first bind.
        Injector.getInjector(binding.root).inject(this)
    }

    @Inject
    lateinit var workoutEditorBus: WorkoutEditorBus
    @Inject
    lateinit var accentColor: AccentColor

    /**
     * Stays null until the first bind, and the click handler reads it with !!.
     */
    var dayItem: WorkoutEditorDayListItem? = null
}
