package com.garvolin.connect.util;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * A small HTTP server on 127.0.0.1 for the tests of the HTTP classes. start() runs it once and points
 * the "garvolin.baseUrl" setting at it; HttpUtil reads that setting when it is loaded, so start()
 * must run before the first use of HttpUtil (or of a class whose constants use HttpUtil.BaseUrl).
 * Each path answers with the JSON its route makes from the request; requests are recorded.
 */
final class LoopbackServer {

    /** One received request: path, Authorization header and body (as ISO-8859-1 text). */
    static final class Received {
        final String path;
        final String authorization;
        final String body;

        Received(String path, String authorization, String body) {
            this.path = path;
            this.authorization = authorization;
            this.body = body;
        }
    }

    static final Map<String, Function<Received, String>> routes = new ConcurrentHashMap<>();
    static final List<Received> received = new CopyOnWriteArrayList<>();
    private static HttpServer server;

    static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", LoopbackServer::handle);
        server.start();
        System.setProperty("garvolin.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Received request = new Received(path, exchange.getRequestHeaders().getFirst("Authorization"),
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
        received.add(request);
        Function<Received, String> route = routes.get(path);
        byte[] reply = (route == null ? "{\"code\":404,\"msg\":\"no route\"}" : route.apply(request)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private LoopbackServer() {
    }
}
