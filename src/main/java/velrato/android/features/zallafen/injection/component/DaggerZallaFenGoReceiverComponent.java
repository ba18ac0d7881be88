/*
 * Wires the ZallaFen Go reminder objects from a single ApplicationComponent: inject gives
 * ZallaFenGoReminderService an application context and a ZallaFenGo, while
 * createZallaFenGoReminderInteractor assembles the interactor from the app package, a
 * PermissionChecker, the package manager and its own ZallaFenGo. createZallaFenGo is the building
 * block used on both paths, and it calls createUserDetails twice. Every value read from the
 * component passes Objects.requireNonNull. The Builder rejects a null or missing
 * ApplicationComponent before any graph exists.
 */
package velrato.android.features.zallafen.injection.component;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.data.AppPackage;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.conversion.WeightConverter;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.ZallaFenGo;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderInteractor;
import velrato.android.features.zallafen.domain.model.jstyle.device.go.reminder.ZallaFenGoReminderService;

import java.util.Objects;

/**
 * Graph for the ZallaFen Go receiver. Like the JStyle graph, nothing is scoped and each create
 * call builds new objects.
 */
@DaggerGenerated
public final class DaggerZallaFenGoReceiverComponent implements ZallaFenGoReceiverComponent {
  /**
   * The only input to this graph; the Builder guarantees it is non-null, though the public
   * constructor itself accepts null.
   */
  public final ApplicationComponent applicationComponent;

  public DaggerZallaFenGoReceiverComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * Builds a ClubFeatures inline from getContext plus one UserDetails, then a second, separate
   * UserDetails for the ZallaFenGo itself, so each call creates two UserDetails. A null from
   * getContext, getPackageManager or getResourceRetriever aborts the call with
   * NullPointerException before anything is returned.
   */
  public final ZallaFenGo createZallaFenGo() {
    ZallaFenGo instance = new ZallaFenGo();
    ClubFeatures clubFeatures = new ClubFeatures();
    Context context = applicationComponent.getContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    clubFeatures.context = context;
    clubFeatures.userDetails = createUserDetails();
    instance.clubFeatures = clubFeatures;
    PackageManager packageManager = applicationComponent.getPackageManager();
    Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable component method");
    instance.packageManager = packageManager;
    instance.userDetails = createUserDetails();
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    return instance;
  }

  /**
   * enableCallReminder receives a newly built ZallaFenGo on every call. The interactor takes the
   * application context, while its PermissionChecker takes getContext().
   */
  public final ZallaFenGoReminderInteractor createZallaFenGoReminderInteractor() {
    ZallaFenGoReminderInteractor instance = new ZallaFenGoReminderInteractor();
    Context context = applicationComponent.getAppContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    AppPackage appPackage = applicationComponent.getAppPackage();
    Objects.requireNonNull(appPackage, "Cannot return null from a non-@Nullable component method");
    instance.appPackage = appPackage;
    instance.zallaFenGo = createZallaFenGo();
    PermissionChecker permissionChecker = new PermissionChecker();
    Context checkerContext = applicationComponent.getContext();
    Objects.requireNonNull(checkerContext, "Cannot return null from a non-@Nullable component method");
    permissionChecker.context = checkerContext;
    instance.permissionChecker = permissionChecker;
    PackageManager packageManager = applicationComponent.getPackageManager();
    Objects.requireNonNull(packageManager, "Cannot return null from a non-@Nullable component method");
    instance.packageManager = packageManager;
    return instance;
  }

  /**
   * Sets the context first; if building the ZallaFenGo then fails, the service keeps the new
   * context while its zallaFenGo field is left as it was.
   */
  @Override
  public final void inject(ZallaFenGoReminderService service) {
    Context context = applicationComponent.getAppContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    service.context = context;
    service.zallaFenGo = createZallaFenGo();
  }

  /**
   * Each call rereads the application context and the resource retriever and attaches a new
   * WeightConverter, so the two UserDetails made per ZallaFenGo are independent.
   */
  public final UserDetails createUserDetails() {
    UserDetails instance = new UserDetails();
    Context context = applicationComponent.getAppContext();
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
    instance.context = context;
    ResourceRetriever resourceRetriever = applicationComponent.getResourceRetriever();
    Objects.requireNonNull(resourceRetriever, "Cannot return null from a non-@Nullable component method");
    instance.resourceRetriever = resourceRetriever;
    instance.weightConverter = new WeightConverter();
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The setter rejects null immediately through checkNotNull, and build throws
   * IllegalStateException through checkBuilderRequirement if the field is still null, so any built
   * component holds a non-null ApplicationComponent.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public final Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public final ZallaFenGoReceiverComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerZallaFenGoReceiverComponent(applicationComponent);
    }
  }
}
