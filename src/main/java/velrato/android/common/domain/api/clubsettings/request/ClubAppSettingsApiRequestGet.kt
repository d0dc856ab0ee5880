package velrato.android.common.domain.api.clubsettings.request

import velrato.android.common.data.api.request.ApiRequestGet

/** The app settings (home screen look and navigation items) of every club of the user. */
class ClubAppSettingsApiRequestGet : ApiRequestGet() {

    override fun getPath() = "club/app_settings"
}
