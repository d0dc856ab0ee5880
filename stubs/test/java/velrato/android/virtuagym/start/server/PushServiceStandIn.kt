// Stand-in for Google's push service (Firebase Cloud Messaging), which these hosts can't reach: a
// Robolectric shadow of FirebaseMessaging that builds no Firebase graph and hands out a fixed token
// for this device, as the service would after registering it.
package velrato.android.virtuagym.start.server

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

@Implements(FirebaseMessaging::class)
class PushServiceStandIn {

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(TOKEN)

    companion object {
        const val TOKEN = "push-token-of-this-device"

        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseMessaging = Shadow.newInstanceOf(FirebaseMessaging::class.java)
    }
}
