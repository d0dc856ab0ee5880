/*
 * Holds privacy settings screen state: an injected UserDetails, three fixed name choices, and
 * selected, pending and available lists that start empty; this class never fills them.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.model

import velrato.android.common.domain.UserDetails
import javax.inject.Inject

class UserPrivacySettingsModel @Inject constructor() {

    /**
     * This is field-injected as lateinit, so reading it before injection throws.
     */
    @Inject
    lateinit var userDetails: UserDetails

    val nameOptions = arrayListOf(
            UserPrivacySettingsValueOption.FULL_NAME,
            UserPrivacySettingsValueOption.FIRST_NAME_ONLY,
            UserPrivacySettingsValueOption.DISPLAY_NAME_ONLY,
    )
    val selectedOptions = ArrayList<UserPrivacySettingsValueOption>()
    val pendingOptions = ArrayList<UserPrivacySettingsValueOption>()
    val availableOptions = ArrayList<UserPrivacySettingsValueOption>()
}
