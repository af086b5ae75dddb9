/*
 * Sets the SchedulerProvider on a RequestUseCase of any parameter and result types by writing its
 * scheduler field. injectMembers obtains a scheduler from the provider when it runs, and the
 * static injectScheduler performs the assignment.
 */
package queq.cm.thammasatboard.core.base.usecase;

import dagger.MembersInjector;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.utility.SchedulerProvider;

/**
 * The Params and T type parameters only match the use case's own types; nothing here depends on
 * them.
 */
public final class RequestUseCase_MembersInjector<Params, T> implements MembersInjector<RequestUseCase<Params, T>> {
    private final Provider<SchedulerProvider> schedulerProvider;

    public RequestUseCase_MembersInjector(Provider<SchedulerProvider> schedulerProvider) {
        this.schedulerProvider = schedulerProvider;
    }

    public static <Params, T> MembersInjector<RequestUseCase<Params, T>> create(
            Provider<SchedulerProvider> schedulerProvider) {
        return new RequestUseCase_MembersInjector<Params, T>(schedulerProvider);
    }

    @Override
    public void injectMembers(RequestUseCase<Params, T> instance) {
        // Asks the provider for a scheduler at injection time.
        injectScheduler(instance, schedulerProvider.get());
    }

    public static <Params, T> void injectScheduler(RequestUseCase<Params, T> instance,
            SchedulerProvider scheduler) {
        instance.scheduler = scheduler;
    }
}
