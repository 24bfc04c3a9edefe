package unnamed;

/** An OCTET STRING in DER form. */
public class DerOctetString extends Asn1OctetString {
  public DerOctetString(byte[] octets) {
    super(octets);
  }
}
