package velrato.android.common.presentation.widget.inappwebview

import android.view.KeyEvent
import android.view.View

/** A key listener that reacts to the back key only; handleBackKey says whether it was consumed. */
abstract class OnBackKeyListener : View.OnKeyListener {

    abstract fun handleBackKey(): Boolean

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        // The key is handled once, when released; the press is consumed with it.
        return if (event.action == KeyEvent.ACTION_UP) handleBackKey() else (view as? android.webkit.WebView)?.canGoBack() == true
    }
}
