package velrato.android.coaching.domain.model.medicalinfo

import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The chronic diseases a coach can mark on a client's medical info; the technical value is stored
 * as the answer. No file lists them, so the entries are chosen here.
 */
enum class ChronicDisease(val technicalValue: String, val nameResId: Int) {
    ASTHMA("asthma", R.string.chronic_disease_asthma),
    DIABETES("diabetes", R.string.chronic_disease_diabetes),
    HEART_DISEASE("heart_disease", R.string.chronic_disease_heart_disease),
    HIGH_BLOOD_PRESSURE("high_blood_pressure", R.string.chronic_disease_high_blood_pressure);

    companion object {
        fun fromTechnicalValue(value: String?): ChronicDisease? = values().firstOrNull { it.technicalValue == value }
    }
}
