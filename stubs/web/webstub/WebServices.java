/* Stand-in for the app's web services, served on this machine from the data files beside this
 * folder: the Places nearby search (places.tsv) and the Parse apps list (apps.json).
 * Run from the project's root: java stubs/web/webstub/WebServices.java PORT */
package webstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class WebServices {
	static final Path DATA = Path.of("stubs", "web");

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
	}

	/** Serves on the given port of localhost, or on a free one for 0. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/maps/api/place/nearbysearch/json", e -> reply(e, nearby(query(e))));
		server.createContext("/1/classes/AppsList/",
				e -> reply(e, "{\"results\":" + Files.readString(DATA.resolve("apps.json")) + "}"));
		server.start();
		return server;
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
		}
		return query;
	}

	/** The places of the given type within radius metres of location, one a line of places.tsv:
	 * type, name, vicinity, latitude, longitude. */
	static String nearby(Map<String, String> query) throws IOException {
		StringBuilder results = new StringBuilder();
		try {
			String[] location = query.get("location").split(",");
			double lat = Double.parseDouble(location[0]), lng = Double.parseDouble(location[1]);
			double radius = Double.parseDouble(query.get("radius"));
			for (String line : Files.readAllLines(DATA.resolve("places.tsv"))) {
				String[] place = line.split("\t");
				double placeLat = Double.parseDouble(place[3]), placeLng = Double.parseDouble(place[4]);
				if (place[0].equals(query.get("types")) && metres(lat, lng, placeLat, placeLng) <= radius) {
					results.append(results.length() == 0 ? "" : ",").append("{\"name\":" + string(place[1])
							+ ",\"vicinity\":" + string(place[2])
							+ ",\"geometry\":{\"location\":{\"lat\":" + placeLat + ",\"lng\":" + placeLng + "}}}");
				}
			}
		} catch (RuntimeException missingOrMalformed) {
			return "{\"status\":\"INVALID_REQUEST\",\"results\":[]}";
		}
		return "{\"status\":\"" + (results.length() == 0 ? "ZERO_RESULTS" : "OK") + "\",\"results\":[" + results + "]}";
	}

	/** The great-circle distance in metres. */
	static double metres(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a));
	}

	static String string(String value) {
		return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
