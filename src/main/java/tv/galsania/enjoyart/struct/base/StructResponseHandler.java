package tv.galsania.enjoyart.struct.base;

import com.b.a.a.h;

/**
 * Routes the network callbacks back to the owning StructBase.
 */
final class StructResponseHandler extends h {

    final StructBase owner;

    StructResponseHandler(StructBase param) {
        owner = param;
    }

    @Override
    public final void a(byte[] data) {
        // Decodes the body with the platform default charset.
        owner.onResponse(new String(data));
    }

    @Override
    public final void b() {
        // The status is set before listeners run, so isRequestFailure() is true inside onError.
        owner.setStatus(FetchStatus.Status_RequestFailure);
        owner.onResultError();
    }
}
