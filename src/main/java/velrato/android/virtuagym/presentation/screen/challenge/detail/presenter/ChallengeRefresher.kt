package velrato.android.virtuagym.presentation.screen.challenge.detail.presenter

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Refreshes a shown challenge every [periodSeconds] while the screen is in front; [stop] ends it
 * and a later [start] begins a new period.
 */
class ChallengeRefresher(private val periodSeconds: Long, private val refresh: () -> Unit) {

    private var subscription: Subscription? = null

    fun start() {
        stop()
        subscription = Observable.interval(periodSeconds, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refresh() }
    }

    fun stop() {
        subscription?.unsubscribe()
        subscription = null
    }
}
