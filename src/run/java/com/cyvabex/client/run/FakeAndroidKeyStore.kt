/*
 * Registers a JCA provider named AndroidKeyStore that offers an AES KeyGenerator and a KeyStore,
 * and both work on one shared map. Generating a key stores it under the keystoreAlias of its
 * KeyGenParameterSpec, so KeyStore.getKey can find it afterwards. Keys exist only in memory:
 * loading and storing do nothing, and certificates are never kept.
 */
package com.cyvabex.client.run

import android.security.keystore.KeyGenParameterSpec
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
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The host's key store, which Robolectric lacks: a JCA provider named "AndroidKeyStore" that keeps
 * AES keys in memory, so that EncryptedSharedPreferences (PasswordStore) works under the runner and
 * the tests. On a device the platform's own provider is used and nothing here is loaded.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by every Store and Generator instance; install does not clear it, so keys already
     * generated stay in place.
     */
    private val keys = Collections.synchronizedMap(HashMap<String, SecretKey>())

    fun install() {
        // addProvider does nothing when a provider with the same name is present, so the old one
        // is removed first for repeated installs.
        Security.removeProvider("AndroidKeyStore")
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory key store for Robolectric") {
            init {
                // JCA creates these classes from their names by reflection, so they need public
                // no-argument constructors.
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyGenerator.AES", Generator::class.java.name)
            }
        })
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; any alias not in the map gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * There is no stored date, so each call returns the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys are accepted; any other key fails this cast.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Copies the aliases, so the enumeration doesn't change when the map does later.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * KeyStore.load must be called before use, and this accepts that call without doing
         * anything.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyGeneratorSpi() {
        /**
         * Set only by the parameter form of init; the other init forms leave it as it is.
         */
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit

        override fun engineGenerateKey(): SecretKey {
            // Generating without that init fails here.
            val spec = spec ?: error("no KeyGenParameterSpec")
            // keySize is in bits, so 256 gives 32 bytes; a size that isn't positive also falls
            // back to 32.
            val bytes = ByteArray(spec.keySize.takeIf { it > 0 }?.div(8) ?: 32).also { SecureRandom().nextBytes(it) }
            // An existing key with the same alias is replaced.
            return SecretKeySpec(bytes, "AES").also { keys[spec.keystoreAlias] = it }
        }
    }
}
