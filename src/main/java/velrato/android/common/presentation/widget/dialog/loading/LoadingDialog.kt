package velrato.android.common.presentation.widget.dialog.loading

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.TextView
import androidx.mediarouter.R

/**
 * A loading dialog that can be used to show a loading spinner and message with an optional indicator color.
 */
open class LoadingDialog : Dialog {

    private var message: String
    var indicatorColor: Int = 0

    /**
     * Only call this after the content view exists, because before onCreate the findViewById
     * lookup has no view.
     */
    fun setMessage(messsage: String) {
        this.message = messsage
        (findViewById<View>(R.id.message) as TextView).text = message
    }

    constructor(context: Context, message: String) : super(context) {
        this.message = message
    }

    constructor(context: Context, messageResId: Int) : super(context) {
        message = context.getString(messageResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Remove the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The layout comes from the app R, while the message id comes from the mediarouter R
        // imported above.
        setContentView(velrato.android.aldeno.pro.teamwave.R.layout.dialog_loading)
        // Center the dialog.
        val window = window
        window?.setGravity(Gravity.CENTER)
    }

    /**
     * Tinting and the message wait until after super.show(), because onCreate only sets the
     * content view during show.
     */
    override fun show() {
        super.show()

        val color = indicatorColor
        // 0 means no tint, so the drawable's own colour is kept.
        if (color != 0) {
            val progressBarDrawable = (findViewById<View>(velrato.android.aldeno.pro.teamwave.R.id.progress_bar) as ProgressBar).indeterminateDrawable
            progressBarDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        setMessage(message) // Apply the message now that the content view exists.
    }

}
