/*
 * Reads and writes the values the scale settings screen shows. settings gathers one snapshot from
 * the profile and the preferences. Each save writes a single value, so the presenter reads the
 * snapshot again after every save.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.onyx.setting.model

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyxActivityLevel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * The person the Onyx scale measures is the user: birthday, gender and height are the profile's
 * (a change marks the profile for the next sync); the activity level is kept for the scale
 * under "device.neo_health_onyx.activity_level".
 */
class NeoHealthOnyxSettingsModel @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun settings(): NeoHealthOnyxSettings {
        val height = userDetails.getHeight()
        // A height of 0 or less shows as a dash, and centimetres print as they are. Any other unit
        // is taken as inches, split into feet by 12 with the remainder as inches.
        val heightFormatted = if (height.value <= 0) "-"
            else if (height.unit == HeightUnit.CM) "${height.value} cm"
            else "${height.value / 12}' ${height.value % 12}\""
        return NeoHealthOnyxSettings(
            userDetails.getBirthdate(), userDetails.getAge(), userDetails.getGender(), heightFormatted,
            NeoHealthOnyxActivityLevel.fromName(VelratoAppBase.prefs.getNullableString(ACTIVITY_LEVEL)))
    }

    fun saveGender(gender: Gender) {
        userDetails.setGender(gender)
        userDetails.markProfileModified()
    }

    fun saveBirthday(birthday: Calendar) {
        // The birthday is written straight to the profile preference as day-month-year text with
        // an English locale, so the stored format does not follow the device language.
        VelratoAppBase.prefs.setString("profile.birthdate",
            SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Timestamp.fromCalendar(birthday).toDate()))
        userDetails.markProfileModified()
    }

    fun saveHeight(height: Height) {
        userDetails.setHeightAndUnit(height)
        userDetails.markProfileModified()
    }

    /**
     * Unlike the other saves, this one is kept only as the scale's preference and does not mark
     * the profile as modified.
     */
    fun saveActivityLevel(activityLevel: NeoHealthOnyxActivityLevel) =
        VelratoAppBase.prefs.setString(ACTIVITY_LEVEL, activityLevel.name)

    private companion object {
        const val ACTIVITY_LEVEL = "device.neo_health_onyx.activity_level"
    }
}
