/*
 * Provides RetrieveLoginDataUseCase objects in two stages. The use case is first constructed with
 * a LoginRepository from one provider, and then the scheduler from the other provider goes through
 * RequestUseCase_MembersInjector.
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
public final class RetrieveLoginDataUseCase_Factory implements Factory<RetrieveLoginDataUseCase> {
  // Typed with a wildcard so that a provider of any LoginRepository subtype fits.
  private final Provider<? extends LoginRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RetrieveLoginDataUseCase_Factory(Provider<? extends LoginRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RetrieveLoginDataUseCase get() {
    RetrieveLoginDataUseCase instance = newInstance(repositoryProvider.get());
    // The scheduler must be in place before execute, which subscribes on scheduler.io(); reading
    // the lateinit field before it is assigned throws.
    RequestUseCase_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    return instance;
  }

  public static RetrieveLoginDataUseCase_Factory create(Provider<? extends LoginRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RetrieveLoginDataUseCase_Factory(repositoryProvider, schedulerProvider);
  }

  // Skips the scheduler step, so the result is incomplete until scheduler is assigned.
  public static RetrieveLoginDataUseCase newInstance(LoginRepository repository) {
    return new RetrieveLoginDataUseCase(repository);
  }
}
