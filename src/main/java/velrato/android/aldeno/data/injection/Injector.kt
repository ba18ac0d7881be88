/*
 * Creates the app's Dagger components at four levels (application, activity, fragment and view)
 * and gives callers typed access to them. Injector's companion sends every request through
 * CommonInjector, either for the shared application component or through its component factory for
 * the other three, and casts the result to the matching Fitness type. ComponentFactory accepts a
 * fixed set of component classes at each level, builds the Fitness component for any of them and
 * throws ComponentException for the rest. The activity, fragment and view components all take
 * CommonInjector's application component as their parent, so that component must be buildable
 * first.
 */
package velrato.android.aldeno.data.injection

import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import velrato.android.coaching.injection.component.CoachingViewComponent
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.branding.PrimaryDarkColor
import velrato.android.common.injection.AppComponentFactory
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.ActivityComponent
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.component.DaggerApplicationComponent
import velrato.android.common.injection.component.FragmentComponent
import velrato.android.common.injection.component.ViewComponent
import velrato.android.common.injection.module.BrandingModule
import velrato.android.common.injection.module.DatabaseModule
import velrato.android.common.injection.module.HttpModule
import velrato.android.common.injection.module.ViewModule
import velrato.android.common.injection.module.app.AppActivityModule
import velrato.android.common.injection.module.app.AppFragmentModule
import velrato.android.features.achievements.injection.component.AchievementsActivityComponent
import velrato.android.features.achievements.injection.component.AchievementsApplicationComponent
import velrato.android.features.achievements.injection.component.AchievementsFragmentComponent
import velrato.android.features.achievements.injection.component.AchievementsViewComponent
import velrato.android.features.habits.injection.component.HabitActivityComponent
import velrato.android.features.habits.injection.component.HabitFragmentComponent
import velrato.android.features.habits.injection.component.HabitViewComponent
import velrato.android.features.heartrate.injection.HeartRateFragmentComponent
import velrato.android.features.heartrate.injection.HeartRateViewComponent
import velrato.android.features.zallafen.injection.component.ZallaFenApplicationComponent
import velrato.android.features.zallafen.injection.component.ZallaFenFragmentComponent
import velrato.android.features.zallafen.injection.component.ZallaFenViewComponent
import velrato.android.features.progress.injection.component.ProgressActivityComponent
import velrato.android.features.progress.injection.component.ProgressFragmentComponent
import velrato.android.features.progress.injection.component.ProgressViewComponent
import velrato.android.features.vod.injection.component.VideoWorkoutActivityComponent
import velrato.android.features.vod.injection.component.VideoWorkoutFragmentComponent
import velrato.android.features.vod.injection.component.VideoWorkoutViewComponent
import velrato.android.gps_tracking.component.GpsTrackingApplicationComponent
import velrato.android.qr_code_check_in.injection.component.QrCodeCheckInActivityComponent
import velrato.android.ui.activity.injection.component.ActivityUIActivityComponent
import velrato.android.ui.activity.injection.component.ActivityUIFragmentComponent
import velrato.android.ui.activity.injection.component.ActivityUIViewComponent
import velrato.android.aldeno.Aldeno
import velrato.android.aldeno.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.aldeno.data.injection.component.DaggerFitnessApplicationComponent
import velrato.android.aldeno.data.injection.component.DaggerFitnessFragmentComponent
import velrato.android.aldeno.data.injection.component.DaggerFitnessViewComponent
import velrato.android.aldeno.data.injection.component.FitnessActivityComponent
import velrato.android.aldeno.data.injection.component.FitnessApplicationComponent
import velrato.android.aldeno.data.injection.component.FitnessFragmentComponent
import velrato.android.aldeno.data.injection.component.FitnessViewComponent
import velrato.android.aldeno.data.injection.module.FitnessApplicationModuleProvider
import velrato.android.aldeno.pro.teamwave.R
import kotlin.reflect.KClass

/**
 * Holds no state of its own; every method only forwards to CommonInjector and casts, so a factory
 * that returns some other type shows up here as a ClassCastException.
 */
class Injector {
    companion object {

        fun getApplicationComponent(): FitnessApplicationComponent {
            // The one shared application component (CommonInjector builds it once); the cast holds
            // while the registered factory returns a FitnessApplicationComponent.
            return CommonInjector.getComponent(FitnessApplicationComponent::class) as FitnessApplicationComponent
        }

        /**
         * With ComponentFactory as the factory, each call builds a new activity component around
         * the given activity rather than reusing an earlier one.
         */
        fun getActivityComponent(fragmentActivity: FragmentActivity): FitnessActivityComponent {
            return CommonInjector.getComponentFactory()
                .createActivityComponent(FitnessActivityComponent::class, fragmentActivity) as FitnessActivityComponent
        }

        /**
         * As with activities, each call with ComponentFactory builds a new fragment component
         * bound to this fragment.
         */
        fun getFragmentComponent(fragment: Fragment): FitnessFragmentComponent {
            return CommonInjector.getComponentFactory()
                .createFragmentComponent(FitnessFragmentComponent::class, fragment) as FitnessFragmentComponent
        }

        /**
         * Each call with ComponentFactory builds a new view component bound to this view.
         */
        fun getViewComponent(view: View): FitnessViewComponent {
            return CommonInjector.getComponentFactory()
                .createViewComponent(FitnessViewComponent::class, view) as FitnessViewComponent
        }

        // The other names callers use for the same four components. Each one hands on to the
        // getter of the level its argument belongs to: none for the application, an activity, a
        // fragment or a view (a view's injections all live in the view component).
        fun obtain(): FitnessApplicationComponent = getApplicationComponent()
        fun obtain(activity: FragmentActivity): FitnessActivityComponent = getActivityComponent(activity)
        fun obtain(fragment: Fragment): FitnessFragmentComponent = getFragmentComponent(fragment)
        fun obtain(view: View): FitnessViewComponent = getViewComponent(view)

        fun get(): FitnessApplicationComponent = getApplicationComponent()
        fun get(activity: FragmentActivity): FitnessActivityComponent = getActivityComponent(activity)
        fun get(fragment: Fragment): FitnessFragmentComponent = getFragmentComponent(fragment)
        fun get(view: View): FitnessViewComponent = getViewComponent(view)

        fun component(): FitnessApplicationComponent = getApplicationComponent()
        fun component(activity: FragmentActivity): FitnessActivityComponent = getActivityComponent(activity)
        fun component(fragment: Fragment): FitnessFragmentComponent = getFragmentComponent(fragment)
        fun component(view: View): FitnessViewComponent = getViewComponent(view)

        /**
         * Injector has no no-argument getComponent; callers wanting the application component use
         * get(), obtain() or component().
         */
        fun getComponent(activity: FragmentActivity): FitnessActivityComponent = getActivityComponent(activity)
        fun getComponent(fragment: Fragment): FitnessFragmentComponent = getFragmentComponent(fragment)
        fun getComponent(view: View): FitnessViewComponent = getViewComponent(view)

        fun applicationComponent(): FitnessApplicationComponent = getApplicationComponent()
        fun appComponent(): FitnessApplicationComponent = getApplicationComponent()
        /**
         * Despite its name, this returns the same application component as
         * getApplicationComponent.
         */
        fun getEventInjector(): FitnessApplicationComponent = getApplicationComponent()

        fun activityComponent(activity: FragmentActivity): FitnessActivityComponent = getActivityComponent(activity)
        /**
         * Takes a View and so returns the view component, not an activity component, as its return
         * type shows.
         */
        fun activityComponent(view: View): FitnessViewComponent = getViewComponent(view)
        fun baseComponent(activity: FragmentActivity): FitnessActivityComponent = getActivityComponent(activity)
        fun fromActivity(activity: FragmentActivity): FitnessActivityComponent = getActivityComponent(activity)

        fun fragmentComponent(fragment: Fragment): FitnessFragmentComponent = getFragmentComponent(fragment)
        fun fromFragment(fragment: Fragment): FitnessFragmentComponent = getFragmentComponent(fragment)
        fun obtainForFragment(fragment: Fragment): FitnessFragmentComponent = getFragmentComponent(fragment)

        fun viewComponent(view: View): FitnessViewComponent = getViewComponent(view)
        fun injector(view: View): FitnessViewComponent = getViewComponent(view)
        fun getInjector(view: View): FitnessViewComponent = getViewComponent(view)
        fun obtainFromView(view: View): FitnessViewComponent = getViewComponent(view)
        fun obtainForView(view: View): FitnessViewComponent = getViewComponent(view)
    }

    /**
     * Any of the accepted classes at a level yields the same Fitness component, so a caller's cast
     * to the class it asked for holds only if that Fitness component is of that type.
     */
    @Suppress("ReturnCount", "DEPRECATED", "UNCHECKED_CAST")
    class ComponentFactory(val application: Aldeno) : AppComponentFactory() {

        /**
         * Five classes are accepted here, and each one builds the whole graph again: module
         * provider, branding, database and HTTP modules, then the Fitness wrapper around the base
         * ApplicationComponent.
         */
        override fun createApplicationComponent(componentClass: KClass<*>): Any {
            if (componentClass == FitnessApplicationComponent::class
                || componentClass == AchievementsApplicationComponent::class
                || componentClass == ZallaFenApplicationComponent::class
                || componentClass == GpsTrackingApplicationComponent::class
                || componentClass == ApplicationComponent::class
            ) {
                // The application module comes from FitnessApplicationModuleProvider for this
                // application instance rather than being constructed here.
                val fitnessApplicationModule = FitnessApplicationModuleProvider.getModule(application)
                // -1 means no club color is stored; a stored color is used without its alpha bits
                val branding = AccentColor {
                    // The lambda body runs each time the color is asked for, not when the
                    // component is built, so a club color saved later is picked up on the next
                    // call.
                    val accentColor = VelratoAppBase.getPrefs().getInt("primary_club.accent_color", -1)
                    if (accentColor == -1) {
                        ResourcesCompat.getColor(application.resources, R.color.accent, null)
                    } else {
                        // Example: a stored 0x80FF8800 masks to 0xFF8800, formats as "#FF8800",
                        // and parseColor returns the opaque 0xFFFF8800.
                        Color.parseColor(String.format("#%06X", accentColor and 0xffffff))
                    }
                }
                val primaryColor = PrimaryColor {
                    // The primary color is computed entirely by PrimaryColor.getPrimaryColor,
                    // again on every call.
                    PrimaryColor.getPrimaryColor(application)
                }
                val primaryDarkColor = PrimaryDarkColor {
                    // Same -1 convention as the accent color, under the key for the gradient end.
                    val gradientEndColor = VelratoAppBase.getPrefs().getInt("primary_club.gradient_end", -1)
                    val defaultColor: Int
                    // Order matters: a stored gradient end wins even with club branding, then club
                    // branding picks the club status bar color, and only without either is the
                    // plain status bar color used.
                    when {
                        gradientEndColor != -1 -> {
                            // The alpha bits are dropped here too, so the result is always fully
                            // opaque.
                            defaultColor = Color.parseColor(String.format("#%06X", gradientEndColor and 0xffffff))
                        }
                        VelratoAppBase.getPrefs().hasClubBranding() -> {
                            defaultColor = ResourcesCompat.getColor(
                                application.resources,
                                R.color.bg_status_bar_clubs,
                                null
                            )
                        }
                        else -> {
                            defaultColor = ResourcesCompat.getColor(
                                application.resources,
                                R.color.bg_status_bar,
                                null
                            )
                        }
                    }
                    // Every branch assigns defaultColor, which is what lets the val be declared
                    // without an initializer.
                    defaultColor
                }
                // The three color lambdas go to BrandingModule, which hands them to the base
                // application graph.
                val appModules = BrandingModule(branding, primaryColor, primaryDarkColor)

                // The base ApplicationComponent is built first and passed in as the parent of the
                // Fitness application component; the database module takes
                // Aldeno.instance.fitnessDatabase.writableDatabase during this build, so
                // Aldeno.instance must be ready before the first request.
                return DaggerFitnessApplicationComponent.builder()
                    .applicationComponent(DaggerApplicationComponent.builder()
                        .applicationModule(fitnessApplicationModule)
                        .brandingModule(appModules)
                        .databaseModule(DatabaseModule(Aldeno.instance.fitnessDatabase.writableDatabase))
                        .httpModule(HttpModule())
                        .build()
                    ).build()
            } else {
                // An unknown class fails at once, with the class's qualified name passed to the
                // exception; that name is null for local or anonymous classes.
                throw AppComponentFactory.ComponentException(componentClass.qualifiedName)
            }
        }

        /**
         * Eight classes are accepted, including the generic ActivityComponent; any other class
         * throws below.
         */
        override fun createActivityComponent(componentClass: KClass<*>, fragmentActivity: FragmentActivity): Any {
            if (componentClass == ActivityComponent::class
                || componentClass == FitnessActivityComponent::class
                || componentClass == AchievementsActivityComponent::class
                || componentClass == ActivityUIActivityComponent::class
                || componentClass == ProgressActivityComponent::class
                || componentClass == HabitActivityComponent::class
                || componentClass == VideoWorkoutActivityComponent::class
                || componentClass == QrCodeCheckInActivityComponent::class
            ) {
                // The application component comes from CommonInjector rather than a new build
                // here, so every activity component shares one parent graph and its scoped
                // objects.
                val component = CommonInjector.getApplicationComponent()
                // AppActivityModule carries the activity into the graph, which ties this
                // component's lifetime to that activity.
                return DaggerFitnessActivityComponent.builder()
                    .appActivityModule(AppActivityModule(fragmentActivity))
                    .applicationComponent(component)
                    .build()
            } else {
                throw AppComponentFactory.ComponentException(componentClass.qualifiedName)
            }
        }

        override fun createFragmentComponent(componentClass: KClass<*>, fragment: Fragment): Any {
            // Nine classes are accepted here, a different set from the activity level, so a class
            // that works for fragments can still throw when requested for an activity.
            if (componentClass == FragmentComponent::class
                || componentClass == FitnessFragmentComponent::class
                || componentClass == AchievementsFragmentComponent::class
                || componentClass == ActivityUIFragmentComponent::class
                || componentClass == ProgressFragmentComponent::class
                || componentClass == HabitFragmentComponent::class
                || componentClass == VideoWorkoutFragmentComponent::class
                || componentClass == ZallaFenFragmentComponent::class
                || componentClass == HeartRateFragmentComponent::class
            ) {
                // Same shared parent as activity components, so fragment and activity graphs see
                // the same application-level objects.
                val component = CommonInjector.getApplicationComponent()
                // AppFragmentModule carries the fragment into the graph, so the component should
                // not outlive that fragment.
                return DaggerFitnessFragmentComponent.builder()
                    .appFragmentModule(AppFragmentModule(fragment))
                    .applicationComponent(component)
                    .build()
            } else {
                throw AppComponentFactory.ComponentException(componentClass.qualifiedName)
            }
        }

        override fun createViewComponent(componentClass: KClass<*>, view: View): Any {
            // Ten classes are accepted, the widest set of any level, including
            // CoachingViewComponent, which no other level accepts.
            if (componentClass == ViewComponent::class
                || componentClass == FitnessViewComponent::class
                || componentClass == AchievementsViewComponent::class
                || componentClass == ActivityUIViewComponent::class
                || componentClass == ProgressViewComponent::class
                || componentClass == HabitViewComponent::class
                || componentClass == VideoWorkoutViewComponent::class
                || componentClass == CoachingViewComponent::class
                || componentClass == ZallaFenViewComponent::class
                || componentClass == HeartRateViewComponent::class
            ) {
                val component = CommonInjector.getApplicationComponent()
                // ViewModule carries the view into the graph on top of the shared application
                // component.
                return DaggerFitnessViewComponent.builder()
                    .viewModule(ViewModule(view))
                    .applicationComponent(component)
                    .build()
            } else {
                // Reached for any class outside the ten above, the same as at the other levels.
                throw AppComponentFactory.ComponentException(componentClass.qualifiedName)
            }
        }
    }
}
