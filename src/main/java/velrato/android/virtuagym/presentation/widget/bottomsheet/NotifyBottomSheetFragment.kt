/*
 * Bottom sheet that shows a title and a single action button which closes the sheet. The caller
 * assigns title before the view is created. onCreateDialog supplies a custom dialog. onCreateView
 * inflates the layout and keeps its binding. onViewCreated then injects dependencies, fills in the
 * title and wires the button.
 */
package velrato.android.virtuagym.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.extensions.onClick
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.virtuagym.data.injection.component.FitnessFragmentComponent
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentNotifyBinding

class NotifyBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Must be set before onViewCreated runs; reading it there unset throws an
     * uninitialised-property error.
     */
    lateinit var title: String
    lateinit var binding: FragmentNotifyBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // initialize() runs on the custom dialog before it is returned to the fragment.
        return CustomBottomSheetDialog(requireContext()).apply {
            initialize()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is attached to the inflated view here, so it is ready for onViewCreated.
        return LayoutInflater.from(context).inflate(R.layout.fragment_notify, container, false)
                .apply { binding = FragmentNotifyBinding.bind(this) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (CommonInjector.obtain().getFragmentComponent(FitnessFragmentComponent::class, this) as FitnessFragmentComponent).inject(this)
        binding.confirmationTitle.text = title
        // The button is found by id rather than through the binding; the non-null assertion fails
        // if the layout has no view with this id.
        view.findViewById<BrandAwareRaisedButton>(R.id.action_button)!!.onClick {
            dismiss()
        }
    }
}
