// Part of the stand-in backend for the app's servers: the files uploaded to it, served back by URL.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploaded files kept in memory under a name of their own, served at GET files/&lt;name&gt; so that the app's image
 * loader and video player get real URLs.
 */
public class Files {
    static final String PATH = "files/";

    private final Map<String, ApiCall.FilePart> stored = new HashMap<>();
    private int next = 1;

    /** Keeps {@code part}; returns its path under the server's base URL, e.g. "files/3.jpg". */
    synchronized String store(ApiCall.FilePart part) {
        String name = part.fileName;
        int dot = name == null ? -1 : name.lastIndexOf('.');
        String path = PATH + next++ + (dot < 0 ? "" : name.substring(dot));
        stored.put(path, part);
        return path;
    }

    /** Sends the file at {@code path} ("files/3.jpg"); false when none is kept there. */
    boolean send(HttpExchange exchange, String path) throws IOException {
        ApiCall.FilePart part;
        synchronized (this) {
            part = stored.get(path);
        }
        if (part == null)
            return false;
        exchange.getResponseHeaders().set("Content-Type", part.contentType == null ? "application/octet-stream" : part.contentType);
        exchange.sendResponseHeaders(200, part.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(part.bytes);
        }
        return true;
    }
}
