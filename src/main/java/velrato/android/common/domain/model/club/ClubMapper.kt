package velrato.android.common.domain.model.club

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import javax.inject.Inject

/**
 * Maps a club from the server. A club has a coach membership only when the server names a known
 * tier; an unknown QR code provider name gives none.
 */
class ClubMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<ClubV0JsonModel, Club> {

    override fun fromJsonModel(jsonModel: ClubV0JsonModel): Club = with(jsonModel) {
        Club(id, owner_id, url_id, name, address, city, state, postal_code, region, domain, subdomain,
                minimum_age, maximum_age, club_type_id, timezone, android_app_id, ios_app_id, opening_periods,
                logo_url, country_code, phone, street_name, facebook_url, twitter_url, instagram_url, youtube_url,
                website_url, gps_location, max_capacity, formatted_address, lang, description, currency_id, services,
                brand_name, is_active, is_public,
                CoachMembership.Type.fromTechnicalName(coach_membership_type)?.let { CoachMembership(it, coach_membership_max_clients) },
                QrCodeProvider.fromName(qr_code_provider))
    }
}
