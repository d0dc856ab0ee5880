/*
 * Shows why to upgrade and a button that opens the pricing screen. On every resume the presenter
 * checks for pro: a user who has it sees the screen close, and otherwise the pricing view is
 * tracked. The screen therefore also closes when a user comes back from pricing with pro.
 */
package velrato.android.common.presentation.screen.pro.features.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerActivityComponent
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.pro.features.presenter.ProFeaturesPresenter
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Tells a user without pro why to upgrade (the message the caller passes, if any) and opens the
 * pricing screen.
 */
class ProFeaturesActivity : BaseActivity(), ProFeaturesPresenter.View {

    @Inject lateinit var presenter: ProFeaturesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_features)
        DaggerActivityComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
            .injectProFeaturesActivity(this)
        // Set in onCreate, before onResume calls the presenter, which needs the view.
        presenter.view = this

        val messageResId = intent.getIntExtra(EXTRA_MESSAGE, 0)
        // 0 means no message was passed, and the layout's own text stays.
        if (messageResId != 0) {
            findViewById<TextView>(R.id.pro_features_message)!!.setText(messageResId)
        }
        findViewById<Button>(R.id.pro_features_upgrade)!!.setOnClickListener {
            startActivity(Intent(this, ProPricingActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun close() = finish()

    companion object {
        const val EXTRA_MESSAGE = "extra_message"

        // Builds the launch intent; passing 0 shows no specific message.
        fun intent(context: Context, messageResId: Int): Intent =
            Intent(context, ProFeaturesActivity::class.java).putExtra(EXTRA_MESSAGE, messageResId)
    }
}
