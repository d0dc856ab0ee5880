/*
 * Converts ClubFeatureJsonModel to and from JSON with Jackson's streaming parser and generator on
 * behalf of LoganSquare. parse checks that the input is an object, then walks its entries one key
 * at a time and hands each value to parseField, which sets the matching flag by exact key name.
 * skipChildren after every entry keeps the parser in step when a value is nested. serialize writes
 * the same 42 keys in a fixed order, so its output parses back to the same flags. The parser and
 * generator belong to the caller; the mapper only moves their position and holds no state between
 * calls.
 */
package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ClubFeatureJsonModel$$JsonObjectMapper` : JsonMapper<ClubFeatureJsonModel>() {
    /**
     * Returns a new model on each call and leaves the caller's parser on the END_OBJECT that
     * closes the parsed object, ready for the caller's next nextToken().
     */
    override fun parse(jsonParser: JsonParser): ClubFeatureJsonModel? {
        // The model is built before the token check, so for non-object input it is dropped and
        // null comes back instead.
        val instance = ClubFeatureJsonModel()
        // When getCurrentToken() gives no token yet, nextToken() is called once before the object
        // check below.
        if (jsonParser.getCurrentToken() == null) {
            // This lets one method serve both a parser that has read nothing yet and one the
            // caller has already placed on the object's START_OBJECT; in the second case no token
            // is consumed here.
            jsonParser.nextToken()
        }
        // Any input not starting with START_OBJECT yields null, not an empty model with all flags
        // false. skipChildren() is called before returning.
        if (jsonParser.getCurrentToken() !== JsonToken.START_OBJECT) {
            // For a top-level array such as [true, false] this skips past the matching END_ARRAY;
            // for a scalar such as true it does nothing, and either way the caller gets null.
            jsonParser.skipChildren()
            return null
        }
        // The loop runs until nextToken() returns END_OBJECT. For each entry, the name is read
        // first, then nextToken() is called, then the value goes to parseField, then skipChildren()
        // is called.
        while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
            // At this point the current token is the FIELD_NAME of the next entry, so
            // getCurrentName() gives its key.
            val fieldName = jsonParser.getCurrentName()
            // Moves onto the value token; without this step parseField would be reading the key
            // token instead of the value.
            jsonParser.nextToken()
            parseField(instance, fieldName, jsonParser)
            // For a scalar value this does nothing; for an object or array value it jumps to the
            // matching end token, so the next nextToken() lands on the following key or on
            // END_OBJECT. For example, with {"extra": {"enable_habits": true}, "enable_nutrition":
            // true} the inner enable_habits is skipped and stays false, while enable_nutrition
            // becomes true.
            jsonParser.skipChildren()
        }
        // Keys that never appeared keep their default false, and a key given twice ends with its
        // last value, since each branch overwrites.
        return instance
    }

    /**
     * Matching is exact and case-sensitive, so a key such as "Enable_habits" changes nothing;
     * names with no branch fall through silently and their values are discarded by the
     * skipChildren() call in parse.
     */
    override fun parseField(
        instance: ClubFeatureJsonModel,
        fieldName: String,
        jsonParser: JsonParser,
    ) {
        // Every branch stores the result of getValueAsBoolean() straight into a non-null Boolean
        // property.
        if ("clients_can_view_credits".equals(fieldName)) {
            // getValueAsBoolean() maps JSON true and false directly, a nonzero integer such as 1
            // to true and 0 to false, the string "true" to true, and null, other strings, objects,
            // arrays and other values to false.
            instance.clients_can_view_credits = jsonParser.getValueAsBoolean()
        } else if ("enable_activity_calendar".equals(fieldName)) {
            instance.enable_activity_calendar = jsonParser.getValueAsBoolean()
        } else if ("enable_activity_rpe".equals(fieldName)) {
            instance.enable_activity_rpe = jsonParser.getValueAsBoolean()
        } else if ("enable_additional_gender_options".equals(fieldName)) {
            instance.enable_additional_gender_options = jsonParser.getValueAsBoolean()
        } else if ("enable_additional_pro_habits".equals(fieldName)) {
            instance.enable_additional_pro_habits = jsonParser.getValueAsBoolean()
        } else if ("enable_administration_module".equals(fieldName)) {
            instance.enable_administration_module = jsonParser.getValueAsBoolean()
        } else if ("enable_challenges".equals(fieldName)) {
            instance.enable_challenges = jsonParser.getValueAsBoolean()
        } else if ("enable_checkin".equals(fieldName)) {
            instance.enable_checkin = jsonParser.getValueAsBoolean()
        } else if ("enable_class_schedule_day_view".equals(fieldName)) {
            instance.enable_class_schedule_day_view = jsonParser.getValueAsBoolean()
        } else if ("enable_club_plan_creation".equals(fieldName)) {
            instance.enable_club_plan_creation = jsonParser.getValueAsBoolean()
        } else if ("enable_club_plans".equals(fieldName)) {
            instance.enable_club_plans = jsonParser.getValueAsBoolean()
        } else if ("enable_clubfinder".equals(fieldName)) {
            instance.enable_clubfinder = jsonParser.getValueAsBoolean()
        } else if ("enable_coach_finder".equals(fieldName)) {
            instance.enable_coach_finder = jsonParser.getValueAsBoolean()
        } else if ("enable_coaches_coach_all".equals(fieldName)) {
            instance.enable_coaches_coach_all = jsonParser.getValueAsBoolean()
        } else if ("enable_community".equals(fieldName)) {
            instance.enable_community = jsonParser.getValueAsBoolean()
        } else if ("enable_custom_goals".equals(fieldName)) {
            instance.enable_custom_goals = jsonParser.getValueAsBoolean()
        } else if ("enable_custom_homescreen".equals(fieldName)) {
            instance.enable_custom_homescreen = jsonParser.getValueAsBoolean()
        } else if ("enable_extra_calories".equals(fieldName)) {
            instance.enable_extra_calories = jsonParser.getValueAsBoolean()
        } else if ("enable_fitness_on_demand".equals(fieldName)) {
            instance.enable_fitness_on_demand = jsonParser.getValueAsBoolean()
        } else if ("enable_fitness_on_demand_for_non_pro_users".equals(fieldName)) {
            instance.enable_fitness_on_demand_for_non_pro_users = jsonParser.getValueAsBoolean()
        } else if ("enable_fitzone".equals(fieldName)) {
            instance.enable_fitzone = jsonParser.getValueAsBoolean()
        } else if ("enable_fitzone_ant".equals(fieldName)) {
            instance.enable_fitzone_ant = jsonParser.getValueAsBoolean()
        } else if ("enable_flexible_schedule".equals(fieldName)) {
            instance.enable_flexible_schedule = jsonParser.getValueAsBoolean()
        } else if ("enable_flexible_schedule_on_coach_app".equals(fieldName)) {
            instance.enable_flexible_schedule_on_coach_app = jsonParser.getValueAsBoolean()
        } else if ("enable_flexible_schedule_on_fitness_app".equals(fieldName)) {
            instance.enable_flexible_schedule_on_fitness_app = jsonParser.getValueAsBoolean()
        } else if ("enable_google_fit".equals(fieldName)) {
            instance.enable_google_fit = jsonParser.getValueAsBoolean()
        } else if ("enable_habits".equals(fieldName)) {
            instance.enable_habits = jsonParser.getValueAsBoolean()
        } else if ("enable_mindvibe".equals(fieldName)) {
            instance.enable_mindvibe = jsonParser.getValueAsBoolean()
        } else if ("enable_neo_health_buy".equals(fieldName)) {
            instance.enable_neo_health_buy = jsonParser.getValueAsBoolean()
        } else if ("enable_nutrition".equals(fieldName)) {
            instance.enable_nutrition = jsonParser.getValueAsBoolean()
        } else if ("enable_plan_creation".equals(fieldName)) {
            instance.enable_plan_creation = jsonParser.getValueAsBoolean()
        } else if ("enable_platform_plans".equals(fieldName)) {
            instance.enable_platform_plans = jsonParser.getValueAsBoolean()
        } else if ("enable_progress_tracker".equals(fieldName)) {
            instance.enable_progress_tracker = jsonParser.getValueAsBoolean()
        } else if ("enable_qrcodes".equals(fieldName)) {
            instance.enable_qrcodes = jsonParser.getValueAsBoolean()
        } else if ("enable_questionnaires".equals(fieldName)) {
            instance.enable_questionnaires = jsonParser.getValueAsBoolean()
        } else if ("enable_schedule".equals(fieldName)) {
            instance.enable_schedule = jsonParser.getValueAsBoolean()
        } else if ("enable_touch_app".equals(fieldName)) {
            instance.enable_touch_app = jsonParser.getValueAsBoolean()
        } else if ("enable_training".equals(fieldName)) {
            instance.enable_training = jsonParser.getValueAsBoolean()
        } else if ("enable_video_service".equals(fieldName)) {
            instance.enable_video_service = jsonParser.getValueAsBoolean()
        } else if ("feature_club_account_info".equals(fieldName)) {
            instance.feature_club_account_info = jsonParser.getValueAsBoolean()
        } else if ("hide_all_gender_options".equals(fieldName)) {
            instance.hide_all_gender_options = jsonParser.getValueAsBoolean()
        } else if ("hide_app_intake_personal_info".equals(fieldName)) {
            instance.hide_app_intake_personal_info = jsonParser.getValueAsBoolean()
        }
    }

    /**
     * Writes every one of the 42 flags, false ones included, so the output always carries all keys
     * in the order below, whatever the JSON that produced the model contained.
     */
    override fun serialize(
        `object`: ClubFeatureJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        // With writeStartAndEnd false no braces are written and the fields go into whatever object
        // the caller has already opened on the generator; the caller then opens and closes it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject()
        }
        // These key strings match those tested in parseField one for one; changing the spelling on
        // only one side would make that flag read back as false after a round trip.
        jsonGenerator.writeBooleanField("clients_can_view_credits", `object`.clients_can_view_credits)
        jsonGenerator.writeBooleanField("enable_activity_calendar", `object`.enable_activity_calendar)
        jsonGenerator.writeBooleanField("enable_activity_rpe", `object`.enable_activity_rpe)
        jsonGenerator.writeBooleanField("enable_additional_gender_options", `object`.enable_additional_gender_options)
        jsonGenerator.writeBooleanField("enable_additional_pro_habits", `object`.enable_additional_pro_habits)
        jsonGenerator.writeBooleanField("enable_administration_module", `object`.enable_administration_module)
        jsonGenerator.writeBooleanField("enable_challenges", `object`.enable_challenges)
        jsonGenerator.writeBooleanField("enable_checkin", `object`.enable_checkin)
        jsonGenerator.writeBooleanField("enable_class_schedule_day_view", `object`.enable_class_schedule_day_view)
        jsonGenerator.writeBooleanField("enable_club_plan_creation", `object`.enable_club_plan_creation)
        jsonGenerator.writeBooleanField("enable_club_plans", `object`.enable_club_plans)
        jsonGenerator.writeBooleanField("enable_clubfinder", `object`.enable_clubfinder)
        jsonGenerator.writeBooleanField("enable_coach_finder", `object`.enable_coach_finder)
        jsonGenerator.writeBooleanField("enable_coaches_coach_all", `object`.enable_coaches_coach_all)
        jsonGenerator.writeBooleanField("enable_community", `object`.enable_community)
        jsonGenerator.writeBooleanField("enable_custom_goals", `object`.enable_custom_goals)
        jsonGenerator.writeBooleanField("enable_custom_homescreen", `object`.enable_custom_homescreen)
        jsonGenerator.writeBooleanField("enable_extra_calories", `object`.enable_extra_calories)
        jsonGenerator.writeBooleanField("enable_fitness_on_demand", `object`.enable_fitness_on_demand)
        jsonGenerator.writeBooleanField(
            "enable_fitness_on_demand_for_non_pro_users",
            `object`.enable_fitness_on_demand_for_non_pro_users,
        )
        jsonGenerator.writeBooleanField("enable_fitzone", `object`.enable_fitzone)
        jsonGenerator.writeBooleanField("enable_fitzone_ant", `object`.enable_fitzone_ant)
        jsonGenerator.writeBooleanField("enable_flexible_schedule", `object`.enable_flexible_schedule)
        jsonGenerator.writeBooleanField("enable_flexible_schedule_on_coach_app", `object`.enable_flexible_schedule_on_coach_app)
        jsonGenerator.writeBooleanField("enable_flexible_schedule_on_fitness_app", `object`.enable_flexible_schedule_on_fitness_app)
        jsonGenerator.writeBooleanField("enable_google_fit", `object`.enable_google_fit)
        jsonGenerator.writeBooleanField("enable_habits", `object`.enable_habits)
        jsonGenerator.writeBooleanField("enable_mindvibe", `object`.enable_mindvibe)
        jsonGenerator.writeBooleanField("enable_neo_health_buy", `object`.enable_neo_health_buy)
        jsonGenerator.writeBooleanField("enable_nutrition", `object`.enable_nutrition)
        jsonGenerator.writeBooleanField("enable_plan_creation", `object`.enable_plan_creation)
        jsonGenerator.writeBooleanField("enable_platform_plans", `object`.enable_platform_plans)
        jsonGenerator.writeBooleanField("enable_progress_tracker", `object`.enable_progress_tracker)
        jsonGenerator.writeBooleanField("enable_qrcodes", `object`.enable_qrcodes)
        jsonGenerator.writeBooleanField("enable_questionnaires", `object`.enable_questionnaires)
        jsonGenerator.writeBooleanField("enable_schedule", `object`.enable_schedule)
        jsonGenerator.writeBooleanField("enable_touch_app", `object`.enable_touch_app)
        jsonGenerator.writeBooleanField("enable_training", `object`.enable_training)
        jsonGenerator.writeBooleanField("enable_video_service", `object`.enable_video_service)
        jsonGenerator.writeBooleanField("feature_club_account_info", `object`.feature_club_account_info)
        jsonGenerator.writeBooleanField("hide_all_gender_options", `object`.hide_all_gender_options)
        jsonGenerator.writeBooleanField("hide_app_intake_personal_info", `object`.hide_app_intake_personal_info)
        // The object is closed only when this call opened it, keeping the start and end writes
        // paired.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject()
        }
    }
}
