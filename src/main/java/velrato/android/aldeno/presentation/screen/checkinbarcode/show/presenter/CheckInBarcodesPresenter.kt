/*
 * Loads the check-in barcode list on the io scheduler and hands it to the view on the main thread,
 * and opens the OK/Cancel dialog that leads to a delete. The view must be assigned before
 * loadBarcodes runs, because the success callback calls it directly. Every subscription made here,
 * and the delete made by the dialog listener, goes into one shared composite, so clearing it
 * cancels any pending load or delete. The injected fields are public so the listener and the
 * activity can reach the interactors and navigator through the presenter.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.model.CheckInBarcodeDeleteInteractor
import velrato.android.aldeno.presentation.screen.checkinbarcode.show.view.CheckInBarcodesView
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

class CheckInBarcodesPresenter @Inject constructor() : ScreenPresenter() {
    @Inject
    lateinit var getInteractor: CheckInBarcodeGetInteractor

    @Inject
    lateinit var deleteInteractor: CheckInBarcodeDeleteInteractor

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: CheckInBarcodesView

    /**
     * Shared by this presenter, the delete listener and the activity, whose onPause clears it.
     */
    val compositeSubscription = CompositeSubscription()

    fun loadBarcodes() {
        // Errors are only logged, so a failed load leaves the pages already on screen unchanged.
        compositeSubscription.add(
            getInteractor.getBarcodesList()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                { barcodes -> view.showBarcodes(barcodes.toMutableList()) },
                OnErrorLogException()
            )
        )
    }

    // Asks for confirmation before the barcode on the current page is deleted.
    fun showDeleteCheckinBarcodeWarningDialog() {
        // The listener keeps the presenter so that, on OK, it can read the current page and add
        // its delete to the shared subscriptions.
        dialogFactory.showOkCancelDialog(DeleteCheckInBarcodeWarningListener(this))
    }
}
