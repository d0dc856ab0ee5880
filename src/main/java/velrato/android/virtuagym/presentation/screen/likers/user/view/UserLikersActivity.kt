/*
 * Injects the profile likers presenter after the base onCreate, sets the profile's user id from
 * the intent, and then attaches the view. The title and the no-likes text match those of the post
 * likers.
 */
package velrato.android.virtuagym.presentation.screen.likers.user.view

import android.os.Bundle
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.likers.user.presenter.UserLikersPresenter
import velrato.android.virtuagym.presentation.screen.userlist.view.UsersListActivity
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The users who liked a user's profile; the profile passes that user's id as extra_remote_group_id. */
class UserLikersActivity : UsersListActivity() {

    @Inject
    override lateinit var presenter: UserLikersPresenter

    override val titleRes: Int = R.string.likes
    override val errorMessageRes: Int = R.string.no_likes_yet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(this).injectUserLikersActivity(this)
        // An absent extra gives 0. The id must be set before attachView so the first page fetched
        // belongs to the right user.
        presenter.userId = intent.getIntExtra("extra_remote_group_id", 0)
        presenter.attachView(this)
    }
}
