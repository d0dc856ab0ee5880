package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.gender.Gender
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxActivityLevel

/** The person the Onyx scale measures: birthday (with the age it gives), gender, height and activity level. */
data class NeoHealthOnyxSettings(
    val birthday: Timestamp?,
    val age: Int,
    val gender: Gender?,
    val heightFormatted: String,
    val activityLevel: NeoHealthOnyxActivityLevel?
)
