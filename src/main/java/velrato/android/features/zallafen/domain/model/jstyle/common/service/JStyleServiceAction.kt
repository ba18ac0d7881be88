/*
 * Turns the day summaries and detailed day packets collected from the device into stored body
 * metrics and activities, then ends the Bluetooth session. One class plays several roles chosen by
 * type. As an Rx action, types 0 and 2 append incoming packets to the service's pending lists,
 * type 1 writes everything out, and any other type asks the Bluetooth interactor to disconnect
 * with a type 1 instance as listener. The expected order is collect, then write; the write's
 * success, handled by a type 3 instance, triggers the disconnect, whose callback reports the sync
 * as finished and stops the service. All state lives in the service, whose pending lists are
 * shared and sorted in place.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.service

import velrato.android.common.data.ZipSinglesAction
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.data.unit.Timestamp
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDay
import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.DetailedActivityForDay
import velrato.android.features.progress.domain.model.bodymetric.BodyMetric
import velrato.android.libraries.bluetooth.BluetoothDeviceInteractor
import velrato.android.logging.Logger
import rx.Single
import rx.functions.Action1
import rx.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections

/**
 * The type decides the role. In call, every value other than 0, 1 and 2 falls to the disconnect
 * branch, and in onDisconnected every value other than 0 falls to the sync-finished branch, so 3
 * disconnects and 1 finishes a sync.
 */
class JStyleServiceAction(
    val service: JStyleService,
    val type: Int
) : Action1<Any?>, BluetoothDeviceInteractor.DisconnectListener {

    override fun call(o: Any?) {
        when (type) {
            0 -> {
                // Unchecked cast: a type 0 action must only receive ActivityForDay items, or this
                // throws ClassCastException.
                service.pendingPackets.add(o as ActivityForDay)
            }
            1 -> {
                val compositeSubscription = service.compositeSubscription
                val observables: MutableList<Single<*>> = ArrayList()

                val pendingPackets: List<ActivityForDay> = service.pendingPackets
                val numberOfCarrigeReturns: MutableList<Single<Int>> = ArrayList()
                val bodyMetrics: MutableList<BodyMetric> = ArrayList()
                // Sorts the service's own list, not a copy, by ActivityForDay's natural ordering,
                // so any later reader of pendingPackets sees the sorted order.
                Collections.sort(pendingPackets)

                var i = 0
                while (i < pendingPackets.size) {
                    val packet = pendingPackets[i]
                    Logger.logWithTag("ActivityForDay : $packet", null)

                    // Each metric is generated in its own try, so one failure drops only that
                    // metric for the day and the others are still stored.
                    try {
                        bodyMetrics.add(service.activityForDayMapper.bodyMetricFactory.generateBlocking("steps", packet.totalSteps.toFloat(), packet.timestamp))
                    } catch (ignored: Exception) {
                    }
                    try {
                        bodyMetrics.add(service.activityForDayMapper.bodyMetricFactory.generateBlocking("steps_distance", packet.distanceKm, packet.timestamp))
                    } catch (ignored: Exception) {
                    }
                    try {
                        bodyMetrics.add(service.activityForDayMapper.bodyMetricFactory.generateBlocking("steps_kcal", packet.calories.toFloat(), packet.timestamp))
                    } catch (ignored: Exception) {
                    }
                    try {
                        // Active minutes become hours, e.g. 90 minutes gives 1.5.
                        bodyMetrics.add(service.activityForDayMapper.bodyMetricFactory.generateBlocking("hours_active", packet.durationMinutes.toFloat() / 60f, packet.timestamp))
                    } catch (ignored: Exception) {
                    }
                    i++
                    if (i < pendingPackets.size) {
                        val next = pendingPackets[i]
                        val calendar = packet.timestamp.toCalendar()
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        // The result of this comparison is not used.
                        Timestamp.fromMillis(calendar.timeInMillis).isSameDay(next.timestamp)
                    }
                    // A day counts as detailed when any pending detailed packet has a non-null
                    // timestamp on the same day.
                    val hasDetailedDay = service.pendingDetailedPackets.any { it.timestamp?.isSameDay(packet.timestamp) == true }
                    if (!hasDetailedDay) {
                        try {
                            // The daily summary never carries sleep, so a day without a detailed
                            // packet gets a zero sleep value; the detailed pass further down writes
                            // the real hours for the other days.
                            bodyMetrics.add(service.activityForDayMapper.bodyMetricFactory.generateBlocking("hours_sleep", 0f, packet.timestamp))
                        } catch (ignored: Exception) {
                        }
                        // A zero-minute sleep activity is queued alongside the zero sleep metric
                        // for such days.
                        numberOfCarrigeReturns.add(service.jStyleActivityInteractor.createOrUpdateSleepActivity(0, packet.timestamp, service.userDetails.userId))
                    }
                    // Step activities are written only for days with at least one step: the
                    // existing activity is looked up first and the result is handed to
                    // CreateOrUpdateStepsActivityForDay for this packet.
                    if (packet.totalSteps > 0) {
                        val interactor = service.jStyleActivityInteractor
                        numberOfCarrigeReturns.add(
                            interactor.findActivity(517L, packet.timestamp, service.userDetails.userId)
                                .flatMap(interactor.CreateOrUpdateStepsActivityForDay(packet))
                        )
                    }
                }
                // All daily metrics are tracked and then inserted in a single batch; that insert
                // joins the per-day Singles in the first combined entry of observables.
                service.trackBodyMetrics(bodyMetrics)
                numberOfCarrigeReturns.add(service.bodyMetricDataMapper.insertBodyMetrics(bodyMetrics))
                observables.add(Single.create(ZipSinglesAction(numberOfCarrigeReturns)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()))

                val pendingDetailedPackets: List<DetailedActivityForDay> = service.pendingDetailedPackets
                val numberOfActivitiesPerDay: MutableList<Single<Int>> = ArrayList()
                // Sorted in place like the summary list; the next-day pairing below only ever
                // compares neighbours in this order.
                Collections.sort(pendingDetailedPackets)

                for (i in pendingDetailedPackets.indices) {
                    val packet = pendingDetailedPackets[i]
                    Logger.logWithTag("DetailedActivityForDay : $packet", null)
                    var nextPacket: DetailedActivityForDay? = null
                    // Pairs this packet with the following one only when that packet falls on
                    // exactly the next calendar day, so a gap leaves nextPacket null. Timestamps
                    // must be non-null here, or !! throws.
                    if (i + 1 < pendingDetailedPackets.size) {
                        val next = pendingDetailedPackets[i + 1]
                        val calendar = packet.timestamp!!.toCalendar()
                        calendar.add(Calendar.DAY_OF_YEAR, 1)
                        if (Timestamp.fromMillis(calendar.timeInMillis).isSameDay(next.timestamp!!)) {
                            nextPacket = next
                        }
                    }

                    try {
                        // Night sleep is this day's minutes after 6 PM plus the next day's minutes
                        // before 6 PM, e.g. 120 + 300 = 420 minutes, stored as 7.0 hours; a zero
                        // or negative total becomes 0 hours.
                        var sleepMinutes = packet.sleepFrom6PM
                        if (nextPacket != null) {
                            sleepMinutes += nextPacket.sleepTill6PM
                        }
                        val hoursSleep = if (sleepMinutes > 0) sleepMinutes.toFloat() / 60f else 0f
                        val metric = service.detailedActivityForDayMapper.bodyMetricFactory.generateBlocking("hours_sleep", hoursSleep, packet.timestamp!!)
                        // Unlike in the summary pass, each sleep metric is tracked and inserted on
                        // its own.
                        service.trackBodyMetrics(listOf(metric))
                        numberOfActivitiesPerDay.add(service.bodyMetricDataMapper.insertBodyMetrics(listOf(metric)))
                    } catch (ignored: Exception) {
                    }
                    // Recomputed outside the try, so the sleep activity is queued even if metric
                    // generation threw; it receives the raw minute sum, not the clamped hours.
                    var sleepMinutes = packet.sleepFrom6PM
                    if (nextPacket != null) {
                        sleepMinutes += nextPacket.sleepTill6PM
                    }
                    numberOfActivitiesPerDay.add(service.jStyleActivityInteractor.createOrUpdateSleepActivity(sleepMinutes, packet.timestamp, service.userDetails.userId))
                }
                observables.add(Single.create(ZipSinglesAction(numberOfActivitiesPerDay)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()))

                // Runs both combined Singles on the io scheduler. On success a type 3 instance
                // starts the disconnect; on error the exception goes to OnErrorLogException and no
                // disconnect is requested from here. Adding the subscription to
                // compositeSubscription lets the clear in onDisconnected unsubscribe it.
                compositeSubscription.add(Single.create(ZipSinglesAction(observables)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(JStyleServiceAction(service, 3), OnErrorLogException()))
            }
            2 -> {
                service.pendingDetailedPackets.add(o as DetailedActivityForDay)
            }
            else -> {
                // Reached with type 3 after the write succeeds; the type 1 listener ends the sync
                // once the link drops.
                service.bluetoothInteractor.disconnect(JStyleServiceAction(service, 1))
            }
        }
    }

    /**
     * Type 0 is the plain disconnect path and only reports the disconnection; every other type
     * first reports a finished sync. Both clear the subscriptions before stopping the service.
     */
    override fun onDisconnected() {
        when (type) {
            0 -> {
                service.jStyleServiceBus.postDisconnected()
                service.compositeSubscription.clear()
                service.stopSelf()
            }
            else -> {
                service.onSyncFinished()
                service.jStyleServiceBus.postSyncFinished()
                service.compositeSubscription.clear()
                service.stopSelf()
            }
        }
    }
}
