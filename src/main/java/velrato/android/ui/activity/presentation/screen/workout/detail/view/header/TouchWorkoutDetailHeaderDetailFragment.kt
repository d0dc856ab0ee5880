/*
 * Shows the workout detail header as a fragment. In onCreate it injects its dependencies through
 * the activity UI injector, and onCreateView returns the root of a binding. That binding is
 * inflated on first access and then kept for the fragment's whole lifetime.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.features.ui.activity.databinding.FragmentWorkoutDetailHeaderDetailBinding
import velrato.android.ui.activity.injection.InjectorActivityUI
import kotlin.LazyThreadSafetyMode

class TouchWorkoutDetailHeaderDetailFragment : Fragment() {

    /**
     * Inflated with no parent and attachToRoot false, so the root comes back unattached and the
     * fragment manager adds it to the container. NONE drops locking, which is fine while the
     * binding is only read from the main-thread lifecycle callbacks.
     */
    private val binding = lazy(LazyThreadSafetyMode.NONE) {
        FragmentWorkoutDetailHeaderDetailBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorActivityUI.from(this).injectTouchWorkoutDetailHeaderDetailFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.value.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object
}
