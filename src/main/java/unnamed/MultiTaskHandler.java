/*
 * One class implements many single-method callback interfaces and picks its behaviour from the
 * type value fixed at construction. The same type code selects a case in each of apply, extract,
 * invoke, parseKey and onErrorResponse. parseKey turns serialized protobuf key data into AES-GCM,
 * AES-GCM-SIV, ChaCha20-Poly1305, XChaCha20-Poly1305, AES-CMAC or HMAC key objects. extract
 * returns platform strings for a Context, and then unwraps a task through DefaultFirebaseAppCheck.
 * The remaining methods mostly cast their input and return fixed values or log Volley errors.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

import com.android.volley.VolleyError;
import com.sylarel.chatbot.activity.ChatBotActivity;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.List;

public final class MultiTaskHandler implements Transformer, Mapper, LibraryVersionComponent.VersionExtractor, Continuation,
        Callback ,CaptureMapper, TextViewHolder,ErrorListener, ResultListener,KeyParser{

    /**
     * Read by every switch in this class and never changed after construction. Because one value
     * reaches every method, an object built with type 19 parses AES-CMAC keys in parseKey, logs
     * under VOLLEY in onErrorResponse, and takes the default branch in apply, extract and invoke.
     */
    public final int type;

    public MultiTaskHandler(int type) {
        this.type = type;
    }

    /**
     * The trackSubscriber and sampleIndex arguments are not stored; only type is kept, so the
     * object behaves exactly like one built with the one-argument constructor.
     */
    public MultiTaskHandler(TrackSubscriber trackSubscriber, int sampleIndex, int type) {
        this.type = type;
    }

    @Override 
    public Object apply(Object input){
        // Each case casts the input before anything else, so an input of another class throws
        // ClassCastException even where the value goes unused. A null input passes every cast.
        // Type 0 returns TRUE, type 2 returns FALSE, and types 3, 4 and every other value return
        // null.
        switch(type){
            case 0:{
                Void instance = (Void) input;
                return Boolean.TRUE;
            }
            case 1:{
                List<Boolean> validations = (List<Boolean>) input;
                // Type 1 is true when at least one element is TRUE. For example, [FALSE, TRUE]
                // gives true, while [FALSE] and an empty list both give false. A null list throws
                // NullPointerException here.
                return validations.contains(Boolean.TRUE);
            }
            case 2:{
                TotalCaptureResult result = (TotalCaptureResult)input;
                int state = CaptureState.current;
                return Boolean.FALSE;
            }
            case 3:{
                List triggerList = (List) input;
                return null;
            }
            case 4:{
                List result = (List) input;
                StateEntry entry = StateRegistry.DEFAULT;
                return null;
            }
            default:{
                Void instance = (Void) input;
                return null;
            }
        }
    }

    /**
     * Types 25, 26 and 27 map to minSdk, deviceModel and installerPackage. Every other value maps
     * to targetSdk.
     */
    @Override
    public String extract(Object contextArg) {
        // The cast runs before the switch, so a non-Context argument throws ClassCastException for
        // every type, including the default.
        Context context = (Context) contextArg;
        switch (type) {
            case 25:
                return FirebaseCommonRegistrar.minSdk(context);
            case 26:
                return FirebaseCommonRegistrar.deviceModel(context);
            case 27:
                return FirebaseCommonRegistrar.installerPackage(context);
            default:
                return FirebaseCommonRegistrar.targetSdk(context);
        }
    }

    @Override 
    public void invoke(Object input) {
        // Each branch only casts the input to InvokeTarget. The sole observable effect is
        // therefore a ClassCastException when the input has another class; null input does
        // nothing.
        switch(type){
            case 0:{
                InvokeTarget target = (InvokeTarget) input;
                break;
            }
            case 1:{
                InvokeTarget target = (InvokeTarget) input;
                break;
            }
            case 2:{
                InvokeTarget target = (InvokeTarget) input;
                break;
            }
            case 3:{
                InvokeTarget target = (InvokeTarget) input;
                break;
            }
            default:{
                InvokeTarget target = (InvokeTarget) input;
                break;
            }
        }
    }     
    @Override
    public AsIntentDataHelper parseKey(KeySerialization serializedKey)
            throws GeneralSecurityException {
        // The same access token is passed to every SecretKeyBytes.copyFrom call below.
        SecretKeyAccessToken accessToken = SecretKeyAccessToken.INSTANCE;
        // Every branch follows the same steps: check the type URL, parse the protobuf value with
        // an empty extension registry, reject any version but 0, then build a key from the raw key
        // bytes, the output prefix variant and the id requirement. A wrong URL throws
        // IllegalArgumentException before the try, so it escapes as-is even in the branches whose
        // catch lists IllegalArgumentException.
        switch(type){
                case 2:{
                    ProtoKeyData keyData = (ProtoKeyData) serializedKey;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                        throw new IllegalArgumentException(
                            "Wrong type URL in call to AesGcmParameters.parseParameters");
                    }
                    try {
                        AesGcmKeyProto protoKey =
                            AesGcmKeyProto.parseFrom(keyData.value, ExtensionRegistryProvider.emptyRegistry());
                        // Any version other than 0, such as 1, throws GeneralSecurityException
                        // directly; the catch below only handles protobuf parse errors, so this
                        // exception passes through unchanged.
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        ParametersBuilder paramsBuilder =
                            new ParametersBuilder();
                        int keySize = protoKey.getKeyValue().size();
                        // The size is the actual length of the key bytes. A 20-byte key, for
                        // example, throws InvalidAlgorithmParameterException, which is itself a
                        // GeneralSecurityException and so satisfies the throws clause without
                        // wrapping.
                        if (keySize == 16 || keySize == 24 || keySize == 32) {
                            paramsBuilder.keySize = keySize;
                            // ivOrTagSize and tagSizeOrHashType get the fixed values 12 and 16
                            // here; nothing is read from the proto key for them.
                            paramsBuilder.ivOrTagSize = 12;
                            paramsBuilder.tagSizeOrHashType = 16;
                            paramsBuilder.variant = AesGcmProtoConverter.toVariant(keyData.outputPrefixType);
                            AesGcmParams params = paramsBuilder.buildAesGcm();
                            // The null argument cast to a tag type only selects which constructor
                            // overload runs.
                            MergedKeyBuilder keyBuilder = new MergedKeyBuilder((AesGcmKeyBuilderTag) null);
                            keyBuilder.parameters = params;
                            keyBuilder.keyBytes = SecretKeyBytes.copyFrom(protoKey.getKeyValue().toByteArray(), accessToken);
                            keyBuilder.idRequirementOrVariant = keyData.idRequirement;
                            return keyBuilder.buildAesGcmKey();
                        } else {
                            throw new InvalidAlgorithmParameterException(
                                String.format(
                                    "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are"
                                        + " supported",
                                    keySize));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // A protobuf parse failure is reported with this message alone; the
                        // InvalidProtocolBufferException is not attached as a cause.
                        throw new GeneralSecurityException("Parsing AesGcmKey failed");
                    }
                }
                case 6:{
                    ProtoKeyData keyData = (ProtoKeyData) serializedKey;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                        throw new IllegalArgumentException(
                            "Wrong type URL in call to AesGcmSivParameters.parseParameters");
                    }
                    try {
                        AesGcmSivKeyProto protoKey =
                            AesGcmSivKeyProto.parseFrom(keyData.value, ExtensionRegistryProvider.emptyRegistry());
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        AesGcmSivParamsBuilder paramsBuilder =
                            new AesGcmSivParamsBuilder();
                        int keySize = protoKey.getKeyValue().size();
                        // This branch accepts only 16 or 32 bytes, so a 24-byte key that case 2
                        // would take is rejected here with InvalidAlgorithmParameterException.
                        if (keySize == 16 || keySize == 32) {
                            paramsBuilder.keySize = keySize;
                            paramsBuilder.variant = AesGcmSivProtoConverter.toVariant(keyData.outputPrefixType);
                            AesGcmSivParams params = paramsBuilder.build();
                            MergedKeyBuilder output = new MergedKeyBuilder((AesGcmSivKeyBuilderTag) null);
                            output.parameters = params;
                            output.keyBytes = SecretKeyBytes.copyFrom(protoKey.getKeyValue().toByteArray(), accessToken);
                            output.idRequirementOrVariant = keyData.idRequirement;
                            return output.buildAesGcmSivKey();
                        } else {
                            throw new InvalidAlgorithmParameterException(
                                String.format(
                                    "Invalid key size %d; only 16-byte and 32-byte AES keys are supported",
                                    keySize));
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                    }
                }
                case 10:{
                    ProtoKeyData keyData = (ProtoKeyData) serializedKey;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                        throw new IllegalArgumentException(
                            "Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                    }
                    try {
                        ChaCha20Poly1305KeyProto protoKey =
                            ChaCha20Poly1305KeyProto.parseFrom(keyData.value, ExtensionRegistryProvider.emptyRegistry());
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // This branch does no key-length check and builds no parameters; the
                        // converted variant, the copied key bytes and the id requirement go
                        // straight to ChaChaKey.create.
                        return ChaChaKey.create(
                            ChaCha20Poly1305ProtoConverter.toVariant(keyData.outputPrefixType),
                            SecretKeyBytes.copyFrom(protoKey.getKeyValue().toByteArray(), accessToken), keyData.idRequirement);
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                    }
                }
                case 14:{
                    ProtoKeyData keyData = (ProtoKeyData) serializedKey;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                        throw new IllegalArgumentException(
                            "Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                    }
                    try {
                        XChaCha20Poly1305KeyProto protoKey =
                            XChaCha20Poly1305KeyProto.parseFrom(keyData.value, ExtensionRegistryProvider.emptyRegistry());
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Same shape as the ChaCha20-Poly1305 branch: no length check here, and
                        // the variant, key bytes and id requirement go to XChaChaKey.create.
                        return XChaChaKey.create(
                            XChaCha20Poly1305ProtoConverter.toVariant(keyData.outputPrefixType),
                            SecretKeyBytes.copyFrom(protoKey.getKeyValue().toByteArray(), accessToken), keyData.idRequirement);
                    } catch (InvalidProtocolBufferException e) {
                        throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                    }
                }
                case 19:{
                    ProtoKeyData keyData = (ProtoKeyData) serializedKey;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                        throw new IllegalArgumentException(
                            "Wrong type URL in call to AesCmacParameters.parseParameters");
                    }
                    try {
                        AesCmacKeyProto protoKey =
                            AesCmacKeyProto.parseFrom(keyData.value, ExtensionRegistryProvider.emptyRegistry());
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // The key size comes from the key's byte count and the tag size from the
                        // proto params. Any IllegalArgumentException raised inside this try, for
                        // example by a builder rejecting a value, is caught below and rethrown as
                        // GeneralSecurityException.
                        MergedKeyBuilder paramsBuilder = new MergedKeyBuilder((AesCmacParamsBuilderTag) null);
                        paramsBuilder.setKeySize(protoKey.getKeyValue().size());
                        paramsBuilder.setTagSize(protoKey.getParams().getTagSize());
                        // On this params builder idRequirementOrVariant holds the output prefix
                        // variant, while on the key builder below the same field holds the id
                        // requirement.
                        paramsBuilder.idRequirementOrVariant = AesCmacProtoConverter.toVariant(keyData.outputPrefixType);
                        AesCmacParams params = paramsBuilder.buildAesCmacParams();
                        MergedKeyBuilder keyBuilder = new MergedKeyBuilder((AesCmacKeyBuilderTag) null);
                        keyBuilder.parameters = params;
                        keyBuilder.keyBytes = SecretKeyBytes.copyFrom(protoKey.getKeyValue().toByteArray(), accessToken);
                        keyBuilder.idRequirementOrVariant = keyData.idRequirement;
                        return keyBuilder.buildAesCmacKey();
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                        throw new GeneralSecurityException("Parsing AesCmacKey failed");
                    }
                }
                // Every type without its own case lands here, not just one code. Types 0, 1 or 25,
                // for example, all parse HMAC keys.
                default:{
                    ProtoKeyData keyData = (ProtoKeyData) serializedKey;
                    if (!keyData.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                        throw new IllegalArgumentException(
                            "Wrong type URL in call to HmacProtoSerialization.parseKey");
                    }
                    try {
                        HmacKeyProto protoKey =
                            HmacKeyProto.parseFrom(keyData.value, ExtensionRegistryProvider.emptyRegistry());
                        if (protoKey.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        ParametersBuilder paramsBuilder =
                            new ParametersBuilder((HmacBuilderTag) null);
                        paramsBuilder.keySize = protoKey.getKeyValue().size();
                        // In the HMAC branch ivOrTagSize carries the tag size and
                        // tagSizeOrHashType carries the hash type converted from the proto enum.
                        paramsBuilder.ivOrTagSize = protoKey.getParams().getTagSize();
                        paramsBuilder.tagSizeOrHashType = HmacProtoConverter.toHashType(protoKey.getParams().getHash());
                        paramsBuilder.variant = HmacProtoConverter.toVariant(keyData.outputPrefixType);
                        HmacParams params = paramsBuilder.buildHmac();
                        HmacKeyBuilder builder = new HmacKeyBuilder();
                        builder.parameters = params;
                        builder.keyBytes = SecretKeyBytes.copyFrom(protoKey.getKeyValue().toByteArray(), accessToken);
                        builder.idRequirement = keyData.idRequirement;
                        return builder.build();
                    } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                        throw new GeneralSecurityException("Parsing HmacKey failed");
                    }
                }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError){
        // Most types log the error's toString under the tag VOLLEY. Types 11 and 22 do nothing,
        // and type 8 only reads ChatBotActivity.botMessage into an unused local.
        switch (type){
            case 8:{
                String chatBotValue = ChatBotActivity.botMessage;
                return;
            }
            case 11:
                break;
            case 13:{
                Log.e("VOLLEY", volleyError.toString());
                break;
            }
            case 15:{
                Log.e("VOLLEY", volleyError.toString());
                return;
            }
            case 17:{
                Log.e("VOLLEY", volleyError.toString());
                return;
            }
            case 19:{
                Log.e("VOLLEY", volleyError.toString());
                return;
            }
            case 21:{
                Log.e("VOLLEY", volleyError.toString());
                return;
            }
            // Type 24 logs and then falls through to case 22's return, while type 22 on its own
            // logs nothing.
            case 24:{
                Log.e("VOLLEY", volleyError.toString());
            }
            // falls through
            case 22:
                return;
            case 26:{
                Log.e("VOLLEY", volleyError.toString());
                return;
            }
            // Type 27 takes a separate path: it logs only getMessage under the tag volley through
            // AppLogger, then prints the stack trace to standard error.
            case 27:
                AppLogger.log("volley", TextUtil.concat("Error: ", volleyError.getMessage()));
                volleyError.printStackTrace();
                return;
            default:{
                Log.e("VOLLEY", volleyError.toString());
                return;
            }
        }
    }

    @Override
    public void onResponse(Object objRequest){
        // The response is only cast to String; a non-String response throws ClassCastException,
        // and type is not consulted.
        String response = (String) objRequest;
    }

    @Override
    public Object then(Task task) {
        // Ignores type; the result comes entirely from DefaultFirebaseAppCheck.taskResult.
        return DefaultFirebaseAppCheck.taskResult(task);
    }
}
