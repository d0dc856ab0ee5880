/*
 * Builds and sends support contact for a feedback options dialog: a bug or feature request email
 * whose body carries club, user, app and device details, and an ask-a-question link. The club
 * comes from injectClub, which blocks until the repository returns it; if that has not run or the
 * club is null, the support text falls back to a fixed default club name and id, and the club's
 * own link is never used. Whether the user is connected to the default club decides both the email
 * recipient and whether the club's link may replace the configured URL.
 */
package velrato.android.common.presentation.widget.dialog.feedback

import android.app.Activity
import android.os.Build

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.model.club.Club
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.virtuagym.pro.gymnasium.R

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

class FeedbackOptionsPresenter @Inject constructor() : Presenter() {
    @Inject internal lateinit var activity: Activity
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var clubRepository: ClubRepository

    /**
     * Club of the user, used in the support info and for the ask-a-question option.
     */
    var club: Club? = null

    /**
     * The club must be retrieved from DB and inject the value into this class.
     */
    fun injectClub() {
        // runBlocking holds the calling thread until the repository result has been awaited, so
        // club is set by the time this method returns.
        runBlocking {
            club = RxJavaExtensionsUtils.await(clubRepository.getClub())
        }
    }

    internal fun sendFeedbackEmail(isBug: Boolean) {
        // For example, a bug report gets the subject "Android <app name> app bug".
        val subjectIntro = "Android ${activity.getString(R.string.app_name)} app "
        val subject = if (isBug)
            subjectIntro + "bug"
        else
            subjectIntro + "feature request"

        val bodyIntro = buildSupportInfo()
        // Users of the default club write to the app's configured support address; all others get
        // an address chosen by device language.
        val recipient = if (userDetails.isUserConnectedToDefaultClub())
            activity.getString(R.string.support_email)
        else
            getSupportEmailInLocalLanguage()
        externalActionHandler.sendEmail(recipient, subject, bodyIntro)
    }

    fun openAskQuestion() {
        val askQuestionUrl = activity.getString(R.string.ask_a_question_url)
        // The club's YouTube link replaces the ask-a-question URL only when that URL contains the
        // checked domain, the club has a non-empty YouTube URL and the user is not on the default
        // club; every other case falls through to the configured URL.
        if (askQuestionUrl.contains("fitclub.example")) {
           if (club?.youtubeUrl.orEmpty().isNotEmpty() && !userDetails.isUserConnectedToDefaultClub()) {
               // club is non-null because of the check above
               externalActionHandler.openUrl(club!!.youtubeUrl!!)
                return
            }
        }
       externalActionHandler.openUrl(askQuestionUrl)
    }

    private fun getSupportEmailInLocalLanguage() : String {        
        // Only the language part of the default locale is matched, so a German device in any
        // region maps to the German-speaking address, and an unlisted language such as Portuguese
        // gets the international one.
        val languageCode = Locale.getDefault().language
        return when (languageCode) {
            "de" -> "consumer-support-dach@fitclub.example"
            "es" -> "consumer-support-es@fitclub.example"
            "en" -> "consumer-support-en@fitclub.example"
            "fr" -> "consumer-support-fr@fitclub.example"
            "nl" -> "consumer-support-benelux@fitclub.example"
            else -> "consumer-support-international@fitclub.example"
        }
    }

    fun buildSupportInfo(): String {
        var result = ""

        // With no club loaded, the default club's name and id are written instead.
        club?.let {
            result += "Club name: ${it.name}\n"
            result += "Club id: ${it.clubId}\n"
        } ?: kotlin.run {
            result += "Club name: Fitclub\n"
            result += "Club id: 1\n"
        }

        val name = userDetails.getFirstName()
        // A null, blank or "-" first name gives "Name: -"; otherwise first and last name are
        // joined with a space.
        result += if (name?.trim().isNullOrEmpty() || name == "-")
            "Name: -\n"
        else
            "Name: $name ${userDetails.getLastName()}\n"
        result += "User id: ${userDetails.getUserId()}\n"
        result += "User email: ${userDetails.getEmail()}\n"
        result += "App name: ${activity.getString(R.string.app_name)}\n"
        result += "App version: ${VelratoAppBase.getInstance().appVersion}\n"
        result += "System version: ${Build.VERSION.RELEASE}\n"
        result += "Device: ${Build.MODEL}\n"
        // A separator line and four line breaks close the block, so text added after this info
        // starts below the separator.
        result += "_____________________________"
        result += "\n\n\n\n"
        return result
    }
}
