/*
 * Wires the mapper that InsertVideoOnDemandVideos uses, from values held by an application
 * component. Callers set Builder.applicationComponent, call build(), then pass an
 * InsertVideoOnDemandVideos to injectVideos. The implementation keeps that application component
 * as its only state and reads context and resources from it again on every injection.
 */
package velrato.android.features.vod.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.model.club.ClubFeatures;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos;
import velrato.android.features.vod.domain.model.VideoWorkoutVodItemMapper;

@DaggerGenerated
public final class DaggerVideoWorkoutDatabaseOperationComponent {
  /**
   * There is no setter: the public field is assigned directly, and build() throws
   * IllegalStateException if it was left null.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public final VideoWorkoutDatabaseOperationComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new VideoWorkoutDatabaseOperationComponentImpl(applicationComponent);
    }
  }

  public static final class VideoWorkoutDatabaseOperationComponentImpl implements VideoWorkoutDatabaseOperationComponent {
    public final ApplicationComponent applicationComponent;

    public VideoWorkoutDatabaseOperationComponentImpl(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public final void injectVideos(InsertVideoOnDemandVideos insertVideoOnDemandVideos) {
      // Every injectVideos call builds a new mapper, a new ClubFeatures and two new UserDetails;
      // whether the contexts and resource retrievers they hold are shared objects depends on what
      // the application component returns.
      VideoWorkoutVodItemMapper mapper = new VideoWorkoutVodItemMapper();
      ClubFeatures clubFeatures = new ClubFeatures();
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context applicationContext = applicationComponent.applicationContext();
      // checkNotNullFromComponent throws a NullPointerException when the component returns null,
      // which stops the injection before the target's mapper field is assigned.
      Preconditions.checkNotNullFromComponent(applicationContext);
      // ClubFeatures takes applicationContext(), while both UserDetails below take context();
      // these are two separate component accessors.
      clubFeatures.context = applicationContext;
      UserDetails clubUserDetails = new UserDetails();
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      clubUserDetails.context = context;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      clubUserDetails.resourceRetriever = resourceRetriever;
      clubFeatures.userDetails = clubUserDetails;
      mapper.clubFeatures = clubFeatures;
      UserDetails userDetails = new UserDetails();
      Context userContext = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(userContext);
      userDetails.context = userContext;
      ResourceRetriever userResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(userResourceRetriever);
      userDetails.resourceRetriever = userResourceRetriever;
      mapper.userDetails = userDetails;
      ResourceRetriever mapperResourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(mapperResourceRetriever);
      mapper.resourceRetriever = mapperResourceRetriever;
      // The mapper is handed to the target only after its clubFeatures, userDetails and
      // resourceRetriever fields are all filled.
      insertVideoOnDemandVideos.mapper = mapper;
    }
  }
}
