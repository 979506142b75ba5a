/*
 * Digest helpers: each one hashes the string with commons-codec DigestUtils and returns the digest
 * as lowercase hex text.
 */
package pl.pritalia.util

import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.digest.DigestUtils

class Hash
{

    // Output length is fixed by the algorithm: for example, sha256 always returns 64 hex
    // characters and md5 returns 32.
    companion object {

        //MD2
        fun md2(input: String): String = String(Hex.encodeHex(DigestUtils.md2(input)))

        //MD5
        fun md5(input: String): String = String(Hex.encodeHex(DigestUtils.md5(input)))

        // SHA-1
        fun sha1(input: String): String = String(Hex.encodeHex(DigestUtils.sha1(input)))

        // SHA-256
        fun sha256(input: String): String = String(Hex.encodeHex(DigestUtils.sha256(input)))

        // SHA-384
        fun sha384(input: String): String = String(Hex.encodeHex(DigestUtils.sha384(input)))

        // SHA-512
        fun sha512(input: String): String = String(Hex.encodeHex(DigestUtils.sha512(input)))
    }
}
