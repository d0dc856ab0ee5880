/*
 * Runs blocking on an io thread inside a Single that emits the number of clients written, or 0
 * when there is no club or member id. It first sends the clients marked dirty through
 * CoachApiClient, then downloads the coach's client list through ActivityCoreApiClient and saves
 * each member through CoachClientDataMapper, skipping clients that are still dirty. Finally it
 * records the time of the all-coach-clients sync as the moment before the first request. The
 * upload has to come first, because it clears the dirty flags that would otherwise keep the
 * server's values out.
 */
package velrato.android.virtuagym.domain.sync.task.coach

import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.common.extensions.ExtensionsUtils
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Brings the coach's clients (the primary club's members the coach, member "member.member_id",
 * coaches) in from the server: a client not stored yet is added, a stored one without unsent
 * changes takes the server's values. The path is chosen here: no file names it.
 */
class CoachClientSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var coachClientDataMapper: CoachClientDataMapper

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var coachApiClient: CoachApiClient

    /**
     * fromCallable reads the ids only when the Single is subscribed; an exception thrown from
     * download reaches the subscriber as onError.
     */
    fun sync(): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run coach client sync task")
        val clubId = userDetails.getClubId()
        val memberId = userDetails.getMemberId()
        // If either id is zero or negative, no request is made and the Single emits 0.
        if (clubId > 0 && memberId > 0) runBlocking { download(clubId, memberId) } else 0
    }.subscribeOn(Schedulers.io())

    /** Returns how many clients were written. */
    private suspend fun download(clubId: Long, coachMemberId: Long): Int {
        // Taken before any request, so the recorded sync time is never later than the moment the
        // server was read.
        val syncStart = Timestamp.now()
        // Each client sent here loses its dirty flag, so the download below may overwrite it with
        // the server's copy; a failed PUT throws, and then nothing is downloaded.
        upload()
        val response = activityCoreApiClient.service.getItems("club/$clubId/coach/$coachMemberId/clients")
        if (!response.isSuccessful) throw IllegalStateException("GET coach clients failed: ${response.code()}")
        // A body without "result" counts as an empty list: nothing is written, but the timestamp
        // is still updated.
        val result = JSONObject(response.body()!!.string()).optJSONArray("result") ?: JSONArray()
        val written = (0 until result.length()).map { result.getJSONObject(it) }.count { member ->
            val memberId = member.getLong("member_id")
            // Matches a stored client by member id only.
            val stored = storedClient(memberId)
            // A client with unsent changes keeps them until they are sent.
            if (stored != null && stored.second) return@count false
            // Carries the stored row's local id over, and a member not stored yet keeps a null id;
            // the client counts as written only when save returns more than 0.
            coachClientDataMapper.save(toClient(member, clubId, coachMemberId).also { it.id = stored?.first }) > 0
        }
        // Reached only when every request succeeded, because any exception thrown earlier skips
        // it.
        CommonSyncTimestampTracker.updateSyncTimestamp(CommonSyncTimestampTracker.Options.ALL_COACH_CLIENTS, syncStart)
        return written
    }

    /** Sends the coach's edits of the stored clients with unsent changes; a sent client has none any more. */
    private suspend fun upload() {
        // Selects every dirty client in the table, not only those of this coach or club.
        val query = SqlQueryBuilder().from(CoachClientTable.TABLE_NAME).where(CoachClientTable.COLUMN_DIRTY).isEqualTo(1).build()
        val unsent = ExtensionsUtils.mapCursorWith(SelectDatabaseOperation(query).execute(), coachClientDataMapper.coachClientMapper)
        unsent.forEach { client ->
            val response = coachApiClient.clubMemberApi.updateMember(client.clubId, client.memberId, coachClientDataMapper.coachClientMapper.toJsonRequestBody(client))
            // The first failed PUT stops the loop. Clients already sent keep dirty 0, and the rest
            // stay dirty for the next sync.
            if (!response.isSuccessful) throw IllegalStateException("PUT coach client failed: ${response.code()}")
            object : AsyncDatabaseOperation<Int>() {
                // Only the dirty flag is cleared; the other columns keep the coach's edits until
                // the download overwrites them.
                override fun execute(): Int = database.update(CoachClientTable.TABLE_NAME, android.content.ContentValues().apply { put(CoachClientTable.COLUMN_DIRTY, 0) },
                    "${CoachClientTable.COLUMN_ID} = ?", arrayOf(client.id.toString()))
            }.execute()
        }
    }

    /** The local id of the stored client of this member and whether it has unsent changes. */
    private fun storedClient(memberId: Long): Pair<Long, Boolean>? = object : AsyncDatabaseOperation<Pair<Long, Boolean>?>() {
        // If several rows share the member id, the first row returned wins; any dirty value other
        // than 1 counts as having no unsent changes.
        override fun execute(): Pair<Long, Boolean>? = database.rawQuery(
            "SELECT ${CoachClientTable.COLUMN_ID}, ${CoachClientTable.COLUMN_DIRTY} FROM ${CoachClientTable.TABLE_NAME} " +
                "WHERE ${CoachClientTable.COLUMN_MEMBER_ID} = ?", arrayOf(memberId.toString())
        ).use { if (it.moveToFirst()) it.getLong(0) to (it.getInt(1) == 1) else null }
    }.execute()

    /**
     * Builds a CoachClient from one member object of the response, owned by coachMemberId in
     * clubId.
     */
    private fun toClient(member: JSONObject, clubId: Long, coachMemberId: Long): CoachClient {
        // Returns null for a missing key or a JSON null, so optString's fallback text is never
        // stored; e.g. {"email": null} gives a null email.
        fun text(key: String): String? = member.optString(key).takeIf { member.has(key) && !member.isNull(key) }
        // Treats a missing, zero or negative value as no time: "pro_end": 0 gives null, while
        // "pro_start": 3600 gives Timestamp.fromSeconds(3600).
        fun seconds(key: String): Timestamp? = member.optLong(key).takeIf { it > 0 }?.let { Timestamp.fromSeconds(it) }
        // A missing or zero user_id becomes null, missing height and weight become 0, and a
        // missing "active" counts as active. needsSync is false because every value comes from the
        // server.
        return CoachClient(
            id = null,
            remoteMemberId = member.getLong("member_id"),
            remoteUserId = member.optLong("user_id").takeIf { it > 0 },
            clubId = clubId,
            height = member.optDouble("height", 0.0).toFloat(),
            weight = member.optDouble("weight", 0.0).toFloat(),
            memberPicture = text("picture"),
            firstName = text("firstname").orEmpty(),
            mobile = text("mobile"),
            email = text("email"),
            phone = text("phone"),
            lastName = text("lastname").orEmpty(),
            birthday = text("birthday"),
            language = text("lang"),
            streetName = text("street"),
            streetExtra = text("street_extra"),
            zipcode = text("zip"),
            city = text("place"),
            country = text("country"),
            gender = Gender.fromValue(text("gender")) ?: Gender.UNKNOWN,
            bankAccountNumber = text("ba_number"),
            bankAccountHolder = text("ba_owner"),
            bankAccountHolderPlace = text("ba_place"),
            bicCode = text("ba_bic_code"),
            isProActive = member.optBoolean("is_pro"),
            proStartDate = seconds("pro_start"),
            proEndDate = seconds("pro_end"),
            coachId = coachMemberId,
            isActive = member.optInt("active", 1) == 1,
            needsSync = false,
            clientUpdatedAt = seconds("timestamp_edit"),
            activatedAt = seconds("activated_at"),
            ownId = text("club_member_id"),
        ).apply { userActivationPending = member.optBoolean("user_activation_pending") }
    }
}
