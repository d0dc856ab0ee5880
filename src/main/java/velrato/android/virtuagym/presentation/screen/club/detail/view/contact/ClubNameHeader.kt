/*
 * Shows a club's name in a header with a call and a website button. Each button is visible only
 * when the contact item has a non-blank phone or URL. setData sets the name at once and posts the
 * button setup to the view's message queue, so the buttons are set on a later turn of the main
 * thread.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.virtuagym.client.android.databinding.ViewClubNameHeaderBinding

/** Header of the club detail screen: the club's name with a call and a website action. */
class ClubNameHeader(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * With attachToRoot true, the inflated layout becomes this LinearLayout's children, so no
     * addView is needed.
     */
    private val binding = ViewClubNameHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(item: ClubContactItem) {
        binding.clubName.text = item.clubName
        post { setupActionsIfAvailable(this, item) }
    }

    companion object {

        /** Shows an action only when the club gives the detail it opens. */
        fun setupActionsIfAvailable(header: ClubNameHeader, item: ClubContactItem) {
            val phone = item.phone
            // Null, "" and " " all count as no phone and hide the button.
            if (phone.isNullOrBlank()) {
                UIExtensionsUtils.hide(header.binding.callButton)
            } else {
                UIExtensionsUtils.show(header.binding.callButton)
                header.binding.callButton.setOnClickListener {
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    header.context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                }
            }
            val websiteUrl = item.websiteUrl
            if (websiteUrl.isNullOrBlank()) {
                UIExtensionsUtils.hide(header.binding.websiteButton)
            } else {
                UIExtensionsUtils.show(header.binding.websiteButton)
                header.binding.websiteButton.setOnClickListener {
                    header.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(websiteUrl)))
                }
            }
        }
    }
}
