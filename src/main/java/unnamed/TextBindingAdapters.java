package unnamed;

import android.text.TextUtils;
import android.widget.TextView;

/** Sets a view's text, leaving it alone when it already shows the same text. */
public final class TextBindingAdapters {

    private TextBindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) {
            view.setText(text);
        }
    }
}
