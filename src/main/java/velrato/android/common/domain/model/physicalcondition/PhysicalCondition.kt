package velrato.android.common.domain.model.physicalcondition

/**
 * The user's physical condition, stored by its technical name. palFactor scales energy estimates:
 * a wheelchair user's resting rate (1 MET) is about 2.7 instead of 3.5 ml O2 per kg per minute.
 */
enum class PhysicalCondition(val technicalName: String, private val palFactor: Float) {
    NORMAL("normal", 1f),
    WHEELCHAIR("wheelchair", 2.7f / 3.5f);

    fun getPalFactor(): Float = palFactor

    companion object {
        /** The condition of a stored name; an unknown or missing name is NORMAL. */
        fun fromTechnicalName(name: String?): PhysicalCondition = values().firstOrNull { it.technicalName == name } ?: NORMAL
    }
}
