/*
 * Stand-in for the app's feedback service (www.app-service.example), which can't be reached here.
 * Takes POST /property/feedback with the form fields device_no and feedback, appends each feedback
 * to a file as a line "device_no<TAB>feedback" and answers JSON with a "msg".
 * Run: java stubs/server/FeedbackServer.java [port, default 8080] [file, default feedback.txt]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.Map;

public class FeedbackServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path store = Paths.get(args.length > 1 ? args[1] : "feedback.txt");
        start(port, store);
        System.out.println("Feedback service on 127.0.0.1:" + port + ", keeping feedback in " + store);
    }

    /** Serves on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port, final Path store) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/property/feedback", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<>();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    String[] field = pair.split("=", 2);
                    if (field.length == 2) {
                        form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                                URLDecoder.decode(field[1], StandardCharsets.UTF_8));
                    }
                }
                String deviceNo = form.get("device_no");
                String feedback = form.get("feedback");
                if (deviceNo == null || feedback == null) {
                    answer(exchange, 400, "device_no and feedback are required");
                    return;
                }
                Files.write(store, (deviceNo + "\t" + feedback + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                answer(exchange, 200, "feedback received");
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, int status, String msg) throws IOException {
        byte[] json = ("{\"msg\":\"" + msg + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
