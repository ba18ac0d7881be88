/*
 * Refreshes the stored Resamania details for the primary club at most once every 30 days, and only
 * when the configured QR code provider is Resamania. sync wraps a blocking coroutine block in a
 * Single, which emits 0L whether the work was skipped, succeeded or failed. On success it stores
 * the encrypted identificator and badge number, then the QR size percentage, and only then the
 * sync timestamp. If the work fails before that, the old timestamp stays, and the next run tries
 * again.
 */
package velrato.android.qr_code_check_in.sync

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.api.qrcode.QrCodeProvider
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import velrato.android.qr_code_check_in.model.QrCodeRequester
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import rx.Single

class ResamaniaInformationSyncTask @Inject constructor(

): SyncTask() {

    @Inject lateinit var qrCodeRequester: QrCodeRequester

    override fun sync(): Single<Long> {
        // runBlocking holds the subscribing thread until the preference reads and the request
        // finish.
        return Single.create<Long> { subscriber ->
            runBlocking {
                // The provider falls back to ALDENO when no preference is stored, which makes
                // the task skip.
                val store = VelratoAppBase.prefs
                val qrCodeProviderString = store.getString(
                    "feature.qr_code_provider",
                    QrCodeProvider.ALDENO.technicalName)
                val qrCodeProvider = QrCodeProvider.fromTechnicalName(qrCodeProviderString)
                // only for Resamania, once in a month
                val shouldSync = qrCodeProvider == QrCodeProvider.RESAMANIA &&
                    CommonSyncTimestampTracker.loadTimestamp(CommonSyncTimestampTracker.Options.RESAMANIA_INFORMATION)
                        .daysBetween(Timestamp.now()) >= 30
                if (!shouldSync) {
                    Logger.recordMessage("Resamania information sync task -- SKIPPED")
                    return@runBlocking
                }
                Logger.logWithLoggerTag("Run Resamania information sync task")
                // Every Throwable is caught, including a NullPointerException from the !! checks
                // when the response or a field is null. Only a fixed message is logged, and the
                // Single still succeeds.
                try {
                    val resamaniaInformationResponse = qrCodeRequester.getResamaniaInformation()
                    val responseBody = resamaniaInformationResponse!!.body()

                    // save received values
                    VelratoAppBase.prefs.saveEncryptedString("primary_club.resamania_identificator", responseBody?.identificator_id!!)
                    // The values are saved one at a time. If the badge number is null, the
                    // identificator is already stored while the timestamp is not.
                    VelratoAppBase.prefs.saveEncryptedString("primary_club.resamania_badge_number", responseBody?.badge_number!!)
                    VelratoAppBase.prefs.saveInt(
                        "primary_club.resamania_qr_size",
                        responseBody?.size_requirements!!.width_percentage
                    )

                    // update sync info
                    CommonSyncTimestampTracker.saveTimestamp(
                        CommonSyncTimestampTracker.Options.RESAMANIA_INFORMATION,
                        Timestamp.now()
                    )
                    Logger.logWithLoggerTag("Resamania informationsync task finished")
                } catch (ex: Throwable) {
                    Logger.recordMessage("Resamania information sync task -- FAILED")
                }
            }
            subscriber.onSuccess(0L)
        }
    }
}
