/*
 * Dagger component that joins the app graph onto ApplicationComponent. Its no-argument methods
 * hand objects from that graph to code holding the component, and its single-argument inject
 * methods fill the @Inject members of objects that already exist, such as the application,
 * services, receivers and sync workers. It declares no modules, so every type it returns must come
 * from a provision method of ApplicationComponent or from a class with an @Inject constructor. The
 * generated builder needs an ApplicationComponent instance before build(), and the order of
 * members in the interface has no effect on the graph.
 */
package velrato.android.virtuagym.data.injection.component

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import dagger.Component
import okhttp3.OkHttpClient
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.data.AppPackage
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.club.requester.IClubRequester
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import velrato.android.common.domain.unitsystem.LengthUnitSystem
import velrato.android.common.domain.unitsystem.WeightUnitSystem
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.achievements.domain.sync.AchievementSyncWorker
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateSessionService
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.data.notification.fcm.FcmMessagingService
import velrato.android.virtuagym.data.notification.reminder.ReminderBootReceiver
import velrato.android.virtuagym.domain.access.FitnessSessionHandler
import velrato.android.virtuagym.domain.api.access.requester.FitnessAccessRequester
import velrato.android.virtuagym.domain.api.club.requester.FitnessClubRequester
import velrato.android.virtuagym.domain.api.user.requester.FitnessUserRequester
import velrato.android.virtuagym.domain.cleaner.FitnessCleaner
import velrato.android.virtuagym.domain.prefs.FitnessClubPrefsDataMapper
import velrato.android.virtuagym.domain.reminder.AlarmReceiver
import velrato.android.virtuagym.domain.sync.worker.ClubSyncWorker
import velrato.android.virtuagym.domain.sync.worker.CoachClientsSyncWorker
import velrato.android.virtuagym.domain.sync.worker.CoachSelectedClientSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessActivityDirtySyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessActivitySyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessChallengeUpdateSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFromBackgroundSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFullSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessJoinedGroupsSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessLoginSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessNotificationSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessToBackgroundSyncWorker
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService
import velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog.ClubFinderSearchServiceItem
import velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemActivitiesListItemAdapter

/**
 * Application graph of the app: the app-wide values it hands on from the parent application
 * component, and the members of the application, services, receivers and sync workers.
 */
@Component(dependencies = [ApplicationComponent::class])
interface FitnessApplicationComponent {

    fun notificationManager(): NotificationManager
    fun okHttpClient(): OkHttpClient
    fun assetManager(): AssetManager
    fun cleaner(): Cleaner
    fun clubRequester(): IClubRequester
    fun softKeyboardController(): SoftKeyboardController
    /**
     * context() and baseContext() have the same unqualified Context type, so Dagger serves both
     * from the one Context binding.
     */
    fun context(): Context
    fun connectivityManager(): ConnectivityManager
    fun database(): SQLiteDatabase
    fun injectFitnessFullSyncWorker(fitnessFullSyncWorker: FitnessFullSyncWorker)
    fun sessionHandler(): SessionHandler
    /**
     * Injection follows the declared parameter type: a subclass passed here gets only the members
     * declared on AntSessionService and its supertypes, not its own.
     */
    fun injectAntSessionService(antSessionService: AntSessionService)
    fun injectBluetoothDeviceHeartRateSessionService(bluetoothDeviceHeartRateSessionService: BluetoothDeviceHeartRateSessionService)
    fun injectCoachSelectedClientSyncWorker(coachSelectedClientSyncWorker: CoachSelectedClientSyncWorker)
    fun injectFitnessActivitySyncWorker(fitnessActivitySyncWorker: FitnessActivitySyncWorker)
    fun injectFcmMessagingService(fcmMessagingService: FcmMessagingService)
    fun resourceRetriever(): ResourceRetriever
    fun clubPrefsDataMapper(): IClubPrefsDataMapper
    fun accessRequester(): IAccessRequester
    fun injectFitnessCleaner(fitnessCleaner: FitnessCleaner)
    fun injectFitnessToBackgroundSyncWorker(fitnessToBackgroundSyncWorker: FitnessToBackgroundSyncWorker)
    fun injectGpsTrackingSessionService(gpsTrackingSessionService: GpsTrackingSessionService)
    fun platformUrl(): PlatformUrl
    fun lengthUnitSystem(): LengthUnitSystem
    fun injectFitnessNotificationSyncWorker(fitnessNotificationSyncWorker: FitnessNotificationSyncWorker)
    fun packageManager(): PackageManager
    fun primaryColor(): PrimaryColor
    fun injectClubFinderSearchServiceItem(clubFinderSearchServiceItem: ClubFinderSearchServiceItem)
    fun injectFitnessActivityDirtySyncWorker(fitnessActivityDirtySyncWorker: FitnessActivityDirtySyncWorker)
    fun appPackage(): AppPackage
    fun injectCoachClientsSyncWorker(coachClientsSyncWorker: CoachClientsSyncWorker)
    fun injectAchievementSyncWorker(achievementSyncWorker: AchievementSyncWorker)
    fun injectFitnessFromBackgroundSyncWorker(fitnessFromBackgroundSyncWorker: FitnessFromBackgroundSyncWorker)
    fun injectPlanDefinitionRepository(planDefinitionRepository: PlanDefinitionRepository)
    fun injectFitnessLoginSyncWorker(fitnessLoginSyncWorker: FitnessLoginSyncWorker)
    fun injectFitnessAccessRequester(fitnessAccessRequester: FitnessAccessRequester)
    fun injectFitnessJoinedGroupsSyncWorker(fitnessJoinedGroupsSyncWorker: FitnessJoinedGroupsSyncWorker)
    fun injectAlarmReceiver(alarmReceiver: AlarmReceiver)
    fun userRequester(): IUserRequester
    fun weightUnitSystem(): WeightUnitSystem
    fun injectFitnessUserRequester(fitnessUserRequester: FitnessUserRequester)
    fun injectFitnessClubRequester(fitnessClubRequester: FitnessClubRequester)
    fun cryptLib(): CryptLib
    fun injectReminderBootReceiver(reminderBootReceiver: ReminderBootReceiver)
    fun wifiManager(): WifiManager
    /**
     * Android creates the application object itself, so it gets its members through this call
     * rather than through a constructor.
     */
    fun injectVirtuagym(virtuagym: Virtuagym)
    /**
     * FitnessSessionHandler is filled here while sessionHandler() hands out a SessionHandler
     * binding, so the two calls serve different types even if one implements the other.
     */
    fun injectFitnessSessionHandler(fitnessSessionHandler: FitnessSessionHandler)
    fun injectFitnessClubPrefsDataMapper(fitnessClubPrefsDataMapper: FitnessClubPrefsDataMapper)
    fun injectStreamItemActivitiesListItemAdapter(streamItemActivitiesListItemAdapter: StreamItemActivitiesListItemAdapter)
    fun weightUnit(): WeightUnit
    fun accentColor(): AccentColor
    fun baseContext(): Context
    fun injectFitnessChallengeUpdateSyncWorker(fitnessChallengeUpdateSyncWorker: FitnessChallengeUpdateSyncWorker)
    fun distanceUnit(): DistanceUnit
    fun speedUnit(): SpeedUnit
    fun dimensionConverter(): DimensionConverter
    fun injectClubSyncWorker(clubSyncWorker: ClubSyncWorker)
}
