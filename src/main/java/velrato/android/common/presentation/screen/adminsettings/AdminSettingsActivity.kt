/*
 * Lets staff enter a user id and act as that user. The id and an on/off flag go into the app
 * prefs, a sync of the type given in the launching intent starts, and the screen closes. The stop
 * button goes through the same path with id 0.
 */
package velrato.android.common.presentation.screen.adminsettings

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerActivityComponent
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Settings for staff: act as another user (the "dev.act_as_user" settings the requests read), then
 * run the sync given in [EXTRA_SYNC_WORKER_TYPE] so the app shows that user's data.
 */
class AdminSettingsActivity : BaseActivity() {

    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_settings)
        // Injection runs in onCreate before any click listener is attached, so the injected fields
        // are set by the time a button can be tapped.
        DaggerActivityComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
            .injectAdminSettingsActivity(this)

        val userIdInput = findViewById<EditText>(R.id.act_as_user_id)!!
        findViewById<Button>(R.id.act_as_user)!!.setOnClickListener {
            // Empty, non-numeric, zero or negative input shows an error dialog and leaves the
            // prefs unchanged. For example, "abc" and "-5" are rejected, while "42" acts as user
            // 42.
            val userId = userIdInput.text.toString().toIntOrNull()
            if (userId == null || userId <= 0) {
                dialogFactory.createErrorDialog(R.string.admin_settings_invalid_user_id).show()
            } else {
                actAsUser(userId)
            }
        }
        findViewById<Button>(R.id.stop_act_as_user)!!.setOnClickListener { actAsUser(0) }
    }

    /** A user id of 0 ends acting as another user. */
    private fun actAsUser(userId: Int) {
        // The flag is derived from the id, so id 0 turns it off and also stores 0.
        // DevSettingsModel.getActAsUserId reads that stored 0 back as null.
        VelratoAppBase.prefs.setBoolean("dev.act_as_user", userId > 0)
        VelratoAppBase.prefs.setInt(userId, "dev.act_as_user_id")
        // When the intent carries no sync type, or a value of another type, no sync starts but the
        // screen still closes.
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra(EXTRA_SYNC_WORKER_TYPE) as? SyncWorkerManager.SyncWorkerType)?.let { syncWorkerManager.startSync(it) }
        finish()
    }

    companion object {
        const val EXTRA_SYNC_WORKER_TYPE = "sync_worker_type"
    }
}
