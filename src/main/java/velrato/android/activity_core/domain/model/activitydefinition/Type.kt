package velrato.android.activity_core.domain.model.activitydefinition

/**
 * Whether an exercise is done for a duration (cardio) or in sets (strength).
 */
enum class Type {
    CARDIO, STRENGTH
}
