package ui.loadingstate;

/**
 * The four display states StateLayout records; NORMAL is its initial value.
 */
public enum ViewState {
    NORMAL, LOADING, EMPTY, ERROR
}
