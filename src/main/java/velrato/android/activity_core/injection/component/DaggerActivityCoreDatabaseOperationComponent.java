/*
 * Builds the database operation graph from a CommonInjector that must be supplied through the
 * builder before build. The implementation keeps only that dependency and creates new objects on
 * every injection call, so no two injected operations share a mapper, repository or calculator.
 * Only UserDetails reads from the common graph, taking its context and resource retriever.
 */
package velrato.android.activity_core.injection.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import velrato.android.activity_core.domain.db.activity.ActivityRepository;
import velrato.android.activity_core.domain.db.activity.operation.CreatePlannedActivitiesForDay;
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository;
import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction;
import velrato.android.activity_core.domain.db.activitydefinition.operation.ReplaceAllActivityDefinitions;
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper;
import velrato.android.activity_core.domain.db.plandefinition.actions.InsertPlanAction;
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions;
import velrato.android.activity_core.domain.model.activity.ActivityMapper;
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.activity_core.domain.model.activityinfo.ActivityCalorieCalculator;
import velrato.android.activity_core.domain.model.activity.ActivityDurationCalculator;
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfoRepository;
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.injection.CommonInjector;

/**
 * Builds the workout database operation graph on the common graph; each injection gives the
 * operation its own new mapper.
 */
@DaggerGenerated
public final class DaggerActivityCoreDatabaseOperationComponent {
  private DaggerActivityCoreDatabaseOperationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required dependency; builder() returns a new Builder on each call.
   */
  public static final class Builder {
    private CommonInjector commonComponent;

    private Builder() {
    }

    public Builder commonComponent(CommonInjector commonComponent) {
      // checkNotNull rejects a null argument at once with a NullPointerException, rather than at
      // build time.
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public ActivityCoreDatabaseOperationComponent build() {
      // Throws IllegalStateException when commonComponent was never set.
      Preconditions.checkBuilderRequirement(commonComponent, CommonInjector.class);
      return new ActivityCoreDatabaseOperationComponentImpl(commonComponent);
    }
  }

  private static final class ActivityCoreDatabaseOperationComponentImpl implements ActivityCoreDatabaseOperationComponent {
    private final CommonInjector commonComponent;

    private ActivityCoreDatabaseOperationComponentImpl(CommonInjector commonComponent) {
      this.commonComponent = commonComponent;
    }

    /**
     * Each call gives a new UserDetails filled with the common graph's context and resource
     * retriever.
     */
    private UserDetails createUserDetails() {
      UserDetails userDetails = new UserDetails();
      userDetails.context = commonComponent.getContext();
      userDetails.resourceRetriever = commonComponent.getResourceRetriever();
      return userDetails;
    }

    /**
     * Both activity definition operations get their mapper through a setter, and each call passes
     * a new ActivityDefinitionMapper even if the operation already holds one.
     */
    @Override
    public void injectInsertActivityDefinitions(
        InsertActivityDefinitionsListTransaction insertActivityDefinitionsListTransaction) {
      insertActivityDefinitionsListTransaction.setActivityDefinitionMapper(new ActivityDefinitionMapper());
    }

    @Override
    public void injectReplaceAllActivityDefinitions(
        ReplaceAllActivityDefinitions replaceAllActivityDefinitions) {
      replaceAllActivityDefinitions.setActivityDefinitionMapper(new ActivityDefinitionMapper());
    }

    @Override
    public void inject(InsertPlanAction insertPlanAction) {
      insertPlanAction.setPlanDefinitionDataMapper(new PlanDefinitionDataMapper());
    }

    /**
     * InsertPlanDefinitions receives two new mappers through two setters.
     */
    @Override
    public void inject(InsertPlanDefinitions insertPlanDefinitions) {
      insertPlanDefinitions.setPlanDefinitionMapper(new PlanDefinitionMapper());
      insertPlanDefinitions.setActivityMapper(new ActivityMapper());
    }

    @Override
    public void inject(CreatePlannedActivitiesForDay createPlannedActivitiesForDay) {
      // One ActivityRepository instance is given both to the operation and to the
      // ActivityInfoRepository below, so both read through the same object.
      ActivityRepository activityRepository = new ActivityRepository();
      createPlannedActivitiesForDay.activityRepository = activityRepository;
      ActivityInfoRepository activityInfoRepository = new ActivityInfoRepository();
      activityInfoRepository.activityRepository = activityRepository;
      // The definition repository is filled field by field with its own new mapper and reaches the
      // operation only through activityInfoRepository.
      ActivityDefinitionRepository definitionRepository = new ActivityDefinitionRepository();
      definitionRepository.activityDefinitionMapper = new ActivityDefinitionMapper();
      activityInfoRepository.activityDefinitionRepository = definitionRepository;
      createPlannedActivitiesForDay.activityInfoRepository = activityInfoRepository;
      ActivityCalorieCalculator calorieCalculator = new ActivityCalorieCalculator();
      // The calculator gets its own UserDetails, separate from the one given to the operation
      // below; both are built from the same context and resource retriever.
      calorieCalculator.userDetails = createUserDetails();
      calorieCalculator.durationCalculator = new ActivityDurationCalculator();
      createPlannedActivitiesForDay.activityCalorieCalculator = calorieCalculator;
      createPlannedActivitiesForDay.userDetails = createUserDetails();
    }
  }
}
