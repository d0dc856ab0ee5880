package velrato.android.virtuagym.presentation.screen.progress

import android.content.ContentValues
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.virtuagym.start.AppStart

/**
 * A user signed up on the server stand-in, with body composition values logged in the app's
 * database (and the definitions the club sync stores).
 */
object BodyMetricLog {

    fun signUpWithBodyComposition(email: String) {
        val userId = AppStart.server.let { AppStart.signUp(email); it.userId(email) }
        AppStart.logIn(email)
        VelratoAppBase.prefs.putInt(userId.toInt(), "profile.userid")
        val database = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        listOf("weight" to "Weight", "fat" to "Body fat", "muscle_perc" to "Muscle mass", "bonemass_percent" to "Bone mass", "bodywater" to "Body water")
            .forEach { (type, name) ->
                database.insert(BodyMetricDefinitionTable.TABLE_NAME, null, ContentValues().apply {
                    put(BodyMetricDefinitionTable.COLUMN_METRIC_TYPE, type)
                    put(BodyMetricDefinitionTable.COLUMN_NAME, name)
                    put(BodyMetricDefinitionTable.COLUMN_UNIT, if (type == "weight") "kg" else "%")
                })
            }
        // An older fat value is followed by a newer one: the newest counts.
        listOf("fat" to 24f, "weight" to 80.5f, "fat" to 20f, "muscle_perc" to 40f, "bonemass_percent" to 5f, "bodywater" to 55f)
            .forEachIndexed { index, (type, value) ->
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
