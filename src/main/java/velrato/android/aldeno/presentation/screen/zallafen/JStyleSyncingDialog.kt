package velrato.android.aldeno.presentation.screen.zallafen

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.mediarouter.R

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.data.injection.Injector

import javax.inject.Inject

class JStyleSyncingDialog(context: Context, message: String) : LoadingDialog(
        context, message) {

    @Inject
    lateinit var accentColor: AccentColor

    /** Total amount of sync steps, taken from the first progress update, since every update only reports the
     * amount that is still remaining */
    var syncTotal: Int = 0

    /**
     * Set false by the presenter after the first progress update, so syncTotal is captured only
     * once per dialog.
     */
    var firstUpdate: Boolean = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection needs a view, so it uses the dialog's message view; this only works after
        // super.onCreate has inflated the layout.
        Injector.getViewComponent(findViewById<TextView>(R.id.message)).inject(this)

        // Set the correct accent color
        indicatorColor = accentColor.getColor()
    }
}
