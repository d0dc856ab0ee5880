/*
 * Maps an integer variant code to one behaviour for each of many callback and factory interfaces,
 * so one class can stand in for each of them. The code is fixed by the constructor argument a_4
 * and never changes. Each overridden method that branches reads a_4 in a `when` and falls through
 * to an `else` branch for any unlisted code. Some methods ignore a_4 entirely and always behave
 * the same way. No mutable state is kept between calls, so the methods can be called in any order.
 */
package com.google.android.exoplayer2.source.chunk

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.util.Log
import androidx.paging.c_2
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.DefaultExtractorInput
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.rawcc.RawCcExtractor
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.exoplayer2.video.ColorInfo
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform
import com.google.firebase.encoders.proto.ProtobufEncoder
import com.google.firebase.messaging.ProtoEncoderDoNotUse
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.qn.device.listener.QNResultCallback
import com.squareup.picasso.Picasso
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.training.gpsmap.view.GpsPathMapView
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset

/**
 * Shared implementation of several callback interfaces; [a_4] selects the behaviour of each callback.
 */
class a_2(@JvmField val a_4: Int) : ChunkExtractor.Factory, HlsExtractorFactory, HlsPlaylistTracker.Factory,
    Bundleable.Creator<Bundleable>, CacheKeyFactory, LibraryVersionComponent.VersionExtractor,
    Transformer<Any, ByteArray>, Continuation<Void, Int>,
    SuccessContinuation<ConfigFetchHandler.FetchResponse, Void>, Picasso.Listener, OnFailureListener,
    PurchasesUpdatedListener, QNResultCallback, EventListener, GoogleMap.OnMapClickListener,
    GoogleMap.OnCameraIdleListener {

    override fun a(s: String?) {
        // Any code other than 22, 23 and 25 passes the string, possibly null, straight to c_2.C.
        when (a_4) {
            // these variants ignore the value
            22 -> {
            }
            23 -> {
            }
            25 -> {
            }
            else -> {
                c_2.C(s)
            }
        }
    }

    /**
     * Serialization is chosen by a_4: 12 gives the crash report's JSON text as UTF-8 bytes, 15
     * gives a protobuf encoding, and anything else uses the metric's own byte form; an input of
     * the wrong type throws ClassCastException at the cast.
     */
    override fun apply(o: Any): ByteArray {
        when (a_4) {
            12 -> {
                val report = o as CrashlyticsReport
                return CrashlyticsReportJsonTransform.a.b(report)
                    .toByteArray(Charset.forName("UTF-8"))
            }
            15 -> {
                val extension = o as MessagingClientEventExtension
                val encoder: ProtobufEncoder = ProtoEncoderDoNotUse.a
                // An in-memory stream grows as the encoder writes, so no size needs to be known in
                // advance and nothing needs closing.
                val stream = ByteArrayOutputStream()
                try {
                    encoder.a(extension, stream)
                } catch (e: IOException) {
                    // ignored; whatever was written so far is returned
                }
                return stream.toByteArray()
            }
            else -> {
                // Every code except 12 and 15 lands here, so an object that is not a PerfMetric
                // fails at this cast.
                return (o as PerfMetric).toByteArray()
            }
        }
    }

    /**
     * Both branches make the same Tasks.f(null) call, so the result depends neither on a_4 nor on
     * the fetch response, which is never read.
     */
    override fun b(response: ConfigFetchHandler.FetchResponse?): Task<Void> {
        when (a_4) {
            17 -> {
                return Tasks.f(null)
            }
            else -> {
                return Tasks.f(null)
            }
        }
    }

    /**
     * Runs for every a_4 and hands the clicked coordinates to GpsPathMapView.ignoreLatLng
     * unchanged.
     */
    override fun c(latLng: LatLng) {
        GpsPathMapView.ignoreLatLng(latLng)
    }

    /**
     * The task is never inspected; only a_4 decides the result, 403 for code 13 and -1 for every
     * other code.
     */
    override fun d(task: Task<Void>): Int {
        when (a_4) {
            13 -> {
                return 403
            }
            else -> {
                return -1
            }
        }
    }

    /**
     * Only the message text is logged, which may be null, and the stack trace is dropped.
     */
    override fun e(exception: Exception) {
        Logger.logMessage(exception.message)
    }

    /**
     * Each branch returns an empty string rather than null when the information is unavailable, so
     * callers always get a non-null String.
     */
    override fun f(context: Context): String {
        when (a_4) {
            8 -> {
                var targetSdk: String = ""
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                if (applicationInfo != null) {
                    // The integer level becomes its decimal text, for example 33 becomes "33".
                    targetSdk = applicationInfo.targetSdkVersion.toString()
                }
                return targetSdk
            }
            9 -> {
                var minSdk: String = ""
                val applicationInfo: ApplicationInfo? = context.applicationInfo
                if (applicationInfo != null) {
                    minSdk = applicationInfo.minSdkVersion.toString()
                }
                return minSdk
            }
            10 -> {
                // The features are tested in a fixed order and the first match wins, so a device
                // reporting both television and watch yields "tv"; a device matching none yields
                // "".
                return if (context.packageManager.hasSystemFeature("android.hardware.type.television")) "tv"
                else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) "watch"
                else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) "auto"
                else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) "embedded"
                else ""
            }
            else -> {
                var result: String = ""
                // The platform returns null when no installer is recorded for the package, and in
                // that case the empty default is kept instead of calling
                // FirebaseCommonRegistrar.a.
                val installerPackageName: String? = context.packageManager.getInstallerPackageName(context.packageName)
                if (installerPackageName != null) {
                    result = FirebaseCommonRegistrar.a(installerPackageName)
                }
                return result
            }
        }
    }

    /**
     * Code 4 rebuilds a Cue, code 6 a ColorInfo, and every other code a VideoSize.
     */
    override fun fromBundle(bundle: Bundle): Bundleable {
        when (a_4) {
            4 -> {
                val builder: Cue.Builder = Cue.Builder()
                // Each field is copied only when its entry is present, so absent entries leave the
                // builder's defaults in place.
                if (bundle.getCharSequence(Cue.a(0)) != null)
                    builder.a = bundle.getCharSequence(Cue.a(0))
                if (bundle.getSerializable(Cue.a(1)) as Layout.Alignment? != null)
                    builder.c = (bundle.getSerializable(Cue.a(1)) as Layout.Alignment?)!!
                if (bundle.getSerializable(Cue.a(2)) as Layout.Alignment? != null)
                    builder.d = (bundle.getSerializable(Cue.a(2)) as Layout.Alignment?)!!
                if (bundle.getParcelable<Bitmap>(Cue.a(3)) as Bitmap? != null)
                    builder.b = (bundle.getParcelable<Bitmap>(Cue.a(3)) as Bitmap?)!!
                // The float and int at indices 4 and 5 are copied only as a pair; a bundle holding
                // just one of them leaves both at their defaults.
                if (bundle.containsKey(Cue.a(4)) && bundle.containsKey(Cue.a(5))) {
                    val floatValue: Float = bundle.getFloat(Cue.a(4))
                    val intValue: Int = bundle.getInt(Cue.a(5))
                    builder.e = floatValue
                    builder.f = intValue
                }
                if (bundle.containsKey(Cue.a(6))) {
                    val intValue: Int = bundle.getInt(Cue.a(6))
                    builder.g = intValue
                }
                if (bundle.containsKey(Cue.a(7))) {
                    val floatValue: Float = bundle.getFloat(Cue.a(7))
                    builder.h = floatValue
                }
                if (bundle.containsKey(Cue.a(8))) {
                    val intValue: Int = bundle.getInt(Cue.a(8))
                    builder.i = intValue
                }
                // Like the pair above, indices 10 and 9 must both be present before either value
                // is copied.
                if (bundle.containsKey(Cue.a(10)) && bundle.containsKey(Cue.a(9))) {
                    val floatValue: Float = bundle.getFloat(Cue.a(10))
                    val intValue: Int = bundle.getInt(Cue.a(9))
                    builder.k = floatValue
                    builder.j = intValue
                }
                if (bundle.containsKey(Cue.a(11))) {
                    val floatValue: Float = bundle.getFloat(Cue.a(11))
                    builder.l = floatValue
                }
                if (bundle.containsKey(Cue.a(12))) {
                    val floatValue: Float = bundle.getFloat(Cue.a(12))
                    builder.m = floatValue
                }
                // Index 13 sets builder.o and turns n on, but the check below can turn n off
                // again.
                if (bundle.containsKey(Cue.a(13))) {
                    val intValue: Int = bundle.getInt(Cue.a(13))
                    builder.o = intValue
                    builder.n = true
                }
                // A missing boolean reads as false, so n ends true only when index 13 is present
                // and index 14 holds true. For example, 13 present with 14 absent gives false;
                // running this check first would let index 13 override it.
                if (!bundle.getBoolean(Cue.a(14), false)) {
                    builder.n = false
                }
                if (bundle.containsKey(Cue.a(15))) {
                    val intValue: Int = bundle.getInt(Cue.a(15))
                    builder.p = intValue
                }
                if (bundle.containsKey(Cue.a(16))) {
                    val floatValue: Float = bundle.getFloat(Cue.a(16))
                    builder.q = floatValue
                }
                return builder.a()
            }
            6 -> {
                // Missing ints default to -1 and a missing byte array to null; the key indices 0,
                // 3, 1, 2 follow the constructor's argument order, not their numeric order.
                return ColorInfo(bundle.getInt(ColorInfo.a(0), -1), bundle.getByteArray(ColorInfo.a(3)), bundle.getInt(ColorInfo.a(1), -1), bundle.getInt(ColorInfo.a(2), -1))
            }
            else -> {
                // An empty bundle yields VideoSize(0, 1.0F, 0, 0), since the float defaults to 1.0
                // and each int to 0.
                val bound: VideoSize = VideoSize(bundle.getInt(VideoSize.a(0), 0), bundle.getFloat(VideoSize.a(3), 1.0F), bundle.getInt(VideoSize.a(1), 0), bundle.getInt(VideoSize.a(2), 0))
                return bound
            }
        }
    }

    override fun g() {}

    /**
     * The containment test is case-sensitive, and matching URLs are dropped silently. Any other
     * URL produces two log entries: a wrapper naming the URL, then the original exception.
     */
    override fun h(uri: Uri, exception: Exception) {
        val result: String = uri.toString()
        if (!result.contains("static.test", false)) {
            Logger.logException(Exception("FAILED: requesting image url: $uri"))
            Logger.logException(exception)
        }
    }

    /**
     * Code 0 picks a bundled extractor from the MIME type; any other code builds a
     * MediaParser-based one. Both can return null, and only the second uses playerId.
     */
    override fun i(trackType: Int, format: Format, enableEventMessages: Boolean, formats: ArrayList<Format>, output: TrackOutput?, playerId: PlayerId): ChunkExtractor? {
        when (a_4) {
            0 -> {
                var temp: ChunkExtractor? = null
                val mimeType: String? = format.R
                val extractor: Extractor
                // When MimeTypes.m holds, only "application/x-rawcc" gets an extractor and every
                // other such type returns null. When MimeTypes.l holds, a Matroska extractor is
                // used; all remaining types fall to fragmented MP4.
                if (MimeTypes.m(mimeType)) {
                    if ("application/x-rawcc" != mimeType)
                        return temp
                    extractor = RawCcExtractor(format)
                } else if (MimeTypes.l(mimeType)) {
                    extractor = MatroskaExtractor(1)
                } else {
                    val flags: Int = if (enableEventMessages) 4 else 0
                    extractor = FragmentedMp4Extractor(flags, null, formats, output)
                }
                // Every non-null result wraps the chosen extractor together with the caller's
                // trackType and format.
                temp = BundledChunkExtractor(extractor, trackType, format)
                return temp
            }
            else -> {
                var mediaParserChunkExtractor: MediaParserChunkExtractor? = null
                val mimeType = format.R
                // The test is the reverse of the one above: an extractor is built only when
                // MimeTypes.m is false. Otherwise a warning is logged and null is returned, with
                // no special case for rawcc.
                if (!MimeTypes.m(mimeType)) {
                    mediaParserChunkExtractor =
                        MediaParserChunkExtractor(trackType, format, formats, playerId)
                } else {
                    Log.w("MediaPrsrChunkExtractor", "Ignoring an unsupported text track.")
                }
                return mediaParserChunkExtractor
            }
        }
    }

    /**
     * Billing results and purchase lists are accepted and ignored for every a_4.
     */
    override fun j(result: BillingResult, purchases: MutableList<Purchase>?) {}

    /**
     * The same call is made for every a_4; uri and headers are dropped, and the remaining
     * arguments are forwarded unchanged.
     */
    override fun k(uri: Uri?, format: Format?, formats: List<Format>?, adjuster: TimestampAdjuster?, headers: MutableMap<String, List<String>>?, input: DefaultExtractorInput?, playerId: PlayerId?): HlsMediaChunkExtractor? {
        return MediaParserHlsMediaChunkExtractor.g(format, formats, adjuster, input, playerId)
    }

    /**
     * The event type and the string form of its property map are joined into a single log message.
     */
    override fun processEvent(event: Event) {
        val message = "EVENT - " + event.type + " - properties: " + event.properties
        Logger.logMessage(message)
    }
}
