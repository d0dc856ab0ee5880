package velrato.android.virtuagym.presentation.screen.club.detail.model

import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesItem
import java.io.Serializable

/**
 * What the club detail screen shows of a club; a section is null when the club gives nothing for
 * it. [isAddAllowed] when the user may add the club to their clubs.
 */
class ClubDetailItem(
    val clubId: Long,
    val contactItem: ClubContactItem,
    val isAddAllowed: Boolean,
    @Transient val openingHoursItem: ClubOpeninghoursItem?,
    val locationItem: ClubLocationItem?,
    val servicesItem: ClubServicesItem?
) : Serializable {
    var isProVersion = true
}
