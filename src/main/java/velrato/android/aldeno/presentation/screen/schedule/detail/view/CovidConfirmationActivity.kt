/*
 * A one-button screen. Both the confirm button and the presenter reach onConfirmed, which returns
 * RESULT_OK and closes. The presenter is given this activity as its view right after injection.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.schedule.detail.presenter.CovidConfirmationPresenter
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.BaseActivity
import javax.inject.Inject

/**
 * Asks the member to confirm the club's COVID-19 rules before a class is booked. Confirming
 * returns RESULT_OK to the event detail screen, which then books; going back cancels.
 */
class CovidConfirmationActivity : BaseActivity(), CovidConfirmationPresenter.View {

    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var presenter: CovidConfirmationPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_covid_confirmation)
        // Injection must run before presenter.view is assigned on the next line, because the
        // lateinit presenter throws until it is set.
        Injector.activityComponent(this).inject(this)
        presenter.view = this
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Leaving through the back arrow sets no result, so the caller gets RESULT_CANCELED and
        // does not book.
        displayBackArrow(toolbar, true)
        findViewById<Button>(R.id.confirm_button).setOnClickListener { onConfirmed() }
    }

    /**
     * Also callable by the presenter as part of its View contract. It gives the same result as
     * tapping the button.
     */
    override fun onConfirmed() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * The intent carries no extras. The screen's answer reaches only a caller that started it
         * for a result.
         */
        fun getCovidConfirmationIntent(context: Context): Intent = Intent(context, CovidConfirmationActivity::class.java)
    }
}
