/*
 * Points a loading-state view at the app's shared layouts for its loading, empty and error states.
 */
package tv.galsania.enjoyart.core;

import z.hol.loadingstate.view.SimpleViewWithLoadingState;

import tv.galsania.enjoyart.R;

public final class LoadingStateConfigurator {
    public static void applyStateViews(SimpleViewWithLoadingState simpleviewwithloadingstate) {
        simpleviewwithloadingstate.setLoadingView(R.layout.ls__inc_loading);
        simpleviewwithloadingstate.setEmptyView(R.layout.ls__inc_empty);
        simpleviewwithloadingstate.setErrorView(R.layout.ls__inc_error);
    }
}
