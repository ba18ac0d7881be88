/*
 * Builds the object graphs for the dev settings, web page and pro pricing activities by setting
 * fields directly. Activity-level bindings come from an ActivityModule and shared ones from an
 * ApplicationComponent. Only the activity, its lifecycle and the billing client builder are
 * cached, one each per component instance; every provide method and inject call otherwise creates
 * new objects, so collaborators never share a UserDetails or interactor. Each value read from the
 * application component goes through Objects.requireNonNull, so a null fails at once with a
 * NullPointerException. Instances are made through builder(), which demands both dependencies.
 */
package velrato.android.common.injection.component;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import velrato.android.common.data.analytics.AnalyticsInteractor;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.VelocityUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.db.clubgoal.ClubGoalRepository;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.common.injection.module.ActivityModule_ProvideBillingClientBuilderFactory;
import velrato.android.common.injection.module.ActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor;
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor;
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter;
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.presentation.widget.dialog.DialogFactory;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Source of application-wide objects such as the context, resource retriever, accent color and
     * units; each getter is called again on every use, nothing is cached here.
     */
    public final ApplicationComponent applicationComponent;
    /**
     * The constructor wraps these three providers in DoubleCheck, so the module's method runs
     * once, on the first get(), and every later get() returns that same object.
     */
    public Provider<Activity> activityProvider;
    public Provider<Lifecycle> lifecycleProvider;
    public Provider<BillingClient.Builder> billingClientBuilderProvider;

    /**
     * Runs none of the module's provide methods yet; wrapping the factories defers each until its
     * provider is first asked. Builder.build() has already rejected null arguments.
     */
    public DaggerActivityComponent(ActivityModule activityModule, ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
        this.activityProvider = DoubleCheck.provider(new ActivityModule_ProvidesActivityFactory(activityModule));
        this.lifecycleProvider = DoubleCheck.provider(new ActivityModule_ProvidesLifecycleFactory(activityModule));
        this.billingClientBuilderProvider = DoubleCheck.provider(new ActivityModule_ProvideBillingClientBuilderFactory(activityModule));
    }

    /**
     * Each call returns a new DialogFactory holding the cached activity, plus the accent color,
     * resource retriever and velocity and distance units read from the application component.
     */
    public final DialogFactory provideDialogFactory() {
        DialogFactory dialogFactory = new DialogFactory();
        dialogFactory.activity = this.activityProvider.get();
        AccentColor accentColor = this.applicationComponent.getAccentColor();
        Objects.requireNonNull(accentColor, "Cannot return null from a non-@Nullable component method");
        dialogFactory.accentColor = accentColor;
        ResourceRetriever resourceRetriever = this.applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        dialogFactory.resourceRetriever = resourceRetriever;
        VelocityUnit velocityUnit = this.applicationComponent.getVelocityUnit();
        Objects.requireNonNull(velocityUnit, "Cannot return null from a non-@Nullable component method");
        dialogFactory.velocityUnit = velocityUnit;
        DistanceUnit distanceUnit = this.applicationComponent.getDistanceUnit();
        Objects.requireNonNull(distanceUnit, "Cannot return null from a non-@Nullable component method");
        dialogFactory.distanceUnit = distanceUnit;
        return dialogFactory;
    }

    /**
     * Pairs the component's context with a freshly built AnalyticsInteractor; since that
     * interactor creates five UserDetails, each handler costs five as well.
     */
    public final ExternalActionHandler provideExternalActionHandler() {
        ExternalActionHandler externalActionHandler = new ExternalActionHandler();
        Context context = this.applicationComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        externalActionHandler.context = context;
        externalActionHandler.analyticsInteractor = provideAnalyticsInteractor();
        return externalActionHandler;
    }

    /**
     * Gives the activity a new DevSettingsPresenter with its own model and UserDetails; the
     * presenter is the only activity field set here.
     */
    @Override // velrato.android.common.injection.component.ActivityComponent
    public final void injectDevSettingsActivity(DevSettingsActivity devSettingsActivity) {
        DevSettingsPresenter devSettingsPresenter = new DevSettingsPresenter();
        devSettingsPresenter.model = new DevSettingsModel();
        devSettingsPresenter.userDetails = provideUserDetails();
        devSettingsActivity.presenter = devSettingsPresenter;
    }

    /**
     * The presenter and the activity each receive a separate ExternalActionHandler, while the
     * presenter's lifecycle and the requester's activity come from the cached providers. Worked
     * count: two handlers at five UserDetails each, the presenter's AnalyticsInteractor with five
     * more and the presenter's own one make sixteen UserDetails per call.
     */
    @Override // velrato.android.common.injection.component.ActivityComponent
    public final void injectWebPageActivity(WebPageActivity webPageActivity) {
        WebPagePresenter webPagePresenter = new WebPagePresenter();
        webPagePresenter.lifecycle = this.lifecycleProvider.get();
        webPagePresenter.externalActionHandler = provideExternalActionHandler();
        webPagePresenter.analyticsInteractor = provideAnalyticsInteractor();
        webPagePresenter.userDetails = provideUserDetails();
        webPageActivity.presenter = webPagePresenter;
        webPageActivity.externalActionHandler = provideExternalActionHandler();
        PermissionRequester permissionRequester = new PermissionRequester();
        permissionRequester.activity = this.activityProvider.get();
        webPageActivity.permissionRequester = permissionRequester;
        webPageActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Each call returns a new provider holding a new UserDetails and the application component's
     * context.
     */
    public final UserCredentialsProvider provideUserCredentialsProvider() {
        UserCredentialsProvider userCredentialsProvider = new UserCredentialsProvider();
        userCredentialsProvider.userDetails = provideUserDetails();
        Context context = this.applicationComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        userCredentialsProvider.context = context;
        return userCredentialsProvider;
    }

    /**
     * Base of most graphs here: every call returns a new UserDetails with the context, the
     * resource retriever and a new WeightConverter, so state set on one instance is not seen
     * through another.
     */
    public final UserDetails provideUserDetails() {
        UserDetails userDetails = new UserDetails();
        Context context = this.applicationComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        userDetails.context = context;
        ResourceRetriever resourceRetriever = this.applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        userDetails.resourceRetriever = resourceRetriever;
        userDetails.weightConverter = new WeightConverter();
        return userDetails;
    }

    /**
     * Uses getApplicationContext for the interactor, where most methods here use getContext.
     * provideUserDetails runs five times per call: once directly, once inside each of the two
     * provideClubFeatures calls, and once each for the ClubGoalMapper and the ClubGoalRepository,
     * so the repository and its mapper hold different UserDetails.
     */
    public final AnalyticsInteractor provideAnalyticsInteractor() {
        Context context = this.applicationComponent.getApplicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        AnalyticsInteractor analyticsInteractor = new AnalyticsInteractor(context);
        analyticsInteractor.userDetails = provideUserDetails();
        analyticsInteractor.clubFeatures = provideClubFeatures();
        GoalRetrieveInteractor goalRetrieveInteractor = new GoalRetrieveInteractor();
        ResourceRetriever resourceRetriever = this.applicationComponent.getResourceRetriever();
        Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
        goalRetrieveInteractor.resourceRetriever = resourceRetriever;
        ClubGoalRepository clubGoalRepository = new ClubGoalRepository();
        ClubGoalMapper clubGoalMapper = new ClubGoalMapper();
        clubGoalMapper.userDetails = provideUserDetails();
        clubGoalRepository.mapper = clubGoalMapper;
        clubGoalRepository.userDetails = provideUserDetails();
        goalRetrieveInteractor.clubGoalRepository = clubGoalRepository;
        goalRetrieveInteractor.clubFeatures = provideClubFeatures();
        analyticsInteractor.goalRetrieveInteractor = goalRetrieveInteractor;
        return analyticsInteractor;
    }

    /**
     * Each call builds a new payment data mapper, a new SyncWorkerManager on the component's
     * context, one UserDetails and a full AnalyticsInteractor, six UserDetails in total.
     */
    public final BecomeProInteractor provideBecomeProInteractor() {
        BecomeProInteractor becomeProInteractor = new BecomeProInteractor();
        becomeProInteractor.iabPaymentDataMapper = new IABPaymentDataMapper();
        SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
        Context context = this.applicationComponent.getContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        syncWorkerManager.context = context;
        becomeProInteractor.syncWorkerManager = syncWorkerManager;
        becomeProInteractor.userDetails = provideUserDetails();
        becomeProInteractor.analyticsInteractor = provideAnalyticsInteractor();
        return becomeProInteractor;
    }

    /**
     * Fills the presenter, with its lifecycle from the cached provider, and then the activity's
     * DialogFactory, which uses the same cached activity.
     */
    @Override // velrato.android.common.injection.component.ActivityComponent
    public final void injectProPricingActivity(ProPricingActivity proPricingActivity) {
        ProPricingPresenter proPricingPresenter = new ProPricingPresenter();
        proPricingPresenter.lifecycle = this.lifecycleProvider.get();
        proPricingPresenter.userDetails = provideUserDetails();
        ProIabInteractor proIabInteractor = new ProIabInteractor();
        IabInteractor iabInteractor = new IabInteractor();
        // The cached builder, so every IabInteractor made by this component shares one
        // BillingClient.Builder object.
        iabInteractor.billingClientBuilder = this.billingClientBuilderProvider.get();
        proIabInteractor.iabInteractor = iabInteractor;
        proIabInteractor.userDetails = provideUserDetails();
        proIabInteractor.becomeProInteractor = provideBecomeProInteractor();
        proPricingPresenter.proIabInteractor = proIabInteractor;
        // A second provideBecomeProInteractor call, so the presenter and the ProIabInteractor hold
        // different BecomeProInteractor objects, each with its own SyncWorkerManager.
        proPricingPresenter.becomeProInteractor = provideBecomeProInteractor();
        proPricingPresenter.analyticsInteractor = provideAnalyticsInteractor();
        proPricingActivity.presenter = proPricingPresenter;
        proPricingActivity.dialogFactory = provideDialogFactory();
    }

    /**
     * Uses the application context and a new UserDetails per call; provideAnalyticsInteractor
     * calls this twice, so the interactor and its GoalRetrieveInteractor get separate
     * ClubFeatures.
     */
    public final ClubFeatures provideClubFeatures() {
        ClubFeatures clubFeatures = new ClubFeatures();
        Context context = this.applicationComponent.getApplicationContext();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        clubFeatures.context = context;
        clubFeatures.userDetails = provideUserDetails();
        return clubFeatures;
    }

    /**
     * The returned Builder starts with both dependencies unset.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters may be called in any order and repeated, the last value winning.
     */
    public static final class Builder {
        public ActivityModule activityModule;
        public ApplicationComponent applicationComponent;

        /**
         * Preconditions.checkNotNull throws a NullPointerException on null, so build() can meet
         * only an unset field, never an explicit null.
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Throws an IllegalStateException naming the missing type if either setter was never
         * called; otherwise each build() yields a new component with its own cached providers.
         */
        public final DaggerActivityComponent build() {
            Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            return new DaggerActivityComponent(this.activityModule, this.applicationComponent);
        }
    }
}
