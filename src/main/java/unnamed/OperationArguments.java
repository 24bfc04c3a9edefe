package unnamed;

import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import java.util.Map;

/** Arguments of the generated AppSync operations. */
public final class OperationArguments {
  private OperationArguments() {}

  /** A read-only map of the given keys and values, in order: the argument of a field. */
  public static Map<String, Object> variableArgs(int size, Object... keysAndValues) {
    UnmodifiableMapBuilder<String, Object> builder = new UnmodifiableMapBuilder<>(size);
    for (int i = 0; i < keysAndValues.length; i += 2) {
      builder.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return builder.build();
  }
}
