package pl.pritalia.testing

import android.content.Intent
import android.content.ServiceConnection
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContextImpl

/**
 * As on a device, binding to a service that the manifest does not declare fails. Robolectric would
 * otherwise report a connection with no binder (Firebase Sessions' service, which this app's
 * manifest leaves out, then fails on a background thread and ends the test JVM).
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class ManifestServicesShadow : ShadowContextImpl() {
    @Implementation
    override fun bindService(intent: Intent, conn: ServiceConnection, flags: Int): Boolean =
        RuntimeEnvironment.getApplication().packageManager.resolveService(intent, 0) != null &&
            super.bindService(intent, conn, flags)
}
