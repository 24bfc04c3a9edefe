/*
 * Holds an OCTET STRING's bytes and rejects null; the caller's array is kept as is, not copied.
 */
package unnamed;

/** An ASN.1 OCTET STRING. */
public abstract class Asn1OctetString extends Asn1Primitive {
  public final byte[] octets;

  protected Asn1OctetString(byte[] octets) {
    if (octets == null) {
      throw new NullPointerException("octets cannot be null");
    }
    this.octets = octets;
  }
}
