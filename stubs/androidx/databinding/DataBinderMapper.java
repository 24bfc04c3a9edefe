// Stand-in for androidx.databinding.DataBinderMapper (databinding-runtime, which no registry serves): the base
// of the mappers that turn a layout into its binding, with only the members that they use.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * A module's binding mapper: builds the binding of each layout it knows and names the mappers of the
 * modules it depends on.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
