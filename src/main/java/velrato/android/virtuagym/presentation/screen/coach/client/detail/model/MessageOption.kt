package velrato.android.virtuagym.presentation.screen.coach.client.detail.model

import android.content.Intent
import androidx.annotation.StringRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * Each option carries the string resource used as its display label.
 */
enum class MessageOption(@StringRes val nameResId: Int) {
    CALL(R.string.call),
    EMAIL(R.string.email_capitalized),
    TEXT(R.string.message_option_text),
    WHATSAPP(R.string.message_option_whatsapp);

    /** What picking the option starts, set for the selected client before the options are shown. */
    var intent: Intent? = null
}
