/*
 * Supplies LoginViewModel instances to Dagger from four providers: a SchedulerProvider and the
 * request, remove and retrieve login use cases. Each get() resolves all four providers afresh and
 * passes the results through newInstance, so every call builds a new LoginViewModel. create wraps
 * the providers without resolving any of them, and newInstance lets callers build the view model
 * from values they already hold.
 */
package queq.cm.thammasatboard.presentation.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.utility.SchedulerProvider;
import queq.cm.thammasatboard.domain.login.RemoveLoginDataUseCase;
import queq.cm.thammasatboard.domain.login.RequestLoginUseCase;
import queq.cm.thammasatboard.domain.login.RetrieveLoginDataUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<RequestLoginUseCase> requestUsecaseProvider;

  private final Provider<RemoveLoginDataUseCase> removeUsecaseProvider;

  private final Provider<RetrieveLoginDataUseCase> retrieveUsecaseProvider;

  public LoginViewModel_Factory(Provider<SchedulerProvider> schedulerProvider,
      Provider<RequestLoginUseCase> requestUsecaseProvider,
      Provider<RemoveLoginDataUseCase> removeUsecaseProvider,
      Provider<RetrieveLoginDataUseCase> retrieveUsecaseProvider) {
    this.schedulerProvider = schedulerProvider;
    this.requestUsecaseProvider = requestUsecaseProvider;
    this.removeUsecaseProvider = removeUsecaseProvider;
    this.retrieveUsecaseProvider = retrieveUsecaseProvider;
  }

  @Override
  public LoginViewModel get() {
    // Providers are resolved left to right: scheduler, request, remove, retrieve; if one get()
    // throws, no view model is built. The argument order follows the LoginViewModel constructor,
    // which takes the scheduler first, unlike BoardViewModel, where it comes second.
    return newInstance(schedulerProvider.get(), requestUsecaseProvider.get(), removeUsecaseProvider.get(), retrieveUsecaseProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<SchedulerProvider> schedulerProvider,
      Provider<RequestLoginUseCase> requestUsecaseProvider,
      Provider<RemoveLoginDataUseCase> removeUsecaseProvider,
      Provider<RetrieveLoginDataUseCase> retrieveUsecaseProvider) {
    return new LoginViewModel_Factory(schedulerProvider, requestUsecaseProvider, removeUsecaseProvider, retrieveUsecaseProvider);
  }

  // Values pass through unchanged; no null check happens here.
  public static LoginViewModel newInstance(SchedulerProvider scheduler,
      RequestLoginUseCase requestUsecase, RemoveLoginDataUseCase removeUsecase,
      RetrieveLoginDataUseCase retrieveUsecase) {
    return new LoginViewModel(scheduler, requestUsecase, removeUsecase, retrieveUsecase);
  }
}
