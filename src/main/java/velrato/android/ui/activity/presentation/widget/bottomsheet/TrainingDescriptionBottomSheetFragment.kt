/*
 * Shows a training's title and optional description in a bottom sheet. newInstance stores both
 * strings in the fragment arguments. onCreateView hands back the root of the lazily inflated
 * binding, and onViewCreated reads the arguments back into the two text views, with an empty
 * string in place of a missing title or a null description.
 */
package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.features.ui.activity.databinding.FragmentTrainingDescriptionBottomSheetBinding
import velrato.android.ui.activity.injection.component.ActivityUIFragmentComponent

@Suppress("LongMethod")
class TrainingDescriptionBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Inflated on first access, which is onCreateView, from the fragment's own layoutInflater.
     * NONE skips locking, so the binding has to be touched from one thread only. Being a val, the
     * same root is returned every time onCreateView is called.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentTrainingDescriptionBottomSheetBinding.inflate(layoutInflater)
    }

    /**
     * The dialog is a CustomBottomSheetDialog rather than the default, and initialize() runs before it
     * is returned.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = CustomBottomSheetDialog(requireContext()).apply {
        initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (CommonInjector.getComponentProvider().component(ActivityUIFragmentComponent::class, this) as ActivityUIFragmentComponent).injectNothing()

        // A fragment built without newInstance has null arguments, so the title falls back to an
        // empty string.
        val title = arguments?.getString(ARGUMENT_TRAINING_TITLE) ?: ""
        // The description may be absent by design, because newInstance accepts a null description.
        // It then shows as empty text.
        val description = arguments?.getString(ARGUMENT_TRAINING_DESCRIPTION)
        val message = description ?: ""

        binding.trainingTitle.text = title
        binding.trainingDescription.text = message
    }

    /**
     * The keys are private, so the arguments are filled only through newInstance.
     */
    companion object {
        private const val ARGUMENT_TRAINING_TITLE = "training_title"
        private const val ARGUMENT_TRAINING_DESCRIPTION = "training_description"

        /**
         * bundleOf keeps a null description as a null entry, which onViewCreated later turns into
         * empty text.
         */
        fun newInstance(title: String, description: String?) = TrainingDescriptionBottomSheetFragment().apply {
            arguments = bundleOf(ARGUMENT_TRAINING_TITLE to title, ARGUMENT_TRAINING_DESCRIPTION to description)
        }
    }
}
