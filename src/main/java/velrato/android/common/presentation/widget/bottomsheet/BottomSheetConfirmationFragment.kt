package velrato.android.common.presentation.widget.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.virtuagym.client.android.databinding.FragmentBottomSheetConfirmationBinding

/**
 * A bottom sheet that asks the user to confirm: a title, a text and two buttons. The texts and the
 * listener are given through [setUp] before the sheet is shown; one instance may be shown again.
 */
class BottomSheetConfirmationFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onFirstButtonClicked()

        fun onSecondButtonClicked()
    }

    private var title = ""
    private var text = ""
    private var firstButtonText = ""
    private var secondButtonText = ""
    private var listener: Listener? = null

    fun setUp(title: String, text: String, firstButtonText: String, secondButtonText: String, listener: Listener) {
        this.title = title
        this.text = text
        this.firstButtonText = firstButtonText
        this.secondButtonText = secondButtonText
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        CustomBottomSheetDialog(requireContext()).apply { initialize() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the framework (rotation, process restore) without setUp, so it closes instead of showing empty.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        val binding = FragmentBottomSheetConfirmationBinding.inflate(inflater, container, false)
        binding.title.text = title
        binding.text.text = text
        binding.firstButton.text = firstButtonText
        binding.secondButton.text = secondButtonText
        binding.firstButton.setOnClickListener { listener?.onFirstButtonClicked() }
        binding.secondButton.setOnClickListener { listener?.onSecondButtonClicked() }
        return binding.root
    }
}
