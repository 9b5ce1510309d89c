package tv.galsania.enjoyart.core;

import android.view.View;

final class FadeInImageListener extends com.c.a.b.f.c {
    @Override
    public final void a(View view) {
        if (view != null)
        {
            view.animate().alpha(1.0F).setDuration(200L).start();
        }
    }
}
