/*
 * Builds BoardViewModel instances for Dagger by pulling a RequestBoardUseCase and a
 * SchedulerProvider from its two providers. get() resolves both on every call and passes them to
 * newInstance, so each get() constructs a new BoardViewModel; newInstance can also be called
 * directly with already-resolved values.
 */
package queq.cm.thammasatboard.presentation.board;

import dagger.internal.Factory;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.utility.SchedulerProvider;
import queq.cm.thammasatboard.domain.board.RequestBoardUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BoardViewModel_Factory implements Factory<BoardViewModel> {
  private final Provider<RequestBoardUseCase> usecaseProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public BoardViewModel_Factory(Provider<RequestBoardUseCase> usecaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.usecaseProvider = usecaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BoardViewModel get() {
    // Argument order must match BoardViewModel's constructor: use case first, scheduler second.
    return newInstance(usecaseProvider.get(), schedulerProvider.get());
  }

  public static BoardViewModel_Factory create(
      Provider<RequestBoardUseCase> usecaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new BoardViewModel_Factory(usecaseProvider, schedulerProvider);
  }

  public static BoardViewModel newInstance(RequestBoardUseCase usecase,
      SchedulerProvider scheduler) {
    return new BoardViewModel(usecase, scheduler);
  }
}
