package velrato.android.virtuagym.presentation.widget.stream

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.ScreenInjection
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemDefaultDelegateAdapter
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter.StreamItemBasePresenter
import velrato.android.virtuagym.pro.gymnasium.R

/** A post of the community stream shown by the stream item widget. */
@RunWith(RobolectricTestRunner::class)
class StreamItemWidgetTest {

    @Test
    fun aSocialUpdateIsBoundWithItsAuthorTextAndCounts() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ScreenInjection.register(StreamItemDefaultDelegateAdapter.StreamItemDefaultViewHolder::class.java) { holder ->
            val userDetails = UserDetails().apply { context = activity }
            holder.imageLoader = ImageLoader(activity)
            holder.accentColor = AccentColor(activity)
            holder.userDetails = userDetails
            holder.clubFeatures = ClubFeatures().apply { context = activity; this.userDetails = userDetails }
            holder.dialogFactory = DialogFactory().apply { this.activity = activity }
            holder.reportPresenter = ReportPresenter()
            holder.deeplinkHandler = DeeplinkHandler()
            holder.navigator = Navigator().apply { this.activity = activity }
            holder.presenter = StreamItemBasePresenter().apply {
                navigator = holder.navigator
                this.userDetails = userDetails
                blockUserInteractor = BlockUserInteractor()
            }
        }
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val adapter = StreamItemDefaultDelegateAdapter { 1 }
        val holder = adapter.onCreateViewHolder(parent)

        adapter.onBindViewHolder(holder, StreamItem(socialUpdate(message = "Ran 10 km today", likes = 3, comments = 2)))
        shadowOf(Looper.getMainLooper()).idle()

        val view = holder.itemView
        assertEquals("Anna Berg", view.findViewById<TextView>(R.id.username)!!.text.toString())
        assertEquals("Ran 10 km today", view.findViewById<TextView>(R.id.stream_main_text)!!.text.toString())
        assertEquals("3", view.findViewById<TextView>(R.id.number_of_likes)!!.text.toString())
        assertEquals("2", view.findViewById<TextView>(R.id.number_of_comments)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.likers_button)!!.visibility)
    }

    private fun socialUpdate(message: String, likes: Int, comments: Int) = SocialUpdate(
        remoteId = 41, userAvatar = "", userId = 7, userDisplayname = "Anna Berg", nrComments = comments,
        nrLikes = likes, userLiked = false, timestamp = 0, message = message, messageId = null, order = 0,
        isCommentingAllowed = true, image = null, images = emptyList(), detailTitle = null, detailSubtitle = null,
        detailText = null, detailImage = null, appLink = null, highlightedMsgText = null, highlightedMsgAppLink = null,
        activityPreviews = emptyList(), commentText = null, commentUserId = 0, commentUserAvatar = null,
        commentUserDisplayname = null, commentTimestamp = 0, imageWidth = 0, imageHeight = 0, isPostedByEmployee = false,
    )
}
