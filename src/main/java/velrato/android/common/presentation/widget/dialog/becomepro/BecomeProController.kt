package velrato.android.common.presentation.widget.dialog.becomepro

import android.app.Dialog
import androidx.annotation.StringRes
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Shows the "become PRO" message of a feature that needs PRO and reports what the user does with
 * it: tapping "Become PRO", or closing the message. A listener subscribed for a message type also
 * hears when that message completes.
 */
class BecomeProController {

    lateinit var resourceRetriever: ResourceRetriever
    lateinit var dialogFactory: DialogFactory
    lateinit var userDetails: UserDetails

    private val subscribedListeners = mutableMapOf<BecomeProMessageType, Listener>()

    enum class BecomeProMessageType(@StringRes val messageResId: Int) {
        ACTIVITY_ANIMATION(R.string.become_pro_message_activity_animation),
        ACTIVITY_INSTRUCTIONS(R.string.become_pro_message_activity_instructions),
        ADD_METRIC(R.string.become_pro_message_add_metric),
        CHALLENGE_JOIN(R.string.become_pro_message_challenge_join),
        WORKOUT_CREATE(R.string.become_pro_message_workout_create),
        WORKOUT_VIEW(R.string.become_pro_message_workout_view);

        /** The message shown for this type. */
        fun getTranslation(): Int = messageResId
    }

    interface Listener {
        fun onBecomeProClicked(messageType: BecomeProMessageType) {}
        fun onMessageClicked(messageType: BecomeProMessageType) {}
        fun onMessageComplete(messageType: BecomeProMessageType) {}
    }

    fun subscribeForListener(messageType: BecomeProMessageType, listener: Listener) {
        subscribedListeners[messageType] = listener
    }

    fun show(messageType: BecomeProMessageType, listener: Listener) {
        showBecomeProDialog(messageType, listener)
    }

    /**
     * Shows the message of [messageType] with a "Become PRO" button. The button reports the click;
     * closing the message in any way reports it as complete, to [listener] and to the listener
     * subscribed for the type.
     */
    fun showBecomeProDialog(messageType: BecomeProMessageType, listener: Listener) {
        val dialog = dialogFactory.createPromptDialog(
            null,
            messageType.messageResId,
            R.string.become_pro_become_pro,
            R.string.cancel
        )
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                listener.onMessageClicked(messageType)
                listener.onBecomeProClicked(messageType)
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        dialog.setOnDismissListener {
            listener.onMessageComplete(messageType)
            subscribedListeners[messageType]?.takeIf { it !== listener }?.onMessageComplete(messageType)
        }
        dialog.show()
    }
}
