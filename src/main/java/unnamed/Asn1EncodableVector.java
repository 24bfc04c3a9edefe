package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The elements of a sequence being built, in order. */
public class Asn1EncodableVector {
  final List<Asn1Encodable> elements = new ArrayList<>();

  public void add(Asn1Encodable element) {
    if (element == null) {
      throw new NullPointerException("'element' cannot be null");
    }
    elements.add(element);
  }
}
