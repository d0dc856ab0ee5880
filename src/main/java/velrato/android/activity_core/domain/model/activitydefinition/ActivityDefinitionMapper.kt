package velrato.android.activity_core.domain.model.activitydefinition

import android.content.ContentValues
import android.database.Cursor
import org.json.JSONArray
import org.json.JSONObject
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.domain.model.difficulty.Difficulty
import javax.inject.Inject

/**
 * Turns the server's exercise definitions into definitions and writes them to the definition
 * table. The kind is kept as the ordinal of [Type]; lists are kept comma separated.
 */
class ActivityDefinitionMapper @Inject constructor() {

    fun toContentValues(definition: ActivityDefinition): ContentValues = ContentValues().apply {
        put(ActivityDefinitionTable.ID, definition.id)
        put(ActivityDefinitionTable.NAME, definition.name)
        put(ActivityDefinitionTable.SEARCH_NAME, definition.name.lowercase())
        put(ActivityDefinitionTable.TYPE, definition.durationType.ordinal)
        put(ActivityDefinitionTable.MUSCLE_GROUP_IDS, toCommaSeparatedString(definition.muscleGroupIds))
        put(ActivityDefinitionTable.EQUIPMENT_IDS, toCommaSeparatedString(definition.equipmentIds))
        put(ActivityDefinitionTable.INTENSITY, definition.met)
        put(ActivityDefinitionTable.DIFFICULTY, definition.difficulty?.id)
    }

    /** "1,2,3" for a list, null when there is none or it is empty. */
    fun toCommaSeparatedString(values: List<*>?): String? =
        values?.takeIf { it.isNotEmpty() }?.joinToString(",")

    /**
     * One definition of an API result: "type" 1 is a strength exercise (counted in sets), any other
     * value a cardio one; "intensity" (the MET value) and "reps" default to 0 and true. "difficulty"
     * is the level's id, "equipment_ids" the server's comma-separated equipment slugs.
     */
    fun fromJson(json: JSONObject): ActivityDefinition {
        val type = if (json.optInt("type") == 1) Type.STRENGTH else Type.CARDIO
        return ActivityDefinition(type, json.optDouble("intensity", 0.0).toFloat(), json.optBoolean("reps", true)).apply {
            id = json.getLong("id")
            name = json.optString("name")
            muscleGroupIds = toIntList(json.optJSONArray("muscle_group_ids"))
            equipmentIds = fromCommaSeparatedString(json.optString("equipment_ids"))
            difficulty = if (json.isNull("difficulty")) null else Difficulty.values().getOrNull(json.optInt("difficulty", -1))
            val lines = json.optJSONArray("instructions")
            instructions = (0 until (lines?.length() ?: 0)).map { ActivityInstruction(lines!!.getString(it)) }
        }
    }

    /** A row of the definition table (its intensity is the MET value); repetitions count by default. */
    fun fromCursor(cursor: Cursor): ActivityDefinition {
        fun column(name: String) = cursor.getColumnIndexOrThrow(name)
        fun string(name: String) = column(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        val type = Type.values().getOrElse(cursor.getInt(column(ActivityDefinitionTable.TYPE))) { Type.CARDIO }
        return ActivityDefinition(type, cursor.getFloat(column(ActivityDefinitionTable.INTENSITY)), true).apply {
            id = cursor.getLong(column(ActivityDefinitionTable.ID))
            name = string(ActivityDefinitionTable.NAME) ?: ""
            difficulty = column(ActivityDefinitionTable.DIFFICULTY).takeUnless { cursor.isNull(it) }
                ?.let { Difficulty.values().getOrNull(cursor.getInt(it)) }
            lazyDescription = lazyOf(string(ActivityDefinitionTable.DESCRIPTION))
            lazyImageUrl = lazyOf(string(ActivityDefinitionTable.IMAGE_URL))
            equipmentIds = fromCommaSeparatedString(string(ActivityDefinitionTable.EQUIPMENT_IDS))
        }
    }

    /** The items of "a,b" as [toCommaSeparatedString] writes them; none for null or "". */
    fun fromCommaSeparatedString(values: String?): List<String> =
        values.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }

    private fun toIntList(array: JSONArray?): List<Int> =
        (0 until (array?.length() ?: 0)).map { array!!.getInt(it) }
}
