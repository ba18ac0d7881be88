/*
 * An activity whose only work here is to inject the primary colour after super.onCreate; it sets
 * no layout of its own.
 */
package velrato.android.aldeno.presentation.screen.video

import android.os.Bundle
import velrato.android.aldeno.data.injection.Injector
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.base.BaseActivity
import javax.inject.Inject

/**
 * Screen for a streamed video. No screen of the app starts it; the activity component hands it
 * only the brand's primary colour (FitnessActivityComponent.injectStreamingVideo).
 */
class StreamingVideoActivity : BaseActivity() {

    @Inject
    lateinit var primaryColor: PrimaryColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so nothing called during super.onCreate may read
        // primaryColor.
        Injector.obtain(this).injectStreamingVideo(this)
    }
}
