/*
 * Shows a bottom sheet where the user picks a rest duration in seconds with forward and backward
 * arrows, displayed as minutes:seconds, and reports the result to the host. The host is the
 * attaching context, cast to Listener, and it receives either a single selection or an
 * apply-to-all choice. The caller sets restSeconds and showApplyToAll before the view is created,
 * because onViewCreated reads them once. onCreateView inflates the binding, and onViewCreated then
 * wires the arrows, buttons and initial text.
 */
package velrato.android.virtuagym.presentation.screen.activity.editor.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import velrato.android.common.extensions.DisableDoubleClickDebounce
import velrato.android.common.extensions.show
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentActivityRestSelectionBottomSheetBinding
import okhttp3.internal.format

class ActivityRestSelectionBottomSheetFragment : BottomSheetDialogFragment() {

    lateinit var binding: FragmentActivityRestSelectionBottomSheetBinding
    var listener: Listener? = null

    /**
     * Starts at the caller's value and changes by one per arrow tap. Only the backward arrow is
     * bounded, at zero.
     */
    var restSeconds: Int = DEFAULT_VALUE
    /**
     * Read only in onViewCreated, so changing it after the view exists has no effect.
     */
    var showApplyToAll: Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The unchecked cast requires the attaching context to implement Listener; otherwise it
        // throws ClassCastException.
        listener = context as Listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActivityRestSelectionBottomSheetBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Injector.obtain(this).inject(this)

        if (listener == null) {
            Logger.log("fragment was GC'ed")
            dismissAllowingStateLoss()
            return
        }

        binding.arrowForward.setOnClickListener(View.OnClickListener {
            restSeconds++
            val timer = formatRestTime()
            binding.timer.text = timer
        })
        // Gives haptic feedback, then reuses the click listener above through callOnClick, so the
        // increment and redraw logic lives in one place.
        binding.arrowForward.DisableDoubleClickDebounce {
            binding.arrowForward.isHapticFeedbackEnabled = true
            binding.arrowForward.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            binding.arrowForward.callOnClick()
        }
        binding.arrowBackward.setOnClickListener(View.OnClickListener {
            // At zero a backward tap does nothing, so the value never goes negative.
            if (restSeconds > 0) {
                restSeconds--
                val timer = formatRestTime()
                binding.timer.text = timer
            }
        })
        binding.arrowBackward.DisableDoubleClickDebounce {
            binding.arrowBackward.isHapticFeedbackEnabled = true
            binding.arrowBackward.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            binding.arrowBackward.callOnClick()
        }
        binding.okButton.setOnClickListener(View.OnClickListener {
            // Both buttons report the current value and then close the sheet.
            listener?.onRestSelected(restSeconds)
            dismiss()
        })
        binding.applyToAllTextButton.setOnClickListener(View.OnClickListener {
            listener?.onApplyToAllSelected(restSeconds)
            dismiss()
        })

        // Initial text, e.g. "0:00" for the default of zero.
        binding.timer.text = formatRestTime()

        // Only ever made visible here; otherwise its visibility is whatever the layout sets.
        if (showApplyToAll) {
            binding.applyToAllTextButton.show()
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Minutes are not capped: 125 gives "2:05", 59 gives "0:59", 3600 gives "60:00".
     */
    fun formatRestTime(): String {
        val remainderSeconds = restSeconds % 60
        return (restSeconds / 60).toString() + ":" + format("%02d", remainderSeconds)
    }

    /**
     * Same style as the dialog built in onCreateDialog.
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme

    interface Listener {
        fun onRestSelected(restSeconds: Int)
        fun onApplyToAllSelected(restSeconds: Int)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
