package unnamed;

/** A SEQUENCE in DER form; bodyLength is -1 until its encoding is measured. */
public class DerSequence extends Asn1Sequence {
  public int bodyLength = -1;

  public DerSequence(Asn1EncodableVector vector) {
    super(vector);
  }
}
