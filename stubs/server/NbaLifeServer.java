/*
 * Stand-in for nbalife.example, the app's own web server, which can't be had here. It serves the
 * files of stubs/www over HTTP on 127.0.0.1 port 80; stubs/hosts points the name at this machine.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class NbaLifeServer {
	private static HttpServer server;

	public static void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", exchange -> {
			Path file = Paths.get("stubs/www", exchange.getRequestURI().getPath());
			boolean found = Files.isRegularFile(file);
			byte[] body = found ? Files.readAllBytes(file) : "Not Found".getBytes();
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	public static void stop() {
		server.stop(0);
	}
}
