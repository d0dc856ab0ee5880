/*
 * Shows the user's privacy settings and serves as the view for UserPrivacySettingsPresenter.
 * onCreate injects dependencies, hides the content, sends every row and info-button click to a
 * presenter callback, and fills the presenter model's option lists. The presenter then calls back
 * into the show, hide and dialog methods to fill in values, switch loaders and placeholders, and
 * open choice dialogs. onResume starts a load through showScreen and onPause clears the
 * presenter's subscriptions. hasChanges controls the Save menu item: enableSettings sets it,
 * invalidateOptionsMenu applies it, and onPrepareOptionsMenu reads it.
 */
package velrato.android.virtuagym.presentation.screen.settings.privacy.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.applyFixedColorBackground
import velrato.android.common.extensions.applyTopPaddingToHeaderIn
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.dialog.view.RadioGroupDialogImpl
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsOption
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption.EMPLOYEES_OF_MY_CLUB
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption.EVERYONE_OF_MY_CLUB
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption.FOLLOWERS_OF_FOLLOWERS
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption.NOBODY
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption.NOT_VISIBLE
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption.PEOPLE_I_FOLLOW
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption.VISIBLE
import velrato.android.virtuagym.presentation.screen.settings.privacy.model.UserPrivacySettingsValueOption.VISIBLE_FOR_CLUB
import velrato.android.virtuagym.presentation.screen.settings.privacy.presenter.UserPrivacySettingsPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityUserPrivacySettingsBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class UserPrivacySettingsActivity : BaseActivity(), UserPrivacySettingsPresenter.View {

    /**
     * Created on first access, which is setContentView in onCreate, by invoking
     * UserPrivacySettingsBinder. LazyThreadSafetyMode.NONE does no locking, so the binding must
     * only be touched from the main thread.
     */
    private val binding: ActivityUserPrivacySettingsBinding by lazy(LazyThreadSafetyMode.NONE) { UserPrivacySettingsBinder(this)() }

    /**
     * These lateinit fields are set by the inject call in onCreate, so reading any of them before
     * that call throws.
     */
    @Inject lateinit var presenter: UserPrivacySettingsPresenter
    @Inject lateinit var accent: AccentColor
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var clubFeatures: ClubFeatures

    /**
     * Starts false, so Save stays hidden; only enableSettings sets it to true and nothing here
     * resets it.
     */
    var hasChanges = false

    /**
     * Filled by showSaveLoader and dismissed by hideSaveLoader; calling showSaveLoader again
     * replaces the reference with a new dialog.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before the click listeners and the presenter setup below, because both reach
        // injected fields.
        Injector.obtain(this).inject(this)

        setSupportActionBar(binding.toolbar)
        displayCancel(binding.toolbar)
        binding.toolbar.title = getString(R.string.privacy)

        binding.toolbar.applyFixedColorBackground()
        binding.privacyContentHolder applyTopPaddingToHeaderIn binding.toolbar
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        binding.visibleNameHolder.setOnClickListener { presenter.onVisibleNameSettingClicked() }
        binding.fitProfileHolder.setOnClickListener { presenter.onFitProfileSettingClicked() }
        binding.postAndFolowHolder.setOnClickListener { presenter.onPostAndFollowSettingClicked() }
        binding.progressPicturesHolder.setOnClickListener { presenter.onProgressPictureSettingClicked() }
        binding.nutritionUpdatesAwardsHolder.setOnClickListener { presenter.onNutritionUpdatesAwardsSettingClicked() }
        binding.achievementsChallengesHolder.setOnClickListener { presenter.onAchievementsChallengesSettingClicked() }
        binding.followersHolder.setOnClickListener { presenter.onFollowersSettingClicked() }
        binding.activitiesHolder.setOnClickListener { presenter.onActivitiesSettingClicked() }
        binding.leaderboardHolder.setOnClickListener { presenter.onLeaderboardSettingClicked() }
        binding.visibleNameInfoButton.setOnClickListener { presenter.onVisibleNameDetailsClicked() }
        binding.fitProfileInfoButton.setOnClickListener { presenter.onFitProfileVisibilityDetailsClicked() }
        binding.postAndFolowInfoButton.setOnClickListener { presenter.onPostAndFollowVisibilityDetailsClicked() }
        binding.progressPicturesInfoButton.setOnClickListener { presenter.onProgressPicturesDetailsClicked() }
        binding.nutritionUpdatesAwardsInfoButton.setOnClickListener { presenter.onNutritionUpdatesAwardsDetailsClicked() }
        binding.achievementsChallengesInfoButton.setOnClickListener { presenter.onAchievementsChallengesDetailsClicked() }
        binding.followersInfoButton.setOnClickListener { presenter.onFollowersVisibilityDetailsClicked() }
        binding.activitiesInfoButton.setOnClickListener { presenter.onActivityUpdatesDetailsClicked() }
        binding.leaderboardInfoButton.setOnClickListener { presenter.onLeaderboardVisibilityDetailsClicked() }

        // The content stays invisible until the presenter calls showPrivacySettings, which fades
        // it in.
        binding.privacyContentHolder.makeInvisible()

        // The view must be attached first, because the next check calls presenter.view and the
        // presenter reports every later result through it.
        presenter.view = this

        // For a non-fitness primary club this hides five rows and a divider through
        // showSettingsUnavailable on this activity.
        if (presenter.clubFeatures.isNonFitnessPrimaryClub()) {
            presenter.view.showSettingsUnavailable()
        }

        // Club-related choices are only offered to club members
        presenter.model.selectedOptions.apply {
            // The order of these calls fixes each option's index, and showOptionsDialog reports
            // choices by index. A club member gets four entries (club employees at index 2);
            // anyone else gets three, with EVERYONE_OF_MY_CLUB at index 2.
            add(PEOPLE_I_FOLLOW)
            add(FOLLOWERS_OF_FOLLOWERS)
            if (presenter.model.userDetails.isClubMember()) {
                add(EMPLOYEES_OF_MY_CLUB)
            }
            add(EVERYONE_OF_MY_CLUB)
        }
        presenter.model.pendingOptions.apply {
            // Same as the selected list but with NOBODY first: five entries for a club member,
            // four otherwise.
            add(NOBODY)
            add(PEOPLE_I_FOLLOW)
            add(FOLLOWERS_OF_FOLLOWERS)
            if (presenter.model.userDetails.isClubMember()) {
                add(EMPLOYEES_OF_MY_CLUB)
            }
            add(EVERYONE_OF_MY_CLUB)
        }
        presenter.model.availableOptions.apply {
            // A club member gets VISIBLE, VISIBLE_FOR_CLUB and NOT_VISIBLE (indices 0 to 2);
            // anyone else gets VISIBLE and NOT_VISIBLE (indices 0 and 1).
            add(VISIBLE)
            if (presenter.model.userDetails.isClubMember()) {
                add(VISIBLE_FOR_CLUB)
            }
            add(NOT_VISIBLE)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The Save item is inflated straight into the toolbar's menu; whether it shows is decided
        // later in onPrepareOptionsMenu.
        binding.toolbar.inflateMenu(R.menu.menu_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Saving is left entirely to the presenter; returning true marks the event as handled,
            // and any other item goes to the base class.
            R.id.menu_save -> { presenter.onSaveClicked() }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun finish() {
        // The transition is set right after super.finish so the closing animation slides this
        // screen out to the right.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    public override fun onPause() {
        super.onPause()
        // Clearing here and calling showScreen in onResume means every return to the foreground
        // cancels pending work and then loads again.
        presenter.subscriptions.clear()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Runs again after each invalidateOptionsMenu; a null menu or a missing item is skipped.
        menu?.findItem(R.id.menu_save)?.isVisible = hasChanges
        return super.onPrepareOptionsMenu(menu)
    }

    public override fun onResume() {
        super.onResume()

        presenter.showScreen()
    }

    override fun showPostAndFollowSetting(valueOption: UserPrivacySettingsValueOption) {
        binding.postAndFolowValue.text = getString(valueOption.nameResId)
    }

    override fun showErrorMessage(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    override fun showVisibleNameSetting(valueOption: UserPrivacySettingsValueOption) {
        binding.visibleNameValue.text = getString(valueOption.nameResId)
    }

    override fun showLoadingPlaceholder() {
        // Taps are turned off before the 200 ms fade-out so a fading row cannot open a dialog;
        // showPrivacySettings turns them back on.
        binding.privacyContentHolder.isClickable = false
        binding.privacyContentHolder.fadeOut(200L)
    }

    override fun enableSettings() {
        // Despite its name this only marks the screen as changed and rebuilds the menu so Save
        // appears.
        hasChanges = true
        invalidateOptionsMenu()
    }

    override fun showNutritionUpdatesAwardsSetting(valueOption: UserPrivacySettingsValueOption) {
        binding.nutritionUpdatesAwardsValue.text = getString(valueOption.nameResId)

    }

    override fun showActivityUpdatesSetting(valueOption: UserPrivacySettingsValueOption) {
        binding.activitiesValue.text = getString(valueOption.nameResId)
    }

    override fun showFitProfileSetting(valueOption: UserPrivacySettingsValueOption) {
        binding.fitProfileValue.text = getString(valueOption.nameResId)
    }

    override fun showLoader() {
        binding.loader.show()
    }

    override fun showProgressPicturesSetting(valueOption: UserPrivacySettingsValueOption) {
        binding.progressPicturesValue.text = getString(valueOption.nameResId)
    }

    override fun showFollowersSetting(valueOption: UserPrivacySettingsValueOption) {
        binding.followersValue.text = getString(valueOption.nameResId)
    }

    override fun showLeaderboardSetting(valueOption: UserPrivacySettingsValueOption) {
        binding.leaderboardValue.text = getString(valueOption.nameResId)
    }

    override fun showAchievementsChallengesSetting(valueOption: UserPrivacySettingsValueOption) {
        binding.achievementsChallengesValue.text = getString(valueOption.nameResId)
    }

    override fun showLoadError() {
        // The no-network message is set before the view is made visible; hidePlaceholder hides it
        // again.
        binding.noContentView.showMessage(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)
        binding.noContentView.isVisible = true
    }

    override fun showSaveLoader() {
        // A new dialog is created on every call, tinted with the accent colour, and made
        // non-cancelable so it cannot be dismissed while the save runs.
        loadingDialog = LoadingDialog(this, R.string.please_wait)
        loadingDialog?.progressColor = accent.getColor()
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun showOptionsDialog(titleResId: Int, selectedIndex: Int, options: ArrayList<UserPrivacySettingsValueOption>, onOptionSelected: (Int) -> Unit) {
        // Labels are built from options in list order, so selectedIndex and the Int passed to
        // onOptionSelected are positions in that same list.
        RadioGroupDialogImpl(this, getString(titleResId), options.map { getString(it.nameResId) }.toMutableList(), { onOptionSelected(it) }, selectedIndex).show()
    }

    override fun hideLoader() {
        binding.loader.hide()
    }

    override fun showSettingsUnavailable() {
        // The visible name, fit profile, post and follow, and followers rows stay visible.
        binding.activitiesHolder.hide()
        binding.leaderboardHolder.hide()
        binding.achievementsChallengesHolder.hide()
        binding.nutritionUpdatesAwardsHolder.hide()
        binding.progressPicturesHolder.hide()
        binding.privacyFollowersDivider.hide()
    }

    override fun hidePlaceholder() {
        binding.noContentView.hide()
    }

    override fun hideSaveLoader() {
        // Does nothing if showSaveLoader never ran.
        loadingDialog?.dismiss()
    }

    override fun showSaveSuccess() {
        // Closing through finish plays the custom transition defined above.
        finish()
    }

    override fun showSettingDetails(settingsOption: UserPrivacySettingsOption) {
        // Uses the activity's injected clubFeatures, while onCreate uses presenter.clubFeatures;
        // the explanation text depends on this flag.
        val isNonFitnessUser = clubFeatures.isNonFitnessPrimaryClub()
        dialogFactory.createMessageDialog(getString(settingsOption.getExplanationResId(isNonFitnessUser))).show()
    }

    override fun showPrivacySettings() {
        // Reverses showLoadingPlaceholder: taps are turned back on and the content fades in over
        // 200 ms.
        binding.privacyContentHolder.isClickable = true
        binding.privacyContentHolder.fadeIn(200L)
    }

    companion object
}
