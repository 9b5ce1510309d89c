/*
 * Checks how a struct turns its fetch state into the flags screens read, how it parses a response
 * body, and what it reports to its listeners. Each listener call is recorded together with the
 * struct's state at that moment, so the tests can assert both the order of callbacks and the state
 * behind each one.
 */
package tv.galsania.enjoyart.struct.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.galsania.enjoyart.Host;
import tv.galsania.enjoyart.struct.impl.StructDetail;
import tv.galsania.enjoyart.struct.impl.StructTypes;

@RunWith(RobolectricTestRunner.class)
public class StructBaseTest {
    /** Records each call a struct makes to its listener, with the state it is in at that moment. */
    private static List<String> record(StatusHolder holder) {
        // The listener adds to this list, so the caller sees each later call without polling the
        // struct.
        List<String> calls = new ArrayList<>();
        holder.addOnResultListener(new OnResultListener() {
            @Override
            public void onSuccess(StatusHolder h) {
                calls.add("success " + h.getStatus());
            }

            @Override
            public void onError(StatusHolder h) {
                calls.add("error " + h.getStatus());
            }
        });
        return calls;
    }

    /**
     * Builds one string from every flag in a fixed order, so a single assertion compares the whole
     * set of flags for a state.
     */
    private static String flags(StatusHolder h) {
        return (h.isLazy() ? "lazy " : "") + (h.isFetching() ? "fetching " : "") + (h.isNew() ? "new " : "")
                + (h.isNotNew() ? "notNew " : "") + (h.isEmpty() ? "empty " : "") + (h.isError() ? "error " : "")
                + (h.isRequestFailure() ? "requestFailure " : "") + (h.isResultError() ? "resultError " : "")
                + (h.isReturned() ? "returned " : "") + (h.needRefresh() ? "refresh" : "");
    }

    /** The flags the screens read, for each state. */
    @Test
    public void stateFlags() {
        StructTypes types = new StructTypes();
        // These are indexed by ordinal, so they must follow the declaration order of FetchStatus
        // and keep one entry for each value.
        String[] expected = {"lazy notNew refresh", "fetching ", "notNew refresh", "new returned ",
                "error resultError returned refresh", "empty returned refresh", "error requestFailure refresh"};
        for (FetchStatus status : FetchStatus.values()) {
            types.setStatus(status);
            assertEquals(status.name(), expected[status.ordinal()], flags(types));
        }
    }

    /** The body must be one JSON value: trailing content is a result error, an empty body no value. */
    @Test
    public void parseTakesOneWholeValue() {
        StructTypes types = new StructTypes();
        List<String> calls = record(types);
        StructBase base = types;
        // The trailing newline is whitespace after the one value, so this still parses and reports
        // success.
        base.onResponse("[{\"id\":\"1\",\"name\":\"Ink\"}]\n");
        assertEquals("Ink", types.mBeans[0].name);
        // A second value after the array makes the body a result error, and the beans from the
        // earlier parse stay in place.
        base.onResponse("[{\"id\":\"2\",\"name\":\"Oil\"}][]");
        assertTrue(types.isResultError());
        assertEquals("Ink", types.mBeans[0].name);
        // An empty body clears the beans to null, yet the third recorded call shows it is still
        // reported as a success.
        base.onResponse("");
        assertNull(types.mBeans);
        assertEquals(List.of("success Status_Success", "error Status_ResultError", "success Status_Success"), calls);
    }

    /** An answer outside 2xx (here: an id the catalogue lacks) reports a request failure. */
    @Test
    public void requestFailureIsReported() {
        StructDetail missing = new StructDetail("999");
        List<String> calls = record(missing);
        missing.request();
        // The request answers off the test thread, so this waits until the listener has recorded a
        // call.
        Host.await(() -> !calls.isEmpty());
        assertEquals(List.of("error Status_RequestFailure"), calls);
    }
}
