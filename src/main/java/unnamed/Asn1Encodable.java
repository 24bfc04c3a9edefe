package unnamed;

/** Base of the ASN.1 values: each gives its primitive form. */
public abstract class Asn1Encodable {
  public abstract Asn1Primitive toPrimitive();
}
