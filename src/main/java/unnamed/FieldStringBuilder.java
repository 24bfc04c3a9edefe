package unnamed;

/** Ends the text of a generated AppSync type. */
public final class FieldStringBuilder {
  private FieldStringBuilder() {}

  public static String appendAndBuild(StringBuilder builder, Object value, String end) {
    return builder.append(value).append(end).toString();
  }
}
