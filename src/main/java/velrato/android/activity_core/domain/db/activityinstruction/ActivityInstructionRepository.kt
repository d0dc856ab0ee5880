package velrato.android.activity_core.domain.db.activityinstruction

import rx.Single
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import javax.inject.Inject

/** Reads the stored instruction lines of the activity definitions. */
class ActivityInstructionRepository @Inject constructor() {

    /** The instruction lines of the definition with this server id, in the order they were stored. */
    fun getByActivityDefinitionId(definitionRemoteId: Long): Single<List<ActivityInstruction>> =
        object : AsyncDatabaseOperation<List<ActivityInstruction>>() {
            override fun execute(): List<ActivityInstruction> = database.query(
                ActivityInstructionTable.TABLE_NAME,
                arrayOf(ActivityInstructionTable.INSTRUCTION),
                "${ActivityInstructionTable.DEFINITION_ID} = ?",
                arrayOf(definitionRemoteId.toString()),
                null, null, "_id"
            ).use { cursor ->
                generateSequence { if (cursor.moveToNext()) ActivityInstruction(cursor.getString(0) ?: "") else null }.toList()
            }
        }.executeAsync()
}
