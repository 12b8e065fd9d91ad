package com.galravo.mapmyplace.models;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Fetches from the app's web services.
 */
public class DataLayer {

	/**
	 * The body of a GET of url. When the system property mapmyplace.server is set (such as
	 * http://localhost:8642), the request goes to that server in place of the URL's own scheme and
	 * host, its path and query kept.
	 */
	public static String getFromWebService(String url) throws IOException {
		String server = System.getProperty("mapmyplace.server");
		if (server != null) {
			URI uri = URI.create(url);
			url = server + uri.getRawPath()
					+ (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
		}
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != 200) {
				throw new ClientProtocolException(response.getStatusLine().toString());
			}
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
