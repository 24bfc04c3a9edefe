/*
 * Holds a response code and a debug message. newBuilder presets the builder's message to an empty
 * string, and toString renders the code through a Play Billing helper.
 */
package unnamed;

public final class ResponseStatus {
  public int responseCode;

  public String debugMessage;

  public static ResponseStatusBuilder newBuilder() {
    ResponseStatusBuilder builder = new ResponseStatusBuilder();
    builder.debugMessage = "";
    return builder;
  }

  @Override
  public String toString() {
    return "Response Code: "
        + com.google.android.gms.internal.play_billing.zzb.zzh(this.responseCode)
        + ", Debug Message: "
        + this.debugMessage;
  }
}
