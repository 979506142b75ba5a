/*
 * Registers FaqViewModel in two Dagger multibindings. BindsModule maps the injected FaqViewModel
 * into a ViewModel map under its fully qualified class name. KeyModule contributes that identical
 * name to a set of strings.
 */
package pl.pritalia.ui.profile.faq;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FaqViewModel_HiltModules {
  private FaqViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("pl.pritalia.ui.profile.faq.FaqViewModel")
    public abstract ViewModel binds(FaqViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "pl.pritalia.ui.profile.faq.FaqViewModel";
    }
  }
}
