package unnamed;

/** The component handed to the mappers for binding adapters that need an instance; this app has none. */
public interface BindingComponent {
}
