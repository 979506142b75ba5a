/*
 * Builds ProfileViewModel objects for Dagger from two providers, one for the product data store
 * and one for the profile data store. create() only wraps the two providers. Each get() resolves
 * both providers again and passes the results to newInstance, which calls the constructor.
 * newInstance can also be called directly with stores a caller already holds.
 */
package pl.pritalia.activity_fragment.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.pritalia.data.datastore.ProfileDataStore;
import pl.pritalia.data.datastore.product.ProductDataStoreImpl;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProductDataStoreImpl> productDataStoreProvider;

  private final Provider<ProfileDataStore> profileDataStoreProvider;

  public ProfileViewModel_Factory(Provider<ProductDataStoreImpl> productDataStoreProvider,
      Provider<ProfileDataStore> profileDataStoreProvider) {
    this.productDataStoreProvider = productDataStoreProvider;
    this.profileDataStoreProvider = profileDataStoreProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Passes the product store first and the profile store second, matching the parameter order of
    // newInstance and the ProfileViewModel constructor. Nothing is cached, so each call returns a
    // new view model.
    return newInstance(productDataStoreProvider.get(), profileDataStoreProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<ProductDataStoreImpl> productDataStoreProvider,
      Provider<ProfileDataStore> profileDataStoreProvider) {
    return new ProfileViewModel_Factory(productDataStoreProvider, profileDataStoreProvider);
  }

  public static ProfileViewModel newInstance(ProductDataStoreImpl productDataStore,
      ProfileDataStore profileDataStore) {
    return new ProfileViewModel(productDataStore, profileDataStore);
  }
}
