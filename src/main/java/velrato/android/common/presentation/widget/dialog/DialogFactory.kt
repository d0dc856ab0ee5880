package velrato.android.common.presentation.widget.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.dialog.message.MessageDialog
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Builds the app's standard dialogs on the current activity: messages, errors, OK/cancel
 * prompts, loading dialogs in the brand's accent colour, and lists to pick from.
 */
class DialogFactory {

    lateinit var activity: Activity
    lateinit var accentColor: AccentColor
    lateinit var resourceRetriever: ResourceRetriever

    fun createMessageDialog(messageResId: Int): MessageDialog = MessageDialog(activity, null, messageResId)

    fun createMessageDialog(messageResId: Int, titleResId: Int?): MessageDialog = MessageDialog(activity, titleResId, messageResId)

    fun createMessageDialog(message: String): MessageDialog = MessageDialog(activity, null, message)

    fun createTitledDialog(titleResId: Int, messageResId: Int): MessageDialog = MessageDialog(activity, titleResId, messageResId)

    fun createMessageDialog(title: String?, message: String): MessageDialog = MessageDialog(activity, title, message)

    fun createMessageDialogFromResource(messageResId: Int): MessageDialog = createMessageDialog(messageResId)

    fun createTitledMessageDialog(title: String, message: String): MessageDialog = createMessageDialog(title, message)

    fun createResourceMessageDialog(messageResId: Int, titleResId: Int?): MessageDialog = createMessageDialog(messageResId, titleResId)

    /** A message under the "Error" title. */
    fun createErrorDialog(messageResId: Int): MessageDialog = createErrorDialog(resourceRetriever.getString(messageResId))

    fun createErrorDialog(message: String): MessageDialog = createMessageDialog(resourceRetriever.getString(R.string.error), message)

    fun createErrorDialog(title: String, message: String): MessageDialog = createMessageDialog(title, message)

    fun createPromptDialog(titleResId: Int, messageResId: Int): PromptDialog = PromptDialog(activity, titleResId, messageResId)

    fun createPromptDialog(titleId: Int?, descriptionId: Int, okButtonTextId: Int, cancelButtonTextId: Int): PromptDialog =
        PromptDialog(activity, titleId, descriptionId, okButtonTextId, cancelButtonTextId)

    /** Shows a prompt with a title, a body and OK/cancel texts; both buttons report to [listener]. */
    fun showOkCancelDialog(titleResId: Int, bodyResId: Int, okResId: Int, cancelResId: Int, listener: OkCancelDialog.Listener): PromptDialog =
        PromptDialog(activity, titleResId, bodyResId, okResId, cancelResId).apply {
            this.listener = listener
            show()
        }

    fun createPromptDialog(message: String): PromptDialog = PromptDialog(activity, message)

    fun createPromptDialog(message: String, okButtonResId: Int, titleResId: Int?): PromptDialog =
        PromptDialog(activity, titleResId, message, okButtonResId)

    /** A loading dialog whose progress spinner has the brand's accent colour. */
    fun createLoadingDialog(message: String): LoadingDialog = LoadingDialog(activity, message).apply {
        progressColor = accentColor.getAccentColor()
    }

    /** A date picker in the brand's accent colour; its listener is set by the caller. */
    fun createDatePickerDialog(): DatePickerDialog = DatePickerDialog(activity, null).apply {
        accentColor = this@DialogFactory.accentColor.getAccentColor()
    }

    /** A list of [items]; a tap reports the position of the item and closes the list. */
    fun createListDialog(items: List<String>, onItemClicked: (Int) -> Unit, title: String?): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(items.toTypedArray()) { dialog, which ->
                dialog.dismiss()
                onItemClicked(which)
            }
            .create()

    /** A list of [items]; a tap reports the dialog and the position of the item to [listener] and closes the list. */
    fun createOptionsDialog(items: List<String>, listener: DialogInterface.OnClickListener, title: String?): AlertDialog =
        createListDialog(items, listener, title)

    fun createListDialog(items: List<String>, listener: DialogInterface.OnClickListener, title: String?): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setItems(items.toTypedArray(), listener)
            .create()

    /** The same list as [createOptionsDialog], under the name the coach screens use. */
    fun newOptionsDialog(items: List<String>, listener: DialogInterface.OnClickListener, title: String?): AlertDialog =
        createOptionsDialog(items, listener, title)

    /** An OK/cancel date picker; the caller sets its listener, date and limits. */
    fun newDateDialog(): DatePickerDialog = DatePickerDialog(activity, null)
}
