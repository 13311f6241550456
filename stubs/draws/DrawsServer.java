// Stand-in for the draws web server, a game's server that can't be had here. It listens on
// 127.0.0.1, prints one line per request (method, full request URI, body) and answers 200.
// Start it with `java stubs/draws/DrawsServer.java PORT` and point the programs at it with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
package draws;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class DrawsServer {

	public static void main(String[] args) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
			byte[] answer = "OK".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream os = exchange.getResponseBody())
			{
				os.write(answer);
			}
		});
		server.start();
	}

}
