/*
 * Adds only an injected SessionHandler to BaseActivity. The field stays unset until the subclass's
 * inject call runs, so reading it before then throws.
 */
package velrato.android.aldeno.presentation.base

import velrato.android.common.data.session.SessionHandler
import velrato.android.common.presentation.base.BaseActivity
import javax.inject.Inject

/**
 * Base of the screens that only need the session handler (the activity component's
 * injectBaseFragmentActivity sets it).
 */
open class BaseFragmentActivity : BaseActivity() {

    @Inject
    lateinit var sessionHandler: SessionHandler
}
