/*
 * Registers a JCA provider named AndroidKeyStore that offers a KeyStore of that name and an AES
 * KeyGenerator, both backed by one in-memory map. A key generated from a spec that names an alias
 * is stored in the map under that alias. The KeyStore reads, lists and deletes entries in the same
 * map, so a key made through the generator can be loaded back by its alias. Nothing is written
 * out, so the keys last only as long as this object's class.
 */
package pl.pritalia.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no "AndroidKeyStore", which androidx.security's MasterKey and
 * EncryptedSharedPreferences (so both SecurePreferences classes) need. This test-only provider
 * keeps AES keys in memory under that name. Call install() before the first preference is read.
 */
object FakeAndroidKeyStore {

    /**
     * Shared by every Store and AesGenerator instance that the JCA creates, and synchronized
     * because keys may be written and read on different threads.
     */
    private val keys = Collections.synchronizedMap(HashMap<String, SecretKey>())

    fun install() {
        // Adds the provider once; later calls keep the first one and its keys.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(FakeProvider())
    }

    class FakeProvider : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
        init {
            // The JCA finds engines by these Type.Algorithm keys and creates them by class name,
            // so both classes need public no-argument constructors.
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", AesGenerator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept, so the current time is reported.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * Copies the aliases, so later changes to the map do not affect the enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        /**
         * Loading reads nothing, so load(null) succeeds and the keys already in the map remain.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * Stays null unless a spec gives an alias; a key generated while it is null is returned
         * but not stored.
         */
        private var alias: String? = null
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(keySize: Int, random: SecureRandom?) {
            size = keySize
        }
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Read through reflection: the spec may come from another class loader (Robolectric's sandbox).
            val spec = params ?: return
            alias = spec.javaClass.getMethod("getKeystoreAlias").invoke(spec) as String
            val keySize = spec.javaClass.getMethod("getKeySize").invoke(spec) as Int
            if (keySize > 0) size = keySize
        }
        override fun engineGenerateKey(): SecretKey {
            // Naming SunJCE keeps the lookup from resolving to this provider's own AES entry.
            val key = KeyGenerator.getInstance("AES", "SunJCE").apply { init(size) }.generateKey()
            alias?.let { keys[it] = key }
            return key
        }
    }
}
