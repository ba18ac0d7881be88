/*
 * Saves a new check-in barcode and closes the screen once the write is done. saveBarcode wraps the
 * barcode in a one-item InsertCheckInBarcodes operation, runs it on the IO scheduler and handles
 * the result on the main thread. On success it sets the activity result and finishes through the
 * Navigator. The view must be assigned before a save completes, because the success path calls
 * into it.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.create.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.db.checkinbarcode.operation.InsertCheckInBarcodes
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.model.CheckInBarcodeCreateInteractor
import velrato.android.aldeno.presentation.screen.checkinbarcode.create.view.CheckInBarcodeCreateView
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class CheckInBarcodeCreatePresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var checkInBarcodeCreateInteractor: CheckInBarcodeCreateInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: CheckInBarcodeCreateView

    /**
     * Holds the pending save. The activity clears it in onPause, which unsubscribes a save still
     * in flight so that its success callback does not run.
     */
    val subscriptions = CompositeSubscription()

    fun saveBarcode(barcode: CheckInBarcode) {
        val insertCheckInBarcodesOperation = InsertCheckInBarcodes(listOf(barcode))
        subscriptions.add(
            insertCheckInBarcodesOperation.asSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showKeyboardOnStart()
                    // Back to the barcode list, which reloads on RESULT_OK.
                    navigator.getActivity().setResult(android.app.Activity.RESULT_OK)
                    navigator.finishActivity()
                }, OnErrorLogException())
        )
    }
}
