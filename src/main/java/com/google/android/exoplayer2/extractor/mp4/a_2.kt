/*
 * Serves as one object for many single-method callbacks from the media, Firebase, maps, billing
 * and image-loading libraries, with the constructor's x choosing the case each method takes. Each
 * interface method receives the caller's input and, where it switches on x, casts that input to
 * the type its case expects, so pairing the wrong code with the wrong input fails with
 * ClassCastException. Codes not listed in a method go to its else branch, and several methods
 * ignore x, so one instance answers every interface at once. The only state is the immutable x,
 * and the companion holds prebuilt instances for a fixed set of codes.
 */
package com.google.android.exoplayer2.extractor.mp4

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.datatransport.Transformer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.ogg.OggExtractor
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.extractor.ts.PsExtractor
import com.google.android.exoplayer2.extractor.ts.TsExtractor
import com.google.android.exoplayer2.extractor.wav.WavExtractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.trackselection.BufferSizeAdaptationBuilder
import com.google.android.exoplayer2.trackselection.TrackBitrateEstimator
import com.google.android.exoplayer2.trackselection.b
import com.google.android.exoplayer2.trackselection.c_2
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.upstream.cache.CacheUtil
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.qn.device.listener.QNResultCallback
import com.squareup.picasso.Picasso

import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.training.summary.view.GpsPathMapView

import java.nio.charset.Charset

// x selects which callback behaviour this instance provides.
class a_2(@JvmField val x: Int) : ExtractorsFactory, Id3Decoder.FramePredicate, HlsPlaylistTracker.Factory,
    BufferSizeAdaptationBuilder.DynamicFormatFilter, TrackBitrateEstimator, CacheKeyFactory,
    LibraryVersionComponent.VersionExtractor<Any?>, Transformer<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    Picasso.Listener, PurchasesUpdatedListener, QNResultCallback, GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMapClickListener {

    /**
     * Presets exist only for the listed codes; any other code, such as 0, 2 or 6, needs a_2(n).
     * Sharing a preset carries no mutable state between callers.
     */
    companion object {
        /**
         * Code 1 makes h() return an OggExtractor array.
         */
        @JvmField val y = a_2(1)
        /**
         * Code 5 makes h() return a PsExtractor array.
         */
        @JvmField val P1 = a_2(5)
        @JvmField val Q1 = a_2(7)
        @JvmField val R1 = a_2(9)
        @JvmField val S1 = a_2(10)
        @JvmField val T1 = a_2(11)
        @JvmField val U1 = a_2(12)
        /**
         * Code 13 makes i() return the target SDK version of the given Context's app.
         */
        @JvmField val V1 = a_2(13)
        @JvmField val W1 = a_2(14)
        /**
         * Code 15 makes i() return the device-type label.
         */
        @JvmField val X1 = a_2(15)
        /**
         * Code 16 reaches the else branch of i(), which is based on the installer package.
         */
        @JvmField val Y1 = a_2(16)
        /**
         * Code 17 is the only code for which apply() encodes a CrashlyticsReport rather than
         * casting to PerfMetric.
         */
        @JvmField val Z1 = a_2(17)
        @JvmField val a2 = a_2(18)
        @JvmField val b2 = a_2(19)
        @JvmField val c2 = a_2(20)
        @JvmField val d2 = a_2(21)
        @JvmField val e2 = a_2(22)
        @JvmField val f2 = a_2(23)
        @JvmField val g2 = a_2(26)
        @JvmField val h2 = a_2(27)
        @JvmField val i2 = a_2(28)
        @JvmField val j2 = a_2(29)
    }

    /**
     * Returns spec.g when it is non-null and otherwise the string form of spec.a_3. x plays no
     * part, so every instance gives the same key for the same spec.
     */
    override fun a(spec: DataSpec): String {
        CacheUtil.a
        val key = spec.g
        return key ?: spec.a_3.toString()
    }

    /**
     * With code 17, the result is bytes in a fixed UTF-8 charset, so the output does not depend on
     * the platform default encoding.
     */
    override fun apply(o: Any?): Any? {
        return when (x) {
            17 -> {
                val report = o as CrashlyticsReport
                DataTransportCrashlyticsReportSender.c.h(report).toByteArray(Charset.forName("UTF-8"))
            }
            else -> (o as PerfMetric).r()
        }
    }

    /**
     * Both branches behave the same for every code: the input is cast, which throws only for a
     * non-null value of another type, and then Tasks.f(null) is returned.
     */
    override fun c(o: Any?): Task<Any?> {
        return when (x) {
            19 -> {
                o as ConfigFetchHandler.FetchResponse?
                Tasks.f(null)
            }
            else -> {
                o as ConfigFetchHandler.FetchResponse?
                Tasks.f(null)
            }
        }
    }

    /**
     * Builds a new array and extractor on each call, so calls never share an extractor. Codes 0
     * through 6 map to the seven formats shown, and any other code goes to WavExtractor; for
     * example, R1 (code 9) yields [WavExtractor].
     */
    override fun h(): Array<Extractor> {
        return when (x) {
            0 -> arrayOf<Extractor>(Mp4Extractor())
            1 -> arrayOf<Extractor>(OggExtractor())
            2 -> arrayOf<Extractor>(Ac3Extractor())
            3 -> arrayOf<Extractor>(Ac4Extractor())
            4 -> arrayOf<Extractor>(AdtsExtractor())
            5 -> arrayOf<Extractor>(PsExtractor())
            6 -> arrayOf<Extractor>(
                TsExtractor(1, TimestampAdjuster(0L), DefaultTsPayloadReaderFactory(0))
            )
            else -> arrayOf<Extractor>(WavExtractor())
        }
    }

    override fun i(o: Any?): String {
        // This is the shared fallback result. Only code 15 replaces it, so every branch that finds
        // nothing returns "".
        var s = ""
        return when (x) {
            13 -> {
                val applicationInfo: ApplicationInfo? = (o as Context).applicationInfo
                // If applicationInfo is null, the result is "" rather than a version number.
                if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else s
            }
            14 -> FirebaseCommonRegistrar.a(o as Context)
            // Features are checked in a fixed order and the first match wins, so a device
            // reporting both television and watch gets "tv". If nothing matches, the result is "".
            15 -> {
                val context = o as Context
                val sdkInt = Build.VERSION.SDK_INT
                if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                    s = "tv"
                } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                    s = "watch"
                } else if (sdkInt >= 23 &&
                    context.packageManager.hasSystemFeature("android.hardware.type.automotive")
                ) {
                    s = "auto"
                } else if (sdkInt >= 26 &&
                    context.packageManager.hasSystemFeature("android.hardware.type.embedded")
                ) {
                    s = "embedded"
                }
                s
            }
            else -> {
                val context = o as Context
                val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
                // If there is no installer name, the result is "" and FirebaseCommonRegistrar.b is
                // not called.
                if (installerPackageName != null) FirebaseCommonRegistrar.b(installerPackageName) else s
            }
        }
    }

    override fun j(uri: Uri, e: Exception) {
        val s = uri.toString()
        // The match is case-sensitive, so a URL containing "Static.Test" is still logged. Matching
        // URLs are dropped silently.
        if (!s.contains("static.test", false)) {
            Logger.recordMessage("FAILED: requesting image url: $uri")
            Logger.recordException(e)
        }
    }

    override fun k(formats: Array<Format>, bitrates: IntArray?): IntArray {
        c_2.a
        val length = formats.size
        // A non-null bitrates array is filled in place and returned, so it must be at least
        // formats.size long or indexing throws. Extra trailing entries are left as they were. For
        // example, with 3 formats and null, a new IntArray(3) gets each slot set from that
        // format's R1.
        val result = bitrates ?: IntArray(length)
        for (i in 0 until length) {
            result[i] = formats[i].R1
        }
        return result
    }

    /**
     * Returns false for every input, whatever the code.
     */
    override fun b(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        Id3Decoder.b
        return false
    }

    /**
     * A map click passes its LatLng unchanged to GpsPathMapView.checkLatLng, for every code.
     */
    override fun d(latLng: LatLng) {
        GpsPathMapView.checkLatLng(latLng)
    }

    override fun e() {
        b.a
    }

    override fun onResult(s: String?) {
    }

    override fun g() {
    }

    /**
     * Purchase updates are ignored for every code, and a null list is accepted.
     */
    override fun l(billingResult: BillingResult, list: List<Purchase>?) {
    }
}
