/*
 * Serves Google's spreadsheet feeds from local tab-delimited files, which are read once at start.
 * Unlike Google, it checks no credentials on sign-in or on feed reads, and each spreadsheet has
 * exactly one worksheet, od6, titled Sheet1.
 */
package stubs.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google's ClientLogin sign-in and the Spreadsheets (v3) feeds, which are gone.
 * The sign-in (POST /accounts/ClientLogin) is a plain stand-in that gives every user a token. The
 * feeds serve the spreadsheets it is given: each tab-delimited text file is a spreadsheet named
 * after the file (without its extension) with one worksheet, whose cells are the fields.
 * The program reaches it through the settings daltevex.google.login=http://host:port and
 * daltevex.google.feeds=http://host:port/feeds.
 * <p>
 * Usage: GoogleSpreadsheetsServer port file...
 */
public final class GoogleSpreadsheetsServer {
    private static final String ATOM = "http://www.w3.org/2005/Atom";
    private static final String GS = "http://schemas.google.com/spreadsheets/2006";
    private static final String UPDATED = "<updated>2009-01-01T00:00:00.000Z</updated>";

    private final Map<String, List<String[]>> spreadsheets = new LinkedHashMap<String, List<String[]>>();
    private final List<String> titles = new ArrayList<String>();

    private GoogleSpreadsheetsServer(File[] files) throws IOException {
        for (File file : files) {
            final List<String[]> rows = new ArrayList<String[]>();
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                rows.add(line.split("\t", -1));
            }
            final String name = file.getName().replaceFirst("\\.[^.]*$", "");
            // Keys are "key" plus the load position, so the first file gets key0, unlike Google's
            // own keys.
            spreadsheets.put("key" + titles.size(), rows);
            titles.add(name);
        }
    }

    /**
     * Starts the server on the port (0: any free one) of the loopback address.
     */
    public static HttpServer start(int port, File... files) throws IOException {
        final GoogleSpreadsheetsServer feeds = new GoogleSpreadsheetsServer(files);
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", feeds::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        final File[] files = new File[args.length - 1];
        for (int i = 1; i < args.length; i++) {
            files[i - 1] = new File(args[i]);
        }
        final HttpServer server = start(Integer.parseInt(args[0]), files);
        System.err.println("Spreadsheet feeds at http://127.0.0.1:" + server.getAddress().getPort() + "/feeds");
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/feeds";
        final String[] parts = path.split("/");
        if (path.equals("/accounts/ClientLogin")) {
            // The form body is read and ignored, so every user and password get the same tokens;
            // Google's ClientLogin answered bad credentials with an error.
            exchange.getRequestBody().readAllBytes();
            send(exchange, 200, "text/plain", "SID=stand-in\nLSID=stand-in\nAuth=stand-in\n");
        } else if (path.equals("/feeds/spreadsheets/private/full")) {
            final StringBuilder feed = new StringBuilder(feedStart(base + "/spreadsheets/private/full", "Available Spreadsheets"));
            int i = 0;
            for (String key : spreadsheets.keySet()) {
                feed.append("<entry><id>").append(base).append("/spreadsheets/private/full/").append(key).append("</id>").append(UPDATED)
                        .append("<category scheme='http://schemas.google.com/spreadsheets/2006' term='http://schemas.google.com/spreadsheets/2006#spreadsheet'/>")
                        .append("<title type='text'>").append(escape(titles.get(i++))).append("</title>")
                        .append("<content type='application/atom+xml;type=feed' src='").append(base).append("/worksheets/").append(key).append("/private/full'/>")
                        .append("<link rel='http://schemas.google.com/spreadsheets/2006#worksheetsfeed' type='application/atom+xml' href='")
                        .append(base).append("/worksheets/").append(key).append("/private/full'/></entry>");
            }
            send(exchange, 200, "application/atom+xml; charset=UTF-8", feed.append("</feed>").toString());
        } else if (parts.length == 7 && parts[2].equals("worksheets") && spreadsheets.containsKey(parts[3]) && parts[6].equals("default")) {
            // Only the entry for the worksheet id "default" is served here. The worksheets feed
            // that the spreadsheet list links to has six path parts, so it gets 404, and the
            // visibility and projection parts are never checked.
            final List<String[]> rows = spreadsheets.get(parts[3]);
            send(exchange, 200, "application/atom+xml; charset=UTF-8", "<?xml version='1.0' encoding='UTF-8'?>"
                    + "<entry xmlns='" + ATOM + "' xmlns:gs='" + GS + "'><id>" + base + "/worksheets/" + parts[3] + "/private/full/od6</id>" + UPDATED
                    + "<category scheme='http://schemas.google.com/spreadsheets/2006' term='http://schemas.google.com/spreadsheets/2006#worksheet'/>"
                    + "<title type='text'>Sheet1</title>"
                    + "<link rel='http://schemas.google.com/spreadsheets/2006#cellsfeed' type='application/atom+xml' href='"
                    + base + "/cells/" + parts[3] + "/od6/private/full'/>"
                    + "<gs:rowCount>" + rows.size() + "</gs:rowCount><gs:colCount>" + columnCount(rows) + "</gs:colCount></entry>");
        } else if (parts.length == 7 && parts[2].equals("cells") && spreadsheets.containsKey(parts[3])) {
            // The request method is not checked, so a write to this feed gets the feed back and
            // changes nothing.
            final List<String[]> rows = spreadsheets.get(parts[3]);
            final StringBuilder feed = new StringBuilder(feedStart(base + "/cells/" + parts[3] + "/od6/private/full", "Sheet1"));
            for (int r = 0; r < rows.size(); r++) {
                for (int c = 0; c < rows.get(r).length; c++) {
                    final String value = rows.get(r)[c];
                    if (value.isEmpty()) {
                        continue;
                    }
                    final String id = "R" + (r + 1) + "C" + (c + 1);
                    feed.append("<entry><id>").append(base).append("/cells/").append(parts[3]).append("/od6/private/full/").append(id).append("</id>")
                            .append(UPDATED).append("<category scheme='http://schemas.google.com/spreadsheets/2006' term='http://schemas.google.com/spreadsheets/2006#cell'/>")
                            .append("<title type='text'>").append(id).append("</title><content type='text'>").append(escape(value)).append("</content>")
                            .append("<gs:cell row='").append(r + 1).append("' col='").append(c + 1).append("' inputValue='").append(escape(value)).append('\'');
                    if (isNumber(value)) {
                        feed.append(" numericValue='").append(Double.parseDouble(value)).append('\'');
                    }
                    feed.append('>').append(escape(value)).append("</gs:cell></entry>");
                }
            }
            send(exchange, 200, "application/atom+xml; charset=UTF-8", feed.append("</feed>").toString());
        } else {
            send(exchange, 404, "text/plain", "Not found: " + path);
        }
    }

    private static String feedStart(String id, String title) {
        return "<?xml version='1.0' encoding='UTF-8'?><feed xmlns='" + ATOM + "' xmlns:gs='" + GS + "'><id>" + id + "</id>" + UPDATED
                + "<title type='text'>" + escape(title) + "</title>";
    }

    private static int columnCount(List<String[]> rows) {
        int count = 0;
        for (String[] row : rows) {
            count = Math.max(count, row.length);
        }
        return count;
    }

    private static boolean isNumber(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        final OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
