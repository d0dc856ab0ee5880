/*
 * Turns a Club into the ContentValues for one club row. Scalar fields are copied into their
 * columns unchanged. The opening periods and services lists are serialised to JSON text with
 * LoganSquare, and the coach membership and QR code provider are flattened to strings.
 */
package velrato.android.common.domain.db.club

import android.content.ContentValues
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import javax.inject.Inject

/** Writes a club as its row of [ClubTable]; the lists go in as JSON text. */
class ClubDataMapper @Inject constructor() : Mapper.ContentValuesMapper<Club> {

    @Inject
    lateinit var clubPrefsDataMapper: IClubPrefsDataMapper

    /**
     * A null property is stored as SQL NULL in its column.
     */
    override fun toContentValues(entity: Club): ContentValues = ContentValues().apply {
        put(ClubTable.CLUB_ID, entity.clubId)
        put(ClubTable.OWNER_ID, entity.ownerId)
        put(ClubTable.URL_ID, entity.urlId)
        put(ClubTable.nameColumn, entity.name)
        put(ClubTable.addressColumn, entity.address)
        put(ClubTable.CITY, entity.city)
        put(ClubTable.STATE, entity.state)
        put(ClubTable.POSTAL_CODE, entity.postalCode)
        put(ClubTable.REGION, entity.region)
        put(ClubTable.DOMAIN, entity.domain)
        put(ClubTable.SUBDOMAIN, entity.subdomain)
        put(ClubTable.MINIMUM_AGE, entity.minimumAge)
        put(ClubTable.MAXIMUM_AGE, entity.maximumAge)
        put(ClubTable.CLUB_TYPE_ID, entity.clubTypeId)
        put(ClubTable.TIME_ZONE, entity.timeZone)
        put(ClubTable.ANDROID_APP_ID, entity.androidAppId)
        put(ClubTable.IOS_APP_ID, entity.iosAppId)
        // The opening periods are stored as a JSON array string, so reading the column back needs
        // a JSON parse into the same model class.
        put(ClubTable.OPENING_PERIODS, LoganSquare.serialize(entity.openingPeriods, velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel::class.java))
        put(ClubTable.LOGO_URL, entity.logoUrl)
        put(ClubTable.COUNTRY_CODE, entity.countryCode)
        put(ClubTable.phoneColumn, entity.phone)
        put(ClubTable.STREET_NAME, entity.streetName)
        put(ClubTable.facebookColumn, entity.facebookUrl)
        put(ClubTable.TWITTER_URL, entity.twitterUrl)
        put(ClubTable.INSTAGRAM_URL, entity.instagramUrl)
        put(ClubTable.YOUTUBE_URL, entity.youtubeUrl)
        put(ClubTable.websiteColumn, entity.websiteUrl)
        put(ClubTable.GPS_LOCATION, entity.gpsLocation)
        put(ClubTable.MAX_CAPACITY, entity.maxCapacity)
        put(ClubTable.FORMATTED_ADDRESS, entity.formattedAddress)
        put(ClubTable.LANG, entity.lang)
        put(ClubTable.DESCRIPTION, entity.description)
        put(ClubTable.CURRENCY_ID, entity.currencyId)
        // The services are stored the same way, as JSON text of ClubServiceJsonModel items.
        put(ClubTable.SERVICES, LoganSquare.serialize(entity.services, velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel::class.java))
        put(ClubTable.BRAND_NAME, entity.brandName)
        put(ClubTable.IS_ACTIVE, entity.isActive)
        put(ClubTable.IS_PUBLIC, entity.isPublic)
        // The membership is stored as the type's technical name and the client cap joined by a
        // colon; for example, technical name A with 10 clients gives "A:10". A club with no coach
        // membership stores null.
        put(ClubTable.COACH_MEMBERSHIP, entity.coachMembership?.let { "${it.type.technicalName}:${it.maxClients}" })
        // The QR code provider is stored by its technical name, or as null when the club has none.
        put(ClubTable.QR_CODE_PROVIDER, entity.qrCodeProvider?.technicalName)
        put(ClubTable.IS_FREEMIUM_COACHING, entity.isFreemiumCoaching)
    }
}
