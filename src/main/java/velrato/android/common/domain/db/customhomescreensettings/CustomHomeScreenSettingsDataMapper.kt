package velrato.android.common.domain.db.customhomescreensettings

import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import javax.inject.Inject

/** Writes a club's home screen settings as its row of [CustomHomeScreenSettingsTable]. */
class CustomHomeScreenSettingsDataMapper @Inject constructor() :
        Mapper.ContentValuesMapper<CustomHomeScreenSettings> by CustomHomeScreenSettingsMapper()
