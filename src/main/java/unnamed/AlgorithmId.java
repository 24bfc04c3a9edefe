package unnamed;

/** An algorithm identifier, kept as the ASN.1 value that names it. */
public class AlgorithmId extends Asn1Encodable {
  public final Asn1Primitive identifier;

  public AlgorithmId(Asn1Primitive identifier) {
    this.identifier = identifier;
  }

  public static AlgorithmId getInstance(Object obj) {
    if (obj == null || obj instanceof AlgorithmId) {
      return (AlgorithmId) obj;
    }
    return new AlgorithmId(((Asn1Encodable) obj).toPrimitive());
  }

  @Override
  public Asn1Primitive toPrimitive() {
    return identifier;
  }
}
