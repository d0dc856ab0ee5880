package velrato.android.virtuagym.presentation.widget.card.fitnessapp.presenter

import android.graphics.Color
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/**
 * The card linking to the primary club's fitness app: its title, text and icon come from the club
 * the user belongs to (name, logo and logo background; the brand colour when the club sets none).
 */
class FitnessAppCardPresenter @Inject constructor() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var imageLoader: ImageLoader

    fun attach(view: View) {
        val prefs = VelratoAppBase.getPrefs()
        val clubName = prefs.getString("primary_club.name", "")
        view.setCardTitle(clubName)
        view.setDescriptionText(clubName)
        // A club without a logo shows no icon.
        imageLoader.getImageUrl(prefs.getString("primary_club.logo", ""), ImageQualityPath.NOTIFICATION_THUMB_140_140)?.let { view.setIcon(it) }
        val logoBackground = prefs.getString("primary_club.logo_bg", "")
        view.setIconBackgroundColor(if (logoBackground.isEmpty()) primaryColor.getColor() else Color.parseColor(logoBackground))
    }

    interface View {
        fun setCardTitle(clubName: String)
        fun setDescriptionText(clubName: String)
        fun setIcon(iconUrl: String)
        fun setIconBackgroundColor(color: Int)
    }
}
