/*
 * Lets a subclass become a one-fragment screen by supplying only the fragment and, if it wants, a
 * layout. onCreate keeps a fixed order: injection, the base setup, the content view, the toolbar
 * and then the fragment transaction.
 */
package velrato.android.aldeno.presentation.base

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import velrato.android.aldeno.pro.teamwave.R

/**
 * A screen that shows one fragment in its content container. onCreate injects the subclass
 * (initContent), sets up the toolbar unless the fragment brings its own, and adds the fragment
 * from createFragment.
 */
abstract class FragmentWrapperActivity : BaseFragmentActivity() {

    /** The layout: it holds a FrameLayout `content` for the fragment and a Toolbar `toolbar`. */
    open val layoutResId: Int = R.layout.activity_fragment_wrapper

    /** Set by a subclass whose fragment installs its own toolbar as the action bar. */
    var hasCustomToolbar = false

    val toolbar: Toolbar?
        get() = findViewById(R.id.toolbar)

    abstract fun createFragment(): Fragment

    /** Injects the subclass; runs before anything of the screen is set up. */
    open fun initContent() {}

    open fun initToolbar() {
        if (!hasCustomToolbar) {
            // With hasCustomToolbar false, the layout's toolbar becomes the action bar; a layout
            // without R.id.toolbar makes the getter return null here.
            setSupportActionBar(toolbar)
            displayBackArrow(toolbar)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are already set while the
        // base activity's onCreate runs.
        initContent()
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        initToolbar()
        // replace leaves the container with only the fragment from createFragment, on the first
        // start and on recreation alike.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, createFragment())
            .commit()
    }
}
