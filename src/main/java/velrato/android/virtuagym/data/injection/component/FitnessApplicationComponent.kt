/*
 * Hands out app-wide objects through no-argument getters: system services, the HTTP client, the
 * SQLite database, measurement units, brand colors and API requesters. It also declares
 * Unit-returning methods that take objects mostly created by the Android platform, such as the
 * application, services, receivers and sync workers. The platform calls those objects'
 * constructors itself, so they cannot receive dependencies as constructor arguments and are set up
 * through these calls instead. The interface holds no state; every object it hands out comes from
 * its implementation.
 */
package velrato.android.virtuagym.data.injection.component

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import okhttp3.OkHttpClient
import velrato.android.common.data.AppPackage
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.SpeedUnit
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.api.access.requester.IAccessRequester
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.encryption.CryptLib
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.gps_tracking.service.GpsTrackingSessionService
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.domain.cleaner.FitnessCleaner
import velrato.android.virtuagym.data.notification.fcm.FcmMessagingService
import velrato.android.virtuagym.data.notification.reminder.ReminderBootReceiver
import velrato.android.virtuagym.domain.sync.worker.FitnessActivityDirtySyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessChallengeUpdateSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessLoginSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFullSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessFromBackgroundSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessActivitySyncWorker
import velrato.android.virtuagym.domain.sync.worker.CoachSelectedClientSyncWorker
import velrato.android.virtuagym.domain.reminder.AlarmReceiver
import velrato.android.virtuagym.domain.sync.worker.FitnessJoinedGroupsSyncWorker
import velrato.android.virtuagym.domain.sync.worker.FitnessNotificationSyncWorker


/**
 * Application graph of the app: the app-wide values it hands on from the parent application
 * component, and the members of the application, services, receivers and sync workers.
 */
interface FitnessApplicationComponent {

    /**
     * The getters take no arguments, so a caller cannot choose between variants. Whether repeated
     * calls return one shared instance is up to the implementation.
     */
    fun notificationManager(): NotificationManager
    fun okHttpClient(): OkHttpClient
    fun assetManager(): AssetManager
    fun softKeyboardController(): SoftKeyboardController
    fun context(): Context
    fun connectivityManager(): ConnectivityManager
    fun database(): SQLiteDatabase
    /**
     * Android instantiates FcmMessagingService itself, so its dependencies are set by this call
     * instead of through a constructor.
     */
    fun injectFcmMessagingService(fcmMessagingService: FcmMessagingService)
    fun resourceRetriever(): ResourceRetriever
    fun accessRequester(): IAccessRequester
    fun injectGpsTrackingSessionService(gpsTrackingSessionService: GpsTrackingSessionService)
    fun platformUrl(): PlatformUrl
    fun injectFitnessNotificationSyncWorker(fitnessNotificationSyncWorker: FitnessNotificationSyncWorker)
    fun injectFitnessJoinedGroupsSyncWorker(fitnessJoinedGroupsSyncWorker: FitnessJoinedGroupsSyncWorker)
    fun packageManager(): PackageManager
    fun primaryColor(): PrimaryColor
    fun appPackage(): AppPackage
    fun userRequester(): IUserRequester
    fun cryptLib(): CryptLib
    fun injectReminderBootReceiver(reminderBootReceiver: ReminderBootReceiver)
    fun wifiManager(): WifiManager
    /**
     * The application class is created by the platform before any component object exists, so it
     * too receives its members through a method call.
     */
    fun injectVirtuagym(virtuagym: Virtuagym)
    fun injectFitnessCleaner(fitnessCleaner: FitnessCleaner)
    /**
     * The unit getters take no arguments, so a caller gets whichever weight, distance or speed
     * unit the implementation chooses.
     */
    fun weightUnit(): WeightUnit
    fun accentColor(): AccentColor
    /**
     * baseContext() has the same Context return type as context() and no qualifier, so only the
     * implementation decides whether the two return the same object.
     */
    fun baseContext(): Context
    fun distanceUnit(): DistanceUnit
    fun speedUnit(): SpeedUnit
    fun dimensionConverter(): DimensionConverter
    /**
     * WorkManager creates the sync workers, not this code, so each worker type has its own named
     * method that sets its members after construction.
     */
    fun injectFitnessActivityDirtySyncWorker(fitnessActivityDirtySyncWorker: FitnessActivityDirtySyncWorker)
    fun injectFitnessChallengeUpdateSyncWorker(fitnessChallengeUpdateSyncWorker: FitnessChallengeUpdateSyncWorker)
    fun injectFitnessLoginSyncWorker(fitnessLoginSyncWorker: FitnessLoginSyncWorker)
    fun injectFitnessFullSyncWorker(fitnessFullSyncWorker: FitnessFullSyncWorker)
    fun injectFitnessFromBackgroundSyncWorker(fitnessFromBackgroundSyncWorker: FitnessFromBackgroundSyncWorker)
    fun injectFitnessActivitySyncWorker(fitnessActivitySyncWorker: FitnessActivitySyncWorker)
    fun injectCoachSelectedClientSyncWorker(coachSelectedClientSyncWorker: CoachSelectedClientSyncWorker)
    /**
     * AlarmReceiver is set up through an inject overload, while ReminderBootReceiver uses a named
     * method.
     */
    fun inject(alarmReceiver: AlarmReceiver)
    /**
     * An adapter is set up among the application-level methods; its type is written fully
     * qualified instead of imported.
     */
    fun inject(streamItemActivitiesListItemAdapter: velrato.android.virtuagym.presentation.widget.stream.view.adapter.StreamItemActivitiesListItemAdapter)
}
