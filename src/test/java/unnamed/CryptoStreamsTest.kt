/*
 * Plain JUnit with no Robolectric. EncryptingOutputStream is checked against the JDK's
 * AES/CBC/PKCS5Padding cipher, built fresh for each mode by cipher(). EncryptedPrivateKeyData is
 * round-tripped through a DerSequence, including its null and short-input cases.
 */
package unnamed

import org.bouncycastle.crypto.io.InvalidCipherTextIOException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CryptoStreamsTest {
    /**
     * Both cipher modes share this key and the IV below, so a decrypting cipher can read what an
     * encrypting one wrote.
     */
    private val key = SecretKeySpec(ByteArray(16) { it.toByte() }, "AES")
    private val spec = IvParameterSpec(ByteArray(16))

    private fun cipher(mode: Int) = Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, key, spec) }

    @Test
    fun encryptingStreamWritesCipherTextAndFinalBlockOnClose() {
        val sink = ByteArrayOutputStream()
        val stream = EncryptingOutputStream(DataOutputStream(sink), cipher(Cipher.ENCRYPT_MODE))
        stream.write("Hell".toByteArray())
        stream.write('o'.code)
        // Five bytes are less than one 16-byte block, so nothing reaches the sink before close.
        assertEquals(0, sink.size())
        stream.close()
        // On close, PKCS5 padding fills the five bytes out to one full 16-byte block.
        assertEquals(16, sink.size())
        assertArrayEquals("Hello".toByteArray(), cipher(Cipher.DECRYPT_MODE).doFinal(sink.toByteArray()))
    }

    @Test
    fun failingFinalBlockSurfacesAsInvalidCipherText() {
        // A decrypting cipher given 5 bytes cannot finish, because CBC decryption needs whole
        // blocks. The stream must report that as InvalidCipherTextIOException.
        val stream = EncryptingOutputStream(DataOutputStream(ByteArrayOutputStream()), cipher(Cipher.DECRYPT_MODE))
        stream.write(ByteArray(5))
        try {
            stream.close()
            fail()
        } catch (e: InvalidCipherTextIOException) {
            assertEquals("Error during cipher finalisation", e.message)
        }
    }

    @Test
    fun encryptedPrivateKeyDataRoundTripsItsSixFields() {
        val algorithm = AlgorithmId(Asn1Integer(7))
        val data = EncryptedPrivateKeyData().apply {
            kdfIterations = 10000
            keySize = 256
            salt = ByteArray(16) { 1 }
            iv = ByteArray(12) { 2 }
            ciphertext = byteArrayOf(3, 4, 5)
            this.algorithm = algorithm
        }
        val sequence = data.toPrimitive()
        assertEquals(-1, (sequence as DerSequence).bodyLength)
        val back = EncryptedPrivateKeyData.fromAsn1(sequence)
        assertEquals(10000, back.kdfIterations)
        assertEquals(256, back.keySize)
        assertArrayEquals(data.salt, back.salt)
        assertArrayEquals(data.iv, back.iv)
        assertArrayEquals(data.ciphertext, back.ciphertext)
        // The algorithm must come back as the same object.
        assertSame(algorithm, back.algorithm)
        // fromAsn1 maps null to null.
        assertEquals(null, EncryptedPrivateKeyData.fromAsn1(null))
        try {
            // A sequence with only one element lacks the remaining fields, so reading them runs
            // past its end.
            EncryptedPrivateKeyData.fromAsn1(DerSequence(Asn1EncodableVector().apply { add(Asn1Integer(1)) }))
            fail()
        } catch (e: IndexOutOfBoundsException) {
            assertTrue(true)
        }
    }
}
