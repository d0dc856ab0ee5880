package velrato.android.common.presentation.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * A dialog whose content has rounded corners: the window itself is transparent and the content
 * view gets a rounded background.
 */
abstract class RoundedCornerDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Gives [view] a background in the dialog colour with corners of [radius] pixels. */
    fun applyCornerRadius(view: View, radius: Int) {
        view.background = GradientDrawable().apply {
            setColor(ContextCompat.getColor(view.context, R.color.bg_screen_primary))
            cornerRadius = radius.toFloat()
        }
        view.clipToOutline = true
    }
}
