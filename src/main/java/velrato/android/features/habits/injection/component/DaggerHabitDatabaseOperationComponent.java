/*
 * Wires a HabitsSync with what it needs to sync habits: a sync interactor, a data mapper, a
 * RetrofitApiClient built from two networking factories, user details and a habit repository.
 * HabitDatabaseOperationComponentImpl keeps the ApplicationComponent from the Builder and draws
 * the application context, resource retriever and platform URL from it, null-checking each result
 * straight after the call. createUserDetails builds a new UserDetails on every call. injectSync
 * calls it five times, so the microservices factory, both credentials providers, HabitsSync and
 * the repository each hold their own copy.
 */
package velrato.android.features.habits.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.data.api.ActAsOtherAccountProvider;
import velrato.android.common.data.api.AppInformationProvider;
import velrato.android.common.data.api.CertificateTransparencyProvider;
import velrato.android.common.data.api.MicroservicesNetworkingFactory;
import velrato.android.common.data.api.MonolithRetrofitFactory;
import velrato.android.common.data.api.RetrofitApiClient;
import velrato.android.common.data.api.UserCredentialsProvider;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.url.PlatformUrl;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel;
import velrato.android.features.habits.domain.db.habit.HabitDataMapper;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.domain.db.habit.HabitSyncInteractor;
import velrato.android.features.habits.domain.sync.HabitsSync;

/**
 * Component used for habit sync. It needs an ApplicationComponent, which is passed to
 * Preconditions.checkBuilderRequirement in build().
 */
@DaggerGenerated
public final class DaggerHabitDatabaseOperationComponent {

    public static final class Builder {
        /**
         * Null until the caller assigns it; build() rejects null before any implementation is
         * constructed.
         */
        public ApplicationComponent applicationComponent;

        public final HabitDatabaseOperationComponent build() {
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            // Each build() makes a new implementation whose only state is the
            // ApplicationComponent, so separate components construct separate object graphs.
            return new HabitDatabaseOperationComponentImpl(this.applicationComponent);
        }
    }

    public static final class HabitDatabaseOperationComponentImpl implements HabitDatabaseOperationComponent {
        public final ApplicationComponent applicationComponent;

        public HabitDatabaseOperationComponentImpl(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        /**
         * Builds an unscoped UserDetails from applicationContext() and resourceRetriever(). A null
         * from either provision throws in checkNotNullFromComponent before the object is returned.
         */
        public final UserDetails createUserDetails() {
            UserDetails userDetails = new UserDetails();
            Context context = this.applicationComponent.applicationContext();
            Preconditions.checkNotNullFromComponent(context);
            userDetails.context = context;
            ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.checkNotNullFromComponent(resourceRetriever);
            userDetails.resourceRetriever = resourceRetriever;
            return userDetails;
        }

        @Override // velrato.android.features.habits.injection.component.HabitDatabaseOperationComponent
        public final void injectSync(HabitsSync habitsSync) {
            // HabitSyncInteractor and this HabitDataMapper are created with no dependencies. The
            // repository later gets a different mapper instance, which gives two mappers per
            // injection.
            habitsSync.habitSyncInteractor = new HabitSyncInteractor();
            habitsSync.habitDataMapper = new HabitDataMapper();
            // The API client is filled in two halves, microservices first and then monolith. It is
            // assigned to habitsSync only after both factories are attached, so
            // habitsSync.retrofitApiClient is complete when set.
            RetrofitApiClient retrofitApiClient = new RetrofitApiClient();
            MicroservicesNetworkingFactory microservicesNetworkingFactory = new MicroservicesNetworkingFactory();
            microservicesNetworkingFactory.userDetails = createUserDetails();
            Context microservicesContext = this.applicationComponent.applicationContext();
            Preconditions.checkNotNullFromComponent(microservicesContext);
            microservicesNetworkingFactory.context = microservicesContext;
            // The microservices factory holds its own UserDetails and also a credentials provider
            // with a further UserDetails. They are distinct objects built from the same inputs.
            UserCredentialsProvider microservicesCredentialsProvider = new UserCredentialsProvider();
            microservicesCredentialsProvider.userDetails = createUserDetails();
            Context microservicesCredentialsContext = this.applicationComponent.applicationContext();
            Preconditions.checkNotNullFromComponent(microservicesCredentialsContext);
            microservicesCredentialsProvider.context = microservicesCredentialsContext;
            microservicesNetworkingFactory.userCredentialsProvider = microservicesCredentialsProvider;
            // CertificateTransparencyProvider and AppInformationProvider are new for each factory,
            // and the monolith factory gets its own pair, so the two factories share neither.
            microservicesNetworkingFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
            microservicesNetworkingFactory.appInformationProvider = new AppInformationProvider();
            // Each factory gets its own ActAsOtherAccountProvider, each with a new
            // DevSettingsModel and a resource retriever fetched separately from the application
            // component.
            ActAsOtherAccountProvider microservicesActAsProvider = new ActAsOtherAccountProvider();
            ResourceRetriever microservicesResourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.checkNotNullFromComponent(microservicesResourceRetriever);
            microservicesActAsProvider.resourceRetriever = microservicesResourceRetriever;
            microservicesActAsProvider.devSettingsModel = new DevSettingsModel();
            microservicesNetworkingFactory.actAsOtherAccountProvider = microservicesActAsProvider;
            retrofitApiClient.microservicesNetworkingFactory = microservicesNetworkingFactory;
            MonolithRetrofitFactory monolithRetrofitFactory = new MonolithRetrofitFactory();
            // Only the monolith factory is given a PlatformUrl; the microservices factory receives
            // none in this wiring.
            PlatformUrl platformUrl = this.applicationComponent.platformUrl();
            Preconditions.checkNotNullFromComponent(platformUrl);
            monolithRetrofitFactory.platformUrl = platformUrl;
            UserCredentialsProvider monolithCredentialsProvider = new UserCredentialsProvider();
            monolithCredentialsProvider.userDetails = createUserDetails();
            Context monolithCredentialsContext = this.applicationComponent.applicationContext();
            Preconditions.checkNotNullFromComponent(monolithCredentialsContext);
            monolithCredentialsProvider.context = monolithCredentialsContext;
            monolithRetrofitFactory.userCredentialsProvider = monolithCredentialsProvider;
            ActAsOtherAccountProvider monolithActAsProvider = new ActAsOtherAccountProvider();
            ResourceRetriever monolithResourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.checkNotNullFromComponent(monolithResourceRetriever);
            monolithActAsProvider.resourceRetriever = monolithResourceRetriever;
            monolithActAsProvider.devSettingsModel = new DevSettingsModel();
            monolithRetrofitFactory.actAsOtherAccountProvider = monolithActAsProvider;
            monolithRetrofitFactory.certificateTransparencyProvider = new CertificateTransparencyProvider();
            monolithRetrofitFactory.appInformationProvider = new AppInformationProvider();
            Context monolithContext = this.applicationComponent.applicationContext();
            Preconditions.checkNotNullFromComponent(monolithContext);
            monolithRetrofitFactory.context = monolithContext;
            retrofitApiClient.monolithRetrofitFactory = monolithRetrofitFactory;
            habitsSync.retrofitApiClient = retrofitApiClient;
            habitsSync.userDetails = createUserDetails();
            // The repository gets its own UserDetails and a second HabitDataMapper, independent of
            // habitsSync.habitDataMapper.
            HabitRepository habitRepository = new HabitRepository();
            habitRepository.userDetails = createUserDetails();
            habitRepository.habitDataMapper = new HabitDataMapper();
            habitsSync.habitRepository = habitRepository;
        }
    }
}
