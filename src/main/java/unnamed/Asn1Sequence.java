/*
 * Holds a SEQUENCE's elements, copied from a builder vector so that later additions to it don't
 * appear here, and turns other encodables into sequences through their primitive form.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An ASN.1 SEQUENCE. */
public abstract class Asn1Sequence extends Asn1Primitive {
  final List<Asn1Encodable> elements;

  protected Asn1Sequence(Asn1EncodableVector vector) {
    elements = new ArrayList<>(vector.elements);
  }

  public static Asn1Sequence getInstance(Object obj) {
    if (obj == null || obj instanceof Asn1Sequence) {
      return (Asn1Sequence) obj;
    }
    if (obj instanceof Asn1Encodable) {
      Asn1Primitive primitive = ((Asn1Encodable) obj).toPrimitive();
      if (primitive instanceof Asn1Sequence) {
        return (Asn1Sequence) primitive;
      }
    }
    // Also reached for an encodable whose primitive isn't a sequence; obj is non-null here.
    throw new IllegalArgumentException("unknown object in getInstance: " + obj.getClass().getName());
  }

  public Asn1Encodable getObjectAt(int index) {
    return elements.get(index);
  }
}
