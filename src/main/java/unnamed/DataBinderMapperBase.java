package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * A module's binding mapper: builds the binding of each layout it knows and names the mappers of the
 * modules it depends on.
 */
public abstract class DataBinderMapperBase {

    public abstract ViewDataBinding getDataBinder(BindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(BindingComponent component, View[] views, int layoutId);

    public List<DataBinderMapperBase> collectDependencies() {
        return Collections.emptyList();
    }
}
