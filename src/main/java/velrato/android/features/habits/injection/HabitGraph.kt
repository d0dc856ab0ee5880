/*
 * Wires the habit screens, fragments and views by hand. Each factory function builds a fresh
 * object and sets its injected fields, calling other factory functions for their dependencies, and
 * the three component objects use these functions to fill the fields of the classes they inject.
 * No instance is cached, so two fields that need the same kind of object get separate instances,
 * and a call such as habitStreakInteractor builds a whole tree of interactors again. HabitGraph.of
 * picks the activity and lifecycle for a fragment, view, activity or wrapped context; only the
 * navigator receives the activity itself, and the other objects that take a context get the
 * application context.
 */
package velrato.android.features.habits.injection

import velrato.android.features.habits.presentation.screen.detail.HabitDetailActivity
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.connections.domain.model.googlefit.GoogleFit
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.common.presentation.permission.PermissionChecker
import velrato.android.features.progress.presentation.screen.log.model.ProgressLoggingInteractor
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricDataMapper
import velrato.android.features.habits.domain.HabitCompletedBottomSheetInteractor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.ui.activity.presentation.screen.activity.browser.ActivityBrowserResultSimpleHelper
import velrato.android.ui.activity.domain.model.activity.ActivityEditableDataSaveInteractor
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.home.PromotionInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.domain.HabitActivityDataInteractor
import velrato.android.features.habits.domain.HabitBodyMetricDataInteractor
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakUpdateRepository
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.injection.component.HabitFragmentComponent
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetFragment
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetPageFragment
import velrato.android.features.habits.presentation.bottomsheet.HabitIntroductionDialog
import velrato.android.features.habits.presentation.navigation.NavigatorHabits
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.screen.settings.detail.model.HabitSettingsDetailInteractor
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.model.HabitSettingsInteractor
import velrato.android.features.habits.presentation.screen.settings.overview.presenter.HabitSettingsPresenter
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity
import velrato.android.features.habits.presentation.widget.habitplanoverview.presenter.HabitPlanOverviewWidgetPresenter
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import androidx.lifecycle.LifecycleOwner

/**
 * The objects of the habit screens, built and joined the way the habit components inject them,
 * for the screens of one [activity]. Each component call builds them anew, as the unscoped
 * bindings do.
 */
class HabitGraph(private val activity: Activity, private val lifecycle: Lifecycle) {

    /**
     * The application context is not tied to the activity's lifetime, so the objects built here do
     * not keep the activity alive through their context.
     */
    private val context: Context = activity.applicationContext

    /**
     * Each call returns a new UserDetails with its context and resource retriever set; callers
     * never share one.
     */
    fun userDetails() = UserDetails().also {
        it.context = context
        it.resourceRetriever = ResourceRetriever(context)
    }

    /**
     * ClubFeatures gets its own fresh UserDetails rather than sharing its caller's.
     */
    fun clubFeatures() = ClubFeatures().also {
        it.context = context
        it.userDetails = userDetails()
    }

    /**
     * Each call builds a new analytics instance on the application context.
     */
    fun analyticsInteractor() = AnalyticsInteractor(context)

    /**
     * HabitFactory needs only UserDetails here, and every interactor that uses a factory gets a
     * separate one.
     */
    fun habitFactory() = HabitFactory().also { it.userDetails = userDetails() }

    /**
     * Sets both lateinit fields that HabitRepository declares. Reading either one while unset
     * throws UninitializedPropertyAccessException, so a new field there also has to be set here.
     */
    fun habitRepository() = HabitRepository().also {
        it.userDetails = userDetails()
        it.habitDataMapper = HabitDataMapper()
    }

    /**
     * The HabitDataMapper is built directly because its constructor takes no arguments.
     */
    fun habitInteractor() = HabitInteractor().also {
        it.habitRepository = habitRepository()
        it.habitFactory = habitFactory()
        it.habitDataMapper = HabitDataMapper()
        it.clubFeatures = clubFeatures()
    }

    /**
     * HabitActivityRepository gets its UserDetails and mapper here; the mapper's own
     * ActivityMapper comes from its field initializer.
     */
    fun habitActivityDataInteractor() = HabitActivityDataInteractor().also {
        it.activityDurationCalculator = ActivityDurationCalculator()
        it.habitFactory = habitFactory()
        it.habitActivityRepository = HabitActivityRepository().also { repository ->
            repository.userDetails = userDetails()
            repository.habitActivityMapper = HabitActivityMapper()
        }
        // ActivityRepository is built with no fields set here.
        it.activityRepository = ActivityRepository()
        it.userDetails = userDetails()
    }

    /**
     * The body metric repository is built inline with the same setup that bodyMetricRepository()
     * uses, rather than through that function.
     */
    fun habitBodyMetricDataInteractor() = HabitBodyMetricDataInteractor().also {
        it.bodyMetricRepository = velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository()
            .also { repository -> repository.userDetails = userDetails() }
        it.habitFactory = habitFactory()
        it.userDetails = userDetails()
    }

    /**
     * Gets the habit interactor and both data interactors, each built fresh by the functions
     * above, so one call creates several UserDetails and ClubFeatures instances.
     */
    fun habitWeekInteractor() = HabitWeekInteractor().also {
        it.habitInteractor = habitInteractor()
        it.habitActivityDataInteractor = habitActivityDataInteractor()
        it.habitBodyMetricDataInteractor = habitBodyMetricDataInteractor()
        it.userDetails = userDetails()
        it.clubFeatures = clubFeatures()
    }

    /**
     * Builds its own habitActivityDataInteractor and habitBodyMetricDataInteractor in addition to
     * the ones inside habitWeekInteractor, so one streak interactor holds two separate pairs.
     */
    fun habitStreakInteractor() = HabitStreakInteractor().also {
        it.habitRepository = habitRepository()
        it.habitWeekInteractor = habitWeekInteractor()
        it.userDetails = userDetails()
        it.habitStreakUpdateRepository = HabitStreakUpdateRepository()
        it.habitActivityDataInteractor = habitActivityDataInteractor()
        it.habitBodyMetricDataInteractor = habitBodyMetricDataInteractor()
    }

    fun navigatorHabits() = NavigatorHabits().also { it.activity = activity }

    fun bodyMetricRepository() = velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository()
        .also { it.userDetails = userDetails() }

    /**
     * Each call builds a new ActivityDataMapper with a new ActivityMapper.
     */
    fun activityDataMapper() = ActivityDataMapper().also { it.activityMapper = ActivityMapper() }

    /**
     * Each inject function sets only the fields it lists on the given activity; a field added to
     * one of these activities stays unset unless it is also set here.
     */
    val activityComponent: HabitActivityComponent = object : HabitActivityComponent {
        override fun injectHabitSettingsDetail(activity: HabitSettingsDetailActivity) {
            activity.accentColor = AccentColor(context)
            activity.primaryColor = PrimaryColor(context)
            activity.analyticsInteractor = analyticsInteractor()
            activity.habitSettingsDetailInteractor = HabitSettingsDetailInteractor()
            activity.habitDataMapper = HabitDataMapper()
            activity.habitFactory = habitFactory()
            activity.habitStreakInteractor = habitStreakInteractor()
        }

        // The library screen gets a navigator that holds this graph's activity.
        override fun injectHabitLibrary(activity: HabitLibraryActivity) {
            activity.habitInteractor = habitInteractor()
            activity.navigator = navigatorHabits()
            activity.analyticsInteractor = analyticsInteractor()
            activity.accentColor = AccentColor(context)
            activity.userDetails = userDetails()
        }

        // The detail screen gets the most objects, and many of them are built several times:
        // habitInteractor, for example, is built directly, inside HabitSettingsInteractor and
        // inside habitWeekInteractor.
        override fun injectHabitDetail(activity: HabitDetailActivity) {
            activity.habitStreakInteractor = habitStreakInteractor()
            activity.habitsNavigator = navigatorHabits()
            activity.habitSettingsDetailInteractor = HabitSettingsDetailInteractor()
            // NeoHealthGo and GoogleFit each get their own ClubFeatures, UserDetails and
            // ResourceRetriever; HealthConnect gets only the context and a retriever.
            activity.neoHealthGo = NeoHealthGo().also {
                it.clubFeatures = clubFeatures()
                it.packageManager = context.packageManager
                it.resourceRetriever = ResourceRetriever(context)
                it.userDetails = userDetails()
            }
            activity.googleFit = GoogleFit().also {
                it.clubFeatures = clubFeatures()
                it.userDetails = userDetails()
                it.resourceRetriever = ResourceRetriever(context)
                it.permissionChecker = PermissionChecker().also { checker -> checker.context = context }
            }
            activity.healthConnect = HealthConnect().also {
                it.context = context
                it.resourceRetriever = ResourceRetriever(context)
            }
            activity.clubFeatures = clubFeatures()
            activity.analyticsInteractor = analyticsInteractor()
            activity.userDetails = userDetails()
            // The logging interactor and the activity's own field get two different body metric
            // repositories.
            activity.progressLoggingInteractor = ProgressLoggingInteractor().also {
                it.definitionRepository = BodyMetricDefinitionRepository()
                it.bodyMetricRepository = bodyMetricRepository()
            }
            activity.bodyMetricRepository = bodyMetricRepository()
            activity.bodyMetricDataMapper = BodyMetricDataMapper()
            activity.habitInteractor = habitInteractor()
            activity.habitCompletedBottomSheetInteractor = HabitCompletedBottomSheetInteractor().also {
                it.habitDataMapper = HabitDataMapper()
                it.resourceRetriever = ResourceRetriever(context)
                it.habitStreakInteractor = habitStreakInteractor()
            }
            activity.dateFormatter = DateFormatter()
            // activityDataMapper() is called once for the helper and again for its save
            // interactor, so the two hold different mappers.
            activity.activityBrowserResultSimpleHelper = ActivityBrowserResultSimpleHelper().also {
                it.activityFactory = ActivityFactory()
                it.activityDataMapper = activityDataMapper()
                it.editableDataSaveInteractor = ActivityEditableDataSaveInteractor().also { save -> save.activityDataMapper = activityDataMapper() }
                it.userDetails = userDetails()
            }
            activity.habitSettingsInteractor = HabitSettingsInteractor().also {
                it.habitInteractor = habitInteractor()
                it.resourceRetriever = ResourceRetriever(context)
            }
            // This is a second ActivityEditableDataSaveInteractor for the activity's own field,
            // separate from the one inside the browser helper.
            activity.editableDataSaveInteractor = ActivityEditableDataSaveInteractor().also {
                it.activityDataMapper = activityDataMapper()
            }
            activity.navigatorHabits = navigatorHabits()
            activity.habitWeekInteractor = habitWeekInteractor()
            activity.accentColor = AccentColor(context)
        }

        override fun injectHabitSettings(activity: HabitSettingsActivity) {
            // The presenter gets the lifecycle passed to this graph, which for an activity is that
            // activity's own lifecycle.
            activity.presenter = HabitSettingsPresenter().also {
                it.lifecycle = lifecycle
                it.habitInteractor = habitInteractor()
                it.habitsSettingsInteractor = HabitSettingsInteractor().also { interactor ->
                    interactor.habitInteractor = habitInteractor()
                    interactor.resourceRetriever = ResourceRetriever(context)
                }
                it.navigatorHabits = navigatorHabits()
                it.analyticsInteractor = analyticsInteractor()
            }
        }
    }

    /**
     * A graph built through of() for a fragment uses the host activity; neither injection here
     * uses the lifecycle.
     */
    val fragmentComponent: HabitFragmentComponent = object : HabitFragmentComponent {
        // The bottom sheet and each of its pages get separate streak interactors.
        override fun injectHabitCompletedBottomSheetFragment(fragment: HabitCompletedBottomSheetFragment) {
            fragment.analyticsInteractor = analyticsInteractor()
            fragment.habitStreakInteractor = habitStreakInteractor()
        }

        override fun injectHabitCompletedBottomSheetPageFragment(fragment: HabitCompletedBottomSheetPageFragment) {
            fragment.habitStreakInteractor = habitStreakInteractor()
        }
    }

    /**
     * For views, of() takes the activity and the lifecycle from ViewModule.
     */
    val viewComponent: HabitViewComponent = object : HabitViewComponent {
        override fun injectHabitIntroductionDialog(dialog: HabitIntroductionDialog) {
            dialog.habitFactory = habitFactory()
        }

        // The plan widget's presenter shares this graph's lifecycle and gets a week interactor
        // built for it alone.
        override fun injectHabitPlanOverviewWidget(widget: HabitPlanOverviewWidget) {
            widget.presenter = HabitPlanOverviewWidgetPresenter().also {
                it.lifecycle = lifecycle
                it.navigator = navigatorHabits()
                it.habitWeekInteractor = habitWeekInteractor()
            }
        }

        // The week overview presenter gets both habitWeekInteractor and habitStreakInteractor, and
        // the streak interactor builds yet another week interactor inside it.
        override fun injectHabitsWeekOverviewWidget(widget: HabitsWeekOverviewWidget) {
            widget.presenter = HabitsWeekOverviewWidgetPresenter().also {
                it.lifecycle = lifecycle
                it.navigator = navigatorHabits()
                it.habitWeekInteractor = habitWeekInteractor()
                it.habitStreakInteractor = habitStreakInteractor()
            }
            // PromotionInteractor is built with no fields set here.
            widget.promotionInteractor = PromotionInteractor()
        }
    }

    /**
     * The order of the branches matters. An Activity is also a ContextWrapper, so it has to be
     * matched first; any other ContextWrapper is unwrapped through baseContext until an Activity
     * or an unsupported object is reached. The activity must implement LifecycleOwner, or the cast
     * throws ClassCastException.
     */
    companion object {
        /** The graph of the screen, fragment or view [owner] belongs to. */
        fun of(owner: Any): HabitGraph = when (owner) {
            is Fragment -> HabitGraph(owner.requireActivity(), owner.lifecycle)
            is View -> ViewModule(owner).let { HabitGraph(it.providesActivity(), it.providesLifecycle()) }
            is Activity -> HabitGraph(owner, (owner as LifecycleOwner).lifecycle)
            is ContextWrapper -> of(owner.baseContext)
            else -> throw IllegalArgumentException("No habit graph for $owner")
        }
    }
}
