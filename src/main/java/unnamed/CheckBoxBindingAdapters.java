package unnamed;

import android.widget.CompoundButton;

/** Sets a box's checked state, leaving it alone when it already has it. */
public final class CheckBoxBindingAdapters {

    private CheckBoxBindingAdapters() {
    }

    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
