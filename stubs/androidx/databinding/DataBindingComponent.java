// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, which no registry serves).
package androidx.databinding;

/** The component handed to the mappers for binding adapters that need an instance; this app has none. */
public interface DataBindingComponent {
}
