/*
 * Lists the values the app-wide Dagger component hands out: contexts, Android system services, the
 * database and HTTP client, helpers for branding, resources and encryption, the session and API
 * requesters, and unit settings. The annotation names no modules and no dependencies, so these
 * provision methods are the whole contract. A component that depends on it, such as
 * ActivityComponent, can use only what is declared here, because Dagger exposes only provision
 * methods through a component dependency.
 */
package velrato.android.common.injection.component

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

import dagger.Component

import okhttp3.OkHttpClient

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
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.resource.ResourceRetriever

/**
 * App-wide graph that every activity, fragment, view and database component depends on. It only
 * hands out the app-wide values; the dependent components read them through these provision
 * methods and check each for null.
 *
 * The bindings typed [Any] are only checked for presence by the dependent components, which never
 * keep them.
 */
@Component
interface ApplicationComponent {

    fun application(): Application
    /**
     * Dagger keys a binding by type and qualifier. With no qualifier, context(), appContext(),
     * applicationContext() and baseContext() all return the one Context binding, and the different
     * names only match what callers ask for.
     */
    fun context(): Context
    fun appContext(): Context
    fun applicationContext(): Context
    fun baseContext(): Context

    fun assetManager(): AssetManager
    fun packageManager(): PackageManager
    fun notificationManager(): NotificationManager
    fun connectivityManager(): ConnectivityManager
    fun wifiManager(): WifiManager
    fun database(): SQLiteDatabase
    fun okHttpClient(): OkHttpClient

    fun appPackage(): AppPackage
    fun platformUrl(): PlatformUrl
    fun resourceRetriever(): ResourceRetriever
    fun accentColor(): AccentColor
    fun primaryColor(): PrimaryColor
    fun dimensionConverter(): DimensionConverter
    fun softKeyboardController(): SoftKeyboardController
    fun cryptLib(): CryptLib
    fun cleaner(): Cleaner

    fun sessionHandler(): SessionHandler
    /**
     * Same type as sessionHandler() and no qualifier, so both names resolve to one SessionHandler
     * binding.
     */
    fun sessionManager(): SessionHandler
    /**
     * The three requesters and the prefs mapper are typed by interface, so a caller cannot tell,
     * and must not rely on, which class the binding supplies.
     */
    fun accessRequester(): IAccessRequester
    fun userRequester(): IUserRequester
    fun clubRequester(): IClubRequester
    fun clubPrefsDataMapper(): IClubPrefsDataMapper

    fun distanceUnit(): DistanceUnit
    fun speedUnit(): SpeedUnit
    fun weightUnit(): WeightUnit
    fun lengthUnitSystem(): LengthUnitSystem
    fun weightUnitSystem(): WeightUnitSystem

    /**
     * Every method from here down returns Any with no qualifier. Under Dagger's keying by type and
     * qualifier they share one key, so each returns the same binding.
     */
    fun unitSystem(): Any
    fun activityUnitSystem(): Any
    fun remoteConfig(): Any
    fun networkConnection(): Any
    fun bluetoothDeviceManager(): Any
    fun swipePatternDetector(): Any
    fun virtuagymWebClient(): Any
    fun webViewDependency(): Any
    fun challengeConfig(): Any
    fun coachClientConfig(): Any
    fun registrationConfig(): Any
    fun equipmentAdapterDependency(): Any
    fun dialogFactoryDependency(): Any
    fun dialogFactoryExtraDependency(): Any
    fun dialogFactoryRequirement(): Any
    fun externalActionHandlerDependency(): Any
}
