/*
 * Plain holder that the v0 club mapper fills and writes. Fields with non-null types keep their
 * default ("", 0 or false) when the key is missing or null, so those defaults also stand for "not
 * sent". Nullable fields stay null in that case and are left out when the club is written back.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A club as the v0 club endpoints send it. Fields the app needs always have a non-null default;
 * the coach membership of a coaching club comes as its type and client limit.
 */
@JsonObject
class ClubV0JsonModel : JsonModel {

    @JsonField
    var id: Long = 0L
    /**
     * Nullable so that a missing or null owner can be told apart from an owner id of 0.
     */
    @JsonField
    var owner_id: Long? = null
    @JsonField
    var url_id: String = ""
    @JsonField
    var name: String = ""
    @JsonField
    var address: String? = null
    @JsonField
    var city: String? = null
    @JsonField
    var state: String? = null
    @JsonField
    var postal_code: String? = null
    @JsonField
    var region: String? = null
    @JsonField
    var domain: String = ""
    @JsonField
    var subdomain: String? = null
    /**
     * Both age limits read as 0 when missing or null, the same as a sent 0.
     */
    @JsonField
    var minimum_age: Int = 0
    @JsonField
    var maximum_age: Int = 0
    @JsonField
    var club_type_id: Int = 0
    @JsonField
    var timezone: String? = null
    @JsonField
    var android_app_id: String = ""
    @JsonField
    var ios_app_id: String = ""
    /**
     * Null when the key is missing or its value is not an array; empty when the server sends [].
     */
    @JsonField
    var opening_periods: List<ClubOpeningPeriodJsonModel>? = null
    @JsonField
    var logo_url: String? = null
    @JsonField
    var country_code: String = ""
    @JsonField
    var phone: String? = null
    @JsonField
    var street_name: String = ""
    @JsonField
    var facebook_url: String? = null
    @JsonField
    var twitter_url: String? = null
    @JsonField
    var instagram_url: String? = null
    @JsonField
    var youtube_url: String? = null
    @JsonField
    var website_url: String? = null
    @JsonField
    var gps_location: String = ""
    @JsonField
    var max_capacity: Int = 0
    @JsonField
    var formatted_address: String = ""
    @JsonField
    var lang: String = ""
    @JsonField
    var description: String? = null
    @JsonField
    var currency_id: Int = 0
    @JsonField
    var services: List<ClubServiceJsonModel>? = null
    @JsonField
    var brand_name: String? = null
    @JsonField
    var is_active: Boolean = false
    @JsonField
    var is_public: Boolean = false
    @JsonField
    var coach_membership_type: String? = null
    /**
     * 0 when missing, as for the other integer fields.
     */
    @JsonField
    var coach_membership_max_clients: Int = 0
    @JsonField
    var qr_code_provider: String? = null
    /** A coach's freemium portal, where the coach membership limits the clients. */
    @JsonField
    var is_freemium_coaching: Boolean = false
    /**
     * Null when the key is missing.
     */
    @JsonField
    var features: ClubFeatureJsonModel? = null
}
