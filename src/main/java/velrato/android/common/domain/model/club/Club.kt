/*
 * Holds a club's profile as loaded into the domain layer: identity, address, contact and social
 * links, age limits, app ids and configuration objects. Nullable opening periods and services
 * passed to the constructor become empty lists, and a few settings are mutable vars filled in
 * after construction. gpsCoordinates parses the stored "lat,long" text on each read.
 */
package velrato.android.common.domain.model.club

import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.feature.ClubFeature
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContent

class Club(
        val clubId: Long,
        val ownerId: Long?,
        val urlId: String,
        val name: String,
        val address: String?,
        val city: String?,
        val state: String?,
        val postalCode: String?,
        val region: String?,
        val domain: String,
        val subdomain: String?,
        val minimumAge: Int,
        val maximumAge: Int,
        val clubTypeId: Int,
        val timeZone: String?,
        val androidAppId: String,
        val iosAppId: String,
        openingPeriods: List<ClubOpeningPeriodJsonModel>?,
        val logoUrl: String?,
        val countryCode: String,
        val phone: String?,
        val streetName: String,
        val facebookUrl: String?,
        val twitterUrl: String?,
        val instagramUrl: String?,
        val youtubeUrl: String?,
        val websiteUrl: String?,
        val gpsLocation: String,
        val maxCapacity: Int,
        val formattedAddress: String,
        val lang: String,
        val description: String?,
        val currencyId: Int,
        services: List<ClubServiceJsonModel>?,
        val brandName: String?,
        val isActive: Boolean,
        val isPublic: Boolean,
        val coachMembership: CoachMembership?,
        val qrCodeProvider: QrCodeProvider?) {

    /**
     * These are not constructor parameters and keep their defaults until they are set from
     * outside.
     */
    var customHomeScreenSettings: CustomHomeScreenSettings? = null
    var isFreemiumCoaching: Boolean = false
    var subscribedContents: List<SubscribedContent> = emptyList()

    val openingPeriods: List<ClubOpeningPeriodJsonModel> = openingPeriods ?: ArrayList()

    val services: List<ClubServiceJsonModel> = services ?: ArrayList()

    /**
     * Starts as an empty list but, unlike openingPeriods, is a nullable var, so it can be set to
     * null later.
     */
    var features: List<ClubFeature>? = ArrayList()

    val gpsCoordinates: Pair<Double, Double>?
        get() {
            // Example: "52.37,4.89" gives (52.37, 4.89), and extra parts such as "1,2,3" are
            // ignored. A missing comma throws IndexOutOfBoundsException and text that is not a
            // number throws NumberFormatException, and both are caught to return null.
            return try {
                val latitude = gpsLocation.split(",")[0].toDouble()
                val longitude = gpsLocation.split(",")[1].toDouble()

                Pair(latitude, longitude)
            } catch (e: Exception) {
                null
            }

        }
}
