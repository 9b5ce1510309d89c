/*
 * Tracks the FetchStatus of one fetch and notifies registered OnResultListener objects when a
 * result arrives. Subclasses move the status with setStatus and then call onResultSuccess or
 * onResultError, so a listener that queries the holder sees the new status. The is* queries and
 * needRefresh compare the current value against fixed groups of states. reset returns to
 * Status_Init without notifying anyone.
 */
package tv.galsania.enjoyart.struct.base;

import java.util.ArrayList;

public abstract class StatusHolder {
	private FetchStatus mStatus = FetchStatus.Status_Init;
	/**
	 * Listeners are called in registration order, and a listener added twice is called twice. A
	 * callback that adds or removes listeners while being notified can make the for-each loop
	 * throw ConcurrentModificationException.
	 */
	private ArrayList<OnResultListener> mListeners = new ArrayList<OnResultListener>();
	public void addOnResultListener(OnResultListener listener) {
        mListeners.add(listener);
    }

    public FetchStatus getStatus() {
        return mStatus;
    }

	public boolean isEmpty() {
        return mStatus == FetchStatus.Status_Empty;
    }

    public boolean isError() {
        return mStatus == FetchStatus.Status_RequestFailure || mStatus == FetchStatus.Status_ResultError;
    }
    
    public boolean isFetching() {
        return mStatus == FetchStatus.Status_Fetching;
    }

    public boolean isLazy() {
        return mStatus == FetchStatus.Status_Init;
    }

    public boolean isNew() {
        return mStatus == FetchStatus.Status_Success;
    }

    public boolean isNotNew() {
        return mStatus == FetchStatus.Status_Init || mStatus == FetchStatus.Status_Old;
    }

    public boolean isRequestFailure() {
        return mStatus == FetchStatus.Status_RequestFailure;
    }

    public boolean isResultError() {
        return mStatus == FetchStatus.Status_ResultError;
    }

    public boolean isReturned() {
        return mStatus == FetchStatus.Status_Success || mStatus == FetchStatus.Status_ResultError || mStatus == FetchStatus.Status_Empty;
    }

	/**
	 * True for every state except Status_Success and Status_Fetching, so an initial, old, empty or
	 * failed result asks for another fetch, while a request already in flight does not.
	 */
	public boolean needRefresh() {
        return mStatus != FetchStatus.Status_Success && mStatus != FetchStatus.Status_Fetching;
    }

    protected void onResultEmpty() {
        for (OnResultListener listener : mListeners) {
        }
    }

    protected void onResultError() {
        this.onResultError(null);
    }

    protected void onResultError(final String message) {
        for (OnResultListener listener : mListeners) {
            listener.onError(this);
        }
    }

    protected void onResultSuccess() {
        for (OnResultListener listener : mListeners) {
            listener.onSuccess(this);
        }
    }

    /**
     * Removes only the first matching registration.
     */
    public void removeOnResultListener(final OnResultListener listener) {
        mListeners.remove(listener);
    }

    public void reset() {
        mStatus = FetchStatus.Status_Init;
    }

    protected void setStatus(final FetchStatus status) {
        this.mStatus = status;
    }
}
