/*
 * Replaces the whole activity definition catalogue with the given JSON models inside one
 * transaction step. executeTransaction clears both the instruction and definition tables, then
 * inserts each model's columns through a raw INSERT statement and its instructions through one
 * precompiled statement reused for every instruction. One ContentValues object is refilled for
 * every model, and the column list of the INSERT is built once from its keys. A failing row or
 * instruction is logged and skipped, so the remaining models are still inserted.
 */
package velrato.android.activity_core.domain.db.activitydefinition.operation

import android.content.ContentValues

import velrato.android.activity_core.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.util.BitFiddling
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger

import javax.inject.Inject

class ReplaceAllActivityDefinitions(
        val jsonModels: List<ActivityDefinitionJsonModel>
) : AsyncDatabaseTransaction() {

    @Inject lateinit var activityDefinitionMapper: ActivityDefinitionMapper

    init {
        DaggerActivityCoreDatabaseOperationComponent.builder()
                .commonComponent(CommonInjector.getCommonComponent())
                .build()
                .injectReplaceAllActivityDefinitions(this)
    }

    override fun executeTransaction(): Int {
        // Instructions are cleared along with definitions so no instruction row survives whose
        // definition is gone.
        database.delete(ActivityInstructionTable.TABLE_NAME, null, null)
        database.delete(ActivityDefinitionTable.tableName, null, null)
        val before = System.currentTimeMillis()
        val values = ContentValues()
        var query: String? = null

        // Compiled once outside the loop and rebound for each instruction instead of being rebuilt
        // per row.
        val insertInstructionValuesSQL = ("INSERT INTO " + ActivityInstructionTable.TABLE_NAME
                + " (" + ActivityInstructionTable.DEFINITION_ID
                + ", " + ActivityInstructionTable.INSTRUCTION
                + ") VALUES (?,?)")
        val insertInstructionValuesStatement = database.compileStatement(insertInstructionValuesSQL)

        for (jsonModel in jsonModels) {
            // Keeps only letters, digits and spaces, then collapses runs of spaces. For example
            // "Push-Up  (Wide)" becomes "PushUp  Wide" and then "PushUp Wide"; leading or trailing
            // spaces are not trimmed.
            val strippedName = jsonModel.name.replace(
                Regex("[^A-Za-z0-9 ]"),
                ""
            ).replace(
                Regex(" +"),
                " "
            )
            val searchName = strippedName
            val muscleGroups = activityDefinitionMapper.toCommaSeparatedString(jsonModel.muscleGroupIds)
            val secondaryMuscleIds = activityDefinitionMapper.toCommaSeparatedString(jsonModel.secondaryMuscleIds)
            val coachTips = activityDefinitionMapper.toCommaSeparatedString(jsonModel.coachTips)
            val secondaryValue = activityDefinitionMapper.toCommaSeparatedString(jsonModel.paramI)
            val tags = activityDefinitionMapper.toCommaSeparatedString(jsonModel.tags)

            // Every model sets the same keys, so each put overwrites the previous model's value
            // and the key set stays identical across iterations.
            values.put(ActivityDefinitionTable.ID, jsonModel.id)
            values.put(ActivityDefinitionTable.NAME, jsonModel.name)
            values.put(ActivityDefinitionTable.SEARCH_NAME, searchName)
            values.put(ActivityDefinitionTable.SLUG, jsonModel.slug)
            // Null notes and descriptions are stored as empty strings rather than SQL NULL.
            values.put(ActivityDefinitionTable.NOTES, jsonModel.notes ?: "")
            values.put(ActivityDefinitionTable.TYPE, jsonModel.type)
            values.put(ActivityDefinitionTable.DESCRIPTION, jsonModel.description ?: "")
            values.put(ActivityDefinitionTable.INTENSITY, jsonModel.intensity)
            values.put(ActivityDefinitionTable.DIFFICULTY, jsonModel.difficulty)
            values.put(ActivityDefinitionTable.SPORT_ID, jsonModel.sportId)
            values.put(ActivityDefinitionTable.CATEGORY, jsonModel.category)
            values.put(ActivityDefinitionTable.MUSCLE_GROUP_IDS, muscleGroups)
            values.put(ActivityDefinitionTable.EQUIPMENT_IDS, jsonModel.equipmentIds)
            values.put(ActivityDefinitionTable.SECONDARY_MUSCLE_IDS, secondaryMuscleIds)
            values.put(ActivityDefinitionTable.IMAGE_URL, jsonModel.imageUrl)
            values.put(ActivityDefinitionTable.COACH_TIPS, coachTips)
            values.put(ActivityDefinitionTable.UPDATED_AT, jsonModel.updatedAt)
            values.put(ActivityDefinitionTable.TAG_A, jsonModel.tagA)
            values.put(ActivityDefinitionTable.TAG_B, jsonModel.tagB)
            values.put(ActivityDefinitionTable.TAG_C, jsonModel.tagC)
            values.put(ActivityDefinitionTable.TAG_D, jsonModel.tagD)
            values.put(ActivityDefinitionTable.TAG_E, jsonModel.tagE)
            values.put(ActivityDefinitionTable.TAG_F, jsonModel.tagF)
            values.put(ActivityDefinitionTable.STATUS, jsonModel.status)
            values.put(ActivityDefinitionTable.MEDIA_TYPE, jsonModel.mediaType)
            values.put(ActivityDefinitionTable.WEIGHT, jsonModel.weight)
            values.put(ActivityDefinitionTable.ICON, jsonModel.icon)
            values.put(ActivityDefinitionTable.SCORE, jsonModel.score)
            values.put(ActivityDefinitionTable.SUB_TYPE, jsonModel.subType)
            values.put(ActivityDefinitionTable.EXTRA, jsonModel.extra)
            values.put(ActivityDefinitionTable.PARAM_A, jsonModel.paramA)
            values.put(ActivityDefinitionTable.PARAM_B, jsonModel.paramB)
            values.put(ActivityDefinitionTable.PARAM_C, jsonModel.paramC)
            values.put(ActivityDefinitionTable.FACTOR_A, jsonModel.factorA)
            values.put(ActivityDefinitionTable.FACTOR_B, jsonModel.factorB)
            values.put(ActivityDefinitionTable.PARAM_D, jsonModel.paramD)
            values.put(ActivityDefinitionTable.PARAM_E, jsonModel.paramE)
            values.put(ActivityDefinitionTable.FLAGS, BitFiddling.toBitMask(jsonModel.flags))
            values.put(ActivityDefinitionTable.TAGS, tags)
            values.put(ActivityDefinitionTable.PARAM_F, jsonModel.paramF)
            values.put(ActivityDefinitionTable.PARAM_G, jsonModel.paramG)
            values.put(ActivityDefinitionTable.PARAM_H, jsonModel.paramH)
            values.put(ActivityDefinitionTable.IS_ACTIVE, if (jsonModel.isActive) 1 else 0)
            values.put(ActivityDefinitionTable.PARAM_I, secondaryValue)
            values.put(ActivityDefinitionTable.PARAM_J, jsonModel.paramJ)
            values.put(ActivityDefinitionTable.PARAM_K, jsonModel.paramK)
            values.put(ActivityDefinitionTable.PARAM_L, jsonModel.paramL)

            // The query text is built only for the first model; this works because the key set
            // never changes between models, so the column list and the number of ? slots stay
            // valid.
            if (query == null) {
                val columns = values.keySet().joinToString(",")
                val argSlots = values.keySet().joinToString(
                        separator = ",",
                        transform = { "?" }
                )
                query = "INSERT INTO " + ActivityDefinitionTable.tableName + " (" + columns + ") VALUES (" + argSlots + ")"
            }

            // Columns and arguments are both read from values.keySet(), so the argument order
            // matches the column order used when the query was built.
            val argsList = values.keySet().mapTo(arrayListOf<Any?>()) { values.get(it) }
            val args = arrayOfNulls<Any>(argsList.size)
            for (i in argsList.indices) {
                args[i] = argsList[i]
            }
            // A failed insert is logged and skipped, and the loop goes on to the next model and
            // still inserts its instructions.
            try {
                database.execSQL(query, args)
            } catch (e: Throwable) {
                Logger.logException(e)
            }

            val tagList = jsonModel.instructions
            if (tagList != null) {
                for (tag in tagList) {
                    try {
                        // Slot 1 is the definition id and slot 2 the instruction text; the
                        // bindings are cleared after each execute, and on failure the next bind
                        // overwrites both slots anyway.
                        insertInstructionValuesStatement.bindLong(1, jsonModel.id)
                        insertInstructionValuesStatement.bindString(2, tag)
                        insertInstructionValuesStatement.execute()
                        insertInstructionValuesStatement.clearBindings()
                    } catch (e: Throwable) {
                        Logger.logException(e)
                    }
                }
            }

        }

        // Closed only after all models are processed, since the same statement serves every
        // instruction.
        insertInstructionValuesStatement.close()

        Logger.logDebug("Preloader activity inserting activities time: ${System.currentTimeMillis() - before}ms")

        // The count is the number of input models, not the number of rows that were actually
        // inserted.
        return jsonModels.size
    }
}
