/*
 * Draws a coach profile that the presenter hands back through showCoach, and lets a coach open the
 * editor on their own profile. The profile arrives as a serializable intent extra. The editor gets
 * it as Gson JSON and returns the saved one as JSON. That result goes through showCoach again, so
 * it is also re-fetched when online.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.view

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.google.gson.Gson
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coachfinder.coachdetail.presenter.CoachDetailPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCoachDetailBinding
import javax.inject.Inject

/**
 * A coach's profile from the coach overview: picture, name, profession, bio, skills and products.
 * A coach looking at their own profile can edit it.
 */
class CoachDetailActivity : BaseActivity(), CoachDetailPresenter.View {

    @Inject lateinit var presenter: CoachDetailPresenter
    @Inject lateinit var imageLoader: ImageLoader

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCoachDetailBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection comes before the presenter is touched, and the view is set next because
        // showCoach draws into it immediately.
        Injector.activityComponent(this).inject(this)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        presenter.view = this
        // The cast throws if the extra is missing or is not a CoachProfile.
        presenter.showCoach(intent.getSerializableExtra(Navigator.EXTRA_COACH) as CoachProfile)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Runs after onCreate has given the presenter a coach, so the check sees the profile. For
        // anyone else's profile no menu is added.
        if (presenter.isOwnProfile()) menuInflater.inflate(R.menu.menu_coach_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_edit) {
            // Sends the current profile as JSON, which may already be the server's newer copy.
            presenter.navigator.openProfessionalProfileEditor(Gson().toJson(presenter.coach))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** The editor gives back the saved profile. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val saved = data?.getStringExtra(Navigator.EXTRA_COACH_PROFILE)
        // All three conditions must hold, so a cancelled editor or any other request leaves the
        // screen as it is.
        if (requestCode == Navigator.REQUEST_PROFESSIONAL_PROFILE && resultCode == RESULT_OK && saved != null) {
            presenter.showCoach(Gson().fromJson(saved, CoachProfile::class.java))
        }
    }

    override fun showCoach(coach: CoachProfile) {
        supportActionBar?.title = coach.name
        binding.coachName.text = coach.name
        binding.profession.text = coach.profession
        binding.bio.text = coach.bio
        imageLoader.load(coach.pictureUrl, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220).centerCrop().fit().into(binding.coachPicture)
    }
}
