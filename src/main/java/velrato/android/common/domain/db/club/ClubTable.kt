/*
 * Declares the schema of the club table. onCreate builds it column by column through the
 * DatabaseUtils table builder, and the companion holds the column names that queries such as
 * ClubRepository's use. CLUB_ID is the primary key, so each club id has at most one row;
 * ReplaceClubs therefore clears the table before it inserts. onUpgrade changes nothing.
 */
package velrato.android.common.domain.db.club

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.DatabaseUtils.CONSTRAINT
import velrato.android.common.domain.db.DatabaseUtils.TYPE

/**
 * The clubs the user belongs to, one row per club id; lists (opening periods, services, coach
 * membership) are kept as JSON text.
 */
class ClubTable : DatabaseTable {

    override fun onCreate(db: SQLiteDatabase) {
        DatabaseUtils.newTableBuilder(db, TABLE).apply {
            // As primary key, a second insert with the same club id is rejected.
            // SQLiteDatabase.insert then returns -1, and ReplaceClubs leaves that club out of its
            // count.
            addColumnWithConstraints(CLUB_ID, TYPE.INTEGER, CONSTRAINT.PRIMARY_KEY)
            addColumn(OWNER_ID, TYPE.INTEGER)
            addColumn(URL_ID)
            addColumn(nameColumn)
            addColumn(shortNameColumn)
            addColumn(addressColumn)
            addColumn(CITY)
            addColumn(STATE)
            addColumn(POSTAL_CODE)
            addColumn(REGION)
            addColumn(DOMAIN)
            addColumn(SUBDOMAIN)
            // The age limits, type, capacity and currency ids and the flags below carry
            // DEFAULT_ZERO. OWNER_ID is a plain INTEGER column with no such constraint.
            addColumnWithConstraints(MINIMUM_AGE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(MAXIMUM_AGE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(CLUB_TYPE_ID, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(TIME_ZONE)
            addColumn(ANDROID_APP_ID)
            addColumn(IOS_APP_ID)
            // Holds a list serialized to text, like SERVICES and COACH_MEMBERSHIP; queries on this
            // table cannot filter on the list's items.
            addColumn(OPENING_PERIODS)
            addColumn(LOGO_URL)
            addColumn(COUNTRY_CODE)
            addColumn(phoneColumn)
            addColumn(emailColumn)
            addColumn(STREET_NAME)
            addColumn(facebookColumn)
            addColumn(TWITTER_URL)
            addColumn(INSTAGRAM_URL)
            addColumn(YOUTUBE_URL)
            addColumn(websiteColumn)
            addColumn(GPS_LOCATION)
            addColumnWithConstraints(MAX_CAPACITY, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(FORMATTED_ADDRESS)
            addColumn(LANG)
            addColumn(DESCRIPTION)
            addColumnWithConstraints(CURRENCY_ID, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumn(SERVICES)
            addColumn(BRAND_NAME)
            addColumnWithConstraints(IS_ACTIVE, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(IS_PUBLIC, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(isPremiumColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            addColumnWithConstraints(isVisibleColumn, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            // Unlike the flag columns around it, this INTEGER column has no DEFAULT_ZERO
            // constraint.
            addColumn(subscriptionColumn, TYPE.INTEGER)
            addColumn(colorColumn)
            addColumn(termsUrlColumn)
            addColumn(privacyUrlColumn)
            addColumn(COACH_MEMBERSHIP)
            addColumn(QR_CODE_PROVIDER)
            addColumnWithConstraints(IS_FREEMIUM_COACHING, TYPE.INTEGER, CONSTRAINT.DEFAULT_ZERO)
            createTable()
        }
    }

    /**
     * Because this does nothing, a column added to onCreate exists only in databases created
     * afresh. An installed database keeps its old schema unless this method alters it.
     */
    override fun onUpgrade(db: SQLiteDatabase, version: Int) {
        // no content changes in any tables version yet
    }

    /**
     * The string values are the SQL column names. Changing one renames the column only for new
     * databases, while existing ones keep the old name. TABLE and tableName are two names for the
     * same table.
     */
    companion object {
        const val TABLE = "club"
        const val tableName = TABLE
        const val CLUB_ID = "club_id"
        const val OWNER_ID = "owner_id"
        const val URL_ID = "url_id"
        const val nameColumn = "name"
        const val shortNameColumn = "short_name"
        const val addressColumn = "address"
        const val CITY = "city"
        const val STATE = "state"
        const val POSTAL_CODE = "postal_code"
        const val REGION = "region"
        const val DOMAIN = "domain"
        const val SUBDOMAIN = "subdomain"
        const val MINIMUM_AGE = "minimum_age"
        const val MAXIMUM_AGE = "maximum_age"
        const val CLUB_TYPE_ID = "club_type_id"
        /**
         * The stored column name is timezone, without an underscore, unlike the constant's name.
         */
        const val TIME_ZONE = "timezone"
        const val ANDROID_APP_ID = "android_app_id"
        const val IOS_APP_ID = "ios_app_id"
        const val OPENING_PERIODS = "opening_periods"
        const val LOGO_URL = "logo_url"
        const val COUNTRY_CODE = "country_code"
        const val phoneColumn = "phone"
        const val emailColumn = "email"
        const val STREET_NAME = "street_name"
        const val facebookColumn = "facebook_url"
        const val TWITTER_URL = "twitter_url"
        const val INSTAGRAM_URL = "instagram_url"
        const val YOUTUBE_URL = "youtube_url"
        const val websiteColumn = "website_url"
        const val GPS_LOCATION = "gps_location"
        const val MAX_CAPACITY = "max_capacity"
        const val FORMATTED_ADDRESS = "formatted_address"
        const val LANG = "lang"
        const val DESCRIPTION = "description"
        const val CURRENCY_ID = "currency_id"
        const val SERVICES = "services"
        const val BRAND_NAME = "brand_name"
        const val IS_ACTIVE = "is_active"
        const val IS_PUBLIC = "is_public"
        const val isPremiumColumn = "is_premium"
        const val isVisibleColumn = "is_visible"
        const val subscriptionColumn = "subscription"
        const val colorColumn = "color"
        const val termsUrlColumn = "terms_url"
        const val privacyUrlColumn = "privacy_url"
        const val COACH_MEMBERSHIP = "coach_membership"
        const val QR_CODE_PROVIDER = "qr_code_provider"
        const val IS_FREEMIUM_COACHING = "is_freemium_coaching"
    }
}
