/*
 * Assembles the app's object graph from providers. The root component turns one Application into
 * cached providers for context, shared preferences, a TLS-configured OkHttp client, the ApiService
 * and the login and board repositories. The application receives a dispatching injector whose map
 * sends each of four screen classes to a factory that builds a subcomponent for that one instance.
 * Each subcomponent reads the root's providers through DaggerAppComponent.this, so the scheduler,
 * preference manager and repositories are shared by every screen, while use cases and ViewModels
 * are made from unscoped providers. Instances come only from builder(), which requires an
 * Application before build().
 */
package queq.cm.thammasatboard.core.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import queq.cm.thammasatboard.core.base.application.ThammasatBoardApplication;
import queq.cm.thammasatboard.core.base.application.ThammasatBoardApplication_MembersInjector;
import queq.cm.thammasatboard.core.base.viewmodel.BaseViewModelFactory;
import queq.cm.thammasatboard.core.di.BindControllerModule_ContributeBoardActivity.BoardActivitySubcomponent;
import queq.cm.thammasatboard.core.di.BindControllerModule_ContributeDialogLogoutFragment.DialogLogoutFragmentSubcomponent;
import queq.cm.thammasatboard.core.di.BindControllerModule_ContributeDialogServerFragment.DialogServerFragmentSubcomponent;
import queq.cm.thammasatboard.core.di.BindControllerModule_ContributeLoginActivity.LoginActivitySubcomponent;
import queq.cm.thammasatboard.core.service.ApiService;
import queq.cm.thammasatboard.core.utility.AppSchedulerProvider;
import queq.cm.thammasatboard.core.utility.AppSchedulerProvider_Factory;
import queq.cm.thammasatboard.core.utility.SchedulerProvider;
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager;
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager_Factory;
import queq.cm.thammasatboard.core.view.dialog.DialogLogoutFragment;
import queq.cm.thammasatboard.core.view.dialog.DialogLogoutFragment_MembersInjector;
import queq.cm.thammasatboard.core.view.dialog.DialogServerFragment;
import queq.cm.thammasatboard.core.view.dialog.DialogServerFragment_MembersInjector;
import queq.cm.thammasatboard.data.board.BoardRepositoryImpl;
import queq.cm.thammasatboard.data.board.BoardRepositoryImpl_Factory;
import queq.cm.thammasatboard.data.board.RawToRoomEntityMapper;
import queq.cm.thammasatboard.data.board.RawToRoomEntityMapper_Factory;
import queq.cm.thammasatboard.data.login.LoginRepositoryImpl;
import queq.cm.thammasatboard.data.login.LoginRepositoryImpl_Factory;
import queq.cm.thammasatboard.domain.board.RequestBoardUseCase;
import queq.cm.thammasatboard.domain.board.RequestBoardUseCase_Factory;
import queq.cm.thammasatboard.domain.login.RemoveLoginDataUseCase;
import queq.cm.thammasatboard.domain.login.RemoveLoginDataUseCase_Factory;
import queq.cm.thammasatboard.domain.login.RequestLoginUseCase;
import queq.cm.thammasatboard.domain.login.RequestLoginUseCase_Factory;
import queq.cm.thammasatboard.domain.login.RetrieveLoginDataUseCase;
import queq.cm.thammasatboard.domain.login.RetrieveLoginDataUseCase_Factory;
import queq.cm.thammasatboard.presentation.board.BoardActivity;
import queq.cm.thammasatboard.presentation.board.BoardActivity_MembersInjector;
import queq.cm.thammasatboard.presentation.board.BoardViewModel;
import queq.cm.thammasatboard.presentation.board.BoardViewModel_Factory;
import queq.cm.thammasatboard.presentation.login.LoginActivity;
import queq.cm.thammasatboard.presentation.login.LoginActivity_MembersInjector;
import queq.cm.thammasatboard.presentation.login.LoginViewModel;
import queq.cm.thammasatboard.presentation.login.LoginViewModel_Factory;

/**
 * The raw (Provider) casts below move providers between differently parameterised types, which
 * would otherwise raise unchecked and rawtypes warnings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Wraps the exact Application handed to the builder, so get() returns that same object every
  // time.
  private Provider<Application> applicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // One cached manager serves the repositories, the entity mapper, both activities and the server
  // dialog, so preference state read through it is the same object everywhere.
  private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  // These four subcomponent-factory providers are not cached; each get() makes a new factory
  // object, which holds no fields of its own.
  private Provider<BindControllerModule_ContributeBoardActivity.BoardActivitySubcomponent.Factory> boardActivitySubcomponentFactoryProvider;

  private Provider<BindControllerModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<BindControllerModule_ContributeDialogLogoutFragment.DialogLogoutFragmentSubcomponent.Factory> dialogLogoutFragmentSubcomponentFactoryProvider;

  private Provider<BindControllerModule_ContributeDialogServerFragment.DialogServerFragmentSubcomponent.Factory> dialogServerFragmentSubcomponentFactoryProvider;

  // Declared as SchedulerProvider but filled through a raw cast with a provider of
  // AppSchedulerProvider, so callers see only the interface type.
  private Provider<SchedulerProvider> appSchedulerProvider;

  // The same cached trust manager is passed to both the SSL socket factory and the OkHttp client,
  // so the two share one instance.
  private Provider<X509TrustManager> provideX509TrustManagerProvider;

  private Provider<SSLSocketFactory> provideSSLSocketFactoryProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;

  // Left unscoped, unlike its neighbours, so it is the one root provider that builds a new object
  // on every get().
  private Provider<RawToRoomEntityMapper> rawToRoomEntityMapperProvider;

  private Provider<BoardRepositoryImpl> boardRepositoryImplProvider;

  // Only Builder.build() calls this, after it has checked that an Application was supplied.
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {

    initialize(appModuleParam, applicationParam);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    // The anonymous provider defers creation until the dispatching injector asks for a
    // BoardActivity factory.
    this.boardActivitySubcomponentFactoryProvider = new Provider<BindControllerModule_ContributeBoardActivity.BoardActivitySubcomponent.Factory>() {
      @Override
      public BindControllerModule_ContributeBoardActivity.BoardActivitySubcomponent.Factory get() {
        return new BoardActivitySubcomponentFactory();
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new Provider<BindControllerModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory>() {
      @Override
      public BindControllerModule_ContributeLoginActivity.LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    this.dialogLogoutFragmentSubcomponentFactoryProvider = new Provider<BindControllerModule_ContributeDialogLogoutFragment.DialogLogoutFragmentSubcomponent.Factory>() {
      @Override
      public BindControllerModule_ContributeDialogLogoutFragment.DialogLogoutFragmentSubcomponent.Factory get() {
        return new DialogLogoutFragmentSubcomponentFactory();
      }
    };
    this.dialogServerFragmentSubcomponentFactoryProvider = new Provider<BindControllerModule_ContributeDialogServerFragment.DialogServerFragmentSubcomponent.Factory>() {
      @Override
      public BindControllerModule_ContributeDialogServerFragment.DialogServerFragmentSubcomponent.Factory get() {
        return new DialogServerFragmentSubcomponentFactory();
      }
    };
    // DoubleCheck makes the wrapped provider lazy and memoising: the first get() builds the object
    // and later calls, from any thread, return that same instance.
    this.appSchedulerProvider = (Provider) DoubleCheck.provider(AppSchedulerProvider_Factory.create());
    this.provideX509TrustManagerProvider = DoubleCheck.provider(AppModule_ProvideX509TrustManagerFactory.create(appModuleParam));
    this.provideSSLSocketFactoryProvider = DoubleCheck.provider(AppModule_ProvideSSLSocketFactoryFactory.create(appModuleParam, provideX509TrustManagerProvider));
    // Traced example: the first get() here builds the trust manager, then the SSL socket factory
    // from it, then the client from both; a later get() on any of the three returns its cached
    // object without rebuilding.
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(appModuleParam, provideSSLSocketFactoryProvider, provideX509TrustManagerProvider));
    // The ApiService depends only on the cached client, so every repository that takes this
    // provider talks through one OkHttp client.
    this.provideApiServiceProvider = DoubleCheck.provider(AppModule_ProvideApiServiceFactory.create(appModuleParam, provideOkHttpClientProvider));
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Context is derived from the wrapped Application through the module, and then cached like the
    // other module bindings.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider));
    this.provideSharedPreferencesProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam, provideContextProvider));
    this.sharedPreferencesManagerProvider = DoubleCheck.provider(SharedPreferencesManager_Factory.create(provideSharedPreferencesProvider));
    // Cached, so every use case built in any subcomponent shares one login repository.
    this.loginRepositoryImplProvider = DoubleCheck.provider(LoginRepositoryImpl_Factory.create(provideApiServiceProvider, sharedPreferencesManagerProvider));
    // Not wrapped in DoubleCheck, so each get() on it creates a new mapper; its only consumer here
    // is the cached board repository provider on the next line.
    this.rawToRoomEntityMapperProvider = RawToRoomEntityMapper_Factory.create(sharedPreferencesManagerProvider);
    // Takes the same API service and preferences manager as the login repository, plus the mapper
    // provider.
    this.boardRepositoryImplProvider = DoubleCheck.provider(BoardRepositoryImpl_Factory.create(provideApiServiceProvider, rawToRoomEntityMapperProvider, sharedPreferencesManagerProvider));
  }

  @Override
  public void inject(ThammasatBoardApplication thammasatBoardApplication) {
    // The application receives its dispatching injector here; activities and fragments can be
    // injected only through that injector afterwards.
    injectThammasatBoardApplication(thammasatBoardApplication);
  }

  public static AppComponent.Builder builder() {
    // Each call returns a fresh Builder, so separate callers never share a half-configured
    // builder.
    return new Builder();
  }

  // Four entries, one per injectable screen class; the raw casts widen each typed
  // subcomponent-factory provider to the map's common value type.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(4).put(BoardActivity.class, (Provider) boardActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(DialogLogoutFragment.class, (Provider) dialogLogoutFragmentSubcomponentFactoryProvider).put(DialogServerFragment.class, (Provider) dialogServerFragmentSubcomponentFactoryProvider).build();
  }

  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    // The string-keyed map is empty, so lookup relies only on the class-keyed map; each call
    // builds a new injector over a newly built map.
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private ThammasatBoardApplication injectThammasatBoardApplication(
      ThammasatBoardApplication instance) {
    ThammasatBoardApplication_MembersInjector.injectInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Rejects a null activity with a NullPointerException from checkNotNull, and otherwise builds a
  // new subcomponent for each create call.
  private final class BoardActivitySubcomponentFactory implements BoardActivitySubcomponent.Factory {
    @Override
    public BoardActivitySubcomponent create(BoardActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BoardActivitySubcomponentImpl(instance);
    }
  }

  private final class LoginActivitySubcomponentFactory implements LoginActivitySubcomponent.Factory {
    @Override
    public LoginActivitySubcomponent create(LoginActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LoginActivitySubcomponentImpl(instance);
    }
  }

  // Same pattern as the activity factories: a null fragment fails fast, and each call yields a
  // separate subcomponent.
  private final class DialogLogoutFragmentSubcomponentFactory implements DialogLogoutFragmentSubcomponent.Factory {
    @Override
    public DialogLogoutFragmentSubcomponent create(DialogLogoutFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DialogLogoutFragmentSubcomponentImpl(instance);
    }
  }

  private final class DialogServerFragmentSubcomponentFactory implements DialogServerFragmentSubcomponent.Factory {
    @Override
    public DialogServerFragmentSubcomponent create(DialogServerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DialogServerFragmentSubcomponentImpl(instance);
    }
  }

  // Holds providers for one BoardActivity; it wires both the login and the board ViewModel, so the
  // factory it injects can serve either class.
  private final class BoardActivitySubcomponentImpl implements BoardActivitySubcomponent {
    /**
     * These use-case and ViewModel providers are unscoped, so each get() builds a new object,
     * though every one of them is fed the root's cached repositories and scheduler.
     */
    private Provider<RequestLoginUseCase> requestLoginUseCaseProvider;

    private Provider<RemoveLoginDataUseCase> removeLoginDataUseCaseProvider;

    private Provider<RetrieveLoginDataUseCase> retrieveLoginDataUseCaseProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<RequestBoardUseCase> requestBoardUseCaseProvider;

    private Provider<BoardViewModel> boardViewModelProvider;

    private BoardActivitySubcomponentImpl(BoardActivity boardActivity) {

      initialize(boardActivity);
    }

    /**
     * Two entries keyed by ViewModel class, passed to BaseViewModelFactory; a class that is not in
     * this map has no provider here.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(BoardViewModel.class, (Provider) boardViewModelProvider).build();
    }

    private BaseViewModelFactory getBaseViewModelFactory() {
      // A new factory is built on each call, but it wraps this subcomponent's providers, which
      // stay fixed after initialize.
      return new BaseViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BoardActivity boardActivity) {
      // The three login use cases take the same repository and scheduler providers from the
      // enclosing component, so they share those singletons.
      this.requestLoginUseCaseProvider = RequestLoginUseCase_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.removeLoginDataUseCaseProvider = RemoveLoginDataUseCase_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.retrieveLoginDataUseCaseProvider = RetrieveLoginDataUseCase_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      // LoginViewModel_Factory receives the scheduler first and then the three use-case providers,
      // in that order.
      this.loginViewModelProvider = LoginViewModel_Factory.create(DaggerAppComponent.this.appSchedulerProvider, requestLoginUseCaseProvider, removeLoginDataUseCaseProvider, retrieveLoginDataUseCaseProvider);
      this.requestBoardUseCaseProvider = RequestBoardUseCase_Factory.create(DaggerAppComponent.this.boardRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      // The board ViewModel gets its use case through the provider built on the line above, so
      // that line must run first.
      this.boardViewModelProvider = BoardViewModel_Factory.create(requestBoardUseCaseProvider, DaggerAppComponent.this.appSchedulerProvider);
    }

    @Override
    public void inject(BoardActivity arg0) {
      injectBoardActivity(arg0);
    }

    private BoardActivity injectBoardActivity(BoardActivity instance) {
      // Scheduler and preferences come from cached root providers, so every BoardActivity receives
      // the same two objects, while the factory is new for each inject.
      BoardActivity_MembersInjector.injectScheduler(instance, DaggerAppComponent.this.appSchedulerProvider.get());
      BoardActivity_MembersInjector.injectFactory(instance, getBaseViewModelFactory());
      BoardActivity_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.sharedPreferencesManagerProvider.get());
      return instance;
    }
  }

  // Wiring is the same as the BoardActivity subcomponent, line for line, so a binding change made
  // in one of these subcomponent classes has to be repeated in the others to keep the screens
  // consistent.
  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private Provider<RequestLoginUseCase> requestLoginUseCaseProvider;

    private Provider<RemoveLoginDataUseCase> removeLoginDataUseCaseProvider;

    private Provider<RetrieveLoginDataUseCase> retrieveLoginDataUseCaseProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<RequestBoardUseCase> requestBoardUseCaseProvider;

    private Provider<BoardViewModel> boardViewModelProvider;

    private LoginActivitySubcomponentImpl(LoginActivity loginActivity) {

      initialize(loginActivity);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(BoardViewModel.class, (Provider) boardViewModelProvider).build();
    }

    private BaseViewModelFactory getBaseViewModelFactory() {
      return new BaseViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivity loginActivity) {
      this.requestLoginUseCaseProvider = RequestLoginUseCase_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.removeLoginDataUseCaseProvider = RemoveLoginDataUseCase_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.retrieveLoginDataUseCaseProvider = RetrieveLoginDataUseCase_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(DaggerAppComponent.this.appSchedulerProvider, requestLoginUseCaseProvider, removeLoginDataUseCaseProvider, retrieveLoginDataUseCaseProvider);
      this.requestBoardUseCaseProvider = RequestBoardUseCase_Factory.create(DaggerAppComponent.this.boardRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.boardViewModelProvider = BoardViewModel_Factory.create(requestBoardUseCaseProvider, DaggerAppComponent.this.appSchedulerProvider);
    }

    @Override
    public void inject(LoginActivity arg0) {
      injectLoginActivity(arg0);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // Same three members as BoardActivity, in the same order: shared scheduler, a fresh
      // ViewModel factory, and the shared preferences manager.
      LoginActivity_MembersInjector.injectScheduler(instance, DaggerAppComponent.this.appSchedulerProvider.get());
      LoginActivity_MembersInjector.injectFactory(instance, getBaseViewModelFactory());
      LoginActivity_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.sharedPreferencesManagerProvider.get());
      return instance;
    }
  }

  // Builds the full ViewModel provider set, although injection below sets only the factory on the
  // fragment.
  private final class DialogLogoutFragmentSubcomponentImpl implements DialogLogoutFragmentSubcomponent {
    private Provider<RequestLoginUseCase> requestLoginUseCaseProvider;

    private Provider<RemoveLoginDataUseCase> removeLoginDataUseCaseProvider;

    private Provider<RetrieveLoginDataUseCase> retrieveLoginDataUseCaseProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<RequestBoardUseCase> requestBoardUseCaseProvider;

    private Provider<BoardViewModel> boardViewModelProvider;

    private DialogLogoutFragmentSubcomponentImpl(DialogLogoutFragment dialogLogoutFragment) {

      initialize(dialogLogoutFragment);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModel(
        ) {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(BoardViewModel.class, (Provider) boardViewModelProvider).build();
    }

    private BaseViewModelFactory getBaseViewModelFactory() {
      return new BaseViewModelFactory(getMapOfClassOfAndProviderOfViewModel());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DialogLogoutFragment dialogLogoutFragment) {
      this.requestLoginUseCaseProvider = RequestLoginUseCase_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.removeLoginDataUseCaseProvider = RemoveLoginDataUseCase_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.retrieveLoginDataUseCaseProvider = RetrieveLoginDataUseCase_Factory.create(DaggerAppComponent.this.loginRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.loginViewModelProvider = LoginViewModel_Factory.create(DaggerAppComponent.this.appSchedulerProvider, requestLoginUseCaseProvider, removeLoginDataUseCaseProvider, retrieveLoginDataUseCaseProvider);
      this.requestBoardUseCaseProvider = RequestBoardUseCase_Factory.create(DaggerAppComponent.this.boardRepositoryImplProvider, DaggerAppComponent.this.appSchedulerProvider);
      this.boardViewModelProvider = BoardViewModel_Factory.create(requestBoardUseCaseProvider, DaggerAppComponent.this.appSchedulerProvider);
    }

    @Override
    public void inject(DialogLogoutFragment arg0) {
      injectDialogLogoutFragment(arg0);
    }

    private DialogLogoutFragment injectDialogLogoutFragment(DialogLogoutFragment instance) {
      // The dialog receives only a ViewModel factory; it gets no scheduler or preferences from
      // this subcomponent.
      DialogLogoutFragment_MembersInjector.injectFactory(instance, getBaseViewModelFactory());
      return instance;
    }
  }

  // Keeps no providers of its own, because its one dependency is the root's cached preferences
  // manager.
  private final class DialogServerFragmentSubcomponentImpl implements DialogServerFragmentSubcomponent {
    private DialogServerFragmentSubcomponentImpl(DialogServerFragment dialogServerFragment) {

    }

    @Override
    public void inject(DialogServerFragment arg0) {
      injectDialogServerFragment(arg0);
    }

    private DialogServerFragment injectDialogServerFragment(DialogServerFragment instance) {
      // Hands the dialog the same SharedPreferencesManager instance the activities and
      // repositories use, so values it writes are visible through that shared object.
      DialogServerFragment_MembersInjector.injectPreferences(instance, DaggerAppComponent.this.sharedPreferencesManagerProvider.get());
      return instance;
    }
  }

  // Collects the single required input; the AppModule is created inside build() rather than
  // supplied by the caller.
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application() is called, which build() checks.
     */
    private Application application;

    @Override
    public Builder application(Application app) {
      // A null argument is rejected immediately with a NullPointerException, before build() is
      // ever reached.
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public AppComponent build() {
      // Calling build() without first setting the application throws an IllegalStateException
      // naming Application.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Each build() creates a new module and component, so two builds produce independent graphs
      // with separate cached singletons.
      return new DaggerAppComponent(new AppModule(), application);
    }
  }
}
