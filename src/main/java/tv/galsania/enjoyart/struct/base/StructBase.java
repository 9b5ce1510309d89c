package tv.galsania.enjoyart.struct.base;

import android.util.Log;

import com.a.a.ae;
import com.a.a.ai;
import com.a.a.al;
import com.a.a.b.af;
import com.a.a.k;
import com.a.a.r;
import com.a.a.x;
import com.b.a.a.h;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import tv.galsania.enjoyart.core.HttpHelper;

public abstract class StructBase extends StatusHolder {

    /**
     * Parses the whole string as one value of getBeanClass(). A null string yields null, which the
     * final cast lets through, so onGetBean may receive null.
     */
    protected Object parseJson(String data) throws JSONException {
        Class<?> beanClass = getBeanClass();
        Object bean;
        if (data == null) {
            bean = null;
        } else {
            com.a.a.d.a_2 reader = new com.a.a.d.a_2(new StringReader(data));
            bean = gson.a(reader, beanClass);
            // A null bean comes from input with no value in it, so there is nothing after it to
            // check.
            if (bean != null) {
                // Reject trailing content after the parsed value
                try {
                    // Text after the first value fails here, so "{}{}" is rejected rather than
                    // read as its first object.
                    if (reader.f() != com.a.a.d.c.END_DOCUMENT) {
                        throw new x("JSON document was not fully consumed.");
                    }
                } catch (com.a.a.d.e e) {
                    throw new ae(e);
                } catch (IOException e) {
                    throw new x(e);
                }
            }
        }
        // Casting a null bean does not throw, so null passes through unchanged.
        return af.a(beanClass).cast(bean);
    }

    private static final String TAG = StructBase.class.getName();

    /**
     * One parser is shared by every subclass and instance. It is built once in the static block.
     */
    protected static k gson;
    /**
     * Static and shared by all instances, so request ids are unique across every subclass. The
     * first id is 1.
     */
    private static int mAutoIncrement = 0;
    private int mRequestId = 0;

    // Builds the shared JSON parser with its type adapter factories and date adapters
    static {
    	// Setting g before the constructor call is what passes that flag into the parser built
    	// below.
    	r builder = new r();
    	builder.g = true;

        List<al> factories = new ArrayList<al>();
        factories.addAll(builder.e);
        // The list from e goes in reversed, then the list from f is appended. The order in which
        // the factories are consulted follows this list.
        Collections.reverse(factories);
        factories.addAll(builder.f);

        String pattern = builder.h;
        int i = builder.i;
        int j = builder.j;
        com.a.a.a_2 dateAdapter = null;

        // A non-blank pattern takes precedence over i and j. The same adapter is registered for
        // java.util.Date, Timestamp and java.sql.Date.
        if (pattern != null && !"".equals(pattern.trim())) {
			dateAdapter = new com.a.a.a_2(pattern);
			com.a.a.c.a_2 token = com.a.a.c.a_2.a(Date.class);
			factories.add(ai.a(token, dateAdapter));
			token = com.a.a.c.a_2.a(Timestamp.class);
			factories.add(ai.a(token, dateAdapter));
			token = com.a.a.c.a_2.a(java.sql.Date.class);
			factories.add(ai.a(token, dateAdapter));
        } else if (i != 2) {
            // Adapters built from i and j are added only when neither equals 2. Otherwise no date
            // adapters are registered.
            if (j != 2) {
                dateAdapter = new com.a.a.a_2(i, j);
                com.a.a.c.a_2 token = com.a.a.c.a_2.a(Date.class);
                factories.add(ai.a(token, dateAdapter));
                token = com.a.a.c.a_2.a(Timestamp.class);
                factories.add(ai.a(token, dateAdapter));
                token = com.a.a.c.a_2.a(java.sql.Date.class);
                factories.add(ai.a(token, dateAdapter));
            }
        }

        gson = new k(builder.a, builder.c, builder.d, builder.g, builder.k, builder.o, builder.m, builder.n, builder.l, builder.b, factories);
    }

    protected h mResponseHandler = new StructResponseHandler(this);

    /**
     * Any exception from parsing or from the subclass hooks becomes Status_ResultError. onGetBean
     * runs before status changes, so listeners notified by onResultSuccess already see
     * Status_Success.
     */
    final void onResponse(String data) {
        Log.v(TAG, data);
        try {
            final Object oData = parseJson(data);
            onGetBean(oData);
            onResponseSuccess(oData);
            setStatus(FetchStatus.Status_Success);
            onResultSuccess();
        } catch (Exception e) {
            Log.e(TAG, "parse error: " + e.getMessage());
            setStatus(FetchStatus.Status_ResultError);
            onResultError();
        }
    }

    /**
     * Uses the id of the latest request(). Nothing is cancelled unless the status is
     * Status_Fetching.
     */
    protected void cancel() {
        if (isFetching()) {
            HttpHelper.cancelRequests(mRequestId);
        }
    }

    protected void doRequest(h responseHandler, int requestId) {
        HttpHelper.httpGet(getRequestUrl(), responseHandler, requestId);
    }

    protected abstract Class<?> getBeanClass();

    protected abstract String getRequestUrl();

    protected void onGetBean(final Object oData) {
    }

    protected void onResponseSuccess(final Object oData) {
    }

    /**
     * Calls made while a fetch is in flight are ignored. The status becomes Fetching before
     * getRequestUrl() runs, so an exception thrown by it leaves the status at Fetching.
     */
    public void request() {
        if (getStatus() != FetchStatus.Status_Fetching) {
            setStatus(FetchStatus.Status_Fetching);
            mRequestId = ++mAutoIncrement;
            HttpHelper.httpGet(getRequestUrl(), mResponseHandler, mRequestId);
        }
    }

    @Override
    public void reset() {
        // Cancels first, because cancel() only acts while the status is still Fetching. Resetting
        // first would skip the cancel.
        cancel();
        super.reset();
    }
}
