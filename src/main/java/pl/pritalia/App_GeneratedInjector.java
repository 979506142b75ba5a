package pl.pritalia;

/**
 * The singleton component implements this; Hilt_App.hiltInternalInject() casts to it.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
