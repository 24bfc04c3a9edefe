package unnamed;

import android.widget.TextView;

/** Ends the text of a generated AppSync type, or of a label. */
public final class FieldStringBuilder {
  private FieldStringBuilder() {}

  public static String appendAndBuild(StringBuilder builder, Object value, String end) {
    return builder.append(value).append(end).toString();
  }

  /** Shows text, then suffix, in target. */
  public static void setTextWithSuffix(String text, String suffix, TextView target) {
    target.setText((text == null ? "" : text) + suffix);
  }
}
