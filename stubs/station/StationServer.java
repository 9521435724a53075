// Replacement for the station's server (apps.example), which can't be had here: a small
// com.sun.net.httpserver on a free localhost port. It computes apinow.php and apilive.php from
// jadwal.txt at each request, serves the files in images/, and streams audio at the radio
// stream's path. start() points the JVM's http.proxyHost/http.proxyPort at it.
package station;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.LocalDateTime;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StationServer {

	static final String DIR = "stubs/station/";
	/** Bytes the stream sends at most, about 20 minutes of its 8000 bytes a second. */
	static final int STREAM_BOUND = 8000 * 60 * 20;

	/** Starts the server and points the JVM's HTTP proxy at it; clock says what is today and now. */
	public static HttpServer start(Clock clock) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/android/sample/jadwal/apinow.php", ex -> jadwal(ex, clock, false));
		server.createContext("/android/sample/jadwal/apilive.php", ex -> jadwal(ex, clock, true));
		server.createContext("/android/app/images/", StationServer::image);
		server.createContext("/radio/majelis.mp3", StationServer::stream);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	/** Today's programmes, or with live only the ones on air now (jam_mulai <= now < jam_selesai). */
	static void jadwal(HttpExchange ex, Clock clock, boolean live) throws IOException {
		LocalDateTime now = LocalDateTime.now(clock);
		String time = String.format("%02d:%02d", now.getHour(), now.getMinute());
		JSONArray rows = new JSONArray();
		try {
			for (String line : Files.readAllLines(new File(DIR + "jadwal.txt").toPath())) {
				String[] f = line.split("\\|");
				if (line.startsWith("#") || Integer.parseInt(f[1]) != now.getDayOfWeek().getValue()
						|| live && (time.compareTo(f[2]) < 0 || time.compareTo(f[3]) >= 0)) {
					continue;
				}
				rows.put(new JSONObject().put("id", Integer.parseInt(f[0]))
						.put("id_jadwal", Integer.parseInt(f[1])).put("jam_mulai", f[2])
						.put("jam_selesai", f[3]).put("acara", f[4]).put("deskripsi", f[5]));
			}
			send(ex, 200, new JSONObject().put("Jadwal", rows).toString()
					.getBytes(StandardCharsets.UTF_8));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	static void image(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		File file = new File(DIR + "images/" + path.substring(path.lastIndexOf('/') + 1));
		if (file.isFile()) {
			send(ex, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(ex, 404, new byte[0]);
		}
	}

	/** An 8-bit, 8000 Hz tone of 440 Hz, sent as a radio server does until the client goes. */
	static void stream(HttpExchange ex) throws IOException {
		ex.getResponseHeaders().set("Content-Type", "audio/mpeg");
		ex.sendResponseHeaders(200, 0);
		try (OutputStream out = ex.getResponseBody()) {
			byte[] chunk = new byte[400];
			for (int i = 0; i < STREAM_BOUND; i += chunk.length) {
				for (int j = 0; j < chunk.length; j++) {
					chunk[j] = sample(i + j);
				}
				out.write(chunk);
				out.flush();
				Thread.sleep(50);
			}
		} catch (IOException | InterruptedException e) {
			// the client closed the stream
		}
	}

	/** The i-th byte of the stream. */
	public static byte sample(int i) {
		return (byte) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / 8000));
	}

	static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
