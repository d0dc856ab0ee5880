/*
 * Writes the server's body metric definitions in one list transaction, calling executeForItem once
 * per JSON object and counting the stored rows. Each definition first deletes any row with the
 * same definition id and then inserts the freshly mapped row. The newest copy therefore replaces
 * the old one.
 */
package velrato.android.features.progress.domain.db.bodymetricdefinition.operation

import org.json.JSONObject
import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.common.injection.CommonInjector
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import velrato.android.features.progress.injection.component.DaggerProgressDatabaseComponent
import javax.inject.Inject

/**
 * Stores the body metric definitions the server sent, each replacing the stored one of its id;
 * answers how many were stored.
 */
class InsertBodyMetricDefinitions(definitions: List<JSONObject>) : AsyncDatabaseListTransaction<JSONObject>(definitions) {

    @Inject
    lateinit var mapper: BodyMetricDefinitionMapper

    /**
     * Fills mapper before the transaction runs.
     */
    init {
        DaggerProgressDatabaseComponent.Builder()
            .also { it.applicationComponent = CommonInjector.getApplicationComponent() }
            .build()
            .injectBodyMetricDefinitions(this)
    }

    override fun executeForItem(item: JSONObject): Int {
        // getLong("id") throws on an object without an id, before anything is deleted.
        database.delete(
            BodyMetricDefinitionTable.TABLE_NAME,
            "${BodyMetricDefinitionTable.COLUMN_DEFINITION_ID} = ?",
            arrayOf(item.getLong("id").toString())
        )
        // Counts 1 for a returned row id above 0, otherwise 0.
        return if (database.insert(BodyMetricDefinitionTable.TABLE_NAME, null, mapper.toContentValues(item)) > 0) 1 else 0
    }
}
