package androidx.camera.core.processing

import android.content.Context

import androidx.camera.core.ImageProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.futures.SettableFuture

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.e
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.CardioDataListener
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityCountdownTimer
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown
import velrato.android.virtuagym.data.wifi.WifiConnectInteractor

import java.util.concurrent.Callable
import java.util.concurrent.Executor

import kotlin.jvm.internal.Ref

/**
 * kind picks which call to make with target, argument and extra. Each branch casts them to its own
 * types, so a wrong combination fails with a ClassCastException when run, not when constructed.
 */
class ConnectionButtonClickListener(val kind: Int, val target: Any?, val argument: Any?, val extra: Any?): Runnable {
    /**
     * Note the argument order: the processor becomes target and the request becomes argument for
     * kind 1.
     */
    constructor(request: ImageProcessor.Request, processor: InternalImageProcessor, completer: CallbackToFutureAdapter.Completer<*>) : this(1, processor, request, completer)

    override fun run() {
        when (kind) {
            0 -> DefaultSurfaceProcessor.g(target as DefaultSurfaceProcessor, argument as ShaderProvider, extra as CallbackToFutureAdapter.Completer<*>)
            1 -> InternalImageProcessor.a(argument as ImageProcessor.Request, target as InternalImageProcessor, extra as CallbackToFutureAdapter.Completer<*>)
            2 -> QueryInterceptorDatabase.e(target as QueryInterceptorDatabase, argument  as String, extra  as Array<Any>)
            3 -> QueryInterceptorDatabase.f(target as QueryInterceptorDatabase, argument  as String, extra  as List<Any>)
            4 -> WorkerUpdater.c(target as SettableFuture<*>, argument as WorkManagerImpl, extra as WorkRequest)
            5 -> {
                target as AudioRendererEventListener.EventDispatcher
                target.b.n(argument as Format, extra as DecoderReuseEvaluation)
            }
            6 -> {
                target as DrmSessionEventListener.EventDispatcher
                (argument as DrmSessionEventListener).onDrmSessionManagerError(target.a, target.b, extra as Exception)
            }
            7 -> {
                target as MediaSourceEventListener.EventDispatcher
                (argument as MediaSourceEventListener).onDownstreamFormatChanged(target.a, target.b, extra as MediaLoadData)
            }
            8 -> {
                target as VideoRendererEventListener.EventDispatcher
                target.b.f(argument as Format, extra as DecoderReuseEvaluation)
            }
            9 -> {
                target as Callable<Task<Any?>>
                argument as Executor
                extra as TaskCompletionSource<Any?>
                try {
                    // A failure thrown by the Callable itself is passed to the completion source
                    // rather than escaping run.
                    target.call().h(argument, e(0, extra))
                } catch (exception: Exception) {
                    extra.a(exception)
                }
            }
            10 -> SessionManager.a(target as SessionManager, argument as Context, extra as PerfSession)
            11 -> {
                target as TransportManager
                argument as TraceMetric
                extra as ApplicationProcessState
                val builder = PerfMetric.N()
                builder.o()
                PerfMetric.J(builder.b, argument)
                target.e(builder, extra)
            }
            12 -> {
                target as TransportManager
                argument as NetworkRequestMetric
                extra as ApplicationProcessState
                val builder = PerfMetric.N()
                builder.o()
                PerfMetric.K(builder.b, argument)
                target.e(builder, extra)
            }
            13 -> {
                target as TransportManager
                argument as GaugeMetric
                extra as ApplicationProcessState
                val builder = PerfMetric.N()
                builder.o()
                PerfMetric.I(builder.b, argument)
                target.e(builder, extra)
            }
            14 -> (target  as BiConsumer<String, ConfigContainer>).a(argument  as String, extra  as ConfigContainer)
            15 -> {
                target as CardioDataCollectionView
                target.bind(argument as ActivityEditableData, CardioDataListener(extra as TrainingDetailsActivityItemViewHolder))
            }
            16 -> TrainingDetailsActivityItemViewHolder.bindStrengthData(target as StrengthSetCollectionView, argument as ActivityEditableData, extra as TrainingDetailsActivityItemViewHolder)
            17 -> {
                target as ActivityPlayerCountdown
                // The counter shows the current value, while the listener is told the value minus
                // one.
                target.setCounterText((argument as Ref.IntRef).element.toString())
                val t = target.listener
                if (t != null)
                    t.onCountdownTick(target.type, (argument as Ref.IntRef).element - 1)
                // The previous timer is cancelled before a new one is started, so only one
                // countdown runs against the same IntRef and LongRef.
                target.timer?.cancel()
                target.timer = ActivityCountdownTimer(target, argument as Ref.IntRef, extra as Ref.LongRef).start()
            }
            else -> {
                target as WifiConnectInteractor
                
                // The success callback runs only once the Wi-Fi manager reports Wi-Fi enabled.
                // Otherwise the check is rescheduled.
                if (target.getWifiManager().isWifiEnabled) {
                    Logger.log("Wifi : enabling wifi successful", "WIFI")
                    (argument as kotlin.jvm.functions.Function0<Unit>)()
                } else {
                    Logger.log("Wifi : enabling wifi schedule retry", "WIFI")
                    
                    // Retries every 100 ms while the counter is below 30, so at most 30 retries,
                    // about 3 seconds, before logging failure. The counter is stored in the shared
                    // IntRef, so the count carries across runs.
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
