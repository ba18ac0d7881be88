/*
 * Keeps the registered factory and one cached application component in a companion object and
 * hands components to callers. Every lookup needs the factory set first: reading componentFactory
 * while it is unset throws UninitializedPropertyAccessException. The application component is
 * created on first request and reused until a new factory is registered, and it is also returned
 * for any feature class it implements; other requests go to the factory each time. Nearly all
 * remaining members are aliases that forward to these lookups, or return the companion itself or
 * the factory.
 */
package velrato.android.common.injection

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import velrato.android.common.injection.component.ActivityComponent
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.component.FragmentComponent
import velrato.android.common.injection.component.ViewComponent
import kotlin.reflect.KClass

/**
 * Entry point to the components of the common code. The app sets [componentFactory] in
 * Application.onCreate; the application component is built once from it and shared, the
 * activity, fragment and view components are built per caller. Callers reach the same few
 * lookups under many names; each of them points at one of the functions below.
 */
class CommonInjector {
    companion object {

        /** A newly registered factory (a new Application) drops the component the previous one built. */
        private var registeredFactory: AppComponentFactory? = null

        /**
         * The getter would compile to getComponentFactory() and clash with the explicit function
         * of that name, hence the JVM rename; the same holds for the other renamed properties
         * below.
         */
        @get:JvmName("componentFactoryProperty")
        var componentFactory: AppComponentFactory
            get() = registeredFactory ?: throw UninitializedPropertyAccessException("componentFactory")
            /**
             * The setter and getApplicationComponent lock the same companion object, so a
             * component being built from the old factory cannot stay cached after the reset.
             */
            @Synchronized set(value) {
                registeredFactory = value
                sharedApplicationComponent = null
            }

        private var sharedApplicationComponent: ApplicationComponent? = null

        fun getComponentFactory(): AppComponentFactory = componentFactory

        /**
         * The one application component, built on first use from the registered factory.
         */
        @Synchronized
        fun getApplicationComponent(): ApplicationComponent {
            // Runs under the lock, so concurrent first callers build the component only once. The
            // cast throws ClassCastException if the factory returns another type for
            // ApplicationComponent.
            return sharedApplicationComponent
                ?: (componentFactory.createApplicationComponent(ApplicationComponent::class) as ApplicationComponent)
                    .also { sharedApplicationComponent = it }
        }

        /**
         * A feature's application component: the shared one when it implements that class,
         * otherwise the factory's.
         */
        fun getComponent(componentClass: KClass<*>): Any {
            // The shared component is built even when it is not the one returned. For example,
            // ApplicationComponent::class or an interface it implements returns the shared object,
            // while any other class goes to the factory on each call and is not cached.
            val applicationComponent = getApplicationComponent()
            return if (componentClass.isInstance(applicationComponent)) {
                applicationComponent
            } else {
                componentFactory.createApplicationComponent(componentClass)
            }
        }

        /**
         * Activity, fragment and view lookups skip the cache and reach the factory each time.
         */
        fun getComponent(componentClass: KClass<*>, fragmentActivity: FragmentActivity): Any =
            componentFactory.createActivityComponent(componentClass, fragmentActivity)

        fun getComponent(componentClass: KClass<*>, fragment: Fragment): Any =
            componentFactory.createFragmentComponent(componentClass, fragment)

        fun getComponent(componentClass: KClass<*>, view: View): Any =
            componentFactory.createViewComponent(componentClass, view)

        /**
         * The typed lookups cast the factory's result; a factory that returns another type fails
         * here with ClassCastException.
         */
        fun getViewComponent(view: View): ViewComponent = getComponent(ViewComponent::class, view) as ViewComponent

        fun getFragmentComponent(fragment: Fragment): FragmentComponent =
            getComponent(FragmentComponent::class, fragment) as FragmentComponent

        fun getActivityComponent(fragmentActivity: FragmentActivity): ActivityComponent =
            getComponent(ActivityComponent::class, fragmentActivity) as ActivityComponent

        // Other names of the shared application component.
        @get:JvmName("applicationComponentProperty")
        val applicationComponent: ApplicationComponent
            get() = getApplicationComponent()

        fun applicationComponent(): ApplicationComponent = getApplicationComponent()

        @get:JvmName("componentProperty")
        val component: ApplicationComponent
            get() = getApplicationComponent()

        fun component(): ApplicationComponent = getApplicationComponent()

        /**
         * The no-argument overload returns the shared component; with a class argument,
         * getComponent may return another object.
         */
        fun getComponent(): ApplicationComponent = getApplicationComponent()

        fun getCommonComponent(): ApplicationComponent = getApplicationComponent()

        fun commonComponent(): ApplicationComponent = getApplicationComponent()

        fun inject(): ApplicationComponent = getApplicationComponent()

        fun with(componentClass: KClass<*>): Any = getComponent(componentClass)

        // Other names of the view, fragment and activity components.
        fun viewComponent(view: View): ViewComponent = getViewComponent(view)

        fun forView(view: View): ViewComponent = getViewComponent(view)

        fun component(view: View): ViewComponent = getViewComponent(view)

        operator fun get(view: View): ViewComponent = getViewComponent(view)

        fun component(fragment: Fragment): FragmentComponent = getFragmentComponent(fragment)

        fun forFragment(fragment: Fragment): FragmentComponent = getFragmentComponent(fragment)

        fun fragmentComponent(fragment: Fragment): FragmentComponent = getFragmentComponent(fragment)

        fun activityComponent(fragmentActivity: FragmentActivity): ActivityComponent = getActivityComponent(fragmentActivity)

        fun obtain(fragmentActivity: FragmentActivity): ActivityComponent = getActivityComponent(fragmentActivity)

        fun from(fragmentActivity: FragmentActivity): ActivityComponent = getActivityComponent(fragmentActivity)

        fun provideActivityComponent(componentClass: KClass<*>, fragmentActivity: FragmentActivity): Any =
            getComponent(componentClass, fragmentActivity)

        fun provideViewComponent(componentClass: KClass<*>, view: View): Any = getComponent(componentClass, view)

        fun plus(componentClass: KClass<*>, fragmentActivity: FragmentActivity): Any =
            getComponent(componentClass, fragmentActivity)

        fun plus(componentClass: KClass<*>, view: View): Any = getComponent(componentClass, view)

        /**
         * Same as getComponent, but with the arguments in the opposite order.
         */
        fun createActivityComponentWithParent(fragmentActivity: FragmentActivity, componentClass: KClass<*>): Any =
            getComponent(componentClass, fragmentActivity)

        /**
         * T picks both the class sent to the factory and the checked cast, so a mismatch throws
         * ClassCastException at the call site.
         */
        inline fun <reified T : Any> findComponent(fragmentActivity: FragmentActivity): T =
            getComponent(T::class, fragmentActivity) as T

        // Other names of this object and of the registered factory.
        @get:JvmName("instanceProperty")
        val instance: Companion
            get() = this

        fun getInstance(): Companion = this

        val INSTANCE: Companion
            get() = this

        fun get(): Companion = this

        val uiComponent: Companion
            get() = this

        fun activityGraph(): Companion = this

        @get:JvmName("componentProviderProperty")
        val componentProvider: Companion
            get() = this

        fun getComponentProvider(): Companion = this

        @get:JvmName("componentRegistryProperty")
        val componentRegistry: Companion
            get() = this

        fun getComponentRegistry(): Companion = this

        /**
         * Unlike the aliases above, these return the registered factory and throw while none is
         * set.
         */
        @get:JvmName("injectorProperty")
        val injector: AppComponentFactory
            get() = componentFactory

        fun getInjector(): AppComponentFactory = componentFactory

        fun injector(): AppComponentFactory = componentFactory

        fun getAppComponentFactory(): AppComponentFactory = componentFactory

        fun appComponentFactory(): AppComponentFactory = componentFactory

        /**
         * Returns the whole registered factory, not one limited to view components.
         */
        fun viewComponentFactory(): AppComponentFactory = componentFactory
    }
}
