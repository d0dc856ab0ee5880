package velrato.android.coaching.domain.model.medicalinfo

/** The questions of a client's intake and medical info; the technical value is stored and sent. */
enum class MedicalInfoType(val technicalValue: String) {
    MANDATORY_INTAKE("mandatory_intake"),
    MAIN_GOAL("main_goal"),
    MAIN_GOAL_EXTRA_INFO("main_goal_extra_info"),
    INJURY("injury"),
    CHRONIC_DISEASE("chronic_disease"),
    EMERGENCY_CONTACT("emergency_contact"),
    EMERGENCY_PHONE("emergency_phone"),
    // The editor's free-text notes beside the picked injuries and diseases; these two values are chosen here.
    INJURY_DESCRIPTION("injury_description"),
    CHRONIC_DISEASE_DESCRIPTION("chronic_disease_description");

    companion object {
        fun fromTechnicalValue(value: String?): MedicalInfoType? = values().firstOrNull { it.technicalValue == value }
    }
}
