/*
 * Supplies RequestBoardUseCase in two steps. The use case takes its repository through the
 * constructor, but its scheduler through the lateinit field declared on RequestUseCase.
 */
package queq.cm.thammasatboard.domain.board;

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
public final class RequestBoardUseCase_Factory implements Factory<RequestBoardUseCase> {
  // The wildcard lets a provider of any BoardRepository implementation be passed in.
  private final Provider<? extends BoardRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RequestBoardUseCase_Factory(Provider<? extends BoardRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RequestBoardUseCase get() {
    RequestBoardUseCase instance = newInstance(repositoryProvider.get());
    // This has to happen before execute is called: execute reads scheduler.io(), and reading the
    // lateinit scheduler before it is assigned throws UninitializedPropertyAccessException.
    RequestUseCase_MembersInjector.injectScheduler(instance, schedulerProvider.get());
    return instance;
  }

  public static RequestBoardUseCase_Factory create(Provider<? extends BoardRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RequestBoardUseCase_Factory(repositoryProvider, schedulerProvider);
  }

  // Leaves scheduler unassigned; only get completes the object.
  public static RequestBoardUseCase newInstance(BoardRepository repository) {
    return new RequestBoardUseCase(repository);
  }
}
