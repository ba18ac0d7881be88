/*
 * Defines the contract the app implements to build components. Subclasses supply the four create
 * methods, and every other member only forwards to one of them, so overriding a create method
 * changes all its aliases. Results come back as Any, and the caller casts to the type it asked
 * for.
 */
package velrato.android.common.injection

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.reflect.KClass

/**
 * Builds the component of the requested class for the application, an activity, a fragment or
 * a view. The app registers its factory in [CommonInjector.componentFactory]; the other names
 * below are the spellings callers use for the same four lookups.
 */
abstract class AppComponentFactory {

    /**
     * CommonInjector calls this once for ApplicationComponent and caches the result. It calls it
     * again, uncached, for any class that component does not implement.
     */
    abstract fun createApplicationComponent(componentClass: KClass<*>): Any

    /**
     * Nothing here caches the result; every lookup alias reaches this call afresh.
     */
    abstract fun createActivityComponent(componentClass: KClass<*>, fragmentActivity: FragmentActivity): Any

    abstract fun createFragmentComponent(componentClass: KClass<*>, fragment: Fragment): Any

    abstract fun createViewComponent(componentClass: KClass<*>, view: View): Any

    val component: AppComponentFactory
        get() = this

    fun getComponent(componentClass: KClass<*>, fragmentActivity: FragmentActivity): Any =
        createActivityComponent(componentClass, fragmentActivity)

    fun getComponent(componentClass: KClass<*>, fragment: Fragment): Any =
        createFragmentComponent(componentClass, fragment)

    fun getComponent(componentClass: KClass<*>, view: View): Any = createViewComponent(componentClass, view)

    fun getFragmentComponent(componentClass: KClass<*>, fragment: Fragment): Any =
        createFragmentComponent(componentClass, fragment)

    fun create(componentClass: KClass<*>, fragment: Fragment): Any = createFragmentComponent(componentClass, fragment)

    fun getViewComponent(componentClass: KClass<*>, view: View): Any = createViewComponent(componentClass, view)

    fun createComponent(componentClass: KClass<*>, view: View): Any = createViewComponent(componentClass, view)

    /**
     * Lets Kotlin callers write factory[componentClass, view].
     */
    operator fun get(componentClass: KClass<*>, view: View): Any = createViewComponent(componentClass, view)

    /**
     * Thrown for a component class the factory does not serve.
     */
    class ComponentException(componentName: String?) :
        RuntimeException("No component registered for $componentName")
}
