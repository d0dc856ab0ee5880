/*
 * Reads and writes club feature flags as database rows of club id, option and enabled flag. The
 * option is kept under its enum constant name. fromCursor logs an option name that matches no
 * constant and rethrows it as InvalidCursorException.
 */
package velrato.android.common.domain.model.club.feature

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.InvalidCursorException
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.logging.Logger
import javax.inject.Inject

class ClubFeatureMapper @Inject
constructor() : Mapper(), Mapper.CursorMapper<ClubFeature>, Mapper.ContentValuesMapper<ClubFeature> {

    override fun fromCursor(cursor: Cursor): ClubFeature {
        return try {
            val optionAsString = CursorHelper.getString(cursor, ClubFeatureTable.OPTION)!!
            // Options are matched by constant name, not by key. A stored QR_CODES matches, but a
            // stored enable_qrcodes does not. Club id and enabled are read only after a match, and
            // a null option fails with NullPointerException outside this catch.
            for (option in ClubFeatureOption.values()) {
                if (option.name == optionAsString) {
                    val clubId = CursorHelper.getLong(cursor, ClubFeatureTable.CLUB_ID)
                    val enabled = CursorHelper.getBoolean(cursor, ClubFeatureTable.ENABLED)
                    return ClubFeature(option, clubId, enabled)
                }
            }
            throw ClubFeatureOption.UnknownClubFeatureOption()
        } catch (e: ClubFeatureOption.UnknownClubFeatureOption) {
            Logger.logException(e)
            throw InvalidCursorException(e)
        }
    }

    // The option is stored by its constant name, the form fromCursor reads back.
    override fun toContentValues(entity: ClubFeature): ContentValues = ContentValues().apply {
        put(ClubFeatureTable.CLUB_ID, entity.clubId)
        put(ClubFeatureTable.OPTION, entity.option.name)
        put(ClubFeatureTable.ENABLED, entity.enabled)
    }

    // Collects features for one club, widening its Int club id to Long on each add. Being an inner
    // class, it needs a ClubFeatureMapper instance to be created.
    inner class ClubFeatureList(val clubId: Int) : ArrayList<ClubFeature>() {
        fun addFeature(option: ClubFeatureOption, enabled: Boolean) {
            add(ClubFeature(option, clubId.toLong(), enabled))
        }
    }
}
