/*
 * Injects this screen's presenter after the base onCreate, gives it the post read from the intent,
 * and only then attaches the view. The title and the empty-list text are the likes strings.
 */
package velrato.android.virtuagym.presentation.screen.likers.stream.view

import android.os.Bundle
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.likers.stream.presenter.StreamItemLikersPresenter
import velrato.android.virtuagym.presentation.screen.userlist.view.UsersListActivity
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The users who liked a post; the navigator passes the post as its social update extra. */
class StreamItemLikersActivity : UsersListActivity() {

    @Inject
    override lateinit var presenter: StreamItemLikersPresenter

    override val titleRes: Int = R.string.likes
    override val errorMessageRes: Int = R.string.no_likes_yet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(this).injectStreamItemLikersActivity(this)
        // This must come before attachView, because the presenter's fetchPage reads socialUpdate.
        // If the extra is absent, this non-null cast throws.
        presenter.socialUpdate = intent.getSerializableExtra(Navigator.EXTRA_SOCIAL_UPDATE) as SocialUpdate
        presenter.attachView(this)
    }
}
