/*
 * Routes a click to one of many screens, chosen by the integer kind fixed at construction. Each
 * branch casts target to the type that its kind expects. It then either calls that object's
 * presenter or navigator, or pushes a value onto a static bus subject that other screens can
 * observe. Because target and kind never change, one instance always performs the same action. The
 * creator must pair each kind with a matching target, or the cast throws ClassCastException on the
 * first click.
 */
package app.ui.click

import android.content.Intent
import android.view.View
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.presentation.screen.workout.overview.view.WorkoutItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.explore.view.ActivitiesExploreCard
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView
import velrato.android.virtuagym.presentation.adapter.workoutcompact.CreateWorkoutDelegateAdapter
import velrato.android.virtuagym.presentation.adapter.workoutcompact.WorkoutPreviewViewHolder
import velrato.android.virtuagym.presentation.screen.challenge.detail.view.ChallengeDetailActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.create.view.CheckInCheckInBarcodeCreateActivity
import velrato.android.virtuagym.presentation.screen.checkinbarcode.show.view.CheckInBarcodesActivity
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderActivity
import velrato.android.virtuagym.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.basicinfo.ClientBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity
import velrato.android.virtuagym.presentation.screen.coach.client.coaching.intake.view.IntakeCard
import velrato.android.virtuagym.presentation.screen.coach.client.note.overview.view.NoteOverviewFragment
import velrato.android.virtuagym.presentation.screen.coach.client.select.view.SelectCoachClientActivity
import velrato.android.virtuagym.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity
import velrato.android.virtuagym.presentation.screen.coach.home.clients.view.CoachHomeClientListFragment
import velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity
import velrato.android.virtuagym.presentation.screen.coach.register.basicinfo.view.RegisterCoachBasicInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.register.main.model.RegisterNewCoachBus
import velrato.android.virtuagym.presentation.screen.coach.register.survey.view.RegisterCoachSurveyFragment
import velrato.android.virtuagym.presentation.screen.diary.overview.view.DiaryActivity
import velrato.android.virtuagym.presentation.screen.diary.overview.view.list.DiaryDayEmptyDelegateAdapter
import velrato.android.virtuagym.presentation.screen.groupsearch.SearchGroupsBus
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity
import velrato.android.virtuagym.presentation.screen.groupsearch.view.SearchGroupsItemAdapter
import velrato.android.virtuagym.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.virtuagym.presentation.screen.home.me.view.club.AccountClubView
import velrato.android.virtuagym.presentation.screen.home.me.view.devices.DevicesConnectionsWidget
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.view.HomeMeHeaderView
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.workout.browser.main.model.WorkoutBus
import velrato.android.virtuagym.pro.gymnasium.R

class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is never used, so the same dispatcher can sit on any view; the inner vals
     * named v in branches 4 and 6 shadow this parameter.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val h = target as WorkoutItemViewHolder
                h.item
            }
            1 -> {
                val cardPresenter = (target as ActivitiesExploreCard).cardPresenter
                // The show-all click is logged with content type "activity" before any navigation,
                // so the event is recorded even if the navigator call after it throws.
                val builder = AnalyticsParameterBuilder(null)
                builder.add(AnalyticsParameterEvent.CONTENT_TYPE, "activity")
                cardPresenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, builder)
                // The flow config is dated at click time, not when the card was bound, and turns
                // on both browse-all and selection.
                val flowConfigBuilder = ActivityFlowConfig.Builder()
                flowConfigBuilder.date = Timestamp.Factory.now()
                flowConfigBuilder.browseAll = true
                flowConfigBuilder.selectionEnabled = true
                val config = flowConfigBuilder.build()
                (cardPresenter.navigator as Navigator).openActivityBrowser(
                    null, true, true, true, false, null, true, config
                )
            }
            2 -> {
                val h = target as ActivityListItemViewHolder
                // With no listener nothing happens and currentItem is not read; with a listener,
                // currentItem must be non-null or the !! throws NullPointerException.
                h.onItemClickedListener?.onItemClicked(h.currentItem!!)
            }
            3 -> {
                val h = target as ActivityCalendarDayViewHolder
                // Reading the injected bus fails fast when it was never set.
                h.bus
                // The day goes to a static subject, so subscribers on every calendar page receive
                // it, not only this holder.
                ActivityCalendarPageBus.daySelectedSubject.onNext(h.day)
            }
            4 -> {
                val v = target as RotatingSelectMuscleGroupView
                val p = v.presenter
                // The flag is flipped first and the side shown follows the new value: if the front
                // was shown, the flag becomes false and showBack is called.
                p.isFrontShown = !p.isFrontShown
                if (p.isFrontShown) p.view.showFront() else p.view.showBack()
            }
            5 -> {
                val p = (target as ActivityVideoView).presenter
                p.log("onVideoFrameClicked")
                // Tapping the frame toggles playback: while playing it calls pause(true),
                // otherwise play().
                if (p.isPlaying) p.pause(true) else p.play()
            }
            6 -> {
                val v = target as WorkoutCompletedView
                // The URL is read from string resources at click time, so it follows the current
                // configuration's resources.
                val url = v.resources.getString(R.string.neo_health_heart_rate_monitors_url)
                v.navigator.openWebPage(url)
            }
            7 -> {
                val h = target as CreateWorkoutDelegateAdapter.CompactWorkoutActionViewHolder
                h.workoutBus
                // Emits null on the static create-workout subject, so subscribers get a signal
                // with no payload.
                WorkoutBus.sOnCreateWorkoutClicked.onNext(null)
            }
            8 -> {
                val h = target as WorkoutPreviewViewHolder
                val listener = h.listener
                // A directly set listener takes priority; only when it is null is the item
                // broadcast on the static list-item subject.
                if (listener != null) {
                    listener.selectWorkoutFromBrowser(h.item)
                } else {
                    h.workoutBus
                    WorkoutBus.sOnWorkoutListItemClicked.onNext(h.item)
                }
            }
            9 -> (target as ChallengeDetailActivity).requestBecomePro()
            10 -> {
                val activity = target as CheckInCheckInBarcodeCreateActivity
                val p = activity.presenter
                // Any exception from reading the fields, building the barcode or saving it is
                // caught here, so a failure inside saveBarcode is also reported through
                // showIdError, possibly with a null message.
                try {
                    val barcodeId = p.view.getBarcodeId()
                    val barcodeName = p.view.getBarcodeName()
                    p.saveBarcode(p.checkInBarcodeCreateInteractor.getBarcode(barcodeId, barcodeName))
                } catch (e: Exception) {
                    p.view.showIdError(e.message)
                }
            }
            11 -> {
                val activity = target as CheckInBarcodesActivity
                // Only opens the warning dialog; the deletion itself is left to whatever the
                // dialog does.
                activity.presenter.showDeleteCheckinBarcodeWarningDialog()
            }
            // Pops the top entry of the fragment back stack; with an empty stack this does
            // nothing.
            13 -> (target as ClubFinderActivity).supportFragmentManager.popBackStack()
            // Launches the club finder with a fresh empty list.
            14 -> (target as ClubSwitcherActivity).presenter.navigator.launchClubFinder(ArrayList())
            15 -> (target as ClientBasicInfoFragment).presenter.onBirthDateClicked()
            16 -> {
                val navigator = (target as IntakeCard).presenter.navigator
                // Builds an explicit intent, using the navigator's activity as the context.
                navigator.launchActivity(Intent(navigator.activity, EditIntakeActivity::class.java))
            }
            // Simulates a click on the write-note button so that this path runs exactly the
            // button's own click handling.
            17 -> (target as NoteOverviewFragment).binding.writeNote.performClick()
            18 -> {
                val activity = target as SelectCoachClientActivity
                val p = activity.presenter
                // An empty client list finishes without selection rather than with an empty weight
                // list. Otherwise each client with a non-null userId becomes a UserWeight carrying
                // the unit from the user details, and clients without an id are skipped. For
                // example, three clients with one null id give a list of two.
                if (p.view.getClients().isNotEmpty()) {
                    val clientList = p.view.getClients().toMutableList()
                    val list = ArrayList<UserWeight>()
                    for (coachClientListItem in clientList) {
                        val clientAuthor = coachClientListItem.user
                        val userId = clientAuthor.userId
                        val userWeight = userId?.let {
                            UserWeight(
                                it.toLong(),
                                clientAuthor.weight,
                                p.userDetails.getWeightUnit()
                            )
                        }
                        if (userWeight != null) {
                            list.add(userWeight)
                        }
                    }
                    p.getNavigator().finishWithWeights(list)
                } else {
                    p.getNavigator().finishWithoutSelection()
                }
            }
            19 -> {
                val f = target as CoachHomeClientListFragment
                val nav = f.presenter.navigator
                // The membership screen intent comes from CoachMembershipActivity's own factory,
                // using the navigator's activity.
                nav.launchActivity(CoachMembershipActivity.constructIntent(nav.activity))
            }
            20 -> {
                val f = target as RegisterCoachBasicInfoFragment
                val p = f.presenter
                // Minimum lengths are 2 for first name, 2 for last name, 1 for business name and 7
                // for phone. Every failing field shows its own error instead of stopping at the
                // first. A first name "A" with the rest valid shows only the first-name error and
                // emits nothing.
                val validFirstName = p.view.getFirstName().length >= 2
                val validLastName = p.view.getLastName().length >= 2
                val validBusinessName = p.view.getBusinessName().length >= 1
                val validPhoneNumber = p.view.getPhone().length >= 7
                var basicInfoOk = true
                if (!validFirstName || !validLastName || !validBusinessName || !validPhoneNumber) {
                    basicInfoOk = false
                    if (!validFirstName) p.view.showFirstNameError()
                    if (!validLastName) p.view.showLastNameError()
                    if (!validBusinessName) p.view.showBusinessNameError()
                    if (!validPhoneNumber) p.view.showInvalidPhoneError()
                }
                if (basicInfoOk) {
                    p.registerNewCoachBus
                    // Reached only when all four checks pass; emits null on the static basic-info
                    // subject.
                    RegisterNewCoachBus.basicInfoCompletedSubject.onNext(null)
                }
            }
            21 -> {
                (target as RegisterCoachSurveyFragment).presenter.registerNewCoachBus
                // The survey step signals completion on the static subject with no checks of its
                // own.
                RegisterNewCoachBus.surveyCompletedSubject.onNext(null)
            }
            22 -> {
                val activity = target as DiaryActivity
                val p = activity.presenter
                // Resets day and month to now and moves the pager to today. Each now() call reads
                // the clock separately, so the values can differ slightly.
                p.currentDay = Timestamp.Factory.now()
                p.currentMonth = Timestamp.Factory.now()
                Timestamp.Factory.now()
                p.gotoStateOnPage(Timestamp.Factory.now(), null)
            }
            23 -> {
                val h = target as DiaryDayEmptyDelegateAdapter.ViewHolder
                // Hands the holder's bound item to its listener, which must be set, since it is
                // read without a null check.
                h.listener.onAddWorkoutClicked(h.item)
            }
            24 -> (target as GroupSearchActivity).showSearchTerm("")
            25 -> {
                val h = target as SearchGroupsItemAdapter.ViewHolder
                h.searchGroupsBus
                // Broadcasts the tapped group on the static groups subject for whoever is
                // observing it.
                SearchGroupsBus.groupsSubject.onNext(h.item)
            }
            26 -> {
                val f = target as CustomHomeScreenFragment
                // Opens the club switcher with the push-in-from-right transition.
                f.presenter.navigator.launchActivityWithTransition(
                    Intent(f.presenter.navigator.activity, ClubSwitcherActivity::class.java),
                    ActivityTransition.PUSH_IN_FROM_RIGHT
                )
            }
            27 -> {
                val v = target as AccountClubView
                // Starts the coach club switcher for a result under request code 27, the same
                // number as this kind, with the push-in-from-right transition.
                v.presenter.navigator.launchActivityForResult(
                    Intent(v.presenter.navigator.activity, CoachClubSwitcherActivity::class.java),
                    27,
                    ActivityTransition.PUSH_IN_FROM_RIGHT
                )
            }
            // Goes through the presenter to its view to open the device manager.
            28 -> (target as DevicesConnectionsWidget).presenter.view.onOpenDeviceManager()
            else -> {
                (target as HomeMeHeaderView).presenter.profilePickerBus
                // Any kind without its own branch, including 12 and negative values, ends here, so
                // target must then be a HomeMeHeaderView. It emits null on the static
                // profile-picked subject.
                ProfilePickerBus.profilePickedSubject.onNext(null)
            }
        }
    }
}
