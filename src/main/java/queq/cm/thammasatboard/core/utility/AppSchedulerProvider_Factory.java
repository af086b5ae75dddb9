/*
 * Provides a new AppSchedulerProvider on each get, while create always returns the one shared
 * factory kept in the nested holder.
 */
package queq.cm.thammasatboard.core.utility;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppSchedulerProvider_Factory implements Factory<AppSchedulerProvider> {
  @Override
  public AppSchedulerProvider get() {
    return newInstance();
  }

  public static AppSchedulerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppSchedulerProvider newInstance() {
    return new AppSchedulerProvider();
  }

  // Class loading makes INSTANCE lazy and built only once.
  private static final class InstanceHolder {
    private static final AppSchedulerProvider_Factory INSTANCE = new AppSchedulerProvider_Factory();
  }
}
