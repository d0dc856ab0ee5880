/*
 * Runs the suspend download blocking inside an Rx Single on the io scheduler, so callers of sync
 * get the count of stored settings or an error. The download throws on a failed or empty response,
 * which fails the Single; otherwise each setting the server gave is written according to its type.
 */
package velrato.android.common.domain.sync.task.systemsettings

import kotlinx.coroutines.runBlocking
import rx.Single
import rx.schedulers.Schedulers
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import javax.inject.Inject

/**
 * Brings the system-wide settings in from the server and keeps each one the server gives in the
 * prefs, under "system_settings.<its key>".
 */
class SystemSettingsSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var retrofitApiClient: RetrofitApiClient

    fun sync(): Single<Number> = Single.fromCallable<Number> {
        Logger.log("Run system settings sync task")
        runBlocking { download() }
    }.subscribeOn(Schedulers.io())

    /** Returns how many settings were stored. */
    private suspend fun download(): Int {
        val response = retrofitApiClient.systemSettingsApi.get()
        // A non-2xx status or a body without result throws, e.g. "GET system settings failed:
        // 500".
        val settings = response.body()?.result?.takeIf { response.isSuccessful } ?: throw IllegalStateException(
            "GET system settings failed: ${response.code()}"
        )
        val prefs = VelratoAppBase.prefs
        // filterValues drops the settings that came back null, so their earlier prefs stay as they
        // were.
        val values = mapOf(
            "enable_training_plan_weights" to settings.enable_training_plan_weights,
            "use_batch_activity_inserts_api" to settings.use_batch_activity_inserts_api,
            "enable_ai_workout_creator" to settings.enable_ai_workout_creator,
            "max_images_in_post" to settings.max_images_in_post,
            "max_images_in_comment" to settings.max_images_in_comment,
            "enable_emoji_in_community" to settings.enable_emoji_in_community,
            "enable_waiting_list_in_flexible_schedule" to settings.enable_waiting_list_in_flexible_schedule,
        ).filterValues { it != null }
        // Booleans and Ints go through different prefs calls; putInt takes the value before the
        // key.
        values.forEach { (key, value) ->
            when (value) {
                is Boolean -> prefs.putBoolean("system_settings.$key", value)
                is Int -> prefs.putInt(value, "system_settings.$key")
            }
        }
        // Counts every non-null setting, e.g. 5 when two of the seven came back null.
        return values.size
    }

}
