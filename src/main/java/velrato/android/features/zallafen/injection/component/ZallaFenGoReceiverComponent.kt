/*
 * Entry points into the dependency graph for code the system creates itself: the reminder service
 * is injected through inject, while the Go device and the reminder interactor are built on demand
 * by the create methods.
 */
package velrato.android.features.zallafen.injection.component

import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderInteractor
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderService

/** Builds the ZallaFen Go reminder objects for the service and receivers the system starts. */
interface ZallaFenGoReceiverComponent {
    fun createZallaFenGo(): ZallaFenGo

    fun createZallaFenGoReminderInteractor(): ZallaFenGoReminderInteractor

    fun inject(service: ZallaFenGoReminderService)
}
