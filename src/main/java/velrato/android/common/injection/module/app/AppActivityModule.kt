package velrato.android.common.injection.module.app

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.android.billingclient.api.BillingClient

import dagger.Module
import dagger.Provides

/**
 * Activity-scoped bindings of the app screens: the host activity under each type its collaborators
 * ask for, its context, its lifecycle and a billing client builder on that activity.
 */
@Module
class AppActivityModule(private val activity: AppCompatActivity) {

    @Provides
    fun providesActivity(): Activity = activity

    @Provides
    fun providesAppCompatActivity(): AppCompatActivity = activity

    @Provides
    fun providesFragmentActivity(): FragmentActivity = activity

    @Provides
    fun providesContext(): Context = activity

    @Provides
    fun providesLifecycle(): Lifecycle = activity.lifecycle

    /**
     * The builder carries only the activity; the purchase listener and pending-purchase support are
     * set by the billing interactor before it builds the client.
     */
    @Provides
    fun provideBillingClientBuilder(): BillingClient.Builder = BillingClient.newBuilder(activity)
}
