package velrato.android.virtuagym.presentation.screen.progress

import android.content.ContentValues
import androidx.work.WorkInfo
import org.json.JSONObject
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser

/**
 * Body composition values of a user and their definitions: on the server stand-in, which the login
 * sync brings in ([memberWithBodyComposition]), or written in the app's database for a user signed
 * up on the server stand-in ([signUpWithBodyComposition]).
 */
object BodyMetricLog {

    private val definitions = listOf("weight" to "Weight", "fat" to "Body fat", "muscle_perc" to "Muscle mass", "bonemass_percent" to "Bone mass", "bodywater" to "Body water")

    /** An older fat value is followed by a newer one: the newest counts. Each is logged a day after the one before, ten days ago first. */
    private val values = listOf("fat" to 24f, "weight" to 80.5f, "fat" to 20f, "muscle_perc" to 40f, "bonemass_percent" to 5f, "bodywater" to 55f)

    private fun unit(type: String) = if (type == "weight") "kg" else "%"

    private val definitionsOnServer by lazy {
        definitions.forEach { (type, name) ->
            AppStart.server.addBodyMetricDefinition(JSONObject().put("metric_type", type).put("name", name).put("unit", unit(type)))
        }
    }

    /** A new club member whose body composition values and their definitions are on the server, logged in through the access form (the login sync brings them in). */
    fun memberWithBodyComposition(): NewUser = NewUser().also { user ->
        definitionsOnServer
        values.forEachIndexed { index, (type, value) ->
            AppStart.server.logBodyMetric(user.email, JSONObject().put("metric_type", type).put("value", value.toDouble())
                .put("timestamp", Timestamp.now().plusDays(index - 10).getMillis()))
        }
        check(user.logIn().state == WorkInfo.State.SUCCEEDED) { "the login sync failed" }
    }

    fun signUpWithBodyComposition(email: String) {
        val userId = AppStart.server.let { AppStart.signUp(email); it.userId(email) }
        AppStart.logIn(email)
        VelratoAppBase.prefs.putInt(userId.toInt(), "profile.userid")
        val database = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        definitions.forEach { (type, name) ->
            database.insert(BodyMetricDefinitionTable.TABLE_NAME, null, ContentValues().apply {
                put(BodyMetricDefinitionTable.COLUMN_METRIC_TYPE, type)
                put(BodyMetricDefinitionTable.COLUMN_NAME, name)
                put(BodyMetricDefinitionTable.COLUMN_UNIT, unit(type))
            })
        }
        values.forEachIndexed { index, (type, value) ->
            val at = Timestamp.now().plusDays(index - 10).getMillis()
            database.insert(BodyMetricTable.tableName, null, ContentValues().apply {
                put(BodyMetricTable.userIdColumn, userId)
                put(BodyMetricTable.metricTypeColumn, type)
                put(BodyMetricTable.valueColumn, value)
                put(BodyMetricTable.timestampColumn, at)
                put(BodyMetricTable.modifiedColumn, at)
            })
        }
    }
}
