/*
 * Shows three switches, one per part of the club sync. Each switch starts from the presenter's
 * current value and writes every toggle straight through the presenter. Nothing is saved on
 * leaving the screen, because every change is already stored.
 */
package velrato.android.common.presentation.screen.devsettings.view

import android.os.Bundle
import androidx.appcompat.widget.SwitchCompat
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerActivityComponent
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Developer settings: each switch leaves one part of the club sync out.
 */
class DevSettingsActivity : BaseActivity() {

    @Inject lateinit var presenter: DevSettingsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_settings)
        // Injection must come before the switches are bound, because binding reads the presenter.
        DaggerActivityComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
            .injectDevSettingsActivity(this)

        findViewById<SwitchCompat>(R.id.disable_club_content_sync)!!.apply {
            // The stored state is applied before the listener is attached, so restoring it does
            // not write the prefs again.
            isChecked = presenter.isClubContentSyncDisabled()
            setOnCheckedChangeListener { _, checked -> presenter.setClubContentSyncDisabled(checked) }
        }
        findViewById<SwitchCompat>(R.id.disable_club_app_settings_sync)!!.apply {
            isChecked = presenter.isClubAppSettingsSyncDisabled()
            setOnCheckedChangeListener { _, checked -> presenter.setClubAppSettingsSyncDisabled(checked) }
        }
        findViewById<SwitchCompat>(R.id.disable_club_goal_sync)!!.apply {
            isChecked = presenter.isClubGoalSyncDisabled()
            setOnCheckedChangeListener { _, checked -> presenter.setClubGoalSyncDisabled(checked) }
        }
    }
}
