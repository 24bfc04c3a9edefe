package unnamed;

/** An ASN.1 value in its primitive form, which is its own primitive. */
public abstract class Asn1Primitive extends Asn1Encodable {
  @Override
  public Asn1Primitive toPrimitive() {
    return this;
  }
}
