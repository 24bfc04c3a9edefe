// Stand-in for androidx.databinding.a, ViewDataBinding under a shrunk name (databinding-runtime, which no
// registry serves), whose constructor takes the root first.
package androidx.databinding;

import android.view.View;

public abstract class a extends ViewDataBinding {

    protected a(View root, int localFieldCount, Object bindingComponent) {
        super(bindingComponent, root, localFieldCount);
    }
}
