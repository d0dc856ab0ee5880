/*
 * Hosts the zone-selection content view in a bottom-sheet dialog. onCreateDialog supplies a
 * CustomBottomSheetDialog, and expand() is called on it before it is returned. onCreateView
 * inflates and binds the layout. onViewCreated then copies listener and zoneId into the content
 * view. listener is lateinit and read there, so it must be set before the view is created.
 */
package velrato.android.features.devices.presentation.widget.fitzone.selection.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.features.devices.databinding.FragmentFitzoneSelectionBinding
import velrato.android.virtuagym.pro.gymnasium.R

class FitzoneSelectionBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentFitzoneSelectionBinding

    lateinit var listener: FitzoneSelectionBottomSheetContent.Listener

    var zoneId: Long? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomBottomSheetDialog(requireContext())
        dialog.expand()
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root =
            LayoutInflater.from(context).inflate(R.layout.fragment_fitzone_selection, container, false)
        binding = FragmentFitzoneSelectionBinding.bind(root)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the content's posted initialize, so the presenter receives the zoneId set
        // here.
        binding.content.listener = listener

        binding.content.zoneId = zoneId
        // Always single-select, whatever the content view's default.
        binding.content.multiSelect = false
    }
}
