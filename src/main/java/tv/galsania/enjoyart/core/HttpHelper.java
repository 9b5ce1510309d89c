package tv.galsania.enjoyart.core;

import android.os.Looper;
import android.util.Log;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpHelper {
	private static final String logTag = HttpHelper.class.getName();
	private static com.b.a.a.a_2 client;

	static {
		client = new com.b.a.a.a_2();
		client.a = 45000;
		HttpParams httpparams = client.b.getParams();
		ConnManagerParams.setTimeout(httpparams, client.a);
		HttpConnectionParams.setSoTimeout(httpparams, client.a);
		HttpConnectionParams.setConnectionTimeout(httpparams, client.a);
		com.b.a.a.a_2 httpClient = client;
		httpClient.b.getParams().setBooleanParameter(
				"http.protocol.reject-relative-redirect", false);
		httpClient.b.getParams().setBooleanParameter(
				"http.protocol.allow-circular-redirects", true);
		httpClient.b.setRedirectHandler(new com.b.a.a.k());
	}

	public static void cancelRequests(int id) {
		Log.v(logTag, "cancel");
		try {
			com.b.a.a.a_2 httpClient = client;
			if (id == 0) {
				Log.e("AsyncHttpClient",
						"Passed no id to cancelRequests");
				return;
			}
			Runnable cancelTask = new com.b.a.a.e(httpClient, id);
			// Cancelling must not block the main thread
			if (Looper.myLooper() == Looper.getMainLooper()) {
				(new Thread(cancelTask)).start();
				return;
			} else {
				cancelTask.run();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

	public static void httpGet(String url,
			com.b.a.a.h responsehandler, int id) {
		Log.v(logTag, url);
		try {
			com.b.a.a.a_2 httpClient = client;
			if (httpClient.f) {
				url = url.replace(" ", "%20");
			}
			httpClient.a(httpClient.b, httpClient.c, new HttpGet(url),
					responsehandler, id);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
