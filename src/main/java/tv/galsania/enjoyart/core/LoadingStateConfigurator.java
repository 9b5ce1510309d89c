package tv.galsania.enjoyart.core;

import z.hol.loadingstate.view.SimpleViewWithLoadingState;

public final class LoadingStateConfigurator {
    public static void applyStateViews(SimpleViewWithLoadingState simpleviewwithloadingstate) {
        simpleviewwithloadingstate.setLoadingView(2130903069);
        simpleviewwithloadingstate.setEmptyView(2130903066);
        simpleviewwithloadingstate.setErrorView(2130903067);
    }
}
