package unnamed;

/** Builds a {@link ResponseStatus}. */
public final class ResponseStatusBuilder {
  public String debugMessage;
}
