/*
 * Builds a DatabaseOperationComponent and fills the mapper fields of database operations that
 * replace, insert or update stored records. Callers go builder(), then applicationComponent(...),
 * then build(), and each inject call assigns a newly created mapper to the operation passed in.
 * Most mappers are created with no dependencies. Recent-search mappers also get a UserDetails
 * whose context and resource retriever come from the shared ApplicationComponent. Nothing is
 * cached, so two inject calls never share a mapper instance.
 */
package velrato.android.virtuagym.data.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.group.GroupMapper;
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.virtuagym.domain.db.clubevent.operation.ReplaceClubEvents;
import velrato.android.virtuagym.domain.db.group.operation.ReplaceGroups;
import velrato.android.virtuagym.domain.db.notification.operation.ReplaceNotifications;
import velrato.android.virtuagym.domain.db.recentsearch.operation.InsertRecentSearches;
import velrato.android.virtuagym.domain.db.recentsearch.operation.UpdateRecentSearch;
import velrato.android.virtuagym.domain.db.socialupdate.operation.ReplaceSocialUpdates;
import velrato.android.virtuagym.domain.model.clubevent.ClubEventMapper;
import velrato.android.virtuagym.domain.model.notification.NotificationMapper;
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchMapper;

@DaggerGenerated
public final class DaggerDatabaseOperationComponent {

    /**
     * Private, so instances come only through builder().
     */
    private DaggerDatabaseOperationComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class DatabaseOperationComponentImpl implements DatabaseOperationComponent {
        /**
         * The only dependency source; createRecentSearchMapper reads the context and the resource
         * retriever from it on every call.
         */
        public final ApplicationComponent applicationComponent;

        public DatabaseOperationComponentImpl(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final void injectClubEvents(ReplaceClubEvents operation) {
            operation.clubEventMapper = new ClubEventMapper();
        }

        @Override
        public final void injectNotifications(ReplaceNotifications operation) {
            operation.notificationMapper = new NotificationMapper();
        }

        @Override
        public final void injectSocialUpdates(ReplaceSocialUpdates operation) {
            operation.socialUpdateMapper = new SocialUpdateMapper();
        }

        @Override
        public final void injectInsertRecentSearches(InsertRecentSearches operation) {
            // Insert and update each get their own mapper, so the two operations never hold the
            // same RecentSearchMapper.
            operation.recentSearchMapper = createRecentSearchMapper();
        }

        @Override
        public final void injectUpdateRecentSearch(UpdateRecentSearch operation) {
            operation.recentSearchMapper = createRecentSearchMapper();
        }

        @Override
        public final void injectGroups(ReplaceGroups operation) {
            operation.groupMapper = new GroupMapper();
        }

        /**
         * Builds a mapper whose UserDetails carries the component's context and resource
         * retriever. The dependencies are asked for again on each call, so the mapper always
         * reflects what the component returns at that moment.
         */
        public final RecentSearchMapper createRecentSearchMapper() {
            RecentSearchMapper mapper = new RecentSearchMapper();
            UserDetails userDetails = new UserDetails();
            Context context = applicationComponent.context();
            // Throws a NullPointerException if the application component returns null, so a
            // UserDetails never gets a null context.
            Preconditions.checkNotNullFromComponent(context);
            userDetails.context = context;
            ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
            Preconditions.checkNotNullFromComponent(resourceRetriever);
            userDetails.resourceRetriever = resourceRetriever;
            mapper.userDetails = userDetails;
            return mapper;
        }
    }

    public static final class Builder {
        /**
         * Stays null until applicationComponent(...) is called; build() rejects that state.
         */
        public ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            // A null argument throws a NullPointerException here, so this field can be null only
            // if the setter was never called.
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        public final DatabaseOperationComponent build() {
            // Throws an IllegalStateException naming ApplicationComponent if the setter was
            // skipped. Repeated builds create separate implementations that share the same
            // ApplicationComponent.
            Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
            return new DatabaseOperationComponentImpl(applicationComponent);
        }
    }
}
