/*
 * Exercises MultiTaskHandler, whose behaviour is chosen by the integer passed to its constructor.
 * It is used as a predicate and a consumer, as a reader of platform values, as a parser of
 * serialized Tink keys, as Volley listeners and as a task continuation. Every call builds a fresh
 * handler, and the assertions pin down which type numbers do what, including which exception a bad
 * input raises.
 */
package unnamed

import android.os.Build
import com.android.volley.VolleyError
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.aead.AesGcmSivKey
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.XChaCha20Poly1305Key
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.proto.AesCmacParams
import com.google.crypto.tink.proto.HashType
import com.google.crypto.tink.proto.HmacParams
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.MessageLite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import com.google.crypto.tink.aead.AesGcmKey as AesGcm
import com.google.crypto.tink.proto.AesCmacKey as AesCmacMessage
import com.google.crypto.tink.proto.AesGcmKey as AesGcmMessage
import com.google.crypto.tink.proto.AesGcmSivKey as AesGcmSivMessage
import com.google.crypto.tink.proto.ChaCha20Poly1305Key as ChaChaMessage
import com.google.crypto.tink.proto.HmacKey as HmacMessage
import com.google.crypto.tink.proto.XChaCha20Poly1305Key as XChaChaMessage

@RunWith(RobolectricTestRunner::class)
class MultiTaskHandlerTest {
    /**
     * Bytes 0, 1, 2 and so on up to size - 1; the key checks below depend only on the length.
     */
    private fun bytes(size: Int) = ByteString.copyFrom(ByteArray(size) { it.toByte() })

    /**
     * Wraps a key message as serialized key data. The type URL is built from the name, the output
     * prefix is TINK and the id is 7, which the GCM check expects back as the id requirement.
     */
    private fun key(name: String, message: MessageLite) =
        ProtoKeyData("type.googleapis.com/google.crypto.tink.$name", message.toByteString(), OutputPrefixType.TINK, 7)

    /**
     * Builds a handler of the given type, parses the wrapped message and returns only the parsed
     * key.
     */
    private fun parse(type: Int, name: String, message: MessageLite) = MultiTaskHandler(type).parseKey(key(name, message)).key

    @Test
    fun predicatesByTypeAndInvokeOnlyCast() {
        // Type 0 is expected to accept null. Type 1 returns true for [false, true] and false for
        // [false]. Types 3 and 4 return null.
        assertEquals(true, MultiTaskHandler(0).apply(null))
        assertEquals(true, MultiTaskHandler(1).apply(listOf(false, true)))
        assertEquals(false, MultiTaskHandler(1).apply(listOf(false)))
        assertNull(MultiTaskHandler(3).apply(listOf(1)))
        assertNull(MultiTaskHandler(4).apply(listOf(1)))
        // Type 9 casts its input, so a String fails with ClassCastException.
        assertThrows(ClassCastException::class.java) { MultiTaskHandler(9).apply("x") }
        // Type 2's invoke accepts null, but a String fails the cast.
        MultiTaskHandler(2).invoke(null)
        assertThrows(ClassCastException::class.java) { MultiTaskHandler(2).invoke("x") }
    }

    @Test
    fun firebaseVersionExtractorsReadThePlatform() {
        val app = RuntimeEnvironment.getApplication()
        // Type 0 is expected to return the target SDK as text, 26 the device model and 27 an empty
        // string.
        assertEquals(app.applicationInfo.targetSdkVersion.toString(), MultiTaskHandler(0).extract(app))
        assertEquals("21", MultiTaskHandler(25).extract(app))
        assertEquals(Build.MODEL, MultiTaskHandler(26).extract(app))
        assertEquals("", MultiTaskHandler(27).extract(app))
    }

    @Test
    fun keysParseByTypeAndBadOnesAreRefused() {
        // A 24-byte value is expected to give a 24-byte key with a 12-byte IV, while 20 bytes is
        // refused because AES keys are 16, 24 or 32 bytes long.
        val gcm = parse(2, "AesGcmKey", AesGcmMessage.newBuilder().setKeyValue(bytes(24)).build()) as AesGcm
        assertEquals(24, gcm.parameters.keySizeBytes)
        assertEquals(12, gcm.parameters.ivSizeBytes)
        assertEquals(7, gcm.idRequirementOrNull)
        assertThrows(InvalidAlgorithmParameterException::class.java) { parse(2, "AesGcmKey", AesGcmMessage.newBuilder().setKeyValue(bytes(20)).build()) }

        assertEquals(32, (parse(6, "AesGcmSivKey", AesGcmSivMessage.newBuilder().setKeyValue(bytes(32)).build()) as AesGcmSivKey).parameters.keySizeBytes)
        // GCM-SIV is expected to refuse the 24-byte length that plain GCM accepted above.
        assertThrows(InvalidAlgorithmParameterException::class.java) { parse(6, "AesGcmSivKey", AesGcmSivMessage.newBuilder().setKeyValue(bytes(24)).build()) }

        assertTrue(parse(10, "ChaCha20Poly1305Key", ChaChaMessage.newBuilder().setKeyValue(bytes(32)).build()) is ChaCha20Poly1305Key)
        // Only the version field differs from the accepted key above, and it alone causes the
        // refusal with this message.
        val oldVersion = assertThrows(GeneralSecurityException::class.java) { parse(10, "ChaCha20Poly1305Key", ChaChaMessage.newBuilder().setVersion(1).setKeyValue(bytes(32)).build()) }
        assertEquals("Only version 0 keys are accepted", oldVersion.message)

        assertTrue(parse(14, "XChaCha20Poly1305Key", XChaChaMessage.newBuilder().setKeyValue(bytes(32)).build()) is XChaCha20Poly1305Key)
        // A type URL that does not match handler 14's key type is expected to raise
        // IllegalArgumentException rather than GeneralSecurityException.
        assertThrows(IllegalArgumentException::class.java) { parse(14, "ChaCha20Poly1305Key", XChaChaMessage.getDefaultInstance()) }

        // Builds a 32-byte AES-CMAC key message with the given tag size; 16 is accepted and 5 is
        // refused.
        val cmac = { tag: Int -> AesCmacMessage.newBuilder().setKeyValue(bytes(32)).setParams(AesCmacParams.newBuilder().setTagSize(tag)).build() }
        assertEquals(16, (parse(19, "AesCmacKey", cmac(16)) as AesCmacKey).parameters.cryptographicTagSizeBytes)
        assertThrows(GeneralSecurityException::class.java) { parse(19, "AesCmacKey", cmac(5)) }

        val hmac = parse(0, "HmacKey", HmacMessage.newBuilder().setKeyValue(bytes(32))
            .setParams(HmacParams.newBuilder().setTagSize(16).setHash(HashType.SHA256)).build()) as HmacKey
        assertEquals(HmacParameters.HashType.SHA256, hmac.parameters.hashType)
        // Bytes expected not to parse as a key message, with a RAW prefix and no id; the error
        // message is part of what is checked.
        val broken = ProtoKeyData("type.googleapis.com/google.crypto.tink.HmacKey", bytes(3).concat(ByteString.copyFrom(byteArrayOf(-1))), OutputPrefixType.RAW, null)
        assertEquals("Parsing HmacKey failed", assertThrows(GeneralSecurityException::class.java) { MultiTaskHandler(0).parseKey(broken) }.message)
    }

    @Test
    fun volleyListenersLogByTypeAndAppCheckHandsOnTheToken() {
        // Type 27 is expected to log "Error: " plus the message under "volley". Type 11 is
        // expected to log nothing under "VOLLEY", and type 13 to log the error's toString there.
        MultiTaskHandler(27).onErrorResponse(VolleyError("x"))
        assertEquals("Error: x", ShadowLog.getLogsForTag("volley").single().msg)
        MultiTaskHandler(11).onErrorResponse(VolleyError("y"))
        MultiTaskHandler(13).onErrorResponse(VolleyError("z"))
        assertEquals(listOf("com.android.volley.VolleyError: z"), ShadowLog.getLogsForTag("VOLLEY").map { it.msg })
        MultiTaskHandler(0).onResponse("ok")
        // onResponse casts its argument to String, so an Int fails.
        assertThrows(ClassCastException::class.java) { MultiTaskHandler(0).onResponse(1) }

        // continueWith runs the handler on the finished task; after idling, the continuation is
        // expected to return the token unchanged.
        val token = Tasks.forResult("token").continueWith(MultiTaskHandler(0) as Continuation<String, Any>)
        ShadowLooper.idleMainLooper()
        assertEquals("token", token.result)
    }
}
