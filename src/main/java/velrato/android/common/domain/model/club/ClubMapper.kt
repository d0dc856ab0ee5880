package velrato.android.common.domain.model.club

import android.database.Cursor
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import javax.inject.Inject

/**
 * Maps a club from the server. A club has a coach membership only when the server names a known
 * tier; an unknown QR code provider name gives none.
 */
class ClubMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubV0JsonModel, Club>, Mapper.CursorMapper<Club> {

    /** Read the club's feature and subscribed-content rows for the repository. */
    @Inject
    lateinit var clubFeatureMapper: ClubFeatureMapper

    @Inject
    lateinit var clubSubscribedContentMapper: ClubSubscribedContentMapper

    override fun fromJsonModel(jsonModel: ClubV0JsonModel): Club = with(jsonModel) {
        Club(id, owner_id, url_id, name, address, city, state, postal_code, region, domain, subdomain,
                minimum_age, maximum_age, club_type_id, timezone, android_app_id, ios_app_id, opening_periods,
                logo_url, country_code, phone, street_name, facebook_url, twitter_url, instagram_url, youtube_url,
                website_url, gps_location, max_capacity, formatted_address, lang, description, currency_id, services,
                brand_name, is_active, is_public,
                CoachMembership.Type.fromTechnicalName(coach_membership_type)?.let { CoachMembership(it, coach_membership_max_clients) },
                QrCodeProvider.fromName(qr_code_provider))
    }

    /** Reads a row written by ClubDataMapper; the coach membership is kept as "tier:max clients". */
    override fun fromCursor(cursor: Cursor): Club = with(CursorHelper) {
        val openingPeriods = getString(cursor, ClubTable.OPENING_PERIODS)
                ?.let { LoganSquare.parseList(it, ClubOpeningPeriodJsonModel::class.java) }
        val services = getString(cursor, ClubTable.SERVICES)
                ?.let { LoganSquare.parseList(it, ClubServiceJsonModel::class.java) }
        val coachMembership = getString(cursor, ClubTable.COACH_MEMBERSHIP)?.split(":")?.let { parts ->
            CoachMembership.Type.fromTechnicalName(parts[0])?.let { CoachMembership(it, parts.getOrNull(1)?.toIntOrNull() ?: 0) }
        }
        Club(getLong(cursor, ClubTable.CLUB_ID), getNullableLong(cursor, ClubTable.OWNER_ID),
                getString(cursor, ClubTable.URL_ID).orEmpty(), getString(cursor, ClubTable.nameColumn).orEmpty(),
                getString(cursor, ClubTable.addressColumn), getString(cursor, ClubTable.CITY),
                getString(cursor, ClubTable.STATE), getString(cursor, ClubTable.POSTAL_CODE),
                getString(cursor, ClubTable.REGION), getString(cursor, ClubTable.DOMAIN).orEmpty(),
                getString(cursor, ClubTable.SUBDOMAIN), getInt(cursor, ClubTable.MINIMUM_AGE),
                getInt(cursor, ClubTable.MAXIMUM_AGE), getInt(cursor, ClubTable.CLUB_TYPE_ID),
                getString(cursor, ClubTable.TIME_ZONE), getString(cursor, ClubTable.ANDROID_APP_ID).orEmpty(),
                getString(cursor, ClubTable.IOS_APP_ID).orEmpty(), openingPeriods,
                getString(cursor, ClubTable.LOGO_URL), getString(cursor, ClubTable.COUNTRY_CODE).orEmpty(),
                getString(cursor, ClubTable.phoneColumn), getString(cursor, ClubTable.STREET_NAME).orEmpty(),
                getString(cursor, ClubTable.facebookColumn), getString(cursor, ClubTable.TWITTER_URL),
                getString(cursor, ClubTable.INSTAGRAM_URL), getString(cursor, ClubTable.YOUTUBE_URL),
                getString(cursor, ClubTable.websiteColumn), getString(cursor, ClubTable.GPS_LOCATION).orEmpty(),
                getInt(cursor, ClubTable.MAX_CAPACITY), getString(cursor, ClubTable.FORMATTED_ADDRESS).orEmpty(),
                getString(cursor, ClubTable.LANG).orEmpty(), getString(cursor, ClubTable.DESCRIPTION),
                getInt(cursor, ClubTable.CURRENCY_ID), services, getString(cursor, ClubTable.BRAND_NAME),
                getBoolean(cursor, ClubTable.IS_ACTIVE), getBoolean(cursor, ClubTable.IS_PUBLIC),
                coachMembership, QrCodeProvider.fromName(getString(cursor, ClubTable.QR_CODE_PROVIDER)))
    }
}
