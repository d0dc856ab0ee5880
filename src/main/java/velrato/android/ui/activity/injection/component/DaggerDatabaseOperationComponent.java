/*
 * Wires a MoveActivitiesInteractor from an application component. The database handle, the unit
 * values, the context and the resource retriever are read from that component, while repositories,
 * mappers and calculators are built with new on each injection. Callers set
 * Builder.applicationComponent and call build(), and the implementation keeps that component as
 * its only field. Any component accessor that returns null makes checkNotNullFromComponent throw a
 * NullPointerException, which ends the injection part way through.
 */
package velrato.android.ui.activity.injection.component;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.common.data.unit.DistanceUnit;
import velrato.android.common.data.unit.SpeedUnit;
import velrato.android.common.data.unit.WeightUnit;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor;

@DaggerGenerated
public final class DaggerDatabaseOperationComponent {
  /**
   * There is no setter: assign the public field; build() throws IllegalStateException if it is
   * still null.
   */
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public final DatabaseOperationComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DatabaseOperationComponentImpl(applicationComponent);
    }
  }

  public static final class DatabaseOperationComponentImpl implements DatabaseOperationComponent {
    public final ApplicationComponent applicationComponent;

    public DatabaseOperationComponentImpl(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public final void injectMoveActivitiesInteractor(MoveActivitiesInteractor moveActivitiesInteractor) {
      // The database is checked before any field is assigned, so a null database leaves the
      // interactor unchanged.
      SQLiteDatabase database = applicationComponent.database();
      Preconditions.checkNotNullFromComponent(database);
      moveActivitiesInteractor.database = database;
      ActivityInfoRepository activityInfoRepository = new ActivityInfoRepository();
      ActivityRepository activityRepository = new ActivityRepository();
      // This repository receives its mapper through a setter, while the other collaborators here
      // are set as fields.
      activityRepository.setActivityMapper(createActivityMapper());
      activityInfoRepository.activityRepository = activityRepository;
      // The definition repository and its mapper are created here and can be reached only through
      // the info repository.
      ActivityDefinitionRepository activityDefinitionRepository = new ActivityDefinitionRepository();
      ActivityDefinitionMapper activityDefinitionMapper = new ActivityDefinitionMapper();
      activityDefinitionRepository.activityDefinitionMapper = activityDefinitionMapper;
      activityInfoRepository.activityDefinitionRepository = activityDefinitionRepository;
      ActivityCalorieCalculator repositoryCalorieCalculator = new ActivityCalorieCalculator();
      repositoryCalorieCalculator.userDetails = createUserDetails();
      repositoryCalorieCalculator.durationCalculator = new ActivityDurationCalculator();
      moveActivitiesInteractor.activityInfoRepository = activityInfoRepository;
      // This calculator, with its own UserDetails and duration calculator, is the one set on the
      // interactor.
      ActivityCalorieCalculator activityCalorieCalculator = new ActivityCalorieCalculator();
      activityCalorieCalculator.userDetails = createUserDetails();
      activityCalorieCalculator.durationCalculator = new ActivityDurationCalculator();
      moveActivitiesInteractor.activityCalorieCalculator = activityCalorieCalculator;
      ActivityDataMapper activityDataMapper = new ActivityDataMapper();
      // createActivityMapper returns a new mapper per call, so the data mapper's ActivityMapper is
      // a different object from the activity repository's.
      activityDataMapper.activityMapper = createActivityMapper();
      moveActivitiesInteractor.activityDataMapper = activityDataMapper;
      createUserDetails();
      new ActivityRepository().setActivityMapper(createActivityMapper());
    }

    /**
     * Reads the speed, distance and weight units from the application component on every call.
     * Each caller gets a new mapper (the mapper holds no units; they are only read here).
     */
    public final ActivityMapper createActivityMapper() {
      // If the speed, distance or weight accessor returns null, the matching check throws before a
      // mapper is returned, so the call fails unless all three units are available.
      ActivityMapper mapper = new ActivityMapper();
      ApplicationComponent applicationComponent = this.applicationComponent;
      SpeedUnit speedUnit = applicationComponent.speedUnit();
      Preconditions.checkNotNullFromComponent(speedUnit);
      DistanceUnit distanceUnit = applicationComponent.distanceUnit();
      Preconditions.checkNotNullFromComponent(distanceUnit);
      WeightUnit weightUnit = applicationComponent.weightUnit();
      Preconditions.checkNotNullFromComponent(weightUnit);
      return mapper;
    }

    /**
     * Each call makes a new UserDetails, but its context and resource retriever are whatever the
     * application component returns, so whether two UserDetails share them depends on the
     * component. A null from either accessor throws a NullPointerException.
     */
    public final UserDetails createUserDetails() {
      UserDetails details = new UserDetails();
      ApplicationComponent applicationComponent = this.applicationComponent;
      Context context = applicationComponent.context();
      Preconditions.checkNotNullFromComponent(context);
      details.context = context;
      ResourceRetriever resourceRetriever = applicationComponent.resourceRetriever();
      Preconditions.checkNotNullFromComponent(resourceRetriever);
      details.resourceRetriever = resourceRetriever;
      return details;
    }
  }
}
