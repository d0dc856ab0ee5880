/*
 * Equips the progress feature's database insert operations with the mappers they need, drawing
 * platform objects from an ApplicationComponent. The Builder's public applicationComponent field
 * must be set before build(). The component keeps that reference and reads the context and
 * resource retriever from it on every body-metric injection. Each call builds a fresh object
 * graph, so no mapper, converter or repository is shared between two injected operations.
 */
package velrato.android.features.progress.injection.component;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.injection.component.ApplicationComponent;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics;
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricMapper;
import velrato.android.features.progress.domain.model.bodymetric.BodyMetricUnitSystemConverter;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionRepository;

@DaggerGenerated
public final class DaggerProgressDatabaseComponent {
  public static final class Builder {
    public ApplicationComponent applicationComponent;

    public final ProgressDatabaseComponent build() {
      // Throws if applicationComponent was never assigned, so a missing dependency shows up at
      // build time rather than inside a later injection call.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new ProgressDatabaseComponentImpl(applicationComponent);
    }
  }

  public static final class ProgressDatabaseComponentImpl implements ProgressDatabaseComponent {
    public final ApplicationComponent applicationComponent;

    public ProgressDatabaseComponentImpl(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = applicationComponentParam;
    }

    @Override
    public final void injectBodyMetrics(final InsertBodyMetrics insertBodyMetrics) {
      // Builds the chain from the inside out. The definition repository gets its own mapper, and
      // the converter gets the repository and the user details. The body-metric mapper then gets
      // the converter, and only the finished mapper is assigned to the operation.
      BodyMetricMapper mapper = new BodyMetricMapper();
      BodyMetricUnitSystemConverter converter = new BodyMetricUnitSystemConverter();
      BodyMetricDefinitionRepository repository = new BodyMetricDefinitionRepository();
      repository.mapper = new BodyMetricDefinitionMapper();
      converter.bodyMetricDefinitionRepository = repository;
      UserDetails details = new UserDetails();
      ApplicationComponent component = this.applicationComponent;
      Context context = component.context();
      // Throws if the application component returns a null Context, so UserDetails never receives
      // null here; the same check guards the resource retriever below.
      Preconditions.checkNotNullFromComponent(context);
      details.context = context;
      ResourceRetriever retriever = component.resourceRetriever();
      Preconditions.checkNotNullFromComponent(retriever);
      details.resourceRetriever = retriever;
      converter.userDetails = details;
      mapper.unitSystemConverter = converter;
      insertBodyMetrics.mapper = mapper;
    }

    @Override
    public final void injectBodyMetricDefinitions(final InsertBodyMetricDefinitions insertBodyMetricDefinitions) {
      insertBodyMetricDefinitions.mapper = new BodyMetricDefinitionMapper();
    }
  }
}
