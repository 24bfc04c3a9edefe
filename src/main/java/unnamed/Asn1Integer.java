package unnamed;

import java.math.BigInteger;

/** An ASN.1 INTEGER. */
public class Asn1Integer extends Asn1Primitive {
  public final BigInteger value;

  public Asn1Integer(long value) {
    this.value = BigInteger.valueOf(value);
  }

  /** Throws ArithmeticException when the value does not fit in an int. */
  public int intValueExact() {
    return value.intValueExact();
  }
}
