/*
 * Supplies ProfileDetailsNavigator objects through Dagger's Factory interface. Each get calls
 * newInstance, which builds a new navigator with no arguments. The static create returns the one
 * shared factory held in InstanceHolder.
 */
package pl.pritalia.ui.profile.profileDetails;

import dagger.internal.Factory;

public final class ProfileDetailsNavigator_Factory implements Factory<ProfileDetailsNavigator> {
  @Override
  public ProfileDetailsNavigator get() {
    return newInstance();
  }

  public static ProfileDetailsNavigator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileDetailsNavigator newInstance() {
    return new ProfileDetailsNavigator();
  }

  private static final class InstanceHolder {
    private static final ProfileDetailsNavigator_Factory INSTANCE = new ProfileDetailsNavigator_Factory();
  }
}
