package velrato.android.common.domain.sync

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp

/**
 * Keeps per kind of data the time of its last successful sync in the prefs, so that the next
 * sync asks the server only for what changed since. A kind never synced reads as time 0.
 */
object CommonSyncTimestampTracker {

    enum class Options(override val key: String) : SyncOptions {
        SYNC("sync_timestamp.sync"),
        FROM_BACKGROUND_SYNC("sync_timestamp.from_background_sync"),
        USER("sync_timestamp.user"),
        USER_SETTINGS("sync_timestamp.user_settings"),
        CLUB("sync_timestamp.club"),
        CLUB_GOALS("sync_timestamp.club_goals"),
        CLUB_APP_SETTINGS("sync_timestamp.club_app_settings"),
        BANNER("sync_timestamp.banner"),
        ACTIVITY("sync_timestamp.activity"),
        ACTIVITY_DEFINITION("sync_timestamp.activity_definition"),
        ACTIVITY_DEFINITION_CLUB("sync_timestamp.activity_definition_club"),
        ACTIVITY_DEFINITION_MINE("sync_timestamp.activity_definition_mine"),
        PLAN_DEFINITION("sync_timestamp.plan_definition"),
        PLAN_DEFINITION_CLUB("sync_timestamp.plan_definition_club"),
        PLAN_DEFINITION_MINE("sync_timestamp.plan_definition_mine"),
        PLAN_DEFINITION_USED("sync_timestamp.plan_definition_used"),
        PLAN_INSTANCE("sync_timestamp.plan_instance"),
        BODYMETRIC_DEFINITION("sync_timestamp.bodymetric_definition"),
        FOOD_DEFINITION("sync_timestamp.food_definition"),
        FOOD_INSTANCE("sync_timestamp.food_instance"),
        FOOD_PLAN("sync_timestamp.food_plan"),
        GROUPS("sync_timestamp.groups"),
        COACH_CLIENT("sync_timestamp.coach_client"),
        ALL_COACH_CLIENTS("sync_timestamp.all_coach_clients"),
        VIDEO_ON_DEMAND("sync_timestamp.video_on_demand"),
        HEALTH_CONNECT("sync_timestamp.health_connect"),
        RESAMANIA_INFORMATION("sync_timestamp.resamania_information"),
        FLEXIBLE_SCHEDULE_CLUB_EVENT("sync_timestamp.flexible_schedule_club_event")
    }

    @JvmStatic
    fun getTimestamp(options: SyncOptions): Timestamp =
            Timestamp.fromMillis(VelratoAppBase.prefs.getLong(options.key, 0))

    @JvmStatic
    fun getLastSyncTimestamp(options: SyncOptions): Timestamp = getTimestamp(options)

    @JvmStatic
    fun setTimestamp(options: SyncOptions, timestamp: Timestamp) =
            VelratoAppBase.prefs.setTimestamp(timestamp, options.key)

    @JvmStatic
    fun clearTimestamp(options: SyncOptions) = VelratoAppBase.prefs.removeKey(options.key)

    /** Records a finished sync that started at the given time. */
    @JvmStatic
    fun updateSyncTimestamp(options: SyncOptions, syncStart: Timestamp) = setTimestamp(options, syncStart)

    /** Like [updateSyncTimestamp], for the data of one record (e.g. one club). */
    @JvmStatic
    fun updateSyncTimestampForRecord(options: SyncOptions, recordId: Long, syncStart: Timestamp) =
            VelratoAppBase.prefs.setTimestamp(syncStart, "${options.key}.$recordId")

    /** The last sync of the data of one record, as kept by [updateSyncTimestampForRecord]. */
    @JvmStatic
    fun getLastSyncTimestamp(options: SyncOptions, recordId: Long): Timestamp =
            Timestamp.fromMillis(VelratoAppBase.prefs.getLong("${options.key}.$recordId", 0))
}
