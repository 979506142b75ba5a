/*
 * Lazily builds, once, the list of external storage read and write permissions, in that order.
 */
package pl.pritalia.activity.announcement.create

import android.Manifest

private object AnnouncementCreateUpdateActivityNeededPermissionsList : Lazy<List<String>> by lazy(
    initializer = {
        ArrayList<String>().apply {
            add(Manifest.permission.READ_EXTERNAL_STORAGE)
            add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
)
