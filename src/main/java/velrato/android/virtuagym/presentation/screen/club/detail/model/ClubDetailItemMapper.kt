package velrato.android.virtuagym.presentation.screen.club.detail.model

import velrato.android.common.domain.api.club.ClubOpeningPeriodHandler
import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel
import velrato.android.common.domain.model.club.Club
import velrato.android.virtuagym.presentation.screen.club.detail.view.contact.ClubContactItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServiceItem
import velrato.android.virtuagym.presentation.screen.club.detail.view.services.ClubServicesItem
import javax.inject.Inject

/** Makes the club detail screen's item of a club. */
class ClubDetailItemMapper @Inject constructor() {

    /** A club found by the club finder, which the user may add; it comes with its name and place only. */
    fun fromJsonModel(club: ClubV1JsonModel): ClubDetailItem {
        val latitude = club.gps_location?.lat?.toDoubleOrNull()
        val longitude = club.gps_location?.lng?.toDoubleOrNull()
        val address = listOfNotNull(club.address, club.city).filter { it.isNotBlank() }.joinToString(", ")
        val location = if (latitude != null && longitude != null) ClubLocationItem(club.name, address, Pair(latitude, longitude)) else null
        return ClubDetailItem(club.club_id, ClubContactItem(club.name, null, null), true, null, location, null)
    }

    /** A stored club of the user's, with its contact details, opening hours, place and services where it gives them. */
    fun map(club: Club): ClubDetailItem {
        val openingHours = ClubOpeningPeriodHandler(club.openingPeriods).takeIf { it.hasOpeningPeriods() }
        return ClubDetailItem(club.clubId, ClubContactItem(club.name, club.phone, club.websiteUrl), true,
            openingHours?.let { ClubOpeninghoursItem(it.openingPeriods, null) },
            club.gpsCoordinates?.let { ClubLocationItem(club.name, club.formattedAddress, it) },
            club.services.takeIf { it.isNotEmpty() }?.let { services -> ClubServicesItem(services.map { ClubServiceItem("", it.name) }) })
    }
}
