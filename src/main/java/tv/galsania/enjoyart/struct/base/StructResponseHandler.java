/*
 * Routes the HTTP client's callbacks to one StructBase owner: a body goes to onResponse, and a
 * failure sets Status_RequestFailure before listeners are notified.
 */
package tv.galsania.enjoyart.struct.base;

import com.loopj.android.http.AsyncHttpResponseHandler;

final class StructResponseHandler extends AsyncHttpResponseHandler {

    final StructBase owner;

    StructResponseHandler(StructBase param) {
        owner = param;
    }

    @Override
    public final void onSuccess(byte[] data) {
        owner.onResponse(new String(data));
    }

    @Override
    public final void onFailure() {
        owner.setStatus(FetchStatus.Status_RequestFailure);
        owner.onResultError();
    }
}
