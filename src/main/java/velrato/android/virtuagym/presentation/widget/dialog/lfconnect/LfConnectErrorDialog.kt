package velrato.android.virtuagym.presentation.widget.dialog.lfconnect

import android.widget.TextView

import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Error dialog for LF Connect whose positive button offers to connect. Internally uses content
 * and buttons from [OkCancelDialog]
 */
class LfConnectErrorDialog protected constructor() : OkCancelDialog(null) {
    override val layoutResId = R.layout.dialog_content_text

    /**
     * Clears the inherited text view and title, so only the positive button label set below is
     * filled in by this dialog.
     */
    override fun bindContent() {
        findViewById<TextView>(androidx.media.R.id.text).setText(null)
        setTitle(0)

        positiveButton.setText(R.string.lf_connect_error_action_connect)
    }
}
