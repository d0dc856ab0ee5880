/*
 * Builds Club objects from two sources: the server's ClubV0JsonModel in fromJsonModel and a club
 * table row in fromCursor. Both call the same positional Club constructor. Both resolve the coach
 * membership with CoachMembership.Type.fromTechnicalName and the QR code provider with
 * QrCodeProvider.fromName, then set isFreemiumCoaching on the new club. Only the JSON path fills
 * the feature list, through featureList and the injected clubFeatureMapper; fromCursor never sets
 * features. clubFeatureMapper must be injected before fromJsonModel meets a club with features, or
 * the lateinit access throws.
 */
package velrato.android.common.domain.model.club

import android.database.Cursor
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.club.jsonmodel.ClubFeatureJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubServiceJsonModel
import velrato.android.common.domain.api.club.jsonmodel.ClubV0JsonModel
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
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

    /**
     * The arguments are positional, so their order must follow Club's constructor exactly. Two
     * swapped fields of the same type, such as two URLs, still compile and each is stored in the
     * other's place. The coach membership takes the server's maximum client count as it is.
     */
    override fun fromJsonModel(jsonModel: ClubV0JsonModel): Club = with(jsonModel) {
        Club(id, owner_id, url_id, name, address, city, state, postal_code, region, domain, subdomain,
                minimum_age, maximum_age, club_type_id, timezone, android_app_id, ios_app_id, opening_periods,
                logo_url, country_code, phone, street_name, facebook_url, twitter_url, instagram_url, youtube_url,
                website_url, gps_location, max_capacity, formatted_address, lang, description, currency_id, services,
                brand_name, is_active, is_public,
                CoachMembership.Type.fromTechnicalName(coach_membership_type)?.let { CoachMembership(it, coach_membership_max_clients) },
                QrCodeProvider.fromName(qr_code_provider)).also { club ->
            club.isFreemiumCoaching = is_freemium_coaching
            // Features are set only when the server sends a features object. A null one leaves
            // club.features as the constructor made it.
            features?.let { club.features = featureList(id, it) }
        }
    }

    /** The club's features as the server sends them; an option the server sends no flag for gets none. */
    private fun featureList(clubId: Long, json: ClubFeatureJsonModel) = clubFeatureMapper.ClubFeatureList(clubId.toInt()).apply {
        // The list is built for the club id narrowed with toInt(), so an id above Int.MAX_VALUE
        // wraps; 3000000000, for example, becomes -1294967296. Each addFeature call pairs one
        // option with one server flag.
        addFeature(ClubFeatureOption.QR_CODES, json.enable_qrcodes)
        addFeature(ClubFeatureOption.COMMUNITY, json.enable_community)
        addFeature(ClubFeatureOption.CHALLENGES, json.enable_challenges)
        addFeature(ClubFeatureOption.PROGRESS_TRACKER, json.enable_progress_tracker)
        addFeature(ClubFeatureOption.ACTIVITY_CALENDAR, json.enable_activity_calendar)
        addFeature(ClubFeatureOption.TRAINING, json.enable_training)
        addFeature(ClubFeatureOption.CLUB_PLANS, json.enable_club_plans)
        addFeature(ClubFeatureOption.PLATFORM_PLANS, json.enable_platform_plans)
        addFeature(ClubFeatureOption.PLAN_CREATION, json.enable_plan_creation)
        addFeature(ClubFeatureOption.CLUB_PLAN_CREATION, json.enable_club_plan_creation)
        addFeature(ClubFeatureOption.CUSTOM_HOME_SCREEN, json.enable_custom_homescreen)
        addFeature(ClubFeatureOption.COACHES_COACH_ALL, json.enable_coaches_coach_all)
        addFeature(ClubFeatureOption.TOUCH_APP, json.enable_touch_app)
        addFeature(ClubFeatureOption.NUTRITION, json.enable_nutrition)
        addFeature(ClubFeatureOption.CLUB_FINDER, json.enable_clubfinder)
        addFeature(ClubFeatureOption.COACH_FINDER, json.enable_coach_finder)
        addFeature(ClubFeatureOption.QUESTIONNAIRES, json.enable_questionnaires)
        // Some options take a flag whose name differs from the option's. View credits comes from
        // clients_can_view_credits, fixed schedule from enable_schedule, account info from
        // feature_club_account_info and video workouts from enable_video_service.
        addFeature(ClubFeatureOption.VIEW_CREDITS, json.clients_can_view_credits)
        addFeature(ClubFeatureOption.ADMINISTRATION_MODULE, json.enable_administration_module)
        addFeature(ClubFeatureOption.FIXED_SCHEDULE, json.enable_schedule)
        addFeature(ClubFeatureOption.CUSTOM_GOALS, json.enable_custom_goals)
        addFeature(ClubFeatureOption.ACCOUNT_INFO, json.feature_club_account_info)
        addFeature(ClubFeatureOption.HABITS, json.enable_habits)
        addFeature(ClubFeatureOption.ADDITIONAL_PRO_HABITS, json.enable_additional_pro_habits)
        // The server sends a hide flag here, so it is inverted. hide_app_intake_personal_info true
        // turns the option off, and false turns it on.
        addFeature(ClubFeatureOption.APP_INTAKE_PERSONAL_INFO, !json.hide_app_intake_personal_info)
        // Unlike the option above, HIDE_GENDER keeps the server's hide flag as it is, so true from
        // the server turns this option on.
        addFeature(ClubFeatureOption.HIDE_GENDER, json.hide_all_gender_options)
        addFeature(ClubFeatureOption.FITNESS_ON_DEMAND, json.enable_fitness_on_demand)
        addFeature(ClubFeatureOption.FITNESS_ON_DEMAND_FOR_NON_PRO_USERS, json.enable_fitness_on_demand_for_non_pro_users)
        addFeature(ClubFeatureOption.VIDEO_WORKOUTS, json.enable_video_service)
        addFeature(ClubFeatureOption.MINDVIBE, json.enable_mindvibe)
        addFeature(ClubFeatureOption.CLASS_SCHEDULE_DAY_VIEW, json.enable_class_schedule_day_view)
        addFeature(ClubFeatureOption.FITZONE, json.enable_fitzone)
        addFeature(ClubFeatureOption.FITZONE_ANT, json.enable_fitzone_ant)
        addFeature(ClubFeatureOption.ADDITIONAL_GENDER_OPTIONS, json.enable_additional_gender_options)
        addFeature(ClubFeatureOption.FLEXIBLE_SCHEDULE, json.enable_flexible_schedule)
        addFeature(ClubFeatureOption.FLEXIBLE_SCHEDULE_COACH_APP, json.enable_flexible_schedule_on_coach_app)
        addFeature(ClubFeatureOption.FLEXIBLE_SCHEDULE_FITNESS_APP, json.enable_flexible_schedule_on_fitness_app)
        addFeature(ClubFeatureOption.ACTIVITY_RPE, json.enable_activity_rpe)
        addFeature(ClubFeatureOption.CHECKIN, json.enable_checkin)
        addFeature(ClubFeatureOption.NEO_HEALTH_BUY, json.enable_neo_health_buy)
        addFeature(ClubFeatureOption.GOOGLE_FIT, json.enable_google_fit)
    }

    /** Reads a row written by ClubDataMapper; the coach membership is kept as "tier:max clients". */
    override fun fromCursor(cursor: Cursor): Club = with(CursorHelper) {
        // Opening periods and services are stored as JSON text and parsed back into lists with
        // LoganSquare. A null column gives a null list.
        val openingPeriods = getString(cursor, ClubTable.OPENING_PERIODS)
                ?.let { LoganSquare.parseList(it, ClubOpeningPeriodJsonModel::class.java) }
        val services = getString(cursor, ClubTable.SERVICES)
                ?.let { LoganSquare.parseList(it, ClubServiceJsonModel::class.java) }
        // The stored text is split on ':'. The first part picks the tier and the second gives the
        // maximum clients; any further parts are ignored. For example, '<tier>:25' gives 25, while
        // '<tier>' alone or '<tier>:x' gives 0. An unknown tier gives no membership at all.
        val coachMembership = getString(cursor, ClubTable.COACH_MEMBERSHIP)?.split(":")?.let { parts ->
            CoachMembership.Type.fromTechnicalName(parts[0])?.let { CoachMembership(it, parts.getOrNull(1)?.toIntOrNull() ?: 0) }
        }
        // The arguments follow the same positional order as in fromJsonModel. Where .orEmpty() is
        // applied, a null column becomes empty text. getNullableLong keeps a missing owner id as
        // null, and getBoolean reads the active, public and freemium coaching flags.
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
                .also { it.isFreemiumCoaching = getBoolean(cursor, ClubTable.IS_FREEMIUM_COACHING) }
    }
}
