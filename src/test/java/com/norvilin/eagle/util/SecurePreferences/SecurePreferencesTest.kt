/*
 * Checks that values written through one SecurePreferences instance under a store name can be
 * read, found and removed through new instances opened with the same name. FakeAndroidKeyStore is
 * installed before any of this runs.
 */
package com.norvilin.eagle.util.SecurePreferences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import pl.pritalia.testing.AppTestRunner
import pl.pritalia.testing.FakeAndroidKeyStore

@RunWith(AppTestRunner::class)
class SecurePreferencesTest {

    init {
        // This runs in the constructor, and JUnit makes a new instance for each test method, so it
        // is in place before every test.
        FakeAndroidKeyStore.install()
    }

    @Test
    fun keepsValuesAcrossInstances() {
        SecurePreferences("eagle_test").apply {
            insertString(false, "alias_user_token", "token-1")
            insertLong(false, "alias_user_id", 42L)
        }

        val reopened = SecurePreferences("eagle_test")
        assertEquals("token-1", reopened.getString("alias_user_token"))
        assertEquals(42L, reopened.getLong("alias_user_id"))
        assertTrue(reopened.contains("alias_user_token"))

        reopened.remove(false, "alias_user_token")
        assertNull(SecurePreferences("eagle_test").getString("alias_user_token"))
        assertFalse(SecurePreferences("eagle_test").contains("alias_user_token"))
    }
}
