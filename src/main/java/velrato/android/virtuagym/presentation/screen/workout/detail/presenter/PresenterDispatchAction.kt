/*
 * Runs as an RxJava Action1 callback whose behaviour is chosen by dispatchKind. Each numbered kind
 * casts target to one presenter type and value to the payload that presenter needs, then drives
 * that presenter's view or navigator. Kinds 0 and 2 open a workout detail screen, kind 1 tells a
 * coach-client card to load, and kinds 3 to 5 fill the coach contact, product and skill cards from
 * a CoachProfile. Any other kind handles an HttpError for the nutrition history card. Only the
 * caller pairs kind, presenter and payload, so a mismatch shows up as a ClassCastException when
 * call runs.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.presenter

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.data.api.errorhandling.HttpError
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.virtuagym.presentation.widget.card.coach.activateclient.ActivateCoachClientCardPresenter
import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.presenter.WorkoutsLibraryCardPresenter
import velrato.android.virtuagym.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter
import velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter.CoachProductsCardPresenter
import velrato.android.virtuagym.presentation.widget.card.coachfinder.products.presenter.CoachProductsCardPresenterSortBy
import velrato.android.virtuagym.presentation.widget.card.coachfinder.skills.presenter.CoachSkillsCardPresenter
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.android.virtuagym.presentation.widget.card.nutrition.history.presenter.NutritionHistoryCardPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import rx.functions.Action1
import java.util.Calendar

/**
 * target and dispatchKind are fixed at construction, so one instance runs the same branch for
 * every value it receives.
 */
class PresenterDispatchAction(
    private val target: Presenter,
    private val dispatchKind: Int
) : Action1<Any?> {

    override fun call(value: Any?) {
        // Kinds 0 to 5 each have their own branch; every other integer, negatives included, falls
        // through to the nutrition error branch.
        when (dispatchKind) {
            0 -> {
                val presenter = target as WorkoutDetailPresenter
                val workout = value as PlanDefinition

                // we rely on the fact that the workoutId is always set
                val workoutId = workout.id!!

                // The start date is read from the current screen before that screen is finished.
                val startDate = presenter.view.getSelectedDate()

                val navigator = presenter.navigator
                // The current screen is finished and its transition animation is cleared with 0, 0
                // before the new detail screen is opened.
                navigator.finishActivity()
                navigator.activity.overridePendingTransition(0, 0)
                // One detail screen is opened, carrying the custom plan message.
                presenter.navigator.openWorkoutDetailWithMessage(
                        planId = workoutId,
                        startDate = startDate,
                        apply_copy_message = R.string.workout_available_custom_plan
                )
            }
            1 -> {
                val presenter = target as ActivateCoachClientCardPresenter
                // The emitted value is ignored; only the arrival of the event matters.
                presenter.loadSelectedClient()
            }
            2 -> {
                val presenter = target as WorkoutsLibraryCardPresenter
                val workoutPreviewListItem = value as WorkoutPreviewListItem

                // The preview's planDefinitionId is opened with the current time as its start
                // date.
                presenter.navigator.openWorkoutDetail(workoutPreviewListItem.planDefinitionId, Timestamp.Factory.now(), null)
            }
            3 -> {
                val presenter = target as CoachContactInfoPresenter
                val coachProfile = value as CoachProfile
                // Stored first because the checks below read presenter.coachProfile rather than
                // the local value.
                presenter.coachProfile = coachProfile
                if (coachProfile.hasContactInfo) {
                    presenter.view.showCard()
                    presenter.view.setCardTitle(presenter.resourceRetriever.getString(R.string.contact))

                    // Rows are added in the fixed order phone, email, website, and only for the
                    // fields the profile has, so the list holds zero to three items.
                    val items = ArrayList<NavigationCardItem>()

                    if (presenter.coachProfile.hasPhone) {
                        items.add(NavigationCardItem(R.drawable.ic_phone, R.string.phone, type = "type_phone"))
                    }

                    if (presenter.coachProfile.hasEmail) {
                        items.add(NavigationCardItem(R.drawable.ic_chat, R.string.email, type = "type_email"))
                    }

                    if (presenter.coachProfile.hasWebsite) {
                        items.add(NavigationCardItem(R.drawable.ic_globe, R.string.website, type = "type_website"))
                    }

                    presenter.view.setItems(items)
                } else {
                    presenter.view.hideCard()
                }
            }
            4 -> {
                val presenter = target as CoachProductsCardPresenter
                // The profile's own list is stored, so sorting it below also reorders
                // presenter.products.
                val products = (value as CoachProfile).products
                presenter.products = products
                // A list of zero or one item needs no sorting.
                if (products.size > 1) {
                    products.sortWith(CoachProductsCardPresenterSortBy())
                }
                if (presenter.products.size > 0) {
                    presenter.view.showCard()
                    presenter.view.setCardTitle(presenter.resourceRetriever.getString(R.string.product_and_pricing))
                    presenter.view.showProducts(presenter.products)
                    // With more than five products the card starts collapsed to three item heights
                    // and offers a show-more action; for example, 7 products at 100 px each give a
                    // starting height of 300.
                    if (presenter.products.size > 5) {
                        presenter.view.setTopActionTitleAndListener(presenter.resourceRetriever.getString(R.string.show_more))
                        presenter.view.setCardClickablity(true)
                        presenter.isExpandable = true
                        val view = presenter.view
                        view.animateHeight(view.productItemHeight.toInt() * 3, 0L)
                    } else {
                        // Five or fewer products are shown in full with no expand action; for
                        // example, 4 products at 100 px each give a height of 400.
                        presenter.view.onTopActionReset()
                        presenter.view.setCardClickablity(false)
                        presenter.isExpandable = false
                        val height = presenter.view.productItemHeight * presenter.products.size
                        presenter.view.animateHeight(height.toInt(), 0L)
                    }
                } else {
                    presenter.view.hideCard()
                }
            }
            5 -> {
                val presenter = target as CoachSkillsCardPresenter
                val skills = (value as CoachProfile).skills
                // An empty skill list hides the card instead of showing it blank.
                if (!skills.isEmpty()) {
                    presenter.view.showCard()
                    presenter.view.showSkills(skills)
                } else {
                    presenter.view.hideCard()
                }
            }
            else -> {
                val presenter = target as NutritionHistoryCardPresenter
                val throwable = value as HttpError
                // Only status code 420 takes this path; any other error is shown as a missing
                // connection.
                if (throwable.response.code() == 420) {
                    val view = presenter.view
                    val items = ArrayList<NutritionHistoryItemJsonModel>()
                    val calendar = Calendar.getInstance()
                    // Builds seven placeholder entries starting with today, each one day earlier
                    // than the one before; a run that starts on a Wednesday ends on the previous
                    // Thursday.
                    for (i in 0..6) {
                        val item = NutritionHistoryItemJsonModel()
                        val timestamp = Timestamp.Factory.fromMillis(calendar.timeInMillis)
                        // Each date goes through formatInEnglish with the _1970_01_01_HYPHENATED
                        // pattern.
                        item.date = presenter.dateFormatter.formatInEnglish(
                                timestamp,
                                DateFormatter.DateFormat._1970_01_01_HYPHENATED,
                                false
                        )
                        items.add(item)
                        // The calendar steps back only after the entry is formatted, which keeps
                        // today as the first entry.
                        calendar.add(Calendar.DAY_OF_YEAR, -1)
                    }
                    // The placeholder days are shown along with the data error message.
                    view.showItems(items, false)
                    presenter.view.showDataError()
                } else {
                    presenter.view.showNoInternet()
                    presenter.view.hideDataError()
                }
            }
        }
    }
}
