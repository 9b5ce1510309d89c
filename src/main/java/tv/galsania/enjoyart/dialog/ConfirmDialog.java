/*
 * Yes/no dialog showing a message. The two button listeners dismiss it and write result, which
 * callers read through getResult once it has closed.
 */
package tv.galsania.enjoyart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import tv.galsania.enjoyart.R;

public final class ConfirmDialog extends Dialog {

    private String message;
    /**
     * Stays 0, matching neither BUTTON_POSITIVE (-1) nor BUTTON_NEGATIVE (-2), when the dialog
     * closes without a button press.
     */
    int result;

    public ConfirmDialog(final Context context, final String msg) {
        super(context);
        message = msg;
    }

    public final int getResult() {
        return result;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_confirm);

        // Centred and sized to its content, with a transparent window background so only the
        // layout's own drawing shows.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView)findViewById(R.id.title)).setText(message);

        findViewById(R.id.cancel).setOnClickListener(new CancelListener(this));
        findViewById(R.id.sure).setOnClickListener(new ConfirmListener(this));
    }
}
