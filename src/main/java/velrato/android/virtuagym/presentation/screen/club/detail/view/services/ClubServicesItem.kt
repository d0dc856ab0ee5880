package velrato.android.virtuagym.presentation.screen.club.detail.view.services

import java.io.Serializable

/** The services and amenities a club offers, in the order the club lists them. */
class ClubServicesItem(val clubServices: List<ClubServiceItem>) : Serializable
