/*
 * Sends GET requests through one shared async HTTP client and cancels them by id. The client is
 * set up once when the class loads, with a single timeout and lenient redirect rules.
 */
package tv.galsania.enjoyart.core;

import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.CancelRequestsTask;
import com.loopj.android.http.MyRedirectHandler;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpHelper {
	private static final String logTag = HttpHelper.class.getName();
	/**
	 * Shared by every request, so the settings made in the static block apply to all of them.
	 */
	private static AsyncHttpClient client;

	static {
		client = new AsyncHttpClient();
		// 45000 ms is used for the pool wait, the socket read and the connect timeout alike.
		client.timeout = 45000;
		HttpParams httpparams = client.httpClient.getParams();
		ConnManagerParams.setTimeout(httpparams, client.timeout);
		HttpConnectionParams.setSoTimeout(httpparams, client.timeout);
		HttpConnectionParams.setConnectionTimeout(httpparams, client.timeout);
		// Relative redirects are accepted and circular ones allowed, with redirects handled by
		// MyRedirectHandler.
		httpparams.setBooleanParameter(
				"http.protocol.reject-relative-redirect", false);
		httpparams.setBooleanParameter(
				"http.protocol.allow-circular-redirects", true);
		client.httpClient.setRedirectHandler(new MyRedirectHandler());
	}

	public static void cancelRequests(int id) {
		Log.v(logTag, "cancel");
		try {
			// Id 0 is rejected and logged, so no cancel task runs.
			if (id == 0) {
				Log.e("AsyncHttpClient",
						"Passed no id to cancelRequests");
				return;
			}
			Runnable cancelTask = new CancelRequestsTask(client, id);
			// Cancelling must not block the main thread
			if (Looper.myLooper() == Looper.getMainLooper()) {
				(new Thread(cancelTask)).start();
				return;
			} else {
				// Away from the main thread, cancelling runs on the calling thread.
				cancelTask.run();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	public static void httpGet(String url,
			AsyncHttpResponseHandler responsehandler, int id) {
		Log.v(logTag, url);
		try {
			// Only spaces are escaped, and only when the client has URL encoding on.
			if (client.isUrlEncodingEnabled) {
				url = url.replace(" ", "%20");
			}
			// The id tags the request so that cancelRequests with the same id can stop it; errors
			// are printed, not thrown.
			client.sendRequest(client.httpClient, client.httpContext, new HttpGet(url),
					responsehandler, id);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
