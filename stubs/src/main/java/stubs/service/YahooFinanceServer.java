package stubs.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Stand-in for the Yahoo Finance quotes service (/d/quotes.csv) and the Yahoo Industry Browser
 * (/p/csv/NAME), which are gone. It serves the data in the directory it is given: quotes.csv holds
 * one CSV line per symbol, the symbol first (in the fields the program asks for); a request for
 * some symbols gets their lines, in the order asked. /p/csv/NAME gives the file NAME of the
 * directory. The program reaches it through the settings daltevex.yahoo.finance and
 * daltevex.yahoo.industry (both http://host:port).
 * <p>
 * Usage: YahooFinanceServer port directory
 */
public final class YahooFinanceServer {
    private final File directory;

    private YahooFinanceServer(File directory) {
        this.directory = directory;
    }

    /**
     * Starts the server on the port (0: any free one) of the loopback address.
     */
    public static HttpServer start(int port, File directory) throws IOException {
        final YahooFinanceServer service = new YahooFinanceServer(directory);
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", service::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        final HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.err.println("Yahoo services at http://127.0.0.1:" + server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        if (path.equals("/d/quotes.csv")) {
            String symbols = "";
            final String query = exchange.getRequestURI().getRawQuery();
            for (String parameter : query == null ? new String[0] : query.split("&")) {
                if (parameter.startsWith("s=")) {
                    symbols = URLDecoder.decode(parameter.substring(2), StandardCharsets.UTF_8);
                }
            }
            final List<String> lines = Files.readAllLines(new File(directory, "quotes.csv").toPath(), StandardCharsets.UTF_8);
            final StringBuilder body = new StringBuilder();
            for (String symbol : symbols.split("[ +]")) {
                for (String line : lines) {
                    if (line.startsWith("\"" + symbol + "\",") || line.startsWith(symbol + ",")) {
                        body.append(line).append("\r\n");
                    }
                }
            }
            send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/p/csv/") && path.indexOf('/', 7) < 0 && new File(directory, path.substring(7)).isFile()) {
            send(exchange, 200, Files.readAllBytes(new File(directory, path.substring(7)).toPath()));
        } else {
            send(exchange, 404, ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "text/csv");
        exchange.sendResponseHeaders(status, body.length);
        final OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
