/*
 * Executes the notification call synchronously inside Single.fromCallable, turns a refusal into
 * VirtuagymApiException and hands the body text to the mapper as a list.
 */
package velrato.android.virtuagym.domain.api.notification.requester

import rx.Single
import velrato.android.common.data.api.ApiRepository
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.domain.model.notification.Notification
import velrato.android.virtuagym.domain.model.notification.NotificationMapper
import javax.inject.Inject

/** Fetches the user's notifications from the server. */
class NotificationRequester @Inject constructor() {

    @Inject
    lateinit var notificationMapper: NotificationMapper

    @Inject
    lateinit var fitnessApiClient: FitnessApiClient

    /** Fails with the server's status when the server refuses the call. */
    fun getNotifications(): Single<List<Notification>> = Single.fromCallable {
        val response = fitnessApiClient.notificationApiClient.getNotifications().execute()
        if (!response.isSuccessful) {
            throw ApiRepository.VirtuagymApiException(response.message(), response.code())
        }
        // A missing or empty body becomes "{}", so the mapper always gets a JSON object's text
        // rather than an empty string.
        notificationMapper.fromJsonList(response.body()?.string().orEmpty().ifEmpty { "{}" })
    }
}
