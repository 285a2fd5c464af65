/*
 * Stand-in for the company's ad-news server, which can't be had here: it serves the files of the
 * folder that it is given, by the request's path, over HTTP on a port of this machine, and answers
 * 404 for a missing file. The app's download reaches it through the JVM's http.proxyHost and
 * http.proxyPort settings; the request then carries the absolute URL, whose path is served.
 * Run: java stubs/adnews/AdNewsServer.java FOLDER PORT
 */
package adnews;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdNewsServer {

	/** Serves folder on the given port of 127.0.0.1 (0 takes a free one) until it is stopped. */
	public static HttpServer start(Path folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			if (Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
	}
}
