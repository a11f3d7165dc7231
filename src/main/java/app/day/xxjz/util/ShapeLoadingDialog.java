/*
 * Builds a loading dialog in code through its Builder. The builder keeps a context and a text, and
 * build passes them to the package-private constructor, which lays out a spinner beside a label.
 */
package app.day.xxjz.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner and the load text; a touch outside does not close it.
 */
public class ShapeLoadingDialog extends Dialog {

    ShapeLoadingDialog(Context context, CharSequence text) {
        super(context);
        // Converts 16 dp to pixels; on a screen of density 2.0 this gives 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setText(text);
        // Only left padding is set, so the label stands one pad width away from the spinner.
        label.setPadding(pad, 0, 0, 0);
        root.addView(label);
        setContentView(root);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        private final Context context;
        /**
         * Starts empty, so calling build without loadText shows a spinner with a blank label.
         */
        private CharSequence text = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder loadText(CharSequence text) {
            this.text = text;
            return this;
        }

        public ShapeLoadingDialog build() {
            return new ShapeLoadingDialog(context, text);
        }
    }
}
