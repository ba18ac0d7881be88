package velrato.android.aldeno.presentation.screen.coach.client.plan.presenter

import rx.functions.Action1

/**
 * Stops the refresh indicator once a refresh ends.
 * A [kind] of 0 handles a completed refresh, any other value a failed one.
 */
class RefreshDoneAction(
    @JvmField val presenter: CoachClientPlanPresenter,
    @JvmField val kind: Int
) : Action1<Any?> {
    /**
     * Both outcomes end the same way, so the refresh indicator stops whether the refresh succeeded
     * or failed.
     */
    override fun call(result: Any?) {
        when (kind) {
            0 -> presenter.view.stopRefreshing()
            else -> presenter.view.stopRefreshing()
        }
    }
}
