/*
 * Drives the privacy settings screen: it loads the user's privacy settings once, shows each one on
 * the view, lets the user change them through option dialogs, and saves them. A successful load
 * stores the result in userPrivacy. Each stored string is turned into a
 * UserPrivacySettingsValueOption and passed to the matching view row. Dialog choices write their
 * technical value back into that same object, and onSaveClicked sends the whole object. The view
 * must be assigned before showScreen. The click and save handlers read userPrivacy, so they throw
 * if they run before a load has succeeded.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.presenter

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.userprivacy.UserPrivacyApiRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.userprivacy.UserPrivacy
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsModel
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsOption
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Takes no constructor arguments. Every collaborator arrives by field injection after
 * construction, so none of these fields can be read inside the constructor.
 */
@StabilityInferred(parameters = 0)
class UserPrivacySettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var userPrivacyApiRepository: UserPrivacyApiRepository
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var model: UserPrivacySettingsModel

    /**
     * This is set from outside. Every method here calls it, so it must be assigned first.
     */
    lateinit var view: View
    val subscriptions = CompositeSubscription()
    /**
     * Holds the one mutable copy of the settings that the dialogs edit and the save call sends. It
     * stays uninitialized until a load succeeds, and the lateinit check in showScreen relies on
     * that.
     */
    lateinit var userPrivacy: UserPrivacy

    /**
     * The fetch is skipped once the settings are loaded, so coming back to the screen keeps edits
     * that have not been saved. The screen is tracked on every call, loaded or not.
     */
    fun showScreen() {
        if (!::userPrivacy.isInitialized) {
            view.showLoader()
            view.showLoadingPlaceholder()
            view.hidePlaceholder()
            // When there is no connection, no request is made and nothing past the loader and
            // placeholder calls is shown.
            if (networkDetector.isConnected()) {
                // Runs on the scope inherited from ScreenPresenter, so the view changes below
                // happen after the request returns.
                scope.launch {
                    when (val apiResult = userPrivacyApiRepository.getPrivacySettings()) {
                        is ApiResult.Error -> {
                            // After an error userPrivacy is still uninitialized, so a later
                            // showScreen call fetches again.
                            view.hideLoader()
                            view.showLoadingPlaceholder()
                            view.showLoadError()
                        }
                        is ApiResult.Success -> {
                            // Stored before the rows are filled so the click handlers work once
                            // the settings are shown.
                            userPrivacy = apiResult.data
                            // fromTechnicalValue returns null for a string it does not recognise.
                            // In that case ?.let skips the view call and the row is left as it
                            // was. The eight calls below follow the same pattern.
                            UserPrivacySettingsValueOption.Companion.fromTechnicalValue(
                                userPrivacy.visibleName
                            )
                                ?.let { view.showVisibleNameSetting(it) }
                            UserPrivacySettingsValueOption.Companion.fromTechnicalValue(
                                userPrivacy.viewProfile
                            )
                                ?.let { view.showFitProfileSetting(it) }
                            UserPrivacySettingsValueOption.Companion.fromTechnicalValue(
                                userPrivacy.canSendMessagesAndBuddyInvites
                            )
                                ?.let { view.showPostAndFollowSetting(it) }
                            UserPrivacySettingsValueOption.Companion.fromTechnicalValue(
                                userPrivacy.viewProgressPictures
                            )
                                ?.let { view.showProgressPicturesSetting(it) }
                            UserPrivacySettingsValueOption.Companion.fromTechnicalValue(
                                userPrivacy.viewNutrition
                            )
                                ?.let { view.showNutritionUpdatesAwardsSetting(it) }
                            UserPrivacySettingsValueOption.Companion.fromTechnicalValue(
                                userPrivacy.viewProgressAndChallenges
                            )
                                ?.let { view.showAchievementsChallengesSetting(it) }
                            UserPrivacySettingsValueOption.Companion.fromTechnicalValue(
                                userPrivacy.viewFollowersAndFollowing
                            )
                                ?.let { view.showFollowersSetting(it) }
                            UserPrivacySettingsValueOption.Companion.fromTechnicalValue(
                                userPrivacy.viewExercises
                            )
                                ?.let { view.showActivityUpdatesSetting(it) }
                            UserPrivacySettingsValueOption.Companion.fromTechnicalValue(
                                userPrivacy.visibleOnLeaderboard
                            )
                                ?.let { view.showLeaderboardSetting(it) }
                            // The settings are revealed and made clickable only after all rows
                            // have been given their values.
                            view.hideLoader()
                            view.showPrivacySettings()
                            view.enableSettings()
                        }
                        else -> {
                            // Any other ApiResult type is handled the same way as an error.
                            view.hideLoader()
                            view.showLoadingPlaceholder()
                            view.showLoadError()
                        }
                    }
                }
            }
        }
        analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_PRIVACY)
    }

    /**
     * The nine setting handlers share one pattern: they pass the current stored string, the option
     * used for the title, and the allowed values from the model. The visible name uses
     * nameOptions, post and follow uses selectedOptions, the leaderboard uses availableOptions,
     * and the rest use pendingOptions. The callback only changes userPrivacy and redraws the row.
     * Nothing reaches the server until onSaveClicked.
     */
    fun onVisibleNameSettingClicked() {
        showOptionsDialog(
            userPrivacy.visibleName,
            UserPrivacySettingsOption.VISIBLE_NAME,
            model.nameOptions
        ) { selectedOption ->
            userPrivacy.visibleName = selectedOption.technicalValue
            // Redraws the row from the picked option so the screen matches the edited object.
            view.showVisibleNameSetting(selectedOption)
        }
    }

    fun onFitProfileSettingClicked() {
        showOptionsDialog(
            userPrivacy.viewProfile,
            UserPrivacySettingsOption.FIT_PROFILE,
            model.pendingOptions
        ) { selectedOption ->
            userPrivacy.viewProfile = selectedOption.technicalValue
            view.showFitProfileSetting(selectedOption)
        }
    }

    fun onPostAndFollowSettingClicked() {
        showOptionsDialog(
            userPrivacy.canSendMessagesAndBuddyInvites,
            UserPrivacySettingsOption.PROFILE_POST_AND_FOLLOW,
            model.selectedOptions
        ) { selectedOption ->
            userPrivacy.canSendMessagesAndBuddyInvites = selectedOption.technicalValue
            view.showPostAndFollowSetting(selectedOption)
        }
    }

    fun onProgressPictureSettingClicked() {
        showOptionsDialog(
            userPrivacy.viewProgressPictures,
            UserPrivacySettingsOption.PROGRESS_PICTURES,
            model.pendingOptions
        ) { selectedOption ->
            userPrivacy.viewProgressPictures = selectedOption.technicalValue
            view.showProgressPicturesSetting(selectedOption)
        }
    }

    fun onNutritionUpdatesAwardsSettingClicked() {
        showOptionsDialog(
            userPrivacy.viewNutrition,
            UserPrivacySettingsOption.NUTRITION_UPDATES_AWARDS,
            model.pendingOptions
        ) { selectedOption ->
            userPrivacy.viewNutrition = selectedOption.technicalValue
            view.showNutritionUpdatesAwardsSetting(selectedOption)
        }
    }

    fun onAchievementsChallengesSettingClicked() {
        showOptionsDialog(
            userPrivacy.viewProgressAndChallenges,
            UserPrivacySettingsOption.PROGRESS_CHALLENGES,
            model.pendingOptions
        ) { selectedOption ->
            userPrivacy.viewProgressAndChallenges = selectedOption.technicalValue
            view.showAchievementsChallengesSetting(selectedOption)
        }
    }

    fun onFollowersSettingClicked() {
        showOptionsDialog(
            userPrivacy.viewFollowersAndFollowing,
            UserPrivacySettingsOption.FOLLOWERS_AND_FOLLOWING,
            model.pendingOptions
        ) { selectedOption ->
            userPrivacy.viewFollowersAndFollowing = selectedOption.technicalValue
            view.showFollowersSetting(selectedOption)
        }
    }

    fun onActivitiesSettingClicked() {
        showOptionsDialog(
            userPrivacy.viewExercises,
            UserPrivacySettingsOption.ACTIVITY_UPDATES,
            model.pendingOptions
        ) { selectedOption ->
            userPrivacy.viewExercises = selectedOption.technicalValue
            view.showActivityUpdatesSetting(selectedOption)
        }
    }

    fun onLeaderboardSettingClicked() {
        showOptionsDialog(
            userPrivacy.visibleOnLeaderboard,
            UserPrivacySettingsOption.LEADERBOARD,
            model.availableOptions
        ) { selectedOption ->
            userPrivacy.visibleOnLeaderboard = selectedOption.technicalValue
            view.showLeaderboardSetting(selectedOption)
        }
    }

    /**
     * The detail handlers only forward their option to the view and do not touch userPrivacy.
     */
    fun onVisibleNameDetailsClicked() = view.showSettingDetails(UserPrivacySettingsOption.VISIBLE_NAME)

    fun onFitProfileVisibilityDetailsClicked() = view.showSettingDetails(UserPrivacySettingsOption.FIT_PROFILE)

    fun onPostAndFollowVisibilityDetailsClicked() = view.showSettingDetails(UserPrivacySettingsOption.PROFILE_POST_AND_FOLLOW)

    fun onProgressPicturesDetailsClicked() = view.showSettingDetails(UserPrivacySettingsOption.PROGRESS_PICTURES)

    fun onNutritionUpdatesAwardsDetailsClicked() = view.showSettingDetails(UserPrivacySettingsOption.NUTRITION_UPDATES_AWARDS)

    fun onAchievementsChallengesDetailsClicked() = view.showSettingDetails(UserPrivacySettingsOption.PROGRESS_CHALLENGES)

    fun onFollowersVisibilityDetailsClicked() = view.showSettingDetails(UserPrivacySettingsOption.FOLLOWERS_AND_FOLLOWING)

    fun onActivityUpdatesDetailsClicked() = view.showSettingDetails(UserPrivacySettingsOption.ACTIVITY_UPDATES)

    fun onLeaderboardVisibilityDetailsClicked() = view.showSettingDetails(UserPrivacySettingsOption.LEADERBOARD)

    /**
     * Sends the whole userPrivacy object, with every edit made since the load. The object must
     * already be loaded.
     */
    fun onSaveClicked() {
        view.showSaveLoader()
        scope.launch {
            // Edits are not rolled back on failure, so a second tap on save sends the same values
            // again.
            when (val result = userPrivacyApiRepository.sendPrivacySettings(userPrivacy)) {
                is ApiResult.Error -> {
                    view.hideSaveLoader()
                    // An exception with no message shows an empty string.
                    view.showErrorMessage(result.exception.message ?: "")
                }
                is ApiResult.Success -> {
                    view.hideSaveLoader()
                    view.showSaveSuccess()
                }
                else -> {}
            }
        }
    }

    /**
     * Opens a single-choice dialog for one setting. It maps the stored string back to an option,
     * and if the string is not recognised no dialog is shown. The preselected index comes from
     * indexOf on the given list, which gives -1 when the current option is not in that list. For
     * example, with list [A, B, C] and a current value that maps to B, selected is 1. If the user
     * then taps index 2, the callback receives list[2], which is C.
     */
    fun showOptionsDialog(
        value: String,
        option: UserPrivacySettingsOption,
        list: ArrayList<UserPrivacySettingsValueOption>,
        function: (UserPrivacySettingsValueOption) -> Unit
    ) {
        UserPrivacySettingsValueOption.Companion.fromTechnicalValue(value)
            ?.let { userPrivacySettingsValueOption ->
                view.showOptionsDialog(
                    option.nameResId,
                    list.indexOf(userPrivacySettingsValueOption),
                    list
                ) { selection ->
                    function(
                        list[selection]
                    )
                }
            }
    }

    /**
     * This is the contract the screen implements. The presenter sends every visible change through
     * these calls and reads no state back from them.
     */
    interface View {
        fun hideSaveLoader()
        fun showVisibleNameSetting(value: UserPrivacySettingsValueOption)
        fun showFitProfileSetting(value: UserPrivacySettingsValueOption)
        fun showPostAndFollowSetting(value: UserPrivacySettingsValueOption)
        fun showSaveLoader()
        fun showSaveSuccess()
        fun showErrorMessage(message: String)
        fun showPrivacySettings()
        fun showLoader()
        fun showLoadingPlaceholder()
        fun showLoadError()
        fun hideLoader()
        fun showProgressPicturesSetting(value: UserPrivacySettingsValueOption)
        fun showNutritionUpdatesAwardsSetting(value: UserPrivacySettingsValueOption)
        fun showAchievementsChallengesSetting(value: UserPrivacySettingsValueOption)
        fun showLeaderboardSetting(value: UserPrivacySettingsValueOption)
        fun showFollowersSetting(value: UserPrivacySettingsValueOption)
        fun showActivityUpdatesSetting(value: UserPrivacySettingsValueOption)
        fun enableSettings()
        fun showSettingsUnavailable()
        fun showSettingDetails(option: UserPrivacySettingsOption)
        fun hidePlaceholder()
        /**
         * title is a resource id taken from the option's nameResId. selected is the preselected
         * position in values. function receives the index the user picked within values.
         */
        fun showOptionsDialog(
            title: Int,
            selected: Int,
            values: ArrayList<UserPrivacySettingsValueOption>,
            function: (Int) -> Unit
        )
    }

}
