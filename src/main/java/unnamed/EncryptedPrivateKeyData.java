/*
 * Converts an iteration count, key size, salt, IV, ciphertext and algorithm identifier to and from
 * a six-element ASN.1 sequence. fromAsn1 reads elements 0 to 5 in the same order that toPrimitive
 * writes them.
 */
package unnamed;

public final class EncryptedPrivateKeyData extends Asn1Encodable {
  public int kdfIterations;
  public int keySize;
  public byte[] salt;
  public byte[] iv;
  public byte[] ciphertext;
  public AlgorithmId algorithm;

  public static EncryptedPrivateKeyData fromAsn1(final Asn1Primitive asn1) {
    // An object that is already this type is returned unchanged, and null input yields null. Any
    // other input must be a sequence whose six elements have the cast types, or a
    // ClassCastException is thrown.
    if ((Object) asn1 instanceof EncryptedPrivateKeyData) {
      return (EncryptedPrivateKeyData) (Object) asn1;
    } else if (asn1 != null) {
      final Asn1Sequence seq = Asn1Sequence.getInstance(asn1);
      EncryptedPrivateKeyData self = new EncryptedPrivateKeyData();
      self.kdfIterations = ((Asn1Integer) seq.getObjectAt(0)).intValueExact();
      self.keySize = ((Asn1Integer) seq.getObjectAt(1)).intValueExact();
      self.salt = ((Asn1OctetString) seq.getObjectAt(2)).octets;
      self.iv = ((Asn1OctetString) seq.getObjectAt(3)).octets;
      self.ciphertext = ((Asn1OctetString) seq.getObjectAt(4)).octets;
      self.algorithm = AlgorithmId.getInstance(seq.getObjectAt(5));
      return self;
    } else {
      return null;
    }
  }

  @Override
  public Asn1Primitive toPrimitive() {
    final Asn1EncodableVector v = new Asn1EncodableVector();

    v.add(new Asn1Integer(kdfIterations));
    v.add(new Asn1Integer(keySize));
    v.add(new DerOctetString(salt));
    v.add(new DerOctetString(iv));
    v.add(new DerOctetString(ciphertext));
    v.add(algorithm);

    final DerSequence sequence = new DerSequence(v);
    sequence.bodyLength = -1;
    return sequence;
  }
}
