package com.dorvolin.testing;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.OutputStream;
import java.net.InetSocketAddress;

/** Serves files from memory on 127.0.0.1 for one test; any other path answers 404. */
public class FileServer extends ExternalResource {
    private HttpServer http;

    @Override
    protected void before() throws Throwable {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.start();
    }

    @Override
    protected void after() {
        http.stop(0);
    }

    /** Serves the bytes at the path and returns its URL. */
    public String serve(String path, final byte[] bytes) {
        // The JDK server throws IllegalArgumentException if a context for this path already
        // exists, so each path can be served only once per test.
        http.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return url(path);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }
}
