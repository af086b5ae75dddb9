/*
 * get assembles RequestLoginUseCase in the order its base class needs. The LoginRepository goes to
 * the constructor, and the SchedulerProvider is handed over afterwards for the lateinit field that
 * RequestUseCase declares.
 */
package queq.cm.thammasatboard.domain.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.base.usecase.RequestUseCase_MembersInjector;
import queq.cm.thammasatboard.core.utility.SchedulerProvider;

/**
 * Builds the use case on its repository, then sets the scheduler it inherits from RequestUseCase.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestLoginUseCase_Factory implements Factory<RequestLoginUseCase> {
  // The wildcard allows a provider of any LoginRepository implementation.
  private final Provider<? extends LoginRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RequestLoginUseCase_Factory(Provider<? extends LoginRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RequestLoginUseCase get() {
    RequestLoginUseCase instance = newInstance(repositoryProvider.get());
    // Before this step, execute would throw UninitializedPropertyAccessException, because it reads
    // scheduler to subscribe on io.
    RequestUseCase_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    return instance;
  }

  public static RequestLoginUseCase_Factory create(Provider<? extends LoginRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RequestLoginUseCase_Factory(repositoryProvider, schedulerProvider);
  }

  // Anyone calling this alone must see that scheduler is assigned before execute.
  public static RequestLoginUseCase newInstance(LoginRepository repository) {
    return new RequestLoginUseCase(repository);
  }
}
