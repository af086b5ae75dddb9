/*
 * Sets the preferences field of an already created DialogServerFragment. injectMembers fetches a
 * SharedPreferencesManager from its provider and passes it to the static injectPreferences, which
 * writes the field.
 */
package queq.cm.thammasatboard.core.view.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.utility.SharedPreferencesManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogServerFragment_MembersInjector implements MembersInjector<DialogServerFragment> {
  private final Provider<SharedPreferencesManager> preferencesProvider;

  public DialogServerFragment_MembersInjector(
      Provider<SharedPreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DialogServerFragment> create(
      Provider<SharedPreferencesManager> preferencesProvider) {
    return new DialogServerFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(DialogServerFragment instance) {
    // The fragment is constructed elsewhere, so this must run before it first reads preferences,
    // which stay unset until then.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(DialogServerFragment instance,
      SharedPreferencesManager preferences) {
    instance.preferences = preferences;
  }
}
