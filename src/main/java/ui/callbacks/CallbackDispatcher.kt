/*
 * One class implements several unrelated callback interfaces, and each instance serves only the
 * one it was registered as, reading its two constructor values as the objects that callback needs.
 * Every method casts target and payload to its own expected types, so an instance built for one
 * callback throws ClassCastException if it is invoked through another. The callbacks cover copying
 * camera options, recording a remote-config fetch outcome, scroll-driven elevation, saving a push
 * token, handling a purchase acknowledgement, completing a Crashlytics report task, saving player
 * state, scanning QR frames and launching an in-app review. No state is shared between methods
 * beyond the two immutable fields.
 */
package ui.callbacks

import android.os.Bundle
import android.view.View

import androidx.camera.camera2.interop.CaptureRequestOptions
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.Config
import androidx.core.widget.NestedScrollView

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.common.InputImage

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.model.payment.IABPayment
import velrato.android.common.domain.model.payment.IABSubscription
import velrato.android.common.domain.sync.worker.CommonSyncWorkerType
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.updateElevationFromScroll
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor
import velrato.android.features.vod.presentation.screen.detail.view.BrightcovePlayerActivity
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.aldeno.presentation.base.FitnessBaseActivity
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.NoteOverviewCallback
import velrato.android.aldeno.presentation.screen.coach.membership.model.MembershipErrorHandler
import velrato.android.aldeno.presentation.screen.scanner.QrCaptureActivity
import app.callbacks.CallbackAdapter

import org.json.JSONObject

import rx.SingleSubscriber

import java.util.Date

class CallbackDispatcher(val target: Any, val payload: Any) :
  Config.OptionMatcher,
  TransportScheduleCallback,
  Continuation<Any?, Any>,
  NestedScrollView.OnScrollChangeListener,
  AcknowledgePurchaseResponseListener,
  EventListener,
  OnSuccessListener<Any?>,
  OnCompleteListener<Any?>,
  ImageAnalysis.Analyzer {

  /**
   * Copies each matched option from the payload config into the builder's mutable config, keeping
   * its original priority and value, and returns true for every option so the enumeration is never
   * cut short.
   */
  override fun onOptionMatched(option: Config.Option<*>): Boolean {
    val config = payload as Config
    @Suppress("UNCHECKED_CAST")
    val matched = option as Config.Option<Any?>
    (target as CaptureRequestOptions.Builder).mutableConfig
        .insertOption(matched, config.getOptionPriority(matched), config.retrieveOption(matched))
    return true
  }

  /**
   * The task is returned unchanged, so the continuation only records the outcome in preferences as
   * a side effect and passes the original result on down the chain.
   */
  override fun then(task: Task<Any?>): Any {
    val handler = target as ConfigFetchHandler
    val fetchTime = payload as Date
    // A success stores status -1 together with the payload time, a throttled failure stores 2, and
    // any other failure stores 1. Each write happens inside synchronized on the same object, so
    // these edits cannot interleave. A failed task whose exception is null writes nothing.
    if (task.isSuccessful) {
      val metadataClient = handler.h
      synchronized(metadataClient.b) {
        metadataClient.a.edit().putInt("last_fetch_status", -1)
            .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
      }
    } else {
      val e = task.exception
      if (e != null) {
        if (e is FirebaseRemoteConfigFetchThrottledException) {
          val metadataClient = handler.h
          synchronized(metadataClient.b) {
            metadataClient.a.edit().putInt("last_fetch_status", 2).apply()
          }
        } else {
          val metadataClient = handler.h
          synchronized(metadataClient.b) {
            metadataClient.a.edit().putInt("last_fetch_status", 1).apply()
          }
        }
      }
    }
    return task
  }

  /**
   * Only the new vertical offset drives the elevation, and the payload scroll view supplies the
   * context; horizontal scrolling and the old offsets are ignored.
   */
  override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
    updateElevationFromScroll(target as View, scrollY, (payload as NestedScrollView).context)
  }

  /**
   * The result must be a String token or the cast throws. The stored registration is read, copied
   * with only the token replaced and saved, and only after that is the subscriber told of success
   * with null.
   */
  override fun onSuccess(result: Any?) {
    val mapper = target as DeviceRegistrationDataMapper
    @Suppress("UNCHECKED_CAST")
    val subscriber = payload as SingleSubscriber<Any?>
    val registration = mapper.getDeviceRegistration()
    mapper.saveDeviceRegistration(registration.copy(token = result as String))
    subscriber.onSuccess(null)
  }

  /**
   * Codes 1, 2 and 7 do nothing at all. Codes 3 through 6 are logged with the purchase JSON and
   * SKUs and reported as a failure. Every other code, for example 0, takes the success path.
   */
  override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    val interactor = target as BecomeProInteractor
    val purchase = payload as Purchase
    val responseCode = billingResult.responseCode
    if (responseCode != 1 && responseCode != 2 && responseCode != 7) {
      if (responseCode == 6 || responseCode == 3 || responseCode == 4 || responseCode == 5) {
        Logger.logValue(responseCode.toString(), "Response Code")
        Logger.logValue(purchase.originalJson, "OriginalJson")
        Logger.logValue(purchase.skus.toString(), "Skus")
        Logger.logException(Throwable("Billing Error!"))
        interactor.listener?.onPurchaseFailed()
      } else {
        // The purchase JSON is enriched with a developerPayload made of the subscription prefix
        // followed by the user id, and then stored under the payment-data key.
        val purchaseJson = JSONObject(purchase.originalJson)
        purchaseJson.put(
            "developerPayload",
            IABSubscription.SIGNATURE_PREFIX_PRO_SUBSCRIPTION + interactor.userDetails.userId)
        val payment = IABPayment("profile.prefs_profile_payment_data", purchaseJson.toString())
        Logger.logMessage("Purchase successful : " + payment)
        interactor.iabPaymentDataMapper.insert(payment)
        // The pro flag, analytics event and sync worker are all handled before the listener hears
        // of success, so the flag is already set when the listener runs.
        VelratoAppBase.prefs.setBoolean("profile.prouser", true)
        val builder = AnalyticsParameterBuilder()
        // first() throws if the purchase lists no SKUs.
        builder.addParameter(AnalyticsParameterEvent.CONTENT_NAME, purchase.skus.first())
        interactor.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_PRO_MEMBERSHIP_PURCHASED, builder)
        SyncWorkerManager.startWorker(interactor.syncWorkerManager, CommonSyncWorkerType.IAB_PAYMENT_SYNC.type)
        interactor.listener?.onPurchaseSuccess()
      }
    }
  }

  /**
   * The trySet calls return false instead of throwing if the completion source is already
   * finished, so a repeated or late callback is harmless.
   */
  override fun onSchedule(e: Exception?) {
    @Suppress("UNCHECKED_CAST")
    val completionSource = target as TaskCompletionSource<CrashlyticsReportWithSessionId>
    val report = payload as CrashlyticsReportWithSessionId
    if (e != null) {
      completionSource.trySetException(e)
    } else {
      completionSource.trySetResult(report)
    }
  }

  /**
   * The event itself is ignored; any event this listener receives saves the activity's state into
   * the payload bundle.
   */
  override fun processEvent(e: Event) {
    (target as BrightcovePlayerActivity).saveInstanceStateOfActivity(payload as Bundle)
  }

  override fun analyze(imageProxy: ImageProxy) {
    val activity = target as QrCaptureActivity
    val barcodeScanner = payload as BarcodeScanner
    // The double-bang throws if the proxy carries no media image. The proxy is not closed here; it
    // is handed to the completion listener, which runs after either the success or the failure
    // listener.
    val image = imageProxy.image!!
    barcodeScanner.process(InputImage.fromMediaImage(image, imageProxy.imageInfo.rotationDegrees))
        .addOnSuccessListener(NoteOverviewCallback(activity, 8))
        .addOnFailureListener(MembershipErrorHandler.INSTANCE)
        .addOnCompleteListener(NoteOverviewCallback(imageProxy, 9))
  }

  override fun onComplete(request: com.google.android.play.core.tasks.Task<Any?>) {
    val manager = target as ReviewManager
    val activity = payload as FitnessBaseActivity
    // A failed review request is silently ignored; only a successful one launches the flow, whose
    // completion is then reported through an adapter on the same activity.
    if (request.isSuccessful) {
      val reviewInfo = request.result as ReviewInfo
      val reviewFlow = manager.launchReviewFlow(activity, reviewInfo)
      reviewFlow.addOnCompleteListener(CallbackAdapter(activity, 20))
    }
  }
}
