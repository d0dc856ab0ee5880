package velrato.android.activity_core.domain.model.activityeditabledata

/** How an activity's values are edited: strength sets in a card, cardio values in the compact editor. */
enum class EditorType(val isCardLayout: Boolean) {
    STRENGTH(true),
    CARDIO(false)
}
