/*
 * Turns a key kept in Tink's proto form into a Tink Key, and wraps every built key in
 * AsIntentDataHelper. The pieces fit together in this order. First, a *KeyProto.parseFrom reads
 * the ProtoKeyData value with an empty extension registry. Next, a converter object maps the
 * output prefix type to its Variant. ParametersBuilder, AesGcmSivParamsBuilder or MergedKeyBuilder
 * then builds the parameters, and the key bytes enter through SecretKeyBytes with the shared
 * access token. Finally MergedKeyBuilder, HmacKeyBuilder, ChaChaKey or XChaChaKey makes the key.
 * Most builder fields are typed Any and are cast only inside a build method, so they must hold
 * that method's types before it runs.
 */
package unnamed

import com.google.crypto.tink.InsecureSecretKeyAccess
import com.google.crypto.tink.Key
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.aead.AesGcmKey
import com.google.crypto.tink.aead.AesGcmParameters
import com.google.crypto.tink.aead.AesGcmSivKey
import com.google.crypto.tink.aead.AesGcmSivParameters
import com.google.crypto.tink.aead.ChaCha20Poly1305Key
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters
import com.google.crypto.tink.aead.XChaCha20Poly1305Key
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters
import com.google.crypto.tink.mac.AesCmacKey
import com.google.crypto.tink.mac.AesCmacParameters
import com.google.crypto.tink.mac.HmacKey
import com.google.crypto.tink.mac.HmacParameters
import com.google.crypto.tink.proto.HashType
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.util.SecretBytes
import java.security.GeneralSecurityException
import com.google.crypto.tink.proto.AesCmacKey as AesCmacKeyMessage
import com.google.crypto.tink.proto.AesGcmKey as AesGcmKeyMessage
import com.google.crypto.tink.proto.AesGcmSivKey as AesGcmSivKeyMessage
import com.google.crypto.tink.proto.ChaCha20Poly1305Key as ChaCha20Poly1305KeyMessage
import com.google.crypto.tink.proto.HmacKey as HmacKeyMessage
import com.google.crypto.tink.proto.XChaCha20Poly1305Key as XChaCha20Poly1305KeyMessage

// The app's names for Tink's key parsing: each hands on to Tink (tink-android).

/** A parsed Tink key; its companion finds the Appsheet data the app was opened with. */
class AsIntentDataHelper(@JvmField val key: Key) {
    companion object {
        @JvmStatic
        fun resolveHost(activity: android.app.Activity) = resolveAppsheetHost(activity)

        /** The application, which keeps the Appsheet data. */
        @JvmStatic
        fun from(context: android.content.Context) = context.applicationContext as AppCallbacks
    }
}

/**
 * A marker with no members, so a KeyParser can be handed ProtoKeyData without naming it.
 */
interface KeySerialization

/** A key as Tink stores it: its type URL, its proto message, its output prefix and id. */
class ProtoKeyData(
    @JvmField val typeUrl: String,
    @JvmField val value: ByteString,
    @JvmField val outputPrefixType: OutputPrefixType,
    @JvmField val idRequirement: Int?
) : KeySerialization

class SecretKeyAccessToken private constructor(val access: SecretKeyAccess) {
    companion object {
        @JvmField
        val INSTANCE = SecretKeyAccessToken(InsecureSecretKeyAccess.get())
    }
}

class SecretKeyBytes private constructor(val bytes: SecretBytes) {
    companion object {
        @JvmStatic
        fun copyFrom(value: ByteArray, token: SecretKeyAccessToken) = SecretKeyBytes(SecretBytes.copyFrom(value, token.access))
    }
}

object ExtensionRegistryProvider {
    @JvmStatic
    fun emptyRegistry(): ExtensionRegistryLite = ExtensionRegistryLite.getEmptyRegistry()
}

/**
 * Version and raw key value are what all six key messages share, so the subclasses pass just those
 * two up.
 */
open class KeyProto(val version: Int, val keyValue: ByteString)

class AesGcmKeyProto(proto: AesGcmKeyMessage) : KeyProto(proto.version, proto.keyValue) {
    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(value: ByteString, registry: ExtensionRegistryLite) = AesGcmKeyProto(AesGcmKeyMessage.parseFrom(value, registry))
    }
}

class AesGcmSivKeyProto(proto: AesGcmSivKeyMessage) : KeyProto(proto.version, proto.keyValue) {
    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(value: ByteString, registry: ExtensionRegistryLite) = AesGcmSivKeyProto(AesGcmSivKeyMessage.parseFrom(value, registry))
    }
}

class ChaCha20Poly1305KeyProto(proto: ChaCha20Poly1305KeyMessage) : KeyProto(proto.version, proto.keyValue) {
    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(value: ByteString, registry: ExtensionRegistryLite) =
            ChaCha20Poly1305KeyProto(ChaCha20Poly1305KeyMessage.parseFrom(value, registry))
    }
}

class XChaCha20Poly1305KeyProto(proto: XChaCha20Poly1305KeyMessage) : KeyProto(proto.version, proto.keyValue) {
    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(value: ByteString, registry: ExtensionRegistryLite) =
            XChaCha20Poly1305KeyProto(XChaCha20Poly1305KeyMessage.parseFrom(value, registry))
    }
}

class AesCmacKeyProto(proto: AesCmacKeyMessage) : KeyProto(proto.version, proto.keyValue) {
    /**
     * Of the key messages here, only the CMAC and HMAC ones carry params, which hold sizes and,
     * for HMAC, the hash.
     */
    val params = proto.params

    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(value: ByteString, registry: ExtensionRegistryLite) = AesCmacKeyProto(AesCmacKeyMessage.parseFrom(value, registry))
    }
}

class HmacKeyProto(proto: HmacKeyMessage) : KeyProto(proto.version, proto.keyValue) {
    val params = proto.params

    companion object {
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun parseFrom(value: ByteString, registry: ExtensionRegistryLite) = HmacKeyProto(HmacKeyMessage.parseFrom(value, registry))
    }
}

class AesGcmParams(val parameters: AesGcmParameters)

class AesGcmSivParams(val parameters: AesGcmSivParameters)

class AesCmacParams(val parameters: AesCmacParameters)

class HmacParams(val parameters: HmacParameters)

/**
 * These tags have private constructors, so callers can only pass a typed null. The type of that
 * null picks the constructor overload.
 */
class AesGcmKeyBuilderTag private constructor()

class AesGcmSivKeyBuilderTag private constructor()

class AesCmacParamsBuilderTag private constructor()

class AesCmacKeyBuilderTag private constructor()

class HmacBuilderTag private constructor()

/** Builds AES-GCM parameters, or with an HmacBuilderTag HMAC ones (tagSizeOrHashType then holds the hash). */
class ParametersBuilder() {
    /**
     * The tag is ignored and the object is the same either way; which build method runs decides
     * the result.
     */
    constructor(tag: HmacBuilderTag?) : this()

    @JvmField
    var keySize = 0

    @JvmField
    var ivOrTagSize = 0

    @JvmField
    var tagSizeOrHashType: Any? = null

    @JvmField
    var variant: Any? = null

    /**
     * For example keySize 16, ivOrTagSize 12, tagSizeOrHashType 16 and Variant.TINK give
     * AES-128-GCM parameters with a prefix. Tink throws a GeneralSecurityException for sizes it
     * does not support.
     */
    fun buildAesGcm() = AesGcmParams(
        AesGcmParameters.builder().setKeySizeBytes(keySize).setIvSizeBytes(ivOrTagSize)
            .setTagSizeBytes(tagSizeOrHashType as Int).setVariant(variant as AesGcmParameters.Variant).build()
    )

    fun buildHmac() = HmacParams(
        HmacParameters.builder().setKeySizeBytes(keySize).setTagSizeBytes(ivOrTagSize)
            .setHashType(tagSizeOrHashType as HmacParameters.HashType).setVariant(variant as HmacParameters.Variant).build()
    )
}

class AesGcmSivParamsBuilder {
    @JvmField
    var keySize = 0

    @JvmField
    var variant: Any? = null

    /**
     * Only key size and variant are set here; the IV and tag sizes are left to Tink.
     */
    fun build() = AesGcmSivParams(
        AesGcmSivParameters.builder().setKeySizeBytes(keySize).setVariant(variant as AesGcmSivParameters.Variant).build()
    )
}

/**
 * Builds AES-GCM, AES-GCM-SIV and AES-CMAC keys, and AES-CMAC parameters; the tag of the constructor
 * names which. idRequirementOrVariant holds the key's id, or for CMAC parameters the variant.
 */
class MergedKeyBuilder private constructor() {
    /**
     * All four constructors delegate to the empty one and drop their tag. The object does not
     * record which one was used, so the caller must call the matching build method.
     */
    constructor(tag: AesGcmKeyBuilderTag?) : this()
    constructor(tag: AesGcmSivKeyBuilderTag?) : this()
    constructor(tag: AesCmacParamsBuilderTag?) : this()
    constructor(tag: AesCmacKeyBuilderTag?) : this()

    @JvmField
    var parameters: Any? = null

    @JvmField
    var keyBytes: SecretKeyBytes? = null

    @JvmField
    var idRequirementOrVariant: Any? = null

    /**
     * Set only through setKeySize and setTagSize and read only by buildAesCmacParams.
     */
    private var cmacKeySize = 0
    private var cmacTagSize = 0

    fun setKeySize(size: Int) {
        cmacKeySize = size
    }

    fun setTagSize(size: Int) {
        cmacTagSize = size
    }

    /**
     * For example key size 32, tag size 16 and Variant.TINK give a 256-bit CMAC with 16-byte tags.
     * A null variant fails the cast.
     */
    fun buildAesCmacParams() = AesCmacParams(
        AesCmacParameters.builder().setKeySizeBytes(cmacKeySize).setTagSizeBytes(cmacTagSize)
            .setVariant(idRequirementOrVariant as AesCmacParameters.Variant).build()
    )

    fun buildAesGcmKey() = AsIntentDataHelper(
        AesGcmKey.builder().setParameters((parameters as AesGcmParams).parameters).setKeyBytes(keyBytes!!.bytes)
            .setIdRequirement(idRequirementOrVariant as Int?).build()
    )

    fun buildAesGcmSivKey() = AsIntentDataHelper(
        AesGcmSivKey.builder().setParameters((parameters as AesGcmSivParams).parameters).setKeyBytes(keyBytes!!.bytes)
            .setIdRequirement(idRequirementOrVariant as Int?).build()
    )

    /**
     * Tink's CMAC builder names its byte setter setAesKeyBytes, unlike the AES-GCM ones above.
     */
    fun buildAesCmacKey() = AsIntentDataHelper(
        AesCmacKey.builder().setParameters((parameters as AesCmacParams).parameters).setAesKeyBytes(keyBytes!!.bytes)
            .setIdRequirement(idRequirementOrVariant as Int?).build()
    )
}

class HmacKeyBuilder {
    @JvmField
    var parameters: HmacParams? = null

    @JvmField
    var keyBytes: SecretKeyBytes? = null

    @JvmField
    var idRequirement: Int? = null

    /**
     * Unlike MergedKeyBuilder, the fields are typed, so only a missing parameters or keyBytes can
     * fail before Tink validates the key.
     */
    fun build() = AsIntentDataHelper(
        HmacKey.builder().setParameters(parameters!!.parameters).setKeyBytes(keyBytes!!.bytes).setIdRequirement(idRequirement).build()
    )
}

object ChaChaKey {
    @JvmStatic
    fun create(variant: Any, keyBytes: SecretKeyBytes, idRequirement: Int?) =
        AsIntentDataHelper(ChaCha20Poly1305Key.create(variant as ChaCha20Poly1305Parameters.Variant, keyBytes.bytes, idRequirement))
}

object XChaChaKey {
    @JvmStatic
    fun create(variant: Any, keyBytes: SecretKeyBytes, idRequirement: Int?) =
        AsIntentDataHelper(XChaCha20Poly1305Key.create(variant as XChaCha20Poly1305Parameters.Variant, keyBytes.bytes, idRequirement))
}

/** Maps a key's output prefix type to the variant of its parameters. */
class EnumConverter(private val variants: Map<OutputPrefixType, Any>) {
    /**
     * A prefix type missing from the map throws, for example LEGACY for AES-GCM or an unknown
     * value read from the proto.
     */
    fun toVariant(type: OutputPrefixType): Any =
        variants[type] ?: throw GeneralSecurityException("Unable to convert object enum: $type")
}

/**
 * listOfNotNull drops the LEGACY pair when no legacy variant is given, so only the CMAC and HMAC
 * converters accept LEGACY. RAW maps to each family's NO_PREFIX variant.
 */
private fun prefixes(tink: Any, crunchy: Any, raw: Any, legacy: Any? = null) = EnumConverter(
    listOfNotNull(OutputPrefixType.TINK to tink, OutputPrefixType.CRUNCHY to crunchy, OutputPrefixType.RAW to raw,
        legacy?.let { OutputPrefixType.LEGACY to it }).toMap()
)

object AesGcmProtoConverter {
    // Built once, when the object is first used, and then shared by every call.
    private val outputPrefixConverter =
        prefixes(AesGcmParameters.Variant.TINK, AesGcmParameters.Variant.CRUNCHY, AesGcmParameters.Variant.NO_PREFIX)

    @JvmStatic
    fun toVariant(type: OutputPrefixType) = outputPrefixConverter.toVariant(type)
}

object AesGcmSivProtoConverter {
    private val outputPrefixConverter =
        prefixes(AesGcmSivParameters.Variant.TINK, AesGcmSivParameters.Variant.CRUNCHY, AesGcmSivParameters.Variant.NO_PREFIX)

    @JvmStatic
    fun toVariant(type: OutputPrefixType) = outputPrefixConverter.toVariant(type)
}

object ChaCha20Poly1305ProtoConverter {
    private val outputPrefixConverter = prefixes(
        ChaCha20Poly1305Parameters.Variant.TINK, ChaCha20Poly1305Parameters.Variant.CRUNCHY, ChaCha20Poly1305Parameters.Variant.NO_PREFIX
    )

    @JvmStatic
    fun toVariant(type: OutputPrefixType) = outputPrefixConverter.toVariant(type)
}

object XChaCha20Poly1305ProtoConverter {
    private val outputPrefixConverter = prefixes(
        XChaCha20Poly1305Parameters.Variant.TINK, XChaCha20Poly1305Parameters.Variant.CRUNCHY, XChaCha20Poly1305Parameters.Variant.NO_PREFIX
    )

    @JvmStatic
    fun toVariant(type: OutputPrefixType) = outputPrefixConverter.toVariant(type)
}

object AesCmacProtoConverter {
    private val outputPrefixConverter = prefixes(
        AesCmacParameters.Variant.TINK, AesCmacParameters.Variant.CRUNCHY, AesCmacParameters.Variant.NO_PREFIX,
        AesCmacParameters.Variant.LEGACY
    )

    @JvmStatic
    fun toVariant(type: OutputPrefixType) = outputPrefixConverter.toVariant(type)
}

object HmacProtoConverter {
    private val outputPrefixConverter = prefixes(
        HmacParameters.Variant.TINK, HmacParameters.Variant.CRUNCHY, HmacParameters.Variant.NO_PREFIX, HmacParameters.Variant.LEGACY
    )

    @JvmStatic
    fun toVariant(type: OutputPrefixType) = outputPrefixConverter.toVariant(type)

    @JvmStatic
    fun toHashType(hash: HashType): HmacParameters.HashType = when (hash) {
        HashType.SHA1 -> HmacParameters.HashType.SHA1
        HashType.SHA224 -> HmacParameters.HashType.SHA224
        HashType.SHA256 -> HmacParameters.HashType.SHA256
        HashType.SHA384 -> HmacParameters.HashType.SHA384
        HashType.SHA512 -> HmacParameters.HashType.SHA512
        else -> throw GeneralSecurityException("Unable to parse HashType: $hash")
    }
}
