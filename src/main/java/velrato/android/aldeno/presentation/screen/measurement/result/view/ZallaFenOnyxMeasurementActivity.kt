/*
 * Shows one measurement, passed to the screen as a JSON string extra, as a list of rows with a
 * save button. The activity serves as the presenter's View: getMeasurement parses the extra, and
 * showMeasurementItems, showAccentColor and showMeasurementSaved draw what the presenter sends
 * back. onCreate must set the layout, inject, then build the toolbar, list and button, and call
 * presenter.onViewCreated last. onPause clears the presenter's subscriptions, and onResume records
 * the screen in analytics.
 */
package velrato.android.aldeno.presentation.screen.measurement.result.view

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.features.zallafen.domain.model.onyx.response.ZallaFenOnyxMeasurement
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementItem
import velrato.android.aldeno.presentation.screen.measurement.result.presenter.ZallaFenOnyxMeasurementPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ZallaFenOnyxMeasurementActivity : BaseActivity(), ZallaFenOnyxMeasurementPresenter.View {

    /**
     * Created in onCreate before presenter.onViewCreated runs; a call to showMeasurementItems
     * before that point would throw on this uninitialized lateinit field.
     */
    lateinit var adapter: ZallaFenOnyxMeasurementAdapter

    @Inject
    lateinit var presenter: ZallaFenOnyxMeasurementPresenter

    @Inject
    lateinit var userDetails: UserDetails

    override fun showMeasurementItems(items: List<ZallaFenOnyxMeasurementItem>) {
        // The whole list is replaced and every row is redrawn; no diffing is done.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun getMeasurement(): ZallaFenOnyxMeasurement {
        // The extra must hold JSON that maps to ZallaFenOnyxMeasurement; each call parses it again
        // with a new Gson and returns a new object.
        val measurementExtra = intent.getStringExtra(EXTRA_MEASUREMENT)
        return Gson().fromJson(measurementExtra, ZallaFenOnyxMeasurement::class.java)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_measurement_list)
        // Injection follows setContentView but comes before any use of presenter or userDetails,
        // which are lateinit.
        Injector.obtain(this).inject(this)

        // Set up the toolbar
        setSupportActionBar(findViewById(R.id.toolbar) as BrandAwareToolbar)
        // The !! depends on setSupportActionBar just above having set the action bar.
        supportActionBar!!.setTitle(R.string.new_data_received)
        displayCancel(findViewById(R.id.toolbar) as BrandAwareToolbar)
        (findViewById(R.id.scroll_view) as NestedScrollView).bindNestedScrollListener(findViewById(R.id.toolbar) as BrandAwareToolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById(R.id.screen_container) as ConstraintLayout)

        adapter = ZallaFenOnyxMeasurementAdapter()
        (findViewById(R.id.device_measurement_list) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewById(R.id.device_measurement_list) as RecyclerView).adapter = adapter
        (findViewById(R.id.device_measurement_save) as Button).setOnClickListener(DispatchingClickListener(this, 9))

        // The save button stays visible and clickable in both cases; only its top insets differ.
        if (!userDetails.canSaveMeasurements()) {
            applyTopInsets(findViewById(R.id.device_measurement_save) as Button)
        }

        // This comes last so that the adapter and views exist before the presenter can push items,
        // colour or saved state.
        presenter.onViewCreated(this)
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions are dropped on every pause; onResume here only tracks analytics and does
        // not call onViewCreated again.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, so coming back to the screen logs it again.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.NEO_HEALTH_ONYX_MEASUREMENT)
    }

    override fun showAccentColor(accentColor: Int) {
        (findViewById(R.id.device_measurement_save) as Button).setBackgroundColor(accentColor)
    }

    /**
     * This swaps the header image once the presenter reports that the save succeeded.
     */
    override fun showMeasurementSaved() {
        (findViewById(R.id.image) as ImageView).setImageResource(R.drawable.neo_health_onyx_detail)
    }

    companion object {
        /**
         * Callers must put the measurement's JSON string under this key, because getMeasurement
         * reads it back.
         */
        const val EXTRA_MEASUREMENT = "extra_measurement"
    }
}
