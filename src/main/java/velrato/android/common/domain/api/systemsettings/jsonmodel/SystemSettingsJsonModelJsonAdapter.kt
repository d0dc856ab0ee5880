/*
 * Maps the system-settings object to SystemSettingsJsonModel, where all seven values are optional
 * flags and counts. Each name in options is matched by index to one local. That local stays null
 * if the key is absent or sent as JSON null, so unlike the response adapters, this adapter raises
 * no missing- or null-property error of its own. Two shared adapters cover the five Boolean fields
 * and the two Int fields. toJson writes the same seven names in the same order as options.
 */
package velrato.android.common.domain.api.systemsettings.jsonmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SystemSettingsJsonModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemSettingsJsonModel>() {
    /**
     * The position of each name here is the index that the when in fromJson switches on, so
     * inserting or reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enable_training_plan_weights",
            "use_batch_activity_inserts_api", "enable_ai_workout_creator", "max_images_in_post",
            "max_images_in_comment", "enable_emoji_in_community",
        "enable_waiting_list_in_flexible_schedule")
    /**
     * Boxed types are requested so that a JSON null reads as null. Each adapter is shared by all
     * fields of its type, even though it is created with one field's name.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(),
            "enable_training_plan_weights")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "max_images_in_post")

    override fun fromJson(reader: JsonReader): SystemSettingsJsonModel {
        var enableTrainingPlanWeights: Boolean? = null
        var useBatchActivityInsertsApi: Boolean? = null
        var enableAiWorkoutCreator: Boolean? = null
        var maxImagesInPost: Int? = null
        var maxImagesInComment: Int? = null
        var enableEmojiInCommunity: Boolean? = null
        var enableWaitingListInFlexibleSchedule: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"max_images_in_post": 4, "foo": true} selects index 3 for the first
            // name and -1 for foo, leaving the other six locals null.
            when (reader.selectName(options)) {
                0 -> enableTrainingPlanWeights = nullableBooleanAdapter.fromJson(reader)
                1 -> useBatchActivityInsertsApi = nullableBooleanAdapter.fromJson(reader)
                2 -> enableAiWorkoutCreator = nullableBooleanAdapter.fromJson(reader)
                3 -> maxImagesInPost = nullableIntAdapter.fromJson(reader)
                4 -> maxImagesInComment = nullableIntAdapter.fromJson(reader)
                5 -> enableEmojiInCommunity = nullableBooleanAdapter.fromJson(reader)
                6 -> enableWaitingListInFlexibleSchedule = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must stay aligned with the constructor
        // parameters of SystemSettingsJsonModel.
        return SystemSettingsJsonModel(enableTrainingPlanWeights, useBatchActivityInsertsApi,
                enableAiWorkoutCreator, maxImagesInPost, maxImagesInComment, enableEmojiInCommunity,
            enableWaitingListInFlexibleSchedule)
    }

    override fun toJson(writer: JsonWriter, value_: SystemSettingsJsonModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enable_training_plan_weights")
        nullableBooleanAdapter.toJson(writer, value_.enable_training_plan_weights)
        writer.name("use_batch_activity_inserts_api")
        nullableBooleanAdapter.toJson(writer, value_.use_batch_activity_inserts_api)
        writer.name("enable_ai_workout_creator")
        nullableBooleanAdapter.toJson(writer, value_.enable_ai_workout_creator)
        writer.name("max_images_in_post")
        nullableIntAdapter.toJson(writer, value_.max_images_in_post)
        writer.name("max_images_in_comment")
        nullableIntAdapter.toJson(writer, value_.max_images_in_comment)
        writer.name("enable_emoji_in_community")
        nullableBooleanAdapter.toJson(writer, value_.enable_emoji_in_community)
        writer.name("enable_waiting_list_in_flexible_schedule")
        nullableBooleanAdapter.toJson(writer, value_.enable_waiting_list_in_flexible_schedule)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SystemSettingsJsonModel)"
}
