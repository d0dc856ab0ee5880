/*
 * Shows the muscle groups in a MuscleGroupsView, which is the fragment's whole view. The list can
 * be set before or after that view exists.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView

/** The header's muscles tab: the muscle groups the workout trains. */
class WorkoutDetailHeaderMuscleFragment : Fragment() {

    /**
     * Setting the list before the view exists only stores it, and onViewCreated shows it later.
     * Setting it afterwards updates the view at once.
     */
    var muscleGroups: ArrayList<MuscleGroupsView.MuscleGroupItem> = arrayListOf()
        set(value) {
            field = value
            (view as? MuscleGroupsView)?.showMuscleGroups(value)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MuscleGroupsView(requireContext(), null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view as MuscleGroupsView).showMuscleGroups(muscleGroups)
    }
}
