/*
 * Supplies UserMessageMapper objects for Dagger without any dependencies. get() makes a new mapper
 * on every call. create returns a single factory that lives in the nested holder class, which is
 * built when that class is first accessed.
 */
package pl.pritalia.domain.conversations.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserMessageMapper_Factory implements Factory<UserMessageMapper> {
  @Override
  public UserMessageMapper get() {
    return newInstance();
  }

  public static UserMessageMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserMessageMapper newInstance() {
    return new UserMessageMapper();
  }

  private static final class InstanceHolder {
    private static final UserMessageMapper_Factory INSTANCE = new UserMessageMapper_Factory();
  }
}
