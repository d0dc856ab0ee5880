/*
 * Each Retrofit service is created from the base class's monolithRetroFit on the first read of its
 * property and reused after that. A service that is never read is never created. The class is open
 * so it can be subclassed, and the base class configures every service it holds.
 */
package velrato.android.virtuagym.domain.api

import velrato.android.common.domain.api.BaseApiClient
import velrato.android.virtuagym.domain.api.clubevent.client.ClubEventApiClient
import velrato.android.virtuagym.domain.api.fcm.deviceregistration.client.DeviceRegistrationApiClient
import velrato.android.virtuagym.domain.api.notification.client.NotificationApiClient
import velrato.android.virtuagym.domain.api.schedule.client.FlexibleScheduleApiClient
import velrato.android.virtuagym.domain.api.schedule.client.ScheduleApiClient
import javax.inject.Inject

/**
 * The app's REST API clients (Retrofit services on the monolith).
 */
open class FitnessApiClient @Inject constructor() : BaseApiClient() {

    /**
     * The default lazy mode is synchronized, so threads that read this at the same moment share a
     * single service instance.
     */
    val notificationApiClient: NotificationApiClient by lazy { monolithRetroFit.create(NotificationApiClient::class.java) }
    val clubEventApiClient: ClubEventApiClient by lazy { monolithRetroFit.create(ClubEventApiClient::class.java) }
    val deviceRegistrationApiClient: DeviceRegistrationApiClient by lazy { monolithRetroFit.create(DeviceRegistrationApiClient::class.java) }
    val scheduleApiClient: ScheduleApiClient by lazy { monolithRetroFit.create(ScheduleApiClient::class.java) }
    val flexibleScheduleApiClient: FlexibleScheduleApiClient by lazy { monolithRetroFit.create(FlexibleScheduleApiClient::class.java) }
}
