/*
 * Shows the users that the user whose id comes in the intent follows, reusing UsersListActivity
 * with its own title and message resources.
 */
package velrato.android.virtuagym.presentation.screen.following.view

import android.os.Bundle
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.following.presenter.UserFollowingsPresenter
import velrato.android.virtuagym.presentation.screen.userlist.view.UsersListActivity
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The users a user follows; the profile passes that user's id as extra_remote_group_id. */
class UserFollowingsActivity : UsersListActivity() {

    @Inject
    override lateinit var presenter: UserFollowingsPresenter

    override val titleRes: Int = R.string.following
    override val errorMessageRes: Int = R.string.no_followings_yet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before the presenter is touched.
        Injector.get(this).injectUserFollowingsActivity(this)
        // A missing extra gives 0; the id is set before attachView, so the presenter has it from
        // the start.
        presenter.userId = intent.getIntExtra("extra_remote_group_id", 0)
        presenter.attachView(this)
    }
}
