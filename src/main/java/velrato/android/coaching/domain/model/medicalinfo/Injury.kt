package velrato.android.coaching.domain.model.medicalinfo

import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The injuries a coach can mark on a client's medical info; the technical value is stored as the
 * answer. No file lists them, so the entries are chosen here.
 */
enum class Injury(val technicalValue: String, val nameResId: Int) {
    BACK("back", R.string.injury_back),
    NECK("neck", R.string.injury_neck),
    SHOULDER("shoulder", R.string.injury_shoulder),
    KNEE("knee", R.string.injury_knee),
    ANKLE("ankle", R.string.injury_ankle);

    companion object {
        fun fromTechnicalValue(value: String?): Injury? = values().firstOrNull { it.technicalValue == value }
    }
}
