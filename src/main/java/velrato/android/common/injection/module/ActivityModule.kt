package velrato.android.common.injection.module

import android.app.Activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle

import com.android.billingclient.api.BillingClient

import dagger.Module
import dagger.Provides

/**
 * Activity-scoped bindings of the common screens: the host activity, its lifecycle and a billing
 * client builder on that activity.
 */
@Module
class ActivityModule(private val activity: AppCompatActivity) {

    @Provides
    fun providesActivity(): Activity = activity

    @Provides
    fun providesLifecycle(): Lifecycle = activity.lifecycle

    /**
     * The builder carries only the activity; the purchase listener and pending-purchase support are
     * set by the billing interactor before it builds the client.
     */
    @Provides
    fun provideBillingClientBuilder(): BillingClient.Builder = BillingClient.newBuilder(activity)
}
