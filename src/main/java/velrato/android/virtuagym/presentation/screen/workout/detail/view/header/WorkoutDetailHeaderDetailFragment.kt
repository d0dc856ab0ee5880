/*
 * A fragment that shows a header item's name, a goal chip and one chip per equipment entry. An
 * item assigned before the view exists is only stored and then bound in onViewCreated. Assigning
 * another item after that rebinds right away through the setter.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailHeaderItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.extensions.addChip
import velrato.virtuagym.client.android.databinding.FragmentWorkoutDetailHeaderDetailBinding

class WorkoutDetailHeaderDetailFragment : Fragment() {

    /**
     * Inflated on first access without synchronization, so it must be read from the main thread;
     * onCreateView hands back this same root.
     */
    val binding: FragmentWorkoutDetailHeaderDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentWorkoutDetailHeaderDetailBinding.inflate(layoutInflater)
    }

    var item: WorkoutDetailHeaderItem? = null
        set(value) {
            // Rebind only when an item was already shown
            if (field != null && value != null) {
                bindItem(value)
            }
            field = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The setter skips binding on the first assignment, so an item set before the view existed
        // is bound here.
        if (item != null) {
            bindItem(item as WorkoutDetailHeaderItem)
        }
    }

    fun bindItem(item: WorkoutDetailHeaderItem) {
        // Both null and empty names show "-".
        val headerTitle = when (item.name.isNullOrEmpty()) {
            true -> "-"
            false -> item.name
        }
        binding.workoutDescription.text = headerTitle
        // Each group is cleared before adding, so a rebind replaces the chips instead of stacking
        // duplicates.
        binding.goalChips.removeAllViews()
        binding.goalChips.addChip(item.goal.name)
        // Equipment is split on commas without trimming, so "Mat,Bench" gives the chips "Mat" and
        // "Bench".
        item.equipment.split(",").apply {
            binding.equipmentChips.removeAllViews()
            this.forEach {
                binding.equipmentChips.addChip(it)
            }
        }
    }

    companion object
}
