/*
 * Shows the followers of the user whose id comes in the intent, reusing UsersListActivity with its
 * own title and message resources.
 */
package velrato.android.virtuagym.presentation.screen.followers.view

import android.os.Bundle
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.followers.presenter.UserFollowersPresenter
import velrato.android.virtuagym.presentation.screen.userlist.view.UsersListActivity
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The users who follow a user; the profile passes that user's id as extra_remote_group_id. */
class UserFollowersActivity : UsersListActivity() {

    @Inject
    override lateinit var presenter: UserFollowersPresenter

    override val titleRes: Int = R.string.followers
    override val errorMessageRes: Int = R.string.no_followers_yet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before the presenter is touched.
        Injector.get(this).injectUserFollowersActivity(this)
        // A missing extra gives 0; the id is set before attachView, so the presenter has it from
        // the start.
        presenter.userId = intent.getIntExtra("extra_remote_group_id", 0)
        presenter.attachView(this)
    }
}
