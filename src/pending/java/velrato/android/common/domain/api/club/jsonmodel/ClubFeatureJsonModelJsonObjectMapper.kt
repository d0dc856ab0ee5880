package velrato.android.common.domain.api.club.jsonmodel

import com.bluelinelabs.logansquare.JsonMapper
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

// LoganSquare finds this mapper by its class name.
class `ClubFeatureJsonModel$$JsonObjectMapper` : JsonMapper<ClubFeatureJsonModel>() {
    /**
     * The instance is created before the token checks, but it is dropped whenever null is
     * returned.
     */
    override fun parse(jsonParser: JsonParser): ClubFeatureJsonModel? {
        val instance = ClubFeatureJsonModel()
        // When g() gives no token yet, H() is called once before the object check below.
        if (jsonParser.g() == null) {
            jsonParser.H()
        }
        // Any input not starting with START_OBJECT yields null, not an empty model with all flags
        // false. I() is called before returning.
        if (jsonParser.g() !== JsonToken.START_OBJECT) {
            jsonParser.I()
            return null
        }
        // The loop runs until H() returns END_OBJECT. For each entry, the name is read first, then
        // H() is called, then the value goes to parseField, then I() is called.
        while (jsonParser.H() !== JsonToken.END_OBJECT) {
            val fieldName = jsonParser.f()
            jsonParser.H()
            parseField(instance, fieldName, jsonParser)
            jsonParser.I()
        }
        return instance
    }

    /**
     * Matching is exact and case-sensitive. Unknown keys are ignored and leave their property
     * unchanged. If a key repeats, the later value overwrites the earlier one. Add each new
     * property here, in serialize and in the model, so they stay in step.
     */
    override fun parseField(
        instance: ClubFeatureJsonModel,
        fieldName: String,
        jsonParser: JsonParser,
    ) {
        // Every branch stores the result of u() straight into a non-null Boolean property.
        if ("clients_can_view_credits".equals(fieldName)) {
            instance.clients_can_view_credits = jsonParser.u()
        } else if ("enable_activity_calendar".equals(fieldName)) {
            instance.enable_activity_calendar = jsonParser.u()
        } else if ("enable_activity_rpe".equals(fieldName)) {
            instance.enable_activity_rpe = jsonParser.u()
        } else if ("enable_additional_gender_options".equals(fieldName)) {
            instance.enable_additional_gender_options = jsonParser.u()
        } else if ("enable_additional_pro_habits".equals(fieldName)) {
            instance.enable_additional_pro_habits = jsonParser.u()
        } else if ("enable_administration_module".equals(fieldName)) {
            instance.enable_administration_module = jsonParser.u()
        } else if ("enable_challenges".equals(fieldName)) {
            instance.enable_challenges = jsonParser.u()
        } else if ("enable_checkin".equals(fieldName)) {
            instance.enable_checkin = jsonParser.u()
        } else if ("enable_class_schedule_day_view".equals(fieldName)) {
            instance.enable_class_schedule_day_view = jsonParser.u()
        } else if ("enable_club_plan_creation".equals(fieldName)) {
            instance.enable_club_plan_creation = jsonParser.u()
        } else if ("enable_club_plans".equals(fieldName)) {
            instance.enable_club_plans = jsonParser.u()
        } else if ("enable_clubfinder".equals(fieldName)) {
            instance.enable_clubfinder = jsonParser.u()
        } else if ("enable_coach_finder".equals(fieldName)) {
            instance.enable_coach_finder = jsonParser.u()
        } else if ("enable_coaches_coach_all".equals(fieldName)) {
            instance.enable_coaches_coach_all = jsonParser.u()
        } else if ("enable_community".equals(fieldName)) {
            instance.enable_community = jsonParser.u()
        } else if ("enable_custom_goals".equals(fieldName)) {
            instance.enable_custom_goals = jsonParser.u()
        } else if ("enable_custom_homescreen".equals(fieldName)) {
            instance.enable_custom_homescreen = jsonParser.u()
        } else if ("enable_extra_calories".equals(fieldName)) {
            instance.enable_extra_calories = jsonParser.u()
        } else if ("enable_fitness_on_demand".equals(fieldName)) {
            instance.enable_fitness_on_demand = jsonParser.u()
        } else if ("enable_fitness_on_demand_for_non_pro_users".equals(fieldName)) {
            instance.enable_fitness_on_demand_for_non_pro_users = jsonParser.u()
        } else if ("enable_fitzone".equals(fieldName)) {
            instance.enable_fitzone = jsonParser.u()
        } else if ("enable_fitzone_ant".equals(fieldName)) {
            instance.enable_fitzone_ant = jsonParser.u()
        } else if ("enable_flexible_schedule".equals(fieldName)) {
            instance.enable_flexible_schedule = jsonParser.u()
        } else if ("enable_flexible_schedule_on_coach_app".equals(fieldName)) {
            instance.enable_flexible_schedule_on_coach_app = jsonParser.u()
        } else if ("enable_flexible_schedule_on_fitness_app".equals(fieldName)) {
            instance.enable_flexible_schedule_on_fitness_app = jsonParser.u()
        } else if ("enable_google_fit".equals(fieldName)) {
            instance.enable_google_fit = jsonParser.u()
        } else if ("enable_habits".equals(fieldName)) {
            instance.enable_habits = jsonParser.u()
        } else if ("enable_mindvibe".equals(fieldName)) {
            instance.enable_mindvibe = jsonParser.u()
        } else if ("enable_neo_health_buy".equals(fieldName)) {
            instance.enable_neo_health_buy = jsonParser.u()
        } else if ("enable_nutrition".equals(fieldName)) {
            instance.enable_nutrition = jsonParser.u()
        } else if ("enable_plan_creation".equals(fieldName)) {
            instance.enable_plan_creation = jsonParser.u()
        } else if ("enable_platform_plans".equals(fieldName)) {
            instance.enable_platform_plans = jsonParser.u()
        } else if ("enable_progress_tracker".equals(fieldName)) {
            instance.enable_progress_tracker = jsonParser.u()
        } else if ("enable_qrcodes".equals(fieldName)) {
            instance.enable_qrcodes = jsonParser.u()
        } else if ("enable_questionnaires".equals(fieldName)) {
            instance.enable_questionnaires = jsonParser.u()
        } else if ("enable_schedule".equals(fieldName)) {
            instance.enable_schedule = jsonParser.u()
        } else if ("enable_touch_app".equals(fieldName)) {
            instance.enable_touch_app = jsonParser.u()
        } else if ("enable_training".equals(fieldName)) {
            instance.enable_training = jsonParser.u()
        } else if ("enable_video_service".equals(fieldName)) {
            instance.enable_video_service = jsonParser.u()
        } else if ("feature_club_account_info".equals(fieldName)) {
            instance.feature_club_account_info = jsonParser.u()
        } else if ("hide_all_gender_options".equals(fieldName)) {
            instance.hide_all_gender_options = jsonParser.u()
        } else if ("hide_app_intake_personal_info".equals(fieldName)) {
            instance.hide_app_intake_personal_info = jsonParser.u()
        }
    }

    /**
     * writeStartAndEnd is false when the caller has already opened the enclosing object. These
     * fields are then written into it, and closing it is left to the caller.
     */
    override fun serialize(
        `object`: ClubFeatureJsonModel,
        jsonGenerator: JsonGenerator,
        writeStartAndEnd: Boolean,
    ) {
        if (writeStartAndEnd) {
            jsonGenerator.x()
        }
        // Every flag is written, false ones included, so the output always holds all keys in this
        // fixed order.
        jsonGenerator.d("clients_can_view_credits", `object`.clients_can_view_credits)
        jsonGenerator.d("enable_activity_calendar", `object`.enable_activity_calendar)
        jsonGenerator.d("enable_activity_rpe", `object`.enable_activity_rpe)
        jsonGenerator.d("enable_additional_gender_options", `object`.enable_additional_gender_options)
        jsonGenerator.d("enable_additional_pro_habits", `object`.enable_additional_pro_habits)
        jsonGenerator.d("enable_administration_module", `object`.enable_administration_module)
        jsonGenerator.d("enable_challenges", `object`.enable_challenges)
        jsonGenerator.d("enable_checkin", `object`.enable_checkin)
        jsonGenerator.d("enable_class_schedule_day_view", `object`.enable_class_schedule_day_view)
        jsonGenerator.d("enable_club_plan_creation", `object`.enable_club_plan_creation)
        jsonGenerator.d("enable_club_plans", `object`.enable_club_plans)
        jsonGenerator.d("enable_clubfinder", `object`.enable_clubfinder)
        jsonGenerator.d("enable_coach_finder", `object`.enable_coach_finder)
        jsonGenerator.d("enable_coaches_coach_all", `object`.enable_coaches_coach_all)
        jsonGenerator.d("enable_community", `object`.enable_community)
        jsonGenerator.d("enable_custom_goals", `object`.enable_custom_goals)
        jsonGenerator.d("enable_custom_homescreen", `object`.enable_custom_homescreen)
        jsonGenerator.d("enable_extra_calories", `object`.enable_extra_calories)
        jsonGenerator.d("enable_fitness_on_demand", `object`.enable_fitness_on_demand)
        // Written across several lines only for length. It behaves like the single-line calls
        // around it.
        jsonGenerator.d(
            "enable_fitness_on_demand_for_non_pro_users",
            `object`.enable_fitness_on_demand_for_non_pro_users,
        )
        jsonGenerator.d("enable_fitzone", `object`.enable_fitzone)
        jsonGenerator.d("enable_fitzone_ant", `object`.enable_fitzone_ant)
        jsonGenerator.d("enable_flexible_schedule", `object`.enable_flexible_schedule)
        jsonGenerator.d("enable_flexible_schedule_on_coach_app", `object`.enable_flexible_schedule_on_coach_app)
        jsonGenerator.d("enable_flexible_schedule_on_fitness_app", `object`.enable_flexible_schedule_on_fitness_app)
        jsonGenerator.d("enable_google_fit", `object`.enable_google_fit)
        jsonGenerator.d("enable_habits", `object`.enable_habits)
        jsonGenerator.d("enable_mindvibe", `object`.enable_mindvibe)
        jsonGenerator.d("enable_neo_health_buy", `object`.enable_neo_health_buy)
        jsonGenerator.d("enable_nutrition", `object`.enable_nutrition)
        jsonGenerator.d("enable_plan_creation", `object`.enable_plan_creation)
        jsonGenerator.d("enable_platform_plans", `object`.enable_platform_plans)
        jsonGenerator.d("enable_progress_tracker", `object`.enable_progress_tracker)
        jsonGenerator.d("enable_qrcodes", `object`.enable_qrcodes)
        jsonGenerator.d("enable_questionnaires", `object`.enable_questionnaires)
        jsonGenerator.d("enable_schedule", `object`.enable_schedule)
        jsonGenerator.d("enable_touch_app", `object`.enable_touch_app)
        jsonGenerator.d("enable_training", `object`.enable_training)
        jsonGenerator.d("enable_video_service", `object`.enable_video_service)
        jsonGenerator.d("feature_club_account_info", `object`.feature_club_account_info)
        jsonGenerator.d("hide_all_gender_options", `object`.hide_all_gender_options)
        jsonGenerator.d("hide_app_intake_personal_info", `object`.hide_app_intake_personal_info)
        if (writeStartAndEnd) {
            jsonGenerator.f()
        }
    }
}
