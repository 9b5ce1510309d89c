/*
 * Update prompt that the user cannot cancel. show() starts a five-second countdown on the root
 * view, and CountdownRunnable ticks it down. copyAsset writes the bundled APK to a file for
 * installation. dismiss() removes the pending tick and releases the background.
 */
package tv.galsania.enjoyart.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.galsania.enjoyart.R;
import tv.galsania.enjoyart.core.ViewUtils;

public final class UpdateDialog extends Dialog {

    View root;
    TextView countdownView;

    int countdown;

    private Runnable ticker = new CountdownRunnable(this);

    public UpdateDialog(final Context context) {
        super(context);
    }

    /**
     * Creates parent directories, replaces any existing file and copies in 1 KB chunks. Returns
     * true only when no IOException occurs; try-with-resources closes both streams.
     */
    static boolean copyAsset(final Context context, final String asset, final String path) {
        try (final InputStream input = context.getAssets().open(asset)) {
            final File file = new File(path);
            file.getParentFile().mkdirs();
            if(file.exists()) file.delete();
            file.createNewFile();
            try (final FileOutputStream output = new FileOutputStream(file)) {
                final byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = input.read(buffer)) > 0) {
                    output.write(buffer, 0, count);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final void dismiss() {
        // Removing the pending tick first keeps the runnable from firing on a dismissed dialog.
        root.removeCallbacks(ticker);
        super.dismiss();
        ViewUtils.releaseBackground(root);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.popup_update);
        // The back key and outside taps cannot close it, so the user cannot leave before the
        // countdown ends.
        setCancelable(false);

        root = findViewById(R.id.container);
        countdownView = (TextView)findViewById(R.id.counter);

        ViewUtils.applyBackground(root, R.drawable.dialog_bg);

        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public final void show() {
        // super.show() runs onCreate on the first show, so root exists before the tick is posted.
        // The counter restarts at 5 on every show.
        super.show();
        countdown = 5;
        root.post(ticker);
    }

}
