/*
 * Lets Dagger build AnnouncementMapper, which needs no dependencies, so one shared factory serves
 * all callers while each get() still makes a new mapper.
 */
package pl.pritalia.domain.common.mapper;

import dagger.internal.Factory;

public final class AnnouncementMapper_Factory implements Factory<AnnouncementMapper> {
  @Override
  public AnnouncementMapper get() {
    return newInstance();
  }

  public static AnnouncementMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AnnouncementMapper newInstance() {
    return new AnnouncementMapper();
  }

  private static final class InstanceHolder {
    /**
     * Created when create() first touches this holder class.
     */
    private static final AnnouncementMapper_Factory INSTANCE = new AnnouncementMapper_Factory();
  }
}
