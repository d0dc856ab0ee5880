/*
 * Builds and injects the object graph for the NeoHealthGo incoming-call receiver and notification
 * listener service, using an ApplicationComponent handed in through the Builder. Every dependency
 * taken from that component (contexts, resource retriever, package manager, app package) is
 * fetched at the point of use and null-checked straight after. Nothing is cached: each inject call
 * builds new interactors, controllers and NeoHealthGo instances through createNeoHealthGo and
 * createReminderSettingsInteractor, so the objects it constructs are not shared between targets or
 * between fields. Both inject methods wire their targets with the same kinds of objects in the
 * same order.
 */
package velrato.android.features.devices.injection.component;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.data.AppPackage;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.permission.PermissionChecker;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo;
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoController;
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoForwardReminderInteractor;
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderSettingsInteractor;
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.receiver.call.NeoHealthGoIncomingCallReceiver;
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.receiver.notification.NeoHealthGoIncomingNotificationListenerService;

@DaggerGenerated
public final class DaggerNeoHealthGoReceiverComponent {

    /**
     * Assign applicationComponent before calling build(). The build step passes it to
     * Preconditions.checkBuilderRequirement before any instance is created.
     */
    public static final class Builder {
        /**
         * Null until the caller assigns it; Dagger's checkBuilderRequirement throws
         * IllegalStateException naming ApplicationComponent if it is still null.
         */
        public ApplicationComponent applicationComponent;

        public final NeoHealthGoReceiverComponent build() {
            Preconditions.checkBuilderRequirement(this.applicationComponent, ApplicationComponent.class);
            // Each build() returns a new implementation, so components built from one Builder
            // share the ApplicationComponent but none of the objects they construct.
            return new NeoHealthGoReceiverComponentImpl(this.applicationComponent);
        }
    }

    public static final class NeoHealthGoReceiverComponentImpl implements NeoHealthGoReceiverComponent {
        /**
         * The only source of external dependencies. Each provision call on it is followed by
         * checkNotNullFromComponent, which throws NullPointerException if the provision returned
         * null.
         */
        public final ApplicationComponent applicationComponent;

        public NeoHealthGoReceiverComponentImpl(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override // velrato.android.features.devices.injection.component.NeoHealthGoReceiverComponent
        public final void injectCallReceiver(NeoHealthGoIncomingCallReceiver neoHealthGoIncomingCallReceiver) {
            // createReminderSettingsInteractor builds its own NeoHealthGo. After this method the
            // receiver therefore reaches three separate NeoHealthGo instances: the one in its own
            // field, the one inside the settings interactor and the one inside the forward
            // interactor.
            neoHealthGoIncomingCallReceiver.reminderSettingsInteractor = createReminderSettingsInteractor();
            neoHealthGoIncomingCallReceiver.neoHealthGo = createNeoHealthGo();
            // The receiver's context comes from context(), not applicationContext(). They are
            // distinct provision methods, and each result is checked separately.
            Context context = this.applicationComponent.context();
            Preconditions.checkNotNullFromComponent(context);
            neoHealthGoIncomingCallReceiver.context = context;
            // The forward interactor is assembled in a local and attached only at the end, so the
            // receiver's field is set once, fully wired. It gets its own NeoHealthGoController,
            // separate from the one inside reminderSettingsInteractor, which makes two controllers
            // per injection.
            NeoHealthGoForwardReminderInteractor forwardReminderInteractor = new NeoHealthGoForwardReminderInteractor();
            forwardReminderInteractor.neoHealthGo = createNeoHealthGo();
            Context forwardContext = this.applicationComponent.context();
            Preconditions.checkNotNullFromComponent(forwardContext);
            forwardReminderInteractor.context = forwardContext;
            forwardReminderInteractor.neoHealthGoController = new NeoHealthGoController();
            neoHealthGoIncomingCallReceiver.forwardReminderInteractor = forwardReminderInteractor;
        }

        @Override // velrato.android.features.devices.injection.component.NeoHealthGoReceiverComponent
        public final void injectNotificationListenerService(NeoHealthGoIncomingNotificationListenerService neoHealthGoIncomingNotificationListenerService) {
            // Same wiring, in the same order, as injectCallReceiver, with the forward interactor
            // built inline again. A change to one path needs the matching change in the other.
            neoHealthGoIncomingNotificationListenerService.reminderSettingsInteractor = createReminderSettingsInteractor();
            neoHealthGoIncomingNotificationListenerService.neoHealthGo = createNeoHealthGo();
            Context context = this.applicationComponent.context();
            Preconditions.checkNotNullFromComponent(context);
            neoHealthGoIncomingNotificationListenerService.context = context;
            NeoHealthGoForwardReminderInteractor forwardReminderInteractor = new NeoHealthGoForwardReminderInteractor();
            forwardReminderInteractor.neoHealthGo = createNeoHealthGo();
            Context forwardContext = this.applicationComponent.context();
            Preconditions.checkNotNullFromComponent(forwardContext);
            forwardReminderInteractor.context = forwardContext;
            forwardReminderInteractor.neoHealthGoController = new NeoHealthGoController();
            neoHealthGoIncomingNotificationListenerService.forwardReminderInteractor = forwardReminderInteractor;
        }

        /**
         * Builds a complete NeoHealthGo on every call. clubFeatures.context uses context(), while
         * both UserDetails objects use applicationContext(). The UserDetails inside clubFeatures
         * and neoHealthGo.userDetails are separate instances built from the same inputs.
         * resourceRetriever() is called three times, once per consumer, and each result is
         * null-checked.
         */
        public final NeoHealthGo createNeoHealthGo() {
            NeoHealthGo neoHealthGo = new NeoHealthGo();
            ClubFeatures clubFeatures = new ClubFeatures();
            Context context = this.applicationComponent.context();
            Preconditions.checkNotNullFromComponent(context);
            clubFeatures.context = context;
            UserDetails clubUserDetails = new UserDetails();
            Context clubUserContext = this.applicationComponent.applicationContext();
            Preconditions.checkNotNullFromComponent(clubUserContext);
            clubUserDetails.context = clubUserContext;
            ResourceRetriever clubResourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.checkNotNullFromComponent(clubResourceRetriever);
            clubUserDetails.resourceRetriever = clubResourceRetriever;
            clubFeatures.userDetails = clubUserDetails;
            neoHealthGo.clubFeatures = clubFeatures;
            PackageManager packageManager = this.applicationComponent.packageManager();
            Preconditions.checkNotNullFromComponent(packageManager);
            neoHealthGo.packageManager = packageManager;
            UserDetails userDetails = new UserDetails();
            Context userContext = this.applicationComponent.applicationContext();
            Preconditions.checkNotNullFromComponent(userContext);
            userDetails.context = userContext;
            ResourceRetriever userResourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.checkNotNullFromComponent(userResourceRetriever);
            userDetails.resourceRetriever = userResourceRetriever;
            neoHealthGo.userDetails = userDetails;
            ResourceRetriever resourceRetriever = this.applicationComponent.resourceRetriever();
            Preconditions.checkNotNullFromComponent(resourceRetriever);
            neoHealthGo.resourceRetriever = resourceRetriever;
            return neoHealthGo;
        }

        /**
         * Creates a new settings interactor on every call, with its own NeoHealthGo from
         * createNeoHealthGo and its own NeoHealthGoController. Its context field uses
         * applicationContext(), whereas the PermissionChecker inside it gets context().
         */
        public final NeoHealthGoReminderSettingsInteractor createReminderSettingsInteractor() {
            NeoHealthGoReminderSettingsInteractor interactor = new NeoHealthGoReminderSettingsInteractor();
            Context context = this.applicationComponent.applicationContext();
            Preconditions.checkNotNullFromComponent(context);
            interactor.context = context;
            AppPackage appPackage = this.applicationComponent.appPackage();
            Preconditions.checkNotNullFromComponent(appPackage);
            interactor.appPackage = appPackage;
            interactor.neoHealthGo = createNeoHealthGo();
            PermissionChecker permissionChecker = new PermissionChecker();
            Context permissionContext = this.applicationComponent.context();
            Preconditions.checkNotNullFromComponent(permissionContext);
            permissionChecker.context = permissionContext;
            interactor.permissionChecker = permissionChecker;
            PackageManager packageManager = this.applicationComponent.packageManager();
            Preconditions.checkNotNullFromComponent(packageManager);
            interactor.packageManager = packageManager;
            interactor.neoHealthGoController = new NeoHealthGoController();
            return interactor;
        }
    }
}
