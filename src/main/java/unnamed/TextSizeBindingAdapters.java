package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/** Sizes a text by an integer resource (in sp), read through the source view's resources. */
public final class TextSizeBindingAdapters {

    private TextSizeBindingAdapters() {
    }

    public static void setTextSizeFromResource(View source, int sizeResource, TextView target) {
        target.setTextSize(TypedValue.COMPLEX_UNIT_SP, source.getResources().getInteger(sizeResource));
    }
}
