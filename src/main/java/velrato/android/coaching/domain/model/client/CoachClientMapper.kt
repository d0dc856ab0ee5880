/*
 * Converts coach clients between database rows, entities and the server's club member body.
 * fromCursor builds a client from the current row of a cursor over the coach client table.
 * toContentValues produces the matching row for an insert or update, and toJsonRequestBody builds
 * what a sync sends. toContentValues writes every column that fromCursor reads except the local
 * id.
 */
package velrato.android.coaching.domain.model.client

import android.content.ContentValues
import android.database.Cursor
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.clubmember.requestbody.ClubMemberJsonRequestBody
import velrato.android.common.domain.model.gender.Gender
import javax.inject.Inject

/**
 * Maps a coach client between its row of the coach client table and the entity, and into the
 * club member body the server takes. Times are stored in milliseconds and sent in seconds.
 */
class CoachClientMapper @Inject constructor() : Mapper.CursorMapper<CoachClient>, Mapper.ContentValuesMapper<CoachClient> {

    /**
     * Reads the cursor's current row, so the caller must position the cursor first. Null first and
     * last names become "", so a client with neither name gets fullName "" and displayName falls
     * back to the e-mail address. A gender value for which Gender.fromValue gives null becomes
     * Gender.UNKNOWN. Millisecond columns become Timestamps only when they are not null.
     */
    override fun fromCursor(cursor: Cursor): CoachClient = CoachClient(
        CursorHelper.getNullableLong(cursor, CoachClientTable.COLUMN_ID),
        CursorHelper.getNullableLong(cursor, CoachClientTable.COLUMN_MEMBER_ID),
        CursorHelper.getNullableLong(cursor, CoachClientTable.COLUMN_USER_ID),
        CursorHelper.getLong(cursor, CoachClientTable.COLUMN_CLUB_ID),
        CursorHelper.getFloat(cursor, CoachClientTable.COLUMN_HEIGHT),
        CursorHelper.getFloat(cursor, CoachClientTable.COLUMN_WEIGHT),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_AVATAR),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_FIRST_NAME).orEmpty(),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_MOBILE),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_EMAIL),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_PHONE),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_LAST_NAME).orEmpty(),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_BIRTHDAY),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_LANGUAGE),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_STREET),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_STREET_EXTRA),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_ZIPCODE),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_CITY),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_COUNTRY),
        Gender.fromValue(CursorHelper.getString(cursor, CoachClientTable.COLUMN_GENDER)) ?: Gender.UNKNOWN,
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_BANK_NUMBER),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_BANK_HOLDER),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_BANK_PLACE),
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_BIC),
        CursorHelper.getBoolean(cursor, CoachClientTable.COLUMN_IS_PRO),
        CursorHelper.getNullableLong(cursor, CoachClientTable.COLUMN_PRO_START)?.let { Timestamp.fromMillis(it) },
        CursorHelper.getNullableLong(cursor, CoachClientTable.COLUMN_PRO_END)?.let { Timestamp.fromMillis(it) },
        CursorHelper.getNullableLong(cursor, CoachClientTable.COLUMN_COACH_ID),
        CursorHelper.getBoolean(cursor, CoachClientTable.COLUMN_IS_ACTIVE),
        CursorHelper.getBoolean(cursor, CoachClientTable.COLUMN_DIRTY),
        CursorHelper.getNullableLong(cursor, CoachClientTable.COLUMN_MODIFIED)?.let { Timestamp.fromMillis(it) },
        CursorHelper.getNullableLong(cursor, CoachClientTable.COLUMN_ACTIVATED_AT)?.let { Timestamp.fromMillis(it) },
        CursorHelper.getString(cursor, CoachClientTable.COLUMN_OWN_ID)
    ).apply {
        // These two values are not constructor parameters, so they are set after construction;
        // toContentValues writes both back, which keeps them across a save and a reload.
        userActivationPending = CursorHelper.getBoolean(cursor, CoachClientTable.COLUMN_ACTIVATION_PENDING)
        goal = CursorHelper.getString(cursor, CoachClientTable.COLUMN_GOAL)
    }

    /** The row of the client; the local id is left out so the table assigns it on insert. */
    override fun toContentValues(entity: CoachClient): ContentValues = ContentValues().apply {
        // A null remote member id is written as NULL and reads back as null, so a client not yet
        // on the server keeps memberId 0.
        put(CoachClientTable.COLUMN_MEMBER_ID, entity.remoteMemberId)
        put(CoachClientTable.COLUMN_USER_ID, entity.remoteUserId)
        put(CoachClientTable.COLUMN_CLUB_ID, entity.clubId)
        // A non-null coach id, together with the remote member id, makes hasClubMemberRelation
        // true once the row is read back.
        put(CoachClientTable.COLUMN_COACH_ID, entity.coachId)
        put(CoachClientTable.COLUMN_HEIGHT, entity.height)
        put(CoachClientTable.COLUMN_WEIGHT, entity.weight)
        // memberPicture is stored in the avatar column; getProfileImageUrl treats an empty stored
        // value like null.
        put(CoachClientTable.COLUMN_AVATAR, entity.memberPicture)
        put(CoachClientTable.COLUMN_FIRST_NAME, entity.firstName)
        put(CoachClientTable.COLUMN_LAST_NAME, entity.lastName)
        put(CoachClientTable.COLUMN_MOBILE, entity.mobile)
        put(CoachClientTable.COLUMN_PHONE, entity.phone)
        put(CoachClientTable.COLUMN_EMAIL, entity.email)
        put(CoachClientTable.COLUMN_BIRTHDAY, entity.birthday)
        put(CoachClientTable.COLUMN_LANGUAGE, entity.language)
        put(CoachClientTable.COLUMN_STREET, entity.streetName)
        put(CoachClientTable.COLUMN_STREET_EXTRA, entity.streetExtra)
        put(CoachClientTable.COLUMN_ZIPCODE, entity.zipcode)
        put(CoachClientTable.COLUMN_CITY, entity.city)
        put(CoachClientTable.COLUMN_COUNTRY, entity.country)
        // The gender is stored as its initial and turned back into a Gender through
        // Gender.fromValue when the row is read.
        put(CoachClientTable.COLUMN_GENDER, entity.gender.initial)
        put(CoachClientTable.COLUMN_BANK_NUMBER, entity.bankAccountNumber)
        put(CoachClientTable.COLUMN_BANK_HOLDER, entity.bankAccountHolder)
        put(CoachClientTable.COLUMN_BANK_PLACE, entity.bankAccountHolderPlace)
        put(CoachClientTable.COLUMN_BIC, entity.bicCode)
        // Booleans go into ContentValues as Boolean values, which SQLite stores as 1 or 0;
        // fromCursor reads them back with CursorHelper.getBoolean.
        put(CoachClientTable.COLUMN_IS_PRO, entity.isProActive)
        // Pro dates are stored in milliseconds, and as NULL when no date is set.
        put(CoachClientTable.COLUMN_PRO_START, entity.proStartDate?.getMillis())
        put(CoachClientTable.COLUMN_PRO_END, entity.proEndDate?.getMillis())
        put(CoachClientTable.COLUMN_IS_ACTIVE, entity.isActive)
        // The sync flag goes into the dirty column, so a client saved with needsSync true reads
        // back with isDirty true.
        put(CoachClientTable.COLUMN_DIRTY, entity.needsSync)
        // The time of the last local change, in milliseconds; toJsonRequestBody sends the same
        // time as timestampEdit, in seconds.
        put(CoachClientTable.COLUMN_MODIFIED, entity.clientUpdatedAt?.getMillis())
        put(CoachClientTable.COLUMN_ACTIVATED_AT, entity.activatedAt?.getMillis())
        put(CoachClientTable.COLUMN_ACTIVATION_PENDING, entity.userActivationPending)
        put(CoachClientTable.COLUMN_OWN_ID, entity.ownId)
        put(CoachClientTable.COLUMN_GOAL, entity.goal)
    }

    /** The club member the server creates or updates for this client. */
    fun toJsonRequestBody(client: CoachClient): ClubMemberJsonRequestBody = ClubMemberJsonRequestBody(
        firstName = client.firstName,
        lastName = client.lastName,
        timestampEdit = client.clientUpdatedAt?.getSeconds(),
        email = client.email,
        gender = client.gender.initial,
        birthday = client.birthday,
        phone = client.phone,
        mobile = client.mobile,
        zip = client.zipcode,
        street = client.streetName,
        streetExtra = client.streetExtra,
        place = client.city,
        country = client.country,
        baOwner = client.bankAccountHolder,
        baNumber = client.bankAccountNumber,
        baPlace = client.bankAccountHolderPlace,
        baBicCode = client.bicCode,
        lang = client.language,
        picture = client.memberPicture,
        isPro = client.isProActive,
        proStart = client.proStartDate?.getSeconds(),
        proEnd = client.proEndDate?.getSeconds(),
        ownMemberId = client.ownId
    )
}
