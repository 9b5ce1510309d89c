/*
 * Owns the skin request and the listener that acts on its result.
 */
package tv.galsania.enjoyart.core;

import tv.galsania.enjoyart.struct.base.OnResultListener;
import tv.galsania.enjoyart.struct.impl.StructSkin;

public final class SkinManager {
    public StructSkin skin = new StructSkin();
    public OnResultListener skinListener = new SkinLoadListener(this);

    public SkinManager() {
        // Registered at construction, so every result of the skin request reaches
        // SkinLoadListener.
        skin.addOnResultListener(skinListener);
    }

}
