/*
 * Runs one deferred UI step, chosen by an integer action code, against a target object that each
 * branch casts to the type it expects. If the target does not match the type for its code, the
 * cast throws ClassCastException. A null target also fails the cast. Codes 0 to 13 have their own
 * branches, and every other value falls through to the NavigationItemView handling. The branches
 * share no state: each reads the target's binding, presenter or fields and then changes views.
 * Several branches read measured sizes or positions, which are only meaningful after a layout
 * pass.
 */
package velrato.android.ui.activity.presentation.widget.workoutcomplete

import android.animation.AnimatorSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.extensions.toTopAnimator
import velrato.android.virtuagym.domain.extensions.ExtensionsUtils
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerPageFragment
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderAnimatorHandler
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.AddClientActivity
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.AddClientAdvancedInfoFragment
import velrato.android.virtuagym.presentation.screen.coach.client.note.compose.view.ComposeNoteActivity
import velrato.android.virtuagym.presentation.screen.home.community.view.compose.view.CommunityComposeItemDelegateAdapter
import velrato.android.virtuagym.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity
import velrato.android.virtuagym.presentation.screen.training.summary.view.TrainingSummaryActivity
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemDelegateAdapter
import velrato.android.virtuagym.presentation.widget.calendar.view.daypager.view.CalendarDayPageFragment
import velrato.android.virtuagym.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.android.virtuagym.presentation.widget.navigationfab.NavigationItemView
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The action value alone chooses the branch, so the caller must pair each code with a target of
 * the matching type.
 */
class WorkoutCompleteActionRunnable(val target: Any?, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> WorkoutCompletedView.adjustPaceSplitHeight(target as WorkoutCompletedView)

            1 -> {
                val fragment = target as ActivityPlayerPageFragment
                // The page is flagged ready before the presenter is consulted. Both outcomes hide
                // the loader, and only the info case shows the button and passes the ActivityInfo,
                // which is built either way.
                fragment.isPageReady = true
                val presenter = fragment.presenter
                val info = ActivityInfo(null, presenter.activityDefinition)
                if (presenter.shouldShowActivityInfo()) {
                    presenter.view.hideLoader()
                    presenter.view.showInfoButton()
                    presenter.view.setActivityInfo(info)
                } else {
                    presenter.view.hideLoader()
                    presenter.view.hideInfoButton()
                }
            }

            2 -> {
                val handler = target as ClubFinderAnimatorHandler
                val animatorSet = AnimatorSet()
                // Duration set on an AnimatorSet applies to every child animator, so both the list
                // and camera animations run for 400 ms.
                animatorSet.duration = 400L
                // Both !! accesses throw if the handler no longer holds its layout or activity.
                val toTopAnimator = handler.listLayout!!.toTopAnimator
                val activity = handler.activity!!
                var offset = 0f
                try {
                    // Offset is a quarter of the screen height, e.g. 1920 px gives 480, so the
                    // camera animator moves by -480. If IllegalStateException is thrown, offset
                    // stays 0 and the camera does not move.
                    offset = activity.resources.displayMetrics.heightPixels / 4f
                } catch (e: IllegalStateException) {
                }
                val translationAnimator = activity.createCameraAnimator(-offset)
                animatorSet.playTogether(toTopAnimator, translationAnimator)
                // The listener receives the handler so it can act once the opening animation
                // finishes.
                animatorSet.addListener(ClubFinderAnimatorHandler.OpeningAnimationListener(handler))
                animatorSet.start()
            }

            3 -> {
                val activity = target as AddClientActivity
                val presenter = activity.presenter
                // A null result leaves the form untouched. Otherwise the first and last names are
                // always written, while each optional field is written only when non-null, so
                // empty contact data never clears what is already there.
                val details = presenter.view.retrieveContactDetails()
                if (details != null) {
                    val basicInfoView = presenter.view.getClientBasicInfoView()
                    basicInfoView.setFirstName(details.firstName)
                    basicInfoView.setLastName(details.lastName)
                    val birthday = details.birthday
                    if (birthday != null) {
                        basicInfoView.setBirthday(birthday)
                    }
                    val email = details.email
                    if (email != null) {
                        basicInfoView.setEmail(email)
                    }
                    val phoneNumber = details.phoneNumber
                    if (phoneNumber != null) {
                        basicInfoView.setPhoneNumber(phoneNumber)
                    }
                    val addressView = presenter.view.getClientAddressView()
                    val streetName = details.streetName
                    if (streetName != null) {
                        addressView.streetName = streetName
                    }
                    val zipcode = details.zipcode
                    if (zipcode != null) {
                        addressView.zipcode = zipcode
                    }
                    val city = details.city
                    if (city != null) {
                        addressView.city = city
                    }
                }
            }

            4 -> {
                val fragment = target as AddClientAdvancedInfoFragment
                // Scrolls so the target's top edge is reached. The top coordinate is zero until
                // the target has been laid out.
                fragment.binding.scrollView.smoothScrollTo(0, fragment.binding.scrollTarget.top)
            }

            5 -> (target as ComposeNoteActivity).binding.message.requestFocus()

            6 -> {
                val holder = target as CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder
                // The listener is given the holder so that selection events can reach it.
                holder.binding.spinner.setOnItemSelectedListener(
                    CommunityComposeItemDelegateAdapter.CommunityComposeItemViewHolder.SpinnerItemSelectedListener(holder)
                )
            }

            // Selects the second page, index 1.
            7 -> (target as ProgressOverviewActivity).binding.pager.currentItem = 1

            8 -> {
                val activity = target as ScheduleEventDetailActivity
                // Shows the notification with the bluetooth-out-of-range title text.
                val string = activity.getString(R.string.bluetooth_device_not_in_range)
                activity.binding.notification.setTitle(string)
                activity.binding.notification.show()
            }

            9 -> {
                val activity = target as SettingsActivity
                val views = listOf<View>(
                    activity.binding.devSettings,
                    activity.binding.accountSettings,
                    activity.binding.playerSettings,
                    activity.binding.notificationSettings,
                    activity.binding.devicesConnectionsSettings,
                    activity.binding.privacySettings,
                    activity.binding.helpSettings,
                    activity.binding.accessSettings,
                    activity.binding.syncSettings,
                    activity.binding.logoutSettings,
                    activity.binding.appVersion,
                    activity.binding.adminSettings
                )
                // Total height taken by the visible settings entries
                var usedHeight = 0
                // Only VISIBLE entries count, so both GONE and INVISIBLE entries are left out of
                // the sum.
                for (view in views) {
                    if (view.visibility == View.VISIBLE) {
                        usedHeight += view.measuredHeight
                    }
                }
                // Filler takes whatever height the entries and status bar leave. For example, a
                // 2000 px scroll view, 1500 px of entries and an 80 px status bar give 420.
                val remainingHeight = activity.binding.scrollView.measuredHeight - usedHeight -
                    UIExtensionsUtils.getStatusBarHeight(activity)
                val params = activity.binding.fillerView.layoutParams as ConstraintLayout.LayoutParams
                // Negative remainders, when the entries overflow the scroll view, are clamped to a
                // zero-height filler.
                params.height = Math.max(remainingHeight, 0)
                // Reassigning the layout params makes the view lay itself out again with the new
                // height.
                activity.binding.fillerView.layoutParams = params
            }

            10 -> {
                val activity = target as TrainingSummaryActivity
                val confetti = activity.binding.confetti
                val y = activity.binding.header.y
                // Confetti uses two colours, primary first and then accent, and starts from the
                // header's y position.
                val colors = IntArray(2)
                colors[0] = activity.primaryColor.getColor()
                colors[1] = activity.accentColor.getColor()
                ExtensionsUtils.showConfetti(confetti, y, colors)
                val player = activity.activityAudioPlayer
                // Fails fast when the audio preferences were never injected
                player.audioPreferences
                // The setting defaults to true, so the orchestra sound plays unless sound effects
                // were explicitly turned off.
                if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase, "sound.effects", true)) {
                    player.play(player.soundEffectPlayer, player.context.getString(R.string.assetpath_audio_orchestra))
                }
                // Content animation and action buttons come after the confetti and sound have been
                // started.
                activity.animateInContent()
                activity.showActionButtons()
            }

            11 -> {
                val holder = target as WorkoutDetailHeaderItemDelegateAdapter.ViewHolder
                val binding = holder.binding
                // With saving disabled, the pager neither saves nor restores its own page state,
                // so it always starts from the page chosen below.
                binding.viewPager.isSaveEnabled = false
                val tabAdapter = holder.tabAdapter
                val viewPager = binding.viewPager
                viewPager.adapter = tabAdapter
                val color = holder.primaryColor.getColor()
                val pageIndicator = binding.pageIndicator
                pageIndicator.setFillColor(color)
                // Fill and stroke both use the primary colour.
                pageIndicator.setStrokeColor(holder.primaryColor.getColor())
                // The indicator is bound only after the adapter is set, so it sees the pages, and
                // then it is reset to the first page.
                pageIndicator.setViewPager(viewPager)
                pageIndicator.setCurrentItem(0)
            }

            12 -> {
                val fragment = target as CalendarDayPageFragment
                val list = fragment.binding.list
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Because the params object is changed
                // in place rather than reassigned, requestLayout is needed for the change to
                // apply.
                list.layoutParams.height = -2
                list.requestLayout()
            }

            13 -> {
                val activity = target as HeaderImageViewActivity
                // Padding that pushes content below the header. For example, a 600 px header, a
                // list at y 100 and 16 px spacing give 484. toInt truncates any fraction.
                val offset = activity.binding.headerContainer.measuredHeight - activity.binding.list.y -
                    activity.resources.getDimensionPixelSize(R.dimen.workout_card_spacing)
                val list: View = activity.binding.list
                val topPadding = offset.toInt()
                // The same top padding goes to both the list and the scroll view, and their other
                // three paddings are kept.
                list.setPadding(list.paddingLeft, topPadding, list.paddingRight, list.paddingBottom)
                val scrollView: View = activity.binding.scrollView
                scrollView.setPadding(scrollView.paddingLeft, topPadding, scrollView.paddingRight, scrollView.paddingBottom)
            }

            else -> NavigationItemView.hideIconIfSmall(target as NavigationItemView)
        }
    }
}
