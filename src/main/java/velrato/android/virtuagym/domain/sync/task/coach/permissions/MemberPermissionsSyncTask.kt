/*
 * Brings in the current member's permissions in the primary club. When both ids are positive, it
 * fetches the list on an io thread and stores it in one database transaction: the member's stored
 * rows are deleted first, then each permission is inserted with its club id and granted flag. The
 * Single emits the number of inserted rows, or 0 when either id is missing.
 */
package velrato.android.virtuagym.domain.sync.task.coach.permissions

import android.content.ContentValues
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Brings in what the primary club lets the coach (its member "member.member_id") do with the
 * club's members, and replaces the stored permissions of that member with them. The path is chosen
 * here: no file names it.
 */
class MemberPermissionsSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var activityCoreApiClient: ActivityCoreApiClient

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Exceptions from the request, the JSON parsing or the database reach the subscriber as
     * onError.
     */
    fun sync(): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run member permissions sync task")
        val clubId = userDetails.getClubId()
        val memberId = userDetails.getMemberId()
        if (clubId > 0 && memberId > 0) runBlocking { download(clubId, memberId) } else 0
    }.subscribeOn(Schedulers.io())

    /** Returns how many permissions were stored. */
    private suspend fun download(clubId: Long, memberId: Long): Int {
        val response = activityCoreApiClient.service.getItems("club/$clubId/member/$memberId/permissions")
        // A failed response throws before the transaction starts, so the stored permissions stay
        // as they were.
        if (!response.isSuccessful) throw IllegalStateException("GET member permissions failed: ${response.code()}")
        val result = JSONObject(response.body()!!.string()).optJSONArray("result") ?: JSONArray()
        // Every entry is read as an object before the transaction starts, so an entry that is not
        // an object fails before anything is deleted.
        val permissions = (0 until result.length()).map { result.getJSONObject(it) }
        return object : AsyncDatabaseTransaction() {
            override fun executeTransaction(): Int {
                // Only this member's rows are cleared; other members' permissions stay.
                database.delete(MemberPermissionsTable.TABLE_NAME, "${MemberPermissionsTable.COLUMN_MEMBER_ID} = ?", arrayOf(memberId.toString()))
                return permissions.count { permission ->
                    database.insert(MemberPermissionsTable.TABLE_NAME, null, ContentValues().apply {
                        put(MemberPermissionsTable.COLUMN_MEMBER_ID, memberId)
                        put(MemberPermissionsTable.COLUMN_CLUB_ID, clubId)
                        // getString throws for an entry without "permission".
                        put(MemberPermissionsTable.COLUMN_PERMISSION, permission.getString("permission"))
                        // A missing "granted" stores 0.
                        put(MemberPermissionsTable.COLUMN_GRANTED, if (permission.optBoolean("granted")) 1 else 0)
                    }) > 0
                }
            }
        }.execute()
    }
}
