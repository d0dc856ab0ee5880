/*
 * Builds the object graphs for six activities. A Builder gathers an ActivityModule and an
 * ApplicationComponent, and build() returns an ActivityComponentImpl whose inject methods create
 * presenters, interactors and helpers and write them into the activity's fields. Activity,
 * Lifecycle and BillingClient.Builder come from the module through memoizing providers, so each is
 * shared within one component. App-wide values such as Context, PlatformUrl, AccentColor and
 * ResourceRetriever are read from the ApplicationComponent and checked for null on every read. All
 * other objects are created with new on every call, so two fields filled by the same helper never
 * share an instance.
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
import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.data.iab.IabInteractor;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.branding.AccentColor;
import velrato.android.common.domain.db.payment.iab.IABPaymentDataMapper;
import velrato.android.common.domain.sync.worker.SyncWorkerManager;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.module.AccessModule;
import velrato.android.common.injection.module.ActivityModule;
import velrato.android.common.injection.module.ActivityModule_ProvideBillingClientBuilderFactory;
import velrato.android.common.injection.module.ActivityModule_ProvidesActivityFactory;
import velrato.android.common.injection.module.ActivityModule_ProvidesLifecycleFactory;
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper;
import velrato.android.common.presentation.navigation.ExternalActionHandler;
import velrato.android.common.presentation.permission.PermissionRequester;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.adminsettings.AdminSettingsActivity;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.common.presentation.screen.devsettings.presenter.DevSettingsPresenter;
import velrato.android.common.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.presentation.screen.grantaccess.model.SupportAccessInteractor;
import velrato.android.common.presentation.screen.grantaccess.presenter.GrantAccessSettingsPresenter;
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity;
import velrato.android.common.presentation.screen.pro.features.presenter.ProFeaturesPresenter;
import velrato.android.common.presentation.screen.pro.features.view.ProFeaturesActivity;
import velrato.android.common.presentation.screen.pro.pricing.model.BecomeProInteractor;
import velrato.android.common.presentation.screen.pro.pricing.model.ProIabInteractor;
import velrato.android.common.presentation.screen.pro.pricing.presenter.ProPricingPresenter;
import velrato.android.common.presentation.screen.pro.pricing.view.ProPricingActivity;
import velrato.android.common.presentation.screen.webpage.presenter.WebPagePresenter;
import velrato.android.common.presentation.screen.webpage.view.WebPageActivity;
import velrato.android.common.presentation.widget.dialog.DialogFactory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class DaggerActivityComponent {

  // Private, so instances are only reached through builder().
  private DaggerActivityComponent() {
  }

  // Returns a new Builder on each call, so separately built components hold separate memoized
  // Activity, Lifecycle and billing builder instances.
  public static Builder builder() {
    return new Builder();
  }

  // Holds the module-backed providers and the ApplicationComponent. Each inject method reads from
  // these and builds everything else with the helper methods at the end of the class.
  public static final class ActivityComponentImpl implements ActivityComponent {
    public final ApplicationComponent applicationComponent;

    public final AccessModule accessModule;

    /**
     * Wrapped in DoubleCheck, so the first get() asks the module and later calls return that same
     * Activity. dialogFactory() and the PermissionRequester in injectWebPageActivity therefore
     * receive one Activity.
     */
    public Provider<Activity> providesActivityProvider;

    public Provider<Lifecycle> providesLifecycleProvider;

    public Provider<BillingClient.Builder> provideBillingClientBuilderProvider;

    /**
     * Only wraps the module factories. DoubleCheck defers each factory's get() to the first
     * request and caches the result.
     */
    public ActivityComponentImpl(ActivityModule activityModuleParam,
        AccessModule accessModuleParam, ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
      this.accessModule = accessModuleParam;
      this.providesActivityProvider = DoubleCheck.provider(new ActivityModule_ProvidesActivityFactory(activityModuleParam));
      this.providesLifecycleProvider = DoubleCheck.provider(new ActivityModule_ProvidesLifecycleFactory(activityModuleParam));
      this.provideBillingClientBuilderProvider = DoubleCheck.provider(new ActivityModule_ProvideBillingClientBuilderFactory(activityModuleParam));
    }

    @Override
    public final void injectAdminSettingsActivity(AdminSettingsActivity adminSettingsActivity) {
      adminSettingsActivity.dialogFactory = dialogFactory();
      adminSettingsActivity.userDetails = userDetails();
      // A fresh SyncWorkerManager, separate from the one becomeProInteractor() builds; it needs
      // the application Context set before the activity gets it.
      SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      syncWorkerManager.context = context;
      adminSettingsActivity.syncWorkerManager = syncWorkerManager;
    }

    @Override
    public final void injectDevSettingsActivity(DevSettingsActivity devSettingsActivity) {
      // The presenter and its DevSettingsModel are both new here, so this model is a different
      // object from the one actAsOtherAccountProvider() creates.
      DevSettingsPresenter devSettingsPresenter = new DevSettingsPresenter();
      devSettingsPresenter.devSettingsModel = new DevSettingsModel();
      devSettingsPresenter.userDetails = userDetails();
      devSettingsActivity.presenter = devSettingsPresenter;
    }

    @Override
    public final void injectGrantAccessSettingsActivity(
        GrantAccessSettingsActivity grantAccessSettingsActivity) {
      grantAccessSettingsActivity.dialogFactory = dialogFactory();
      // The presenter is stored on the activity only after it is fully wired. If a null check
      // below throws, the activity keeps no presenter from this call, though dialogFactory has
      // already been set.
      GrantAccessSettingsPresenter presenter = new GrantAccessSettingsPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      SupportAccessInteractor supportAccessInteractor = new SupportAccessInteractor();
      supportAccessInteractor.userDetails = userDetails();
      // Both factories are built inline, one for microservices and one for the monolith. Each gets
      // its own UserCredentialsProvider, CertificateTransparencyProvider, AppInformationProvider
      // and ActAsOtherAccountProvider, and every UserDetails here is a separate instance.
      RetrofitApiClient retrofitApiClient = new RetrofitApiClient();
      MicroservicesNetworkingFactory microservicesNetworkingFactory = new MicroservicesNetworkingFactory();
      microservicesNetworkingFactory.userDetails = userDetails();
      Context microservicesContext = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(microservicesContext);
      microservicesNetworkingFactory.context = microservicesContext;
      UserCredentialsProvider microservicesCredentialsProvider = new UserCredentialsProvider();
      microservicesCredentialsProvider.userDetails = userDetails();
      Context microservicesCredentialsContext = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(microservicesCredentialsContext);
      microservicesCredentialsProvider.context = microservicesCredentialsContext;
      microservicesNetworkingFactory.userCredentialsProvider = microservicesCredentialsProvider;
      microservicesNetworkingFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      microservicesNetworkingFactory.appInformationProvider = new AppInformationProvider();
      microservicesNetworkingFactory.actAsOtherAccountProvider = actAsOtherAccountProvider();
      retrofitApiClient.microservicesNetworkingFactory = microservicesNetworkingFactory;
      MonolithRetrofitFactory monolithRetrofitFactory = new MonolithRetrofitFactory();
      // PlatformUrl is read only for the monolith factory; the microservices factory is given no
      // PlatformUrl in this method.
      PlatformUrl platformUrl = applicationComponent.platformUrl();
      Preconditions.checkNotNullFromComponent(platformUrl);
      monolithRetrofitFactory.platformUrl = platformUrl;
      UserCredentialsProvider monolithCredentialsProvider = new UserCredentialsProvider();
      monolithCredentialsProvider.userDetails = userDetails();
      Context monolithCredentialsContext = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(monolithCredentialsContext);
      monolithCredentialsProvider.context = monolithCredentialsContext;
      monolithRetrofitFactory.userCredentialsProvider = monolithCredentialsProvider;
      monolithRetrofitFactory.actAsOtherAccountProvider = actAsOtherAccountProvider();
      monolithRetrofitFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
      monolithRetrofitFactory.appInformationProvider = new AppInformationProvider();
      Context monolithContext = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(monolithContext);
      monolithRetrofitFactory.context = monolithContext;
      retrofitApiClient.monolithRetrofitFactory = monolithRetrofitFactory;
      supportAccessInteractor.retrofitApiClient = retrofitApiClient;
      presenter.supportAccessInteractor = supportAccessInteractor;
      presenter.analyticsInteractor = analyticsInteractor();
      grantAccessSettingsActivity.presenter = presenter;
      // Read last. A null AccentColor throws only after the presenter and dialog factory are
      // already stored on the activity.
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      grantAccessSettingsActivity.accent = accentColor;
    }

    @Override
    public final void injectProFeaturesActivity(ProFeaturesActivity proFeaturesActivity) {
      ProFeaturesPresenter presenter = new ProFeaturesPresenter();
      // Comes from the memoized provider, so every presenter built by this component observes the
      // same Lifecycle.
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.userDetails = userDetails();
      presenter.analyticsInteractor = analyticsInteractor();
      proFeaturesActivity.presenter = presenter;
    }

    @Override
    public final void injectProPricingActivity(ProPricingActivity proPricingActivity) {
      ProPricingPresenter presenter = new ProPricingPresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      presenter.userDetails = userDetails();
      // The billing chain nests IabInteractor inside ProIabInteractor inside the presenter.
      // Because the BillingClient.Builder is memoized, repeated injections through one component
      // reuse one builder.
      ProIabInteractor proIabInteractor = new ProIabInteractor();
      IabInteractor iabInteractor = new IabInteractor();
      iabInteractor.billingClientBuilder = provideBillingClientBuilderProvider.get();
      proIabInteractor.iabInteractor = iabInteractor;
      proIabInteractor.userDetails = userDetails();
      // becomeProInteractor() runs again for the presenter three lines below, so the presenter and
      // proIabInteractor hold different BecomeProInteractor objects, each with its own
      // SyncWorkerManager, UserDetails and AnalyticsInteractor.
      proIabInteractor.becomeProInteractor = becomeProInteractor();
      new IABPaymentDataMapper();
      presenter.proIabInteractor = proIabInteractor;
      presenter.becomeProInteractor = becomeProInteractor();
      presenter.analyticsInteractor = analyticsInteractor();
      proPricingActivity.presenter = presenter;
      proPricingActivity.dialogFactory = dialogFactory();
    }

    @Override
    public final void injectWebPageActivity(WebPageActivity webPageActivity) {
      WebPagePresenter presenter = new WebPagePresenter();
      presenter.lifecycle = providesLifecycleProvider.get();
      // externalActionHandler() is called twice, so the presenter and the activity get separate
      // handlers, each with its own AnalyticsInteractor.
      presenter.externalActionHandler = externalActionHandler();
      presenter.analyticsInteractor = analyticsInteractor();
      presenter.userDetails = userDetails();
      webPageActivity.presenter = presenter;
      webPageActivity.externalActionHandler = externalActionHandler();
      // Bound to the component's Activity rather than to the Context read from the
      // ApplicationComponent.
      PermissionRequester permissionRequester = new PermissionRequester();
      permissionRequester.activity = providesActivityProvider.get();
      webPageActivity.permissionRequester = permissionRequester;
      webPageActivity.keyboardHelper = new AdjustResizeKeyboardHelper();
    }

    /**
     * Builds a new UserDetails on every call, so no two callers share one. For example,
     * injectGrantAccessSettingsActivity calls it four times and gets four objects.
     */
    public final UserDetails userDetails() {
      UserDetails userDetails = new UserDetails();
      Context context = applicationComponent.context();
      // Throws a NullPointerException if the ApplicationComponent returns null, so a missing
      // binding fails here at injection time rather than later inside UserDetails.
      Preconditions.checkNotNullFromComponent(context);
      userDetails.context = context;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      userDetails.resourceRetriever = resourceRetriever;
      return userDetails;
    }

    public final DialogFactory dialogFactory() {
      DialogFactory dialogFactory = new DialogFactory();
      // The Activity comes from the memoized provider, while the accent color and resource
      // retriever are read from the ApplicationComponent on each call.
      dialogFactory.activity = providesActivityProvider.get();
      AccentColor accentColor = applicationComponent.accentColor();
      Preconditions.checkNotNullFromComponent(accentColor);
      dialogFactory.accentColor = accentColor;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      dialogFactory.resourceRetriever = resourceRetriever;
      // further bindings are only checked for presence, not kept
      Preconditions.checkNotNullFromComponent(applicationComponent.dialogFactoryDependency());
      Preconditions.checkNotNullFromComponent(applicationComponent.dialogFactoryExtraDependency());
      return dialogFactory;
    }

    public final ExternalActionHandler externalActionHandler() {
      ExternalActionHandler externalActionHandler = new ExternalActionHandler();
      // Uses context(), while analyticsInteractor() below uses applicationContext(); these are two
      // distinct accessors on the ApplicationComponent.
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      externalActionHandler.context = context;
      // binding is only checked for presence, not kept
      Preconditions.checkNotNullFromComponent(applicationComponent.externalActionHandlerDependency());
      externalActionHandler.analyticsInteractor = analyticsInteractor();
      return externalActionHandler;
    }

    /**
     * Each call builds its own DevSettingsModel, so the two factories in
     * injectGrantAccessSettingsActivity do not share one.
     */
    public final ActAsOtherAccountProvider actAsOtherAccountProvider() {
      ActAsOtherAccountProvider actAsOtherAccountProvider = new ActAsOtherAccountProvider();
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      actAsOtherAccountProvider.resourceRetriever = resourceRetriever;
      actAsOtherAccountProvider.devSettingsModel = new DevSettingsModel();
      return actAsOtherAccountProvider;
    }

    public final AnalyticsInteractor analyticsInteractor() {
      // The only helper here that passes its dependency through a constructor, so the application
      // Context is checked for null before AnalyticsInteractor is created.
      Context context = applicationComponent.applicationContext();
      Preconditions.checkNotNullFromComponent(context);
      AnalyticsInteractor analyticsInteractor = new AnalyticsInteractor(context);
      return analyticsInteractor;
    }

    public final BecomeProInteractor becomeProInteractor() {
      // Every call builds a new IABPaymentDataMapper and SyncWorkerManager and nests fresh results
      // from userDetails() and analyticsInteractor().
      BecomeProInteractor becomeProInteractor = new BecomeProInteractor();
      becomeProInteractor.paymentDataMapper = new IABPaymentDataMapper();
      SyncWorkerManager syncWorkerManager = new SyncWorkerManager();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      syncWorkerManager.context = context;
      becomeProInteractor.syncWorkerManager = syncWorkerManager;
      becomeProInteractor.userDetails = userDetails();
      becomeProInteractor.analyticsInteractor = analyticsInteractor();
      return becomeProInteractor;
    }
  }

  // Collects the inputs for build(). Each setter rejects null at once, so a null argument fails at
  // the call site rather than at build time.
  public static final class Builder {
    /**
     * build() fills this with a new AccessModule when it is still null, so callers need not supply
     * one.
     */
    public AccessModule accessModule;

    public ApplicationComponent applicationComponent;

    public ActivityModule activityModule;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public final ActivityComponent build() {
      // The checks run in this order. With neither ActivityModule nor ApplicationComponent set,
      // the error names ActivityModule, and the default AccessModule is created only after that
      // check passes.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (accessModule == null) {
        this.accessModule = new AccessModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ActivityComponentImpl(activityModule, accessModule, applicationComponent);
    }
  }
}
