/*
 * Builds the fitness app's sync workers, services, receivers and adapters by constructing their
 * object graphs by hand and filling each field in turn. FitnessApplicationComponentImpl wraps a
 * parent ApplicationComponent, which the Builder requires. It forwards platform services such as
 * the context, database, HTTP client and units from that parent after a null check. Every other
 * provider method constructs new objects and calls further providers for nested parts. Nothing
 * built here is cached, so two calls, or two fields filled within one graph, always receive
 * distinct instances. The inject methods take an object the system already created, such as a
 * worker, service or receiver, and assign its fields; they must run before that object reads them.
 */
package velrato.android.virtuagym.data.injection.component

import velrato.android.coaching.domain.api.CoachApiClient
import velrato.android.common.domain.cleaner.task.user.FoodPlanCleanTask
import velrato.android.virtuagym.domain.cleaner.FitnessCleaner
import velrato.android.virtuagym.domain.cleaner.task.GroupsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.SocialUpdateCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserHealthConnectCleanTask
import velrato.android.virtuagym.domain.db.socialupdate.SocialUpdateDataMapper
import velrato.android.virtuagym.domain.sync.worker.FitnessLoginSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFullSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFromBackgroundSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessActivitySyncWorker
import velrato.android.virtuagym.domain.sync.worker.CoachSelectedClientSyncWorker
import velrato.android.virtuagym.domain.sync.task.googlefit.GoogleFitSyncTask
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSync
import velrato.android.virtuagym.domain.sync.task.healthconnect.HealthConnectSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientDownloadSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.activity.CoachClientActivitySyncTask
import velrato.android.virtuagym.domain.sync.task.coach.bodymetric.CoachClientBodyMetricSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.event.CoachClientClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.foodplan.CoachClientFoodPlanSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.medical.CoachClientMedicalInfoSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.note.CoachClientMemberNoteSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.planinstance.CoachClientPlanInstanceSyncTask
import velrato.android.common.domain.sync.task.payment.IABPaymentSyncTask
import velrato.android.common.domain.api.iabpayment.requester.IABPaymentRequester
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.features.connections.domain.model.healthconnect.VgHealthConnectClient
import velrato.android.virtuagym.domain.reminder.AlarmReceiver
import velrato.android.features.habits.domain.HabitReminderInteractor
import velrato.android.virtuagym.domain.sync.task.habit.HabitSyncTask
import velrato.android.common.domain.sync.task.systemsettings.SystemSettingsSyncTask
import velrato.android.common.data.api.ApiClient
import velrato.android.common.data.api.errorhandling.ApiErrorHandler
import velrato.android.common.domain.sync.permissions.SyncPermissionInteractor
import velrato.android.common.domain.sync.task.user.UserSyncTask
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.clubmember.ClubMemberDataMapper
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.model.club.member.ClubMemberMapper
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.model.club.ClubMapper
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.sync.task.club.ClubSyncTask
import velrato.android.common.domain.sync.task.club.DownloadClubs
import velrato.android.common.domain.db.club.ClubDataMapper
import velrato.android.common.domain.db.clubfeatures.ClubFeatureDataMapper
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentDataMapper
import velrato.android.common.domain.sync.task.club.DownloadClubEntities
import velrato.android.common.domain.sync.task.club.ClubBannerSyncTask
import velrato.android.common.domain.api.banner.requester.BannerRequester
import velrato.android.common.domain.api.banner.response.BannerApiResponseParser
import velrato.android.common.domain.model.banner.BannerMapper
import velrato.android.common.domain.db.banner.BannerDataMapper
import velrato.android.common.domain.sync.task.club.ClubAppSettingsSyncTask
import velrato.android.common.domain.api.clubsettings.requester.ClubAppSettingsRequester
import velrato.android.common.domain.api.clubsettings.response.ClubAppSettingsApiResponseParser
import velrato.android.common.domain.model.club.appsettings.ClubAppSettingsMapper
import velrato.android.common.domain.model.club.navigationitem.NavigationItemMapper
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettingsMapper
import velrato.android.common.domain.sync.task.club.ReplaceClubAppSettings
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsDataMapper
import velrato.android.common.domain.db.navigationitem.NavigationItemDataMapper
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import velrato.android.common.domain.sync.task.club.ClubGoalSyncTask
import velrato.android.common.domain.db.clubgoal.ClubGoalDataMapper
import velrato.android.common.domain.api.clubgoal.requester.ClubGoalRequester
import velrato.android.common.domain.api.clubgoal.response.ClubGoalApiResponseParser
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.virtuagym.domain.sync.task.coach.CoachClientSyncTask
import velrato.android.virtuagym.domain.sync.task.coach.permissions.MemberPermissionsSyncTask
import velrato.android.virtuagym.domain.sync.task.clubevent.ClubEventSyncTask
import velrato.android.virtuagym.domain.sync.task.clubevent.DownloadClubEvents
import velrato.android.virtuagym.domain.api.clubevent.requester.ClubEventRequester
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper
import velrato.android.features.achievements.domain.sync.AchievementSyncTask
import velrato.android.features.achievements.domain.sync.DownloadAchievementDefinitions
import velrato.android.features.achievements.domain.api.achievementdefinition.requester.AchievementDefinitionRequester
import velrato.android.features.achievements.domain.model.achievementdefinition.AchievementDefinitionMapper
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionDataMapper
import velrato.android.features.achievements.domain.sync.DownloadAchievementInstances
import velrato.android.features.achievements.domain.api.achievementinstance.requester.AchievementInstanceRequester
import velrato.android.features.achievements.domain.model.achievementinstance.AchievementInstanceMapper
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceDataMapper
import velrato.android.virtuagym.domain.sync.task.fcm.deviceregistration.DeviceRegistrationSyncTask
import velrato.android.virtuagym.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.requester.DeviceRegistrationRequester
import velrato.android.virtuagym.domain.model.fcm.deviceregistration.DeviceRegistrationMapper
import velrato.android.activity_core.domain.sync.activitydefinition.ActivityDefinitionSyncTask
import velrato.android.activity_core.domain.api.activitydefinition.requester.ActivityDefinitionRequester
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper
import velrato.android.activity_core.domain.sync.activitydefinition.DownloadActivityDefinitions
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.sync.activitydefinition.DownloadActivityDefinitionsMine
import velrato.android.activity_core.domain.sync.activitydefinition.ClubActivityDefinitionsSyncTask
import velrato.android.features.progress.domain.sync.bodymetricdefinition.BodyMetricDefinitionSyncTask
import velrato.android.common.domain.sync.task.foodplan.FoodPlanSyncTask
import velrato.android.common.domain.api.foodplan.requester.FoodPlanRequester
import velrato.android.common.domain.model.foodplan.FoodPlanMapper
import velrato.android.common.domain.sync.task.usersettings.UserSettingsSyncTask
import velrato.android.common.domain.api.usersettings.requester.UserSettingsRequester
import velrato.android.common.domain.model.usersettings.UserSettingsMapper
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.features.vod.domain.sync.VideoOnDemandSyncTask
import velrato.android.virtuagym.domain.sync.task.flexibleschedule.FlexibleScheduleBookedEventsSyncTask
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.features.habits.domain.db.habit.HabitDataMapper
import velrato.android.features.habits.domain.HabitFactory
import velrato.android.features.habits.domain.HabitActivityDataInteractor
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityRepository
import velrato.android.features.habits.domain.model.habitactivity.HabitActivityMapper
import velrato.android.features.habits.domain.HabitBodyMetricDataInteractor
import velrato.android.features.progress.domain.db.bodymetric.BodyMetricRepository
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor
import velrato.android.features.habits.domain.HabitWeekInteractor
import velrato.android.features.habits.domain.HabitInteractor
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakUpdateRepository
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

import androidx.core.app.NotificationCompat

import dagger.internal.DaggerGenerated
import dagger.internal.Preconditions
import velrato.android.common.domain.sync.worker.SyncWorkerManager

import velrato.android.activity_core.domain.api.ActivityCoreApiClient
import velrato.android.activity_core.domain.api.activity.requester.ActivityRequester
import velrato.android.activity_core.domain.api.plandefinition.requester.PlanDefinitionRequester
import velrato.android.activity_core.domain.api.planinstance.requester.PlanInstanceRequester
import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.ActivityFactory
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityInteractor
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectActivityMapper
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor
import velrato.android.activity_core.domain.sync.activity.ActivityBatchInteractor
import velrato.android.activity_core.domain.sync.activity.ActivitySyncInteractor
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTask
import velrato.android.activity_core.domain.sync.activity.ActivitySyncTaskWrapper
import velrato.android.activity_core.domain.sync.plan.PlanAndActivitiesSyncTask
import velrato.android.activity_core.domain.sync.plan.SendPlanAndActivitiesSyncTask
import velrato.android.activity_core.domain.sync.plandefinition.PlanDefinitionSyncTask
import velrato.android.activity_core.domain.sync.planinstance.PlanInstanceSyncTask
import velrato.android.activity_core.domain.sync.plandefinition.send.SendAllUserPlanDefinitions
import velrato.android.activity_core.domain.sync.planinstance.SendDeletedPlanInstances
import velrato.android.activity_core.domain.sync.planinstance.SendUnsyncedPlanInstances
import velrato.android.activity_core.domain.sync.planinstance.SendUpdatedPlanInstances
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionSyncTask
import velrato.android.activity_core.trainingsessions.sync.TrainingSessionsSync
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.features.progress.domain.api.bodymetric.requester.BodyMetricRequester
import velrato.android.features.progress.domain.sync.bodymetric.BodyMetricSyncTask
import velrato.android.virtuagym.domain.sync.worker.FitnessActivityDirtySyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessChallengeUpdateSyncWorker
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.medical.MedicalInfoDataMapper
import velrato.android.coaching.domain.db.medical.MedicalInfoRepository
import velrato.android.coaching.domain.model.client.CoachClientMapper
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoMapper
import velrato.android.common.data.AppPackage
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MicroservicesNetworkingFactory
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.UserCredentialsProvider
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient_MembersInjector
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.domain.notification.NotificationType
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel
import velrato.android.gps_tracking.domain.notification.GpsSessionNotificationManager
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.data.notification.fcm.FcmMessagingService
import velrato.android.virtuagym.data.notification.reminder.ReminderBootReceiver
import velrato.android.virtuagym.data.notification.reminder.ReminderNotificationController
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.api.notification.requester.NotificationRequester
import velrato.android.virtuagym.domain.db.group.GroupDataMapper
import velrato.android.virtuagym.domain.db.notification.NotificationDataMapper
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import velrato.android.virtuagym.domain.sync.task.group.GroupsSync
import velrato.android.virtuagym.domain.sync.task.notification.DownloadNotifications
import velrato.android.virtuagym.domain.sync.task.notification.NotificationSyncTask
import velrato.android.virtuagym.domain.sync.worker.FitnessJoinedGroupsSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessNotificationSyncWorker
import velrato.android.virtuagym.pro.gymnasium.R

import okhttp3.OkHttpClient

/**
 * Outer holder for the Builder and the implementation. It has no state or members of its own
 * beyond these two nested classes.
 */
@DaggerGenerated
class DaggerFitnessApplicationComponent {

    /**
     * Collects the single required input before building. The field is a plain public JVM field,
     * so callers assign it directly; there is no setter that could validate it early.
     */
    class Builder {

        /**
         * The parent component that every forwarding method reads from. It stays null until a
         * caller assigns it, and build() will not continue while it is null.
         */
        @JvmField
        var applicationComponent: ApplicationComponent? = null

        fun build(): FitnessApplicationComponent {
            // checkBuilderRequirement throws IllegalStateException when the parent has not been
            // set, so the non-null assertion on the next line cannot fail once this passes. Each
            // build() call returns a new implementation wrapping the same parent, so parent-held
            // objects such as the database are shared between them while everything built here is
            // not.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent::class.java)
            return FitnessApplicationComponentImpl(applicationComponent!!)
        }
    }

    /**
     * The parent reference is the only state this class holds; every other object is rebuilt on
     * each call. For example, calling userDetails() twice yields two separate UserDetails objects,
     * each pointed at the parent's context and resource retriever.
     */
    class FitnessApplicationComponentImpl(
        @JvmField val applicationComponent: ApplicationComponent
    ) : FitnessApplicationComponent {
        /**
         * Static builders for the coaching data layer. They need nothing from the parent
         * component, so they sit in the companion and work without an instance.
         */
        companion object {

            @JvmStatic
            fun coachClientDataMapper(): CoachClientDataMapper {
                // Pairs the new data mapper with its own new CoachClientMapper. No mapper is
                // shared with the repository that coachClientRepository() returns.
                val coachClientDataMapper = CoachClientDataMapper()
                coachClientDataMapper.coachClientMapper = CoachClientMapper()
                return coachClientDataMapper
            }

            @JvmStatic
            fun coachClientRepository(): CoachClientRepository {
                val coachClientRepository = CoachClientRepository()
                coachClientRepository.coachClientMapper = CoachClientMapper()
                return coachClientRepository
            }

            @JvmStatic
            fun medicalInfoDataMapper(): MedicalInfoDataMapper {
                // The repository comes from coachClientRepository(), so this data mapper holds a
                // fresh CoachClientRepository with its own CoachClientMapper, separate from any
                // other graph.
                val medicalInfoDataMapper = MedicalInfoDataMapper()
                medicalInfoDataMapper.coachClientRepository = coachClientRepository()
                medicalInfoDataMapper.medicalInfoMapper = MedicalInfoMapper()
                return medicalInfoDataMapper
            }

            @JvmStatic
            fun medicalInfoRepository(): MedicalInfoRepository {
                // Holds the same two kinds of part as medicalInfoDataMapper(): a new
                // MedicalInfoMapper and a new CoachClientRepository. None of them is shared with
                // the data mapper's parts.
                val medicalInfoRepository = MedicalInfoRepository()
                medicalInfoRepository.medicalInfoMapper = MedicalInfoMapper()
                medicalInfoRepository.coachClientRepository = coachClientRepository()
                return medicalInfoRepository
            }
        }

        override fun notificationManager(): NotificationManager {
            // Forwards the parent's object. checkNotNullFromComponent throws NullPointerException
            // if the parent hands back null, so a null never leaves this method. The same pattern
            // repeats in every forwarding override below except cryptLib().
            val notificationManager = applicationComponent.notificationManager()
            Preconditions.checkNotNullFromComponent(notificationManager)
            return notificationManager
        }

        override fun okHttpClient(): OkHttpClient {
            // The HTTP client is the parent's object and is returned unchanged. The networking
            // factories built below are not given it here; they receive only URLs, credentials and
            // providers.
            val okHttpClient = applicationComponent.okHttpClient()
            Preconditions.checkNotNullFromComponent(okHttpClient)
            return okHttpClient
        }

        fun userCredentialsProvider(): UserCredentialsProvider {
            // The credentials provider gets a new UserDetails of its own plus the parent's
            // context. Both networking factories call this method, so one retrofitApiClient()
            // graph holds two independent credentials providers.
            val userCredentialsProvider = UserCredentialsProvider()
            userCredentialsProvider.userDetails = userDetails()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            userCredentialsProvider.context = context
            return userCredentialsProvider
        }

        override fun assetManager(): AssetManager {
            val assetManager = applicationComponent.assetManager()
            Preconditions.checkNotNullFromComponent(assetManager)
            return assetManager
        }

        fun clubFeatures(): ClubFeatures {
            // Built on baseContext() rather than context(), unlike userDetails(). Because it also
            // creates its own UserDetails, callers such as syncPermissionInteractor() end up
            // holding two unrelated UserDetails objects, one inside ClubFeatures and one of their
            // own.
            val clubFeatures = ClubFeatures()
            val context = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(context)
            clubFeatures.context = context
            clubFeatures.userDetails = userDetails()
            return clubFeatures
        }

        fun userDetails(): UserDetails {
            // The most widely used provider: nearly every task, repository and mapper in this
            // class calls it. Each call makes a new instance, so two objects filled in the same
            // graph never hold the same UserDetails instance. The context and resource retriever
            // are the parent's, null-checked before use.
            val userDetails = UserDetails()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            userDetails.context = context
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            userDetails.resourceRetriever = resourceRetriever
            return userDetails
        }

        override fun softKeyboardController(): SoftKeyboardController {
            val softKeyboardController = applicationComponent.softKeyboardController()
            Preconditions.checkNotNullFromComponent(softKeyboardController)
            return softKeyboardController
        }

        override fun context(): Context {
            // context() and baseContext() are two separate parent methods. Providers below choose
            // between them case by case: userDetails(), healthConnect() and the reminder
            // controller use context(), while clubFeatures(), imageLoader(), analyticsInteractor()
            // and most Health Connect clients use baseContext().
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            return context
        }

        override fun connectivityManager(): ConnectivityManager {
            val connectivityManager = applicationComponent.connectivityManager()
            Preconditions.checkNotNullFromComponent(connectivityManager)
            return connectivityManager
        }

        override fun database(): SQLiteDatabase {
            // The SQLite database is the parent's object. Nothing in this component opens, closes
            // or wraps it; it is forwarded only after the null check.
            val database = applicationComponent.database()
            Preconditions.checkNotNullFromComponent(database)
            return database
        }

        fun fitnessApiClient(): FitnessApiClient {
            // The two factory fields are assigned through BaseApiClient_MembersInjector, the
            // injector for the shared base class, not by direct assignment. The monolith factory
            // brings one UserDetails through its credentials provider, and the microservices
            // factory brings two. Each FitnessApiClient therefore carries three UserDetails and
            // two credentials providers.
            val fitnessApiClient = FitnessApiClient()
            BaseApiClient_MembersInjector.injectMonolithRetrofitFactory(fitnessApiClient, monolithRetrofitFactory())
            BaseApiClient_MembersInjector.injectMicroServicesNetworkingFactory(
                fitnessApiClient,
                microservicesNetworkingFactory()
            )
            return fitnessApiClient
        }

        override fun injectFcmMessagingService(fcmMessagingService: FcmMessagingService) {
            // Fills only the image loader and the analytics interactor. Both are built fresh on
            // baseContext() for each service instance injected, so nothing is shared with other
            // services.
            fcmMessagingService.imageLoader = imageLoader()
            fcmMessagingService.analyticsInteractor = analyticsInteractor()
        }

        override fun resourceRetriever(): ResourceRetriever {
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            return resourceRetriever
        }

        override fun accessRequester(): IAccessRequester {
            val accessRequester = applicationComponent.accessRequester()
            Preconditions.checkNotNullFromComponent(accessRequester)
            return accessRequester
        }

        override fun injectGpsTrackingSessionService(gpsTrackingSessionService: GpsTrackingSessionService) {
            // Builds the service's notification manager from four parent values, then hands it a
            // preconfigured notification builder. The four fields must be assigned first, because
            // the builder lines below read the manager's context and primaryColor back from it.
            val gpsSessionNotificationManager = GpsSessionNotificationManager()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            gpsSessionNotificationManager.context = context
            val notificationManager = applicationComponent.notificationManager()
            Preconditions.checkNotNullFromComponent(notificationManager)
            gpsSessionNotificationManager.notificationManager = notificationManager
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            gpsSessionNotificationManager.resourceRetriever = resourceRetriever
            val primaryColor = applicationComponent.primaryColor()
            Preconditions.checkNotNullFromComponent(primaryColor)
            gpsSessionNotificationManager.primaryColor = primaryColor
            // Prepares the ongoing, colorized notification of the GPS session
            val notificationChannel = NotificationType.GPS_TRACKING.notificationChannel
            // The channel id is taken from the GPS_TRACKING notification type. setOngoing(true)
            // together with setAutoCancel(false) keeps the notification in place while the session
            // runs, even when the user taps it.
            val builder = NotificationCompat.Builder(gpsSessionNotificationManager.context, notificationChannel)
                .setSmallIcon(R.drawable.ic_location).setOngoing(true).setAutoCancel(false).setColorized(true)
            // setColor reads the parent's PrimaryColor once, so the tint is fixed when the service
            // is injected. An empty vibration pattern plus setOnlyAlertOnce(true) keeps updates to
            // the shown notification from buzzing. Priority 1 equals
            // NotificationCompat.PRIORITY_HIGH, and "workout" matches
            // NotificationCompat.CATEGORY_WORKOUT.
            val coloredBuilder = builder.setColor(gpsSessionNotificationManager.primaryColor.getColor())
                .setOnlyAlertOnce(true).setVibrate(LongArray(0))
                .setPriority(1).setCategory("workout")
            // The manager keeps this single builder; a new one is made only when a service is
            // injected again.
            gpsSessionNotificationManager.notificationBuilder = coloredBuilder
            gpsTrackingSessionService.gpsSessionNotificationManager = gpsSessionNotificationManager
        }

        override fun platformUrl(): PlatformUrl {
            val platformUrl = applicationComponent.platformUrl()
            Preconditions.checkNotNullFromComponent(platformUrl)
            return platformUrl
        }

        override fun injectFitnessNotificationSyncWorker(
            fitnessNotificationSyncWorker: FitnessNotificationSyncWorker
        ) {
            // The worker gets the notification download chain from notificationSyncTask(), the
            // same construction the login, full and background workers receive, but as its own
            // instance.
            fitnessNotificationSyncWorker.notificationSyncTask = notificationSyncTask()
        }

        override fun packageManager(): PackageManager {
            val packageManager = applicationComponent.packageManager()
            Preconditions.checkNotNullFromComponent(packageManager)
            return packageManager
        }

        override fun primaryColor(): PrimaryColor {
            val primaryColor = applicationComponent.primaryColor()
            Preconditions.checkNotNullFromComponent(primaryColor)
            return primaryColor
        }

        fun imageLoader(): ImageLoader {
            // ImageLoader takes baseContext() in its constructor and only afterwards receives the
            // platform URL. Anything the constructor itself does therefore runs while the URL
            // field is still unset.
            val context = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(context)
            val imageLoader = ImageLoader(context)
            val platformUrl = applicationComponent.platformUrl()
            Preconditions.checkNotNullFromComponent(platformUrl)
            imageLoader.platformUrl = platformUrl
            return imageLoader
        }

        override fun appPackage(): AppPackage {
            val appPackage = applicationComponent.appPackage()
            Preconditions.checkNotNullFromComponent(appPackage)
            return appPackage
        }

        override fun injectFitnessJoinedGroupsSyncWorker(
            fitnessJoinedGroupsSyncWorker: FitnessJoinedGroupsSyncWorker
        ) {
            // GroupsSync is built inline rather than through a provider method. Its SyncBus is
            // created here, so it is a different object from the SyncBus given to clubSyncTask().
            val groupsSync = GroupsSync()
            groupsSync.userDetails = userDetails()
            // retrofitApiClient() brings its own pair of networking factories, with three
            // UserDetails and two credentials providers inside, all separate from the UserDetails
            // set on the line above.
            groupsSync.retrofitApiClient = retrofitApiClient()
            groupsSync.syncBus = SyncBus()
            groupsSync.groupDataMapper = GroupDataMapper()
            groupsSync.groupMapper = GroupMapper()
            fitnessJoinedGroupsSyncWorker.groupsSync = groupsSync
        }

        fun actAsOtherAccountProvider(): ActAsOtherAccountProvider {
            // Each call makes a new DevSettingsModel, so the act-as providers held by the two
            // networking factories and by apiClient() never share one instance.
            val actAsOtherAccountProvider = ActAsOtherAccountProvider()
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            actAsOtherAccountProvider.resourceRetriever = resourceRetriever
            actAsOtherAccountProvider.devSettingsModel = DevSettingsModel()
            return actAsOtherAccountProvider
        }

        fun microservicesNetworkingFactory(): MicroservicesNetworkingFactory {
            // Carries its own UserDetails plus the one inside userCredentialsProvider(), and new
            // CertificateTransparencyProvider and AppInformationProvider objects. None of these is
            // shared with monolithRetrofitFactory(), even inside one RetrofitApiClient.
            val microservicesNetworkingFactory = MicroservicesNetworkingFactory()
            microservicesNetworkingFactory.userDetails = userDetails()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            microservicesNetworkingFactory.context = context
            microservicesNetworkingFactory.userCredentialsProvider = userCredentialsProvider()
            microservicesNetworkingFactory.certificateTransparencyProvider = CertificateTransparencyProvider()
            microservicesNetworkingFactory.appInformationProvider = AppInformationProvider()
            microservicesNetworkingFactory.actAsOtherAccountProvider = actAsOtherAccountProvider()
            return microservicesNetworkingFactory
        }

        override fun userRequester(): IUserRequester {
            // The user requester is the parent's object. userSyncTask() uses it as is, whereas
            // most requesters in this class, such as NotificationRequester or BannerRequester, are
            // built here.
            val userRequester = applicationComponent.userRequester()
            Preconditions.checkNotNullFromComponent(userRequester)
            return userRequester
        }

        fun monolithRetrofitFactory(): MonolithRetrofitFactory {
            // The monolith factory gets the platform URL from the parent; the microservices
            // factory is not given one. It is also the only factory set on
            // activityCoreApiClient(), so every activity-core requester built here reaches the
            // network through this factory.
            val monolithRetrofitFactory = MonolithRetrofitFactory()
            val platformUrl = applicationComponent.platformUrl()
            Preconditions.checkNotNullFromComponent(platformUrl)
            monolithRetrofitFactory.platformUrl = platformUrl
            monolithRetrofitFactory.userCredentialsProvider = userCredentialsProvider()
            monolithRetrofitFactory.actAsOtherAccountProvider = actAsOtherAccountProvider()
            monolithRetrofitFactory.certificateTransparencyProvider = CertificateTransparencyProvider()
            monolithRetrofitFactory.appInformationProvider = AppInformationProvider()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            monolithRetrofitFactory.context = context
            return monolithRetrofitFactory
        }

        override fun cryptLib(): CryptLib {
            // Returned straight from the parent, without the null check that the other forwarding
            // methods apply.
            return applicationComponent.cryptLib()
        }

        fun notificationSyncTask(): NotificationSyncTask {
            // Builds the notification download chain: NotificationRequester maps responses with
            // NotificationMapper over a new FitnessApiClient, and DownloadNotifications stores
            // results through NotificationDataMapper. The login, full, background and notification
            // workers each get a separate chain.
            val notificationSyncTask = NotificationSyncTask()
            val downloadNotifications = DownloadNotifications()
            val notificationRequester = NotificationRequester()
            notificationRequester.notificationMapper = NotificationMapper()
            notificationRequester.fitnessApiClient = fitnessApiClient()
            downloadNotifications.notificationRequester = notificationRequester
            downloadNotifications.notificationDataMapper = NotificationDataMapper()
            notificationSyncTask.downloadNotifications = downloadNotifications
            return notificationSyncTask
        }

        override fun injectReminderBootReceiver(reminderBootReceiver: ReminderBootReceiver) {
            // Only the reminder controller is set. It is the same construction used by the alarm
            // receiver and by the booked events sync, but a separate instance each time.
            reminderBootReceiver.reminderNotificationController = reminderNotificationController()
        }

        override fun wifiManager(): WifiManager {
            val wifiManager = applicationComponent.wifiManager()
            Preconditions.checkNotNullFromComponent(wifiManager)
            return wifiManager
        }

        /**
         * Fills every clean task of the FitnessCleaner. Each task is new and holds only the
         * mappers or interactors it clears through.
         */
        override fun injectFitnessCleaner(fitnessCleaner: FitnessCleaner) {
            val userHealthConnectCleanTask = UserHealthConnectCleanTask()
            val healthConnectPermissionInteractor = HealthConnectPermissionInteractor()
            val vgHealthConnectClient = VgHealthConnectClient()
            // The Health Connect client takes baseContext(), while the HealthConnect object built
            // next through healthConnect() takes context().
            val clientContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(clientContext)
            vgHealthConnectClient.applicationContext = clientContext
            healthConnectPermissionInteractor.vgHealthConnectClient = vgHealthConnectClient
            healthConnectPermissionInteractor.healthConnect = healthConnect()
            userHealthConnectCleanTask.healthConnectPermissionInteractor = healthConnectPermissionInteractor
            fitnessCleaner.userHealthConnectCleanTask = userHealthConnectCleanTask
            // The group and social update tasks each hold a new data mapper. FoodPlanCleanTask is
            // created with no fields set in this method.
            val groupsCleanTask = GroupsCleanTask()
            groupsCleanTask.groupDataMapper = GroupDataMapper()
            fitnessCleaner.groupsCleanTask = groupsCleanTask
            val socialUpdateCleanTask = SocialUpdateCleanTask()
            socialUpdateCleanTask.socialUpdateDataMapper = SocialUpdateDataMapper()
            fitnessCleaner.socialUpdateCleanTask = socialUpdateCleanTask
            fitnessCleaner.foodPlanCleanTask = FoodPlanCleanTask()
            // The cleaner's own UserDetails is a separate instance from any held inside its clean
            // tasks.
            fitnessCleaner.userDetails = userDetails()
        }

        /**
         * The application object gets a SyncWorkerManager on context().
         */
        override fun injectVirtuagym(virtuagym: Virtuagym) {
            val syncWorkerManager = SyncWorkerManager()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            // The worker manager gets context(), not baseContext(), from the parent, null-checked
            // first.
            syncWorkerManager.context = context
            virtuagym.syncWorkerManager = syncWorkerManager
        }

        override fun weightUnit(): WeightUnit {
            val weightUnit = applicationComponent.weightUnit()
            Preconditions.checkNotNullFromComponent(weightUnit)
            return weightUnit
        }

        /**
         * Analytics is built on baseContext().
         */
        fun analyticsInteractor(): AnalyticsInteractor {
            val context = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(context)
            // A new interactor is made per call, so the FCM service, the ExternalActionHandler,
            // the alarm receiver and any other caller each hold their own.
            val analyticsInteractor = AnalyticsInteractor(context)
            return analyticsInteractor
        }

        override fun accentColor(): AccentColor {
            val accentColor = applicationComponent.accentColor()
            Preconditions.checkNotNullFromComponent(accentColor)
            return accentColor
        }

        override fun baseContext(): Context {
            // Used by clubFeatures(), imageLoader(), analyticsInteractor() and most
            // VgHealthConnectClient instances, whereas context() serves userDetails(),
            // healthConnect() and most other providers.
            val context = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(context)
            return context
        }

        /**
         * The reminder controller uses context().
         */
        fun reminderNotificationController(): ReminderNotificationController {
            val reminderNotificationController = ReminderNotificationController()
            // clubFeatures() brings a second UserDetails, separate from the one set on the next
            // line.
            reminderNotificationController.clubFeatures = clubFeatures()
            reminderNotificationController.userDetails = userDetails()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            reminderNotificationController.context = context
            val resourceRetriever = applicationComponent.resourceRetriever()
            Preconditions.checkNotNullFromComponent(resourceRetriever)
            reminderNotificationController.resourceRetriever = resourceRetriever
            return reminderNotificationController
        }

        fun retrofitApiClient(): RetrofitApiClient {
            // Holds both factories. Because each factory is rebuilt here, one client carries two
            // UserCredentialsProvider and two ActAsOtherAccountProvider objects that are distinct
            // instances.
            val retrofitApiClient = RetrofitApiClient()
            retrofitApiClient.microservicesNetworkingFactory = microservicesNetworkingFactory()
            retrofitApiClient.monolithRetrofitFactory = monolithRetrofitFactory()
            return retrofitApiClient
        }

        override fun distanceUnit(): DistanceUnit {
            val distanceUnit = applicationComponent.distanceUnit()
            Preconditions.checkNotNullFromComponent(distanceUnit)
            return distanceUnit
        }

        override fun speedUnit(): SpeedUnit {
            val speedUnit = applicationComponent.speedUnit()
            Preconditions.checkNotNullFromComponent(speedUnit)
            return speedUnit
        }

        override fun dimensionConverter(): DimensionConverter {
            val dimensionConverter = applicationComponent.dimensionConverter()
            Preconditions.checkNotNullFromComponent(dimensionConverter)
            return dimensionConverter
        }

        override fun injectFitnessActivityDirtySyncWorker(
            fitnessActivityDirtySyncWorker: FitnessActivityDirtySyncWorker
        ) {
            // The dirty worker gets the send-only plan and activity task, so it pushes local
            // changes rather than running the full download path of planAndActivitiesSyncTask().
            fitnessActivityDirtySyncWorker.sendPlanAndActivitySyncTask = sendPlanAndActivitiesSyncTask()
            fitnessActivityDirtySyncWorker.activityRepository = ActivityRepository()
            // The handler's context field is context(), while its analytics interactor is built on
            // baseContext().
            val externalActionHandler = ExternalActionHandler()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            externalActionHandler.context = context
            externalActionHandler.analyticsInteractor = analyticsInteractor()
            fitnessActivityDirtySyncWorker.externalActionHandler = externalActionHandler
            fitnessActivityDirtySyncWorker.userDetails = userDetails()
        }

        override fun injectFitnessChallengeUpdateSyncWorker(
            fitnessChallengeUpdateSyncWorker: FitnessChallengeUpdateSyncWorker
        ) {
            // Pairs the send-only plan and activity task with a body metric sync. Unlike the dirty
            // worker, this one gets no ExternalActionHandler.
            fitnessChallengeUpdateSyncWorker.sendPlanAndActivitySyncTask = sendPlanAndActivitiesSyncTask()
            fitnessChallengeUpdateSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            fitnessChallengeUpdateSyncWorker.userDetails = userDetails()
            fitnessChallengeUpdateSyncWorker.activityRepository = ActivityRepository()
        }

        fun activityCoreApiClient(): ActivityCoreApiClient {
            // Only the monolith factory is set here; no microservices factory is assigned. Each
            // call builds a new factory and with it one new UserDetails inside a new credentials
            // provider.
            val activityCoreApiClient = ActivityCoreApiClient()
            activityCoreApiClient.monolithRetrofitFactory = monolithRetrofitFactory()
            return activityCoreApiClient
        }

        fun activityRequester(): ActivityRequester {
            // The requester maps with its own ActivityMapper and reaches the network through a
            // fresh ActivityCoreApiClient.
            val activityRequester = ActivityRequester()
            activityRequester.activityMapper = ActivityMapper()
            activityRequester.userDetails = userDetails()
            activityRequester.activityCoreApiClient = activityCoreApiClient()
            return activityRequester
        }

        fun activitySyncTask(): ActivitySyncTask {
            val activitySyncTask = ActivitySyncTask()
            val activitySyncInteractor = ActivitySyncInteractor()
            activitySyncInteractor.activityMapper = ActivityMapper()
            activitySyncTask.activitySyncInteractor = activitySyncInteractor
            // activityRequester() is called twice in this method, once for the task and once for
            // the batch interactor. Each therefore has its own requester, client and monolith
            // factory.
            activitySyncTask.activityRequester = activityRequester()
            val activityDataMapper = ActivityDataMapper()
            // The data mapper gets yet another ActivityMapper, distinct from those held by the
            // interactor and by both requesters.
            activityDataMapper.activityMapper = ActivityMapper()
            activitySyncTask.activityDataMapper = activityDataMapper
            val activityBatchInteractor = ActivityBatchInteractor()
            activityBatchInteractor.activityRequester = activityRequester()
            activitySyncTask.activityBatchInteractor = activityBatchInteractor
            return activitySyncTask
        }

        fun trainingSessionSyncTask(): TrainingSessionSyncTask {
            // Wraps a TrainingSessionsSync over a new ActivityCoreApiClient. The coach selected
            // client worker builds the inner TrainingSessionsSync directly, without this wrapper.
            val trainingSessionSyncTask = TrainingSessionSyncTask()
            val trainingSessionsSync = TrainingSessionsSync()
            trainingSessionsSync.activityCoreApiClient = activityCoreApiClient()
            trainingSessionSyncTask.trainingSessionsSync = trainingSessionsSync
            return trainingSessionSyncTask
        }

        /**
         * The send-only counterpart of the plan and activity sync. It sends plan definitions,
         * plan instances, activities and training sessions.
         */
        fun sendPlanAndActivitiesSyncTask(): SendPlanAndActivitiesSyncTask {
            val sendPlanAndActivitiesSyncTask = SendPlanAndActivitiesSyncTask()
            sendPlanAndActivitiesSyncTask.sendAllUserPlanDefinitions = sendAllUserPlanDefinitions()
            // One PlanInstanceRequester is shared by the unsynced, deleted and updated senders, so
            // those three steps use the same requester and client instance.
            val planInstanceRequester = planInstanceRequester()
            val sendUnsyncedPlanInstances = SendUnsyncedPlanInstances()
            sendUnsyncedPlanInstances.planInstanceRequester = planInstanceRequester
            sendPlanAndActivitiesSyncTask.sendUnsyncedPlanInstances = sendUnsyncedPlanInstances
            val sendDeletedPlanInstances = SendDeletedPlanInstances()
            sendDeletedPlanInstances.planInstanceRequester = planInstanceRequester
            sendPlanAndActivitiesSyncTask.sendDeletedPlanInstances = sendDeletedPlanInstances
            val sendUpdatedPlanInstances = SendUpdatedPlanInstances()
            sendUpdatedPlanInstances.planInstanceRequester = planInstanceRequester
            sendPlanAndActivitiesSyncTask.sendUpdatedPlanInstances = sendUpdatedPlanInstances
            sendPlanAndActivitiesSyncTask.trainingSessionSyncTask = trainingSessionSyncTask()
            // The activity field is assigned an ActivitySyncTaskWrapper around a new
            // ActivitySyncTask, not the bare task.
            val activitySyncTaskWrapper = ActivitySyncTaskWrapper()
            activitySyncTaskWrapper.activitySyncTask = activitySyncTask()
            sendPlanAndActivitiesSyncTask.activitySyncTask = activitySyncTaskWrapper
            return sendPlanAndActivitiesSyncTask
        }

        fun planDefinitionRequester(): PlanDefinitionRequester {
            // Each plan requester gets its own ActivityCoreApiClient, so definition and instance
            // requesters never share a client object.
            val planDefinitionRequester = PlanDefinitionRequester()
            planDefinitionRequester.activityCoreApiClient = activityCoreApiClient()
            return planDefinitionRequester
        }

        fun planInstanceRequester(): PlanInstanceRequester {
            val planInstanceRequester = PlanInstanceRequester()
            planInstanceRequester.activityCoreApiClient = activityCoreApiClient()
            return planInstanceRequester
        }

        fun sendAllUserPlanDefinitions(): SendAllUserPlanDefinitions {
            // Used both by the send-only task and by each PlanDefinitionSyncTask, each time with a
            // new requester.
            val sendAllUserPlanDefinitions = SendAllUserPlanDefinitions()
            sendAllUserPlanDefinitions.planDefinitionRequester = planDefinitionRequester()
            return sendAllUserPlanDefinitions
        }

        fun planAndActivitiesSyncTask(): PlanAndActivitiesSyncTask {
            // The download-and-send counterpart of sendPlanAndActivitiesSyncTask(). The plan
            // definition and instance tasks are built inline with the same fields that
            // planDefinitionSyncTask() and planInstanceSyncTask() set, so a change to those
            // providers does not reach this graph.
            val planAndActivitiesSyncTask = PlanAndActivitiesSyncTask()
            val planDefinitionSyncTask = PlanDefinitionSyncTask()
            // The definition task holds two distinct PlanDefinitionRequester objects: one inside
            // SendAllUserPlanDefinitions and one of its own.
            planDefinitionSyncTask.sendAllUserPlanDefinitions = sendAllUserPlanDefinitions()
            planDefinitionSyncTask.planDefinitionRequester = planDefinitionRequester()
            planAndActivitiesSyncTask.planDefinitionSyncTask = planDefinitionSyncTask
            val planInstanceSyncTask = PlanInstanceSyncTask()
            planInstanceSyncTask.planInstanceRequester = planInstanceRequester()
            planAndActivitiesSyncTask.planInstanceSyncTask = planInstanceSyncTask
            val activitySyncTaskWrapper = ActivitySyncTaskWrapper()
            activitySyncTaskWrapper.activitySyncTask = activitySyncTask()
            planAndActivitiesSyncTask.activitySyncTask = activitySyncTaskWrapper
            planAndActivitiesSyncTask.trainingSessionSyncTask = trainingSessionSyncTask()
            return planAndActivitiesSyncTask
        }

        fun healthConnect(): HealthConnect {
            // Takes context() for its context and resourceRetriever() for resources, both
            // null-checked. Every Health Connect graph below builds its own HealthConnect through
            // this method.
            val healthConnect = HealthConnect()
            val context = applicationComponent.context()
            Preconditions.checkNotNullFromComponent(context)
            healthConnect.context = context
            healthConnect.resourceRetriever = resourceRetriever()
            return healthConnect
        }

        /**
         * The Health Connect import for the Health Connect sync. The activity interactor and its
         * permission interactor each get their own VgHealthConnectClient and HealthConnect.
         */
        fun healthConnectActivityInteractor(): HealthConnectActivityInteractor {
            val healthConnectActivityInteractor = HealthConnectActivityInteractor()
            val vgHealthConnectClient = VgHealthConnectClient()
            val clientContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(clientContext)
            vgHealthConnectClient.applicationContext = clientContext
            healthConnectActivityInteractor.vgHealthConnectClient = vgHealthConnectClient
            healthConnectActivityInteractor.healthConnect = healthConnect()
            // The mapper is given the parent's speed and distance units, read when this interactor
            // is built.
            val healthConnectActivityMapper = HealthConnectActivityMapper()
            healthConnectActivityMapper.userDetails = userDetails()
            healthConnectActivityMapper.speedUnit = speedUnit()
            healthConnectActivityMapper.distanceUnit = distanceUnit()
            healthConnectActivityInteractor.healthConnectActivityMapper = healthConnectActivityMapper
            val activityDataMapper = ActivityDataMapper()
            activityDataMapper.activityMapper = ActivityMapper()
            healthConnectActivityInteractor.activityDataMapper = activityDataMapper
            // userDetails() is called three times in this method, for the mapper, the interactor
            // and the ActivityFactory, giving three separate instances.
            healthConnectActivityInteractor.userDetails = userDetails()
            healthConnectActivityInteractor.activityRepository = ActivityRepository()
            val activityFactory = ActivityFactory()
            activityFactory.userDetails = userDetails()
            healthConnectActivityInteractor.activityFactory = activityFactory
            val healthConnectPermissionInteractor = HealthConnectPermissionInteractor()
            val permissionClient = VgHealthConnectClient()
            val permissionClientContext = applicationComponent.baseContext()
            Preconditions.checkNotNullFromComponent(permissionClientContext)
            permissionClient.applicationContext = permissionClientContext
            healthConnectPermissionInteractor.vgHealthConnectClient = permissionClient
            healthConnectPermissionInteractor.healthConnect = healthConnect()
            healthConnectActivityInteractor.healthConnectPermissionInteractor = healthConnectPermissionInteractor
            return healthConnectActivityInteractor
        }

        fun bodyMetricSyncTask(): BodyMetricSyncTask {
            // The requester goes through ActivityCoreApiClient, so body metric calls use the
            // monolith factory only.
            val bodyMetricSyncTask = BodyMetricSyncTask()
            val bodyMetricRequester = BodyMetricRequester()
            bodyMetricRequester.activityCoreApiClient = activityCoreApiClient()
            bodyMetricSyncTask.bodyMetricRequester = bodyMetricRequester
            bodyMetricSyncTask.userDetails = userDetails()
            return bodyMetricSyncTask
        }
    
        /**
         * The login sync gets the user and club syncs, the member or coach syncs and the
         * definition, plan, settings and habit streak syncs, each built here.
         */
        override fun injectFitnessLoginSyncWorker(fitnessLoginSyncWorker: FitnessLoginSyncWorker) {
            fitnessLoginSyncWorker.userSyncTask = userSyncTask()
            fitnessLoginSyncWorker.clubSyncTask = clubSyncTask()
            fitnessLoginSyncWorker.coachClientSyncTask = coachClientSyncTask()
            fitnessLoginSyncWorker.memberPermissionsSyncTask = memberPermissionsSyncTask()
            fitnessLoginSyncWorker.clubEventSyncTask = clubEventSyncTask()
            fitnessLoginSyncWorker.achievementSyncTask = achievementSyncTask()
            fitnessLoginSyncWorker.notificationSyncTask = notificationSyncTask()
            // HabitSyncTask and, further down, SystemSettingsSyncTask are built inline with the
            // same fields that habitSyncTask() and systemSettingsSyncTask() set. Keep both copies
            // in step when either provider changes.
            val habitSyncTask = HabitSyncTask()
            habitSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            fitnessLoginSyncWorker.habitSyncTask = habitSyncTask
            fitnessLoginSyncWorker.trainingSessionSyncTask = trainingSessionSyncTask()
            fitnessLoginSyncWorker.activityDefinitionSyncTask = activityDefinitionSyncTask()
            fitnessLoginSyncWorker.bodyMetricDefinitionSyncTask = bodyMetricDefinitionSyncTask()
            fitnessLoginSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            fitnessLoginSyncWorker.foodPlanSyncTask = foodPlanSyncTask()
            fitnessLoginSyncWorker.userSettingsSyncTask = userSettingsSyncTask()
            fitnessLoginSyncWorker.deviceRegistrationSyncTask = deviceRegistrationSyncTask()
            // The login worker gets the plan definition, plan instance and bare activity sync
            // tasks as separate fields rather than one PlanAndActivitiesSyncTask. It also gets no
            // payment, Google Fit, Health Connect or NeoHealthGo part.
            fitnessLoginSyncWorker.activitySyncTask = activitySyncTask()
            fitnessLoginSyncWorker.planDefinitionSyncTask = planDefinitionSyncTask()
            fitnessLoginSyncWorker.planInstanceSyncTask = planInstanceSyncTask()
            fitnessLoginSyncWorker.videoOnDemandSyncTask = videoOnDemandSyncTask()
            fitnessLoginSyncWorker.userDetails = userDetails()
            val systemSettingsSyncTask = SystemSettingsSyncTask()
            systemSettingsSyncTask.retrofitApiClient = retrofitApiClient()
            fitnessLoginSyncWorker.systemSettingsSyncTask = systemSettingsSyncTask
            fitnessLoginSyncWorker.flexibleScheduleBookedEventsSyncTask = flexibleScheduleBookedEventsSyncTask()
            fitnessLoginSyncWorker.habitStreakInteractor = habitStreakInteractor()
        }

        /** Payment, then the user and the club, then the member's or coach's syncs (FitnessFullSyncWorker). */
        override fun injectFitnessFullSyncWorker(fitnessFullSyncWorker: FitnessFullSyncWorker) {
            fitnessFullSyncWorker.iabPaymentSyncTask = iabPaymentSyncTask()
            fitnessFullSyncWorker.clubSyncTask = clubSyncTask()
            fitnessFullSyncWorker.userDetails = userDetails()
            fitnessFullSyncWorker.coachClientSyncTask = coachClientSyncTask()
            fitnessFullSyncWorker.memberPermissionsSyncTask = memberPermissionsSyncTask()
            fitnessFullSyncWorker.clubEventSyncTask = clubEventSyncTask()
            fitnessFullSyncWorker.flexibleScheduleBookedEventsSyncTask = flexibleScheduleBookedEventsSyncTask()
            fitnessFullSyncWorker.achievementSyncTask = achievementSyncTask()
            fitnessFullSyncWorker.notificationSyncTask = notificationSyncTask()
            fitnessFullSyncWorker.deviceRegistrationSyncTask = deviceRegistrationSyncTask()
            fitnessFullSyncWorker.habitSyncTask = habitSyncTask()
            fitnessFullSyncWorker.activityDefinitionSyncTask = activityDefinitionSyncTask()
            fitnessFullSyncWorker.bodyMetricDefinitionSyncTask = bodyMetricDefinitionSyncTask()
            fitnessFullSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            fitnessFullSyncWorker.userSettingsSyncTask = userSettingsSyncTask()
            fitnessFullSyncWorker.foodPlanSyncTask = foodPlanSyncTask()
            // GoogleFitSyncTask and NeoHealthGoController are created with no fields set here.
            fitnessFullSyncWorker.googleFitSyncTask = GoogleFitSyncTask()
            // healthConnectSyncTask() is the deepest graph in this method: it builds three
            // HealthConnect objects and three VgHealthConnectClient objects.
            fitnessFullSyncWorker.healthConnectSyncTask = healthConnectSyncTask()
            fitnessFullSyncWorker.planAndActivitiesSyncTask = planAndActivitiesSyncTask()
            fitnessFullSyncWorker.videoOnDemandSyncTask = videoOnDemandSyncTask()
            fitnessFullSyncWorker.systemSettingsSyncTask = systemSettingsSyncTask()
            fitnessFullSyncWorker.habitStreakInteractor = habitStreakInteractor()
            fitnessFullSyncWorker.neoHealthGoController = NeoHealthGoController()
            // The order of these assignments only fills fields; the order in which the worker runs
            // the tasks is decided by the worker itself.
            fitnessFullSyncWorker.userSyncTask = userSyncTask()
        }

        /** The same syncs as the full sync, run when the app comes back to the foreground. */
        override fun injectFitnessFromBackgroundSyncWorker(fitnessFromBackgroundSyncWorker: FitnessFromBackgroundSyncWorker) {
            // Compared with the full sync worker, this one is not given a device registration sync
            // task; its other task fields match the full sync's.
            fitnessFromBackgroundSyncWorker.iabPaymentSyncTask = iabPaymentSyncTask()
            fitnessFromBackgroundSyncWorker.clubSyncTask = clubSyncTask()
            fitnessFromBackgroundSyncWorker.coachClientSyncTask = coachClientSyncTask()
            fitnessFromBackgroundSyncWorker.memberPermissionsSyncTask = memberPermissionsSyncTask()
            fitnessFromBackgroundSyncWorker.clubEventSyncTask = clubEventSyncTask()
            fitnessFromBackgroundSyncWorker.achievementSyncTask = achievementSyncTask()
            fitnessFromBackgroundSyncWorker.notificationSyncTask = notificationSyncTask()
            fitnessFromBackgroundSyncWorker.habitSyncTask = habitSyncTask()
            fitnessFromBackgroundSyncWorker.activityDefinitionSyncTask = activityDefinitionSyncTask()
            fitnessFromBackgroundSyncWorker.planAndActivitiesSyncTask = planAndActivitiesSyncTask()
            fitnessFromBackgroundSyncWorker.bodyMetricDefinitionSyncTask = bodyMetricDefinitionSyncTask()
            fitnessFromBackgroundSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            fitnessFromBackgroundSyncWorker.googleFitSyncTask = GoogleFitSyncTask()
            fitnessFromBackgroundSyncWorker.healthConnectSyncTask = healthConnectSyncTask()
            fitnessFromBackgroundSyncWorker.foodPlanSyncTask = foodPlanSyncTask()
            fitnessFromBackgroundSyncWorker.userSettingsSyncTask = userSettingsSyncTask()
            fitnessFromBackgroundSyncWorker.videoOnDemandSyncTask = videoOnDemandSyncTask()
            fitnessFromBackgroundSyncWorker.userDetails = userDetails()
            fitnessFromBackgroundSyncWorker.systemSettingsSyncTask = systemSettingsSyncTask()
            fitnessFromBackgroundSyncWorker.flexibleScheduleBookedEventsSyncTask = flexibleScheduleBookedEventsSyncTask()
            fitnessFromBackgroundSyncWorker.habitStreakInteractor = habitStreakInteractor()
            fitnessFromBackgroundSyncWorker.neoHealthGoController = NeoHealthGoController()
            fitnessFromBackgroundSyncWorker.userSyncTask = userSyncTask()
        }

        override fun injectFitnessActivitySyncWorker(fitnessActivitySyncWorker: FitnessActivitySyncWorker) {
            // Only the plan and activity sync, user details and the two activity imports: Google
            // Fit gets a bare task, while Health Connect gets the full graph.
            fitnessActivitySyncWorker.planAndActivitiesSyncTask = planAndActivitiesSyncTask()
            fitnessActivitySyncWorker.userDetails = userDetails()
            fitnessActivitySyncWorker.googleFitSyncTask = GoogleFitSyncTask()
            fitnessActivitySyncWorker.healthConnectSyncTask = healthConnectSyncTask()
        }

        /** The coach's client list, the plan send, then each kind of the selected client's data. */
        override fun injectCoachSelectedClientSyncWorker(coachSelectedClientSyncWorker: CoachSelectedClientSyncWorker) {
            // coachClientDownload fills each coach task with a coach client repository and an API
            // client and returns it typed as the same task, so each field receives its exact
            // subtype.
            coachSelectedClientSyncWorker.coachClientFoodPlanSyncTask = coachClientDownload(CoachClientFoodPlanSyncTask())
            coachSelectedClientSyncWorker.coachClientPlanInstanceSyncTask = coachClientDownload(CoachClientPlanInstanceSyncTask())
            coachSelectedClientSyncWorker.coachClientMedicalInfoSyncTask = coachClientDownload(CoachClientMedicalInfoSyncTask())
            coachSelectedClientSyncWorker.coachClientMemberNoteSyncTask = coachClientDownload(CoachClientMemberNoteSyncTask())
            coachSelectedClientSyncWorker.coachClientClubEventSyncTask = coachClientDownload(CoachClientClubEventSyncTask())
            // The client list task comes from coachClientSyncTask(), not coachClientDownload, and
            // also carries a CoachApiClient.
            coachSelectedClientSyncWorker.coachClientSyncTask = coachClientSyncTask()
            coachSelectedClientSyncWorker.sendPlanAndActivitySyncTask = sendPlanAndActivitiesSyncTask()
            coachSelectedClientSyncWorker.bodyMetricSyncTask = bodyMetricSyncTask()
            coachSelectedClientSyncWorker.userDetails = userDetails()
            // The worker gets TrainingSessionsSync directly, not the TrainingSessionSyncTask
            // wrapper the other workers receive.
            val trainingSessionsSync = TrainingSessionsSync()
            trainingSessionsSync.activityCoreApiClient = activityCoreApiClient()
            coachSelectedClientSyncWorker.trainingSessionsSync = trainingSessionsSync
            coachSelectedClientSyncWorker.flexibleScheduleBookedEventsSyncTask = flexibleScheduleBookedEventsSyncTask()
            coachSelectedClientSyncWorker.coachClientActivitySyncTask = coachClientDownload(CoachClientActivitySyncTask())
            coachSelectedClientSyncWorker.coachClientBodyMetricSyncTask = coachClientDownload(CoachClientBodyMetricSyncTask())
        }

        /**
         * Works on any CoachClientDownloadSyncTask subtype T and returns the very object passed
         * in, so the caller keeps the precise type. It mutates that task, so passing one already
         * in use would replace its repository and client.
         */
        fun <T : CoachClientDownloadSyncTask> coachClientDownload(task: T): T {
            task.coachClientRepository = coachClientRepository()
            task.activityCoreApiClient = activityCoreApiClient()
            return task
        }

        fun iabPaymentSyncTask(): IABPaymentSyncTask {
            // Payments go through ApiClient rather than RetrofitApiClient; the payment data mapper
            // is created with no fields set here.
            val iabPaymentSyncTask = IABPaymentSyncTask()
            val iabPaymentRequester = IABPaymentRequester()
            iabPaymentRequester.apiClient = apiClient()
            iabPaymentSyncTask.iabPaymentRequester = iabPaymentRequester
            iabPaymentSyncTask.iabPaymentDataMapper = IABPaymentDataMapper()
            return iabPaymentSyncTask
        }

        fun habitSyncTask(): HabitSyncTask {
            // Its only dependency is the permission interactor, which itself holds UserDetails,
            // ClubFeatures and an act-as provider.
            val habitSyncTask = HabitSyncTask()
            habitSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            return habitSyncTask
        }

        fun systemSettingsSyncTask(): SystemSettingsSyncTask {
            // The task reaches the network through a full RetrofitApiClient with both factories.
            val systemSettingsSyncTask = SystemSettingsSyncTask()
            systemSettingsSyncTask.retrofitApiClient = retrofitApiClient()
            return systemSettingsSyncTask
        }

        fun healthConnectSyncTask(): HealthConnectSyncTask {
            val healthConnectSyncTask = HealthConnectSyncTask()
            val healthConnectSync = HealthConnectSync()
            healthConnectSync.healthConnect = healthConnect()
            val vgHealthConnectClient = VgHealthConnectClient()
            // This client takes context() through the forwarding method, whereas the other
            // VgHealthConnectClient instances take baseContext(). Both paths throw if the parent
            // returns null.
            vgHealthConnectClient.applicationContext = context()
            healthConnectSync.vgHealthConnectClient = vgHealthConnectClient
            healthConnectSync.healthConnectActivityInteractor = healthConnectActivityInteractor()
            healthConnectSyncTask.healthConnectSync = healthConnectSync
            return healthConnectSyncTask
        }

        fun apiClient(): ApiClient {
            // Combines resources, a fresh ApiErrorHandler and an act-as provider. It is given no
            // networking factory here, unlike RetrofitApiClient.
            val apiClient = ApiClient()
            apiClient.resourceRetriever = resourceRetriever()
            apiClient.apiErrorHandler = ApiErrorHandler()
            apiClient.actAsOtherAccountProvider = actAsOtherAccountProvider()
            return apiClient
        }

        fun syncPermissionInteractor(): SyncPermissionInteractor {
            // Holds two unrelated UserDetails, its own and the one inside ClubFeatures, plus a
            // fresh act-as provider.
            val syncPermissionInteractor = SyncPermissionInteractor()
            syncPermissionInteractor.userDetails = userDetails()
            syncPermissionInteractor.clubFeatures = clubFeatures()
            syncPermissionInteractor.actAsOtherAccountProvider = actAsOtherAccountProvider()
            return syncPermissionInteractor
        }

        fun userSyncTask(): UserSyncTask {
            val userSyncTask = UserSyncTask()
            userSyncTask.userRequester = userRequester()
            userSyncTask.userDataMapper = UserDataMapper()
            // UserRepository and UserMapper are used with their full package names. The mapper
            // gets a UserDetails of its own, separate from the repository's.
            val userRepository = velrato.android.common.domain.db.user.UserRepository()
            userRepository.userDetails = userDetails()
            userRepository.userMapper = velrato.android.common.domain.model.user.UserMapper().also { it.userDetails = userDetails() }
            userSyncTask.userRepository = userRepository
            val switchClub = SwitchClub()
            // SwitchClub gets its feature and home screen repositories inline, each with a new
            // mapper.
            switchClub.clubFeatureRepository = ClubFeatureRepository().also { it.clubFeatureMapper = ClubFeatureMapper() }
            switchClub.clubRepository = clubRepository()
            switchClub.customHomeScreenSettingsRepository =
                CustomHomeScreenSettingsRepository().also { it.customHomeScreenSettingsMapper = CustomHomeScreenSettingsMapper() }
            // This reads the parent's ClubPrefsDataMapper without the null check that
            // clubSyncTask() applies to the same call.
            switchClub.clubPrefsDataMapper = applicationComponent.clubPrefsDataMapper()
            switchClub.clubMemberRepository = clubMemberRepository()
            // clubMemberRepository() is called again inside the interactor, so SwitchClub and its
            // ClubMemberInteractor hold two different repositories.
            switchClub.clubMemberInteractor = ClubMemberInteractor().also {
                it.clubMemberDataMapper = ClubMemberDataMapper()
                it.clubMemberRepository = clubMemberRepository()
            }
            userSyncTask.switchClub = switchClub
            userSyncTask.userDetails = userDetails()
            return userSyncTask
        }

        fun clubMemberRepository(): ClubMemberRepository {
            // Pairs a fresh UserDetails with a new ClubMemberMapper.
            val clubMemberRepository = ClubMemberRepository()
            clubMemberRepository.userDetails = userDetails()
            clubMemberRepository.mapper = ClubMemberMapper()
            return clubMemberRepository
        }

        fun clubRepository(): ClubRepository {
            // Nests the feature and subscribed-content mappers inside the ClubMapper.
            // clubSyncTask() calls this twice, once for the app settings task and once for the
            // sync task itself.
            val clubRepository = ClubRepository()
            val clubMapper = ClubMapper()
            clubMapper.clubFeatureMapper = ClubFeatureMapper()
            clubMapper.clubSubscribedContentMapper = ClubSubscribedContentMapper()
            clubRepository.clubMapper = clubMapper
            return clubRepository
        }

        /**
         * The clubs first, then, when any is stored, their banners, app settings and goals.
         */
        fun clubSyncTask(): ClubSyncTask {
            val clubSyncTask = ClubSyncTask()
            val downloadClubs = DownloadClubs()
            // The club requester and the prefs mapper come from the parent, both null-checked
            // here.
            val clubRequester = applicationComponent.clubRequester()
            Preconditions.checkNotNullFromComponent(clubRequester)
            downloadClubs.clubRequester = clubRequester
            val clubDataMapper = ClubDataMapper()
            val clubPrefsDataMapper = applicationComponent.clubPrefsDataMapper()
            Preconditions.checkNotNullFromComponent(clubPrefsDataMapper)
            clubDataMapper.clubPrefsDataMapper = clubPrefsDataMapper
            downloadClubs.clubDataMapper = clubDataMapper
            downloadClubs.clubFeatureDataMapper = ClubFeatureDataMapper()
            downloadClubs.clubSubscribedContentDataMapper = ClubSubscribedContentDataMapper()
            downloadClubs.userDetails = userDetails()
            clubSyncTask.downloadClubs = downloadClubs
            val downloadClubEntities = DownloadClubEntities()
            val clubBannerSyncTask = ClubBannerSyncTask()
            // Banners, app settings and goals are each a requester plus a data mapper, hung off
            // DownloadClubEntities.
            val bannerRequester = BannerRequester()
            bannerRequester.apiClient = apiClient()
            bannerRequester.apiResponseParser = BannerApiResponseParser()
            bannerRequester.bannerMapper = BannerMapper()
            clubBannerSyncTask.requester = bannerRequester
            clubBannerSyncTask.dataMapper = BannerDataMapper()
            downloadClubEntities.clubBannerSyncTask = clubBannerSyncTask
            val clubAppSettingsSyncTask = ClubAppSettingsSyncTask()
            clubAppSettingsSyncTask.clubRepository = clubRepository()
            val clubAppSettingsRequester = ClubAppSettingsRequester()
            clubAppSettingsRequester.apiClient = apiClient()
            clubAppSettingsRequester.apiResponseParser = ClubAppSettingsApiResponseParser()
            val clubAppSettingsMapper = ClubAppSettingsMapper()
            clubAppSettingsMapper.navigationItemMapper = NavigationItemMapper()
            clubAppSettingsMapper.customHomeScreenSettingsMapper = CustomHomeScreenSettingsMapper()
            clubAppSettingsRequester.mapper = clubAppSettingsMapper
            clubAppSettingsSyncTask.requester = clubAppSettingsRequester
            val replaceClubAppSettings = ReplaceClubAppSettings()
            replaceClubAppSettings.customHomeScreenSettingsDataMapper = CustomHomeScreenSettingsDataMapper()
            replaceClubAppSettings.navigationItemDataMapper = NavigationItemDataMapper()
            // ReplaceClubAppSettings gets a new ClubPrefsDataMapper, not the parent's instance
            // used by ClubDataMapper above.
            replaceClubAppSettings.clubPrefsDataMapper = ClubPrefsDataMapper()
            clubAppSettingsSyncTask.replaceClubAppSettings = replaceClubAppSettings
            downloadClubEntities.clubAppSettingsSyncTask = clubAppSettingsSyncTask
            val clubGoalSyncTask = ClubGoalSyncTask()
            clubGoalSyncTask.clubGoalDataMapper = ClubGoalDataMapper()
            clubGoalSyncTask.userDetails = userDetails()
            val clubGoalRequester = ClubGoalRequester()
            clubGoalRequester.apiClient = apiClient()
            clubGoalRequester.apiResponseParser = ClubGoalApiResponseParser()
            // The goal sync task, its requester and its mapper each receive their own UserDetails.
            clubGoalRequester.userDetails = userDetails()
            val clubGoalMapper = ClubGoalMapper()
            clubGoalMapper.userDetails = userDetails()
            clubGoalRequester.mapper = clubGoalMapper
            clubGoalSyncTask.clubGoalRequester = clubGoalRequester
            downloadClubEntities.clubGoalSyncTask = clubGoalSyncTask
            downloadClubEntities.clubFeatures = clubFeatures()
            downloadClubEntities.userDetails = userDetails()
            clubSyncTask.downloadClubEntities = downloadClubEntities
            clubSyncTask.clubRepository = clubRepository()
            // A SyncBus created here, distinct from the one inside GroupsSync.
            clubSyncTask.syncBus = SyncBus()
            clubSyncTask.userDetails = userDetails()
            return clubSyncTask
        }

        fun coachClientSyncTask(): CoachClientSyncTask {
            val coachClientSyncTask = CoachClientSyncTask()
            coachClientSyncTask.coachClientDataMapper = coachClientDataMapper()
            coachClientSyncTask.activityCoreApiClient = activityCoreApiClient()
            coachClientSyncTask.userDetails = userDetails()
            // The CoachApiClient borrows the monolith factory from a second ActivityCoreApiClient
            // built just for this line. It therefore does not share a factory with the
            // activityCoreApiClient field set above.
            coachClientSyncTask.coachApiClient = CoachApiClient().apply { monolithRetrofitFactory = activityCoreApiClient().monolithRetrofitFactory }
            return coachClientSyncTask
        }

        fun memberPermissionsSyncTask(): MemberPermissionsSyncTask {
            val memberPermissionsSyncTask = MemberPermissionsSyncTask()
            // Holds an ActivityCoreApiClient and UserDetails, both new.
            memberPermissionsSyncTask.activityCoreApiClient = activityCoreApiClient()
            memberPermissionsSyncTask.userDetails = userDetails()
            return memberPermissionsSyncTask
        }

        fun clubEventSyncTask(): ClubEventSyncTask {
            val clubEventSyncTask = ClubEventSyncTask()
            val downloadClubEvents = DownloadClubEvents()
            val clubEventRequester = ClubEventRequester()
            clubEventRequester.clubEventMapper = ClubEventMapper()
            // Club events use FitnessApiClient, as notifications, device registration and booked
            // events do, rather than ActivityCoreApiClient.
            clubEventRequester.fitnessApiClient = fitnessApiClient()
            downloadClubEvents.clubEventRequester = clubEventRequester
            downloadClubEvents.userDetails = userDetails()
            clubEventSyncTask.downloadClubEvents = downloadClubEvents
            return clubEventSyncTask
        }

        fun achievementSyncTask(): AchievementSyncTask {
            val achievementSyncTask = AchievementSyncTask()
            // Definitions and instances each get their own requester and RetrofitApiClient; only
            // the instance download receives UserDetails.
            val downloadAchievementDefinitions = DownloadAchievementDefinitions()
            val achievementDefinitionRequester = AchievementDefinitionRequester()
            achievementDefinitionRequester.achievementDefinitionMapper = AchievementDefinitionMapper()
            achievementDefinitionRequester.retrofitApiClient = retrofitApiClient()
            downloadAchievementDefinitions.achievementDefinitionRequester = achievementDefinitionRequester
            downloadAchievementDefinitions.achievementDefinitionDataMapper = AchievementDefinitionDataMapper()
            achievementSyncTask.downloadAchievementDefinitions = downloadAchievementDefinitions
            val downloadAchievementInstances = DownloadAchievementInstances()
            val achievementInstanceRequester = AchievementInstanceRequester()
            achievementInstanceRequester.achievementInstanceMapper = AchievementInstanceMapper()
            achievementInstanceRequester.retrofitApiClient = retrofitApiClient()
            downloadAchievementInstances.achievementInstanceRequester = achievementInstanceRequester
            downloadAchievementInstances.achievementInstanceDataMapper = AchievementInstanceDataMapper()
            downloadAchievementInstances.userDetails = userDetails()
            achievementSyncTask.downloadAchievementInstances = downloadAchievementInstances
            return achievementSyncTask
        }

        fun deviceRegistrationSyncTask(): DeviceRegistrationSyncTask {
            val deviceRegistrationSyncTask = DeviceRegistrationSyncTask()
            deviceRegistrationSyncTask.deviceRegistrationDataMapper = DeviceRegistrationDataMapper()
            val deviceRegistrationRequester = DeviceRegistrationRequester()
            deviceRegistrationRequester.deviceRegistrationMapper = DeviceRegistrationMapper()
            // The requester maps with DeviceRegistrationMapper over a new FitnessApiClient, and
            // the task stores results through its own data mapper.
            deviceRegistrationRequester.fitnessApiClient = fitnessApiClient()
            deviceRegistrationSyncTask.deviceRegistrationRequester = deviceRegistrationRequester
            return deviceRegistrationSyncTask
        }

        /**
         * The platform, own and club definitions share one requester.
         */
        fun activityDefinitionSyncTask(): ActivityDefinitionSyncTask {
            val activityDefinitionSyncTask = ActivityDefinitionSyncTask()
            val requester = ActivityDefinitionRequester()
            requester.apiClient = apiClient()
            requester.activityDefinitionMapper = ActivityDefinitionMapper()
            val downloadActivityDefinitions = DownloadActivityDefinitions()
            downloadActivityDefinitions.requester = requester
            // Each of the three downloaders holds its own ActivityDefinitionDataMapper, even
            // though they share the requester.
            downloadActivityDefinitions.dataMapper = ActivityDefinitionDataMapper()
            activityDefinitionSyncTask.downloadActivityDefinitions = downloadActivityDefinitions
            val downloadActivityDefinitionsMine = DownloadActivityDefinitionsMine()
            downloadActivityDefinitionsMine.requester = requester
            downloadActivityDefinitionsMine.dataMapper = ActivityDefinitionDataMapper()
            activityDefinitionSyncTask.downloadActivityDefinitionsMine = downloadActivityDefinitionsMine
            val clubActivityDefinitionsSyncTask = ClubActivityDefinitionsSyncTask()
            clubActivityDefinitionsSyncTask.requester = requester
            clubActivityDefinitionsSyncTask.dataMapper = ActivityDefinitionDataMapper()
            activityDefinitionSyncTask.clubActivityDefinitionsSyncTask = clubActivityDefinitionsSyncTask
            return activityDefinitionSyncTask
        }

        fun planDefinitionSyncTask(): PlanDefinitionSyncTask {
            // Same fields as the definition task built inline in planAndActivitiesSyncTask(), with
            // two separate definition requesters.
            val planDefinitionSyncTask = PlanDefinitionSyncTask()
            planDefinitionSyncTask.sendAllUserPlanDefinitions = sendAllUserPlanDefinitions()
            planDefinitionSyncTask.planDefinitionRequester = planDefinitionRequester()
            return planDefinitionSyncTask
        }

        fun planInstanceSyncTask(): PlanInstanceSyncTask {
            val planInstanceSyncTask = PlanInstanceSyncTask()
            planInstanceSyncTask.planInstanceRequester = planInstanceRequester()
            return planInstanceSyncTask
        }

        fun bodyMetricDefinitionSyncTask(): BodyMetricDefinitionSyncTask {
            // Holds a permission interactor and an ActivityCoreApiClient, each built fresh.
            val bodyMetricDefinitionSyncTask = BodyMetricDefinitionSyncTask()
            bodyMetricDefinitionSyncTask.syncPermissionInteractor = syncPermissionInteractor()
            bodyMetricDefinitionSyncTask.activityCoreApiClient = activityCoreApiClient()
            return bodyMetricDefinitionSyncTask
        }

        fun foodPlanSyncTask(): FoodPlanSyncTask {
            val foodPlanSyncTask = FoodPlanSyncTask()
            // The requester holds both ApiClient and RetrofitApiClient, and the task and requester
            // hold two separate FoodPlanMapper objects.
            val foodPlanRequester = FoodPlanRequester()
            foodPlanRequester.apiClient = apiClient()
            foodPlanRequester.mapper = FoodPlanMapper()
            foodPlanRequester.retrofitApiClient = retrofitApiClient()
            foodPlanSyncTask.foodPlanRequester = foodPlanRequester
            foodPlanSyncTask.foodPlanMapper = FoodPlanMapper()
            return foodPlanSyncTask
        }

        fun userSettingsSyncTask(): UserSettingsSyncTask {
            val userSettingsSyncTask = UserSettingsSyncTask()
            // Like the food plan requester, this one holds both ApiClient and RetrofitApiClient,
            // plus its own UserDetails; the task stores results through
            // UserSettingsPrefsDataMapper.
            val userSettingsRequester = UserSettingsRequester()
            userSettingsRequester.apiClient = apiClient()
            userSettingsRequester.mapper = UserSettingsMapper()
            userSettingsRequester.userDetails = userDetails()
            userSettingsRequester.retrofitApiClient = retrofitApiClient()
            userSettingsSyncTask.userSettingsRequester = userSettingsRequester
            userSettingsSyncTask.userSettingsPrefsDataMapper = UserSettingsPrefsDataMapper()
            return userSettingsSyncTask
        }

        fun videoOnDemandSyncTask(): VideoOnDemandSyncTask {
            val videoOnDemandSyncTask = VideoOnDemandSyncTask()
            // Holds an ActivityCoreApiClient and UserDetails, both new.
            videoOnDemandSyncTask.activityCoreApiClient = activityCoreApiClient()
            videoOnDemandSyncTask.userDetails = userDetails()
            return videoOnDemandSyncTask
        }

        fun flexibleScheduleBookedEventsSyncTask(): FlexibleScheduleBookedEventsSyncTask {
            val flexibleScheduleBookedEventsSyncTask = FlexibleScheduleBookedEventsSyncTask()
            flexibleScheduleBookedEventsSyncTask.fitnessApiClient = fitnessApiClient()
            flexibleScheduleBookedEventsSyncTask.userDetails = userDetails()
            // The booked events task holds a ReminderNotificationController. It appears in the
            // login, full, background and coach selected client workers, each time as its own
            // instance.
            flexibleScheduleBookedEventsSyncTask.reminderNotificationController = reminderNotificationController()
            return flexibleScheduleBookedEventsSyncTask
        }

        fun habitRepository(): HabitRepository {
            // Pairs a fresh UserDetails with a new HabitDataMapper.
            val habitRepository = HabitRepository()
            habitRepository.userDetails = userDetails()
            habitRepository.habitDataMapper = HabitDataMapper()
            return habitRepository
        }

        fun habitFactory(): HabitFactory {
            val habitFactory = HabitFactory()
            habitFactory.userDetails = userDetails()
            return habitFactory
        }

        fun habitActivityDataInteractor(): HabitActivityDataInteractor {
            // Pulls in three UserDetails: one through the factory, one for the activity repository
            // and one for itself.
            val habitActivityDataInteractor = HabitActivityDataInteractor()
            habitActivityDataInteractor.activityDurationCalculator = ActivityDurationCalculator()
            habitActivityDataInteractor.habitFactory = habitFactory()
            val habitActivityRepository = HabitActivityRepository()
            habitActivityRepository.userDetails = userDetails()
            habitActivityRepository.habitActivityMapper = HabitActivityMapper()
            habitActivityDataInteractor.habitActivityRepository = habitActivityRepository
            habitActivityDataInteractor.activityRepository = ActivityRepository()
            habitActivityDataInteractor.userDetails = userDetails()
            return habitActivityDataInteractor
        }

        fun habitBodyMetricDataInteractor(): HabitBodyMetricDataInteractor {
            val habitBodyMetricDataInteractor = HabitBodyMetricDataInteractor()
            val bodyMetricRepository = BodyMetricRepository()
            bodyMetricRepository.userDetails = userDetails()
            habitBodyMetricDataInteractor.bodyMetricRepository = bodyMetricRepository
            habitBodyMetricDataInteractor.habitFactory = habitFactory()
            habitBodyMetricDataInteractor.userDetails = userDetails()
            return habitBodyMetricDataInteractor
        }

        fun habitWeekInteractor(): HabitWeekInteractor {
            // Worked count: the HabitInteractor brings three UserDetails (repository, factory,
            // ClubFeatures), the activity and body metric interactors three each, and the week
            // interactor adds two more (its own and its ClubFeatures), eleven in all.
            val habitWeekInteractor = HabitWeekInteractor()
            val habitInteractor = HabitInteractor()
            habitInteractor.habitDataMapper = HabitDataMapper()
            habitInteractor.habitRepository = habitRepository()
            habitInteractor.habitFactory = habitFactory()
            // HabitInteractor and HabitWeekInteractor each get their own ClubFeatures.
            habitInteractor.clubFeatures = clubFeatures()
            habitWeekInteractor.habitInteractor = habitInteractor
            habitWeekInteractor.habitActivityDataInteractor = habitActivityDataInteractor()
            habitWeekInteractor.habitBodyMetricDataInteractor = habitBodyMetricDataInteractor()
            habitWeekInteractor.userDetails = userDetails()
            habitWeekInteractor.clubFeatures = clubFeatures()
            return habitWeekInteractor
        }

        fun habitStreakInteractor(): HabitStreakInteractor {
            // On top of the eleven UserDetails inside habitWeekInteractor(), this adds one for the
            // repository, one of its own, and three each for its own activity and body metric
            // interactors: nineteen in all. Those interactors are distinct from the ones inside
            // the week interactor.
            val habitStreakInteractor = HabitStreakInteractor()
            habitStreakInteractor.habitRepository = habitRepository()
            habitStreakInteractor.habitWeekInteractor = habitWeekInteractor()
            habitStreakInteractor.userDetails = userDetails()
            habitStreakInteractor.habitStreakUpdateRepository = HabitStreakUpdateRepository()
            habitStreakInteractor.habitActivityDataInteractor = habitActivityDataInteractor()
            habitStreakInteractor.habitBodyMetricDataInteractor = habitBodyMetricDataInteractor()
            return habitStreakInteractor
        }
    
        override fun inject(
            streamItemActivitiesListItemAdapter: velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemActivitiesListItemAdapter
        ) {
            // The adapter gets its image loader, user details and a DurationFormatter that holds
            // the parent's resource retriever.
            streamItemActivitiesListItemAdapter.imageLoader = imageLoader()
            streamItemActivitiesListItemAdapter.userDetails = userDetails()
            val durationFormatter = DurationFormatter()
            durationFormatter.resourceRetriever = resourceRetriever()
            streamItemActivitiesListItemAdapter.durationFormatter = durationFormatter
        }

        /**
         * The alarm receiver gets the reminder controller and the habit reminder logic with the
         * habit week graph.
         */
        override fun inject(alarmReceiver: AlarmReceiver) {
            // This ActivityRepository is given an ActivityMapper before being assigned.
            val activityRepository = ActivityRepository()
            activityRepository.activityMapper = ActivityMapper()
            alarmReceiver.activityRepository = activityRepository
            alarmReceiver.reminderNotificationController = reminderNotificationController()
            alarmReceiver.clubFeatures = clubFeatures()
            val habitReminderInteractor = HabitReminderInteractor()
            // The habit reminder interactor holds the full habit week graph through
            // habitWeekInteractor(), with eleven UserDetails of its own.
            habitReminderInteractor.habitWeekInteractor = habitWeekInteractor()
            habitReminderInteractor.userDetails = userDetails()
            // The interactor's resources field takes the ResourceRetriever from the parent.
            habitReminderInteractor.resources = resourceRetriever()
            alarmReceiver.habitReminderInteractor = habitReminderInteractor
            alarmReceiver.userDetails = userDetails()
            alarmReceiver.analyticsInteractor = analyticsInteractor()
        }
    }
}
