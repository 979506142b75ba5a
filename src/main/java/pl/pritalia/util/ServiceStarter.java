/*
 * Holds a single instance, created on the first getInstance call and returned on every later call.
 */
package pl.pritalia.util;

public class ServiceStarter {

    private static ServiceStarter INSTANCE;

    private ServiceStarter() {}

    @Deprecated
    public static ServiceStarter getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new ServiceStarter();
        }

        return INSTANCE;
    }

}
