/*
 * Runs one of four deferred actions, chosen by kind, and casts target, argument and extra to the
 * types each branch expects. Kind 15 binds cardio data to a view. Kind 16 binds strength sets
 * through the view holder. Kind 17 updates a countdown and restarts its timer. Any other kind
 * checks Wi-Fi and then runs a callback or schedules a retry. The three values are stored untyped,
 * so a caller that pairs a kind with the wrong objects gets a ClassCastException only when run
 * executes.
 */
package androidx.camera.core.processing

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.CardioDataCollectionListener
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityCountdownTimer
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown
import velrato.android.virtuagym.data.wifi.WifiConnectInteractor

import kotlin.jvm.internal.Ref

class ConnectionButtonClickListener(val kind: Int, val target: Any?, val argument: Any?, val extra: Any?): Runnable {
    override fun run() {
        when (kind) {
            15 -> {
                target as CardioDataCollectionView
                target.bind(argument as ActivityEditableData, CardioDataCollectionListener(extra as TrainingDetailsActivityItemViewHolder))
            }
            16 -> TrainingDetailsActivityItemViewHolder.bindStrengthData(target as StrengthSetCollectionView, argument as ActivityEditableData, extra as TrainingDetailsActivityItemViewHolder)
            17 -> {
                target as ActivityPlayerCountdown
                target.setCounterText((argument as Ref.IntRef).element.toString())
                // Shows the current value but reports one less to the listener: with element 5 the
                // text reads "5" and onCountdownTick receives 4. The call is skipped when no
                // listener is set.
                target.listener?.onCountdownTick(target.type, (argument as Ref.IntRef).element - 1)
                // The stored timer is cancelled before it is replaced, so this path never leaves
                // two of its timers running on the same countdown.
                target.timer?.cancel()
                target.timer = ActivityCountdownTimer(target, argument as Ref.IntRef, extra as Ref.LongRef).start()
            }
            else -> {
                target as WifiConnectInteractor
                
                if (target.wifiManager.isWifiEnabled) {
                    Logger.log("Wifi : enabling wifi successful", "WIFI")
                    (argument as kotlin.jvm.functions.Function0<Unit>)()
                } else {
                    Logger.log("Wifi : enabling wifi schedule retry", "WIFI")
                    
                    // extra counts the retries, rising by one after each 100 ms repost. Once it
                    // reaches 30, about 3 seconds of polling, nothing is reposted and only the
                    // failure is logged.
                    if ((extra as Ref.IntRef).element < 30) {
                        target.handler.postDelayed(target.pendingRunnable, 100L)
                        extra.element++
                    } else {
                        Logger.log("Wifi : enabling wifi failed", "WIFI")
                    }
                }
            }
        }
    }
}
