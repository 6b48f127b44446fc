// Part of the stand-in backend for the app's servers: one request as the app's Retrofit clients send it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields of one request: query and urlencoded form fields (URL-decoded), multipart text parts, multipart file
 * parts, headers, and for UserApi the JSON read back from the signed "datas" field ({"Func", params}).
 */
public class ApiCall {
    /** One multipart file part (e.g. "file", "file1", "cover"). */
    public static class FilePart {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, String> fields = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    public final List<FilePart> files = new ArrayList<>();
    /** The signed JSON of a UserApi call; null on ChatRoomApi paths. */
    JsonObject params;

    static ApiCall read(HttpExchange exchange) throws IOException {
        ApiCall call = new ApiCall();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet())
            if (!header.getValue().isEmpty())
                call.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
        call.readUrlencoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = call.header("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            call.readUrlencoded(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            call.readMultipart(body, boundaryOf(type));
        }
        return call;
    }

    /** A query, form or multipart text field, URL-decoded; null when absent. */
    public String field(String name) {
        return fields.get(name);
    }

    /** A request header (any case); null when absent. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /**
     * A param as text: from the signed JSON on UserApi paths (numbers given as their text), from the form fields on
     * ChatRoomApi paths; null when absent or JSON null.
     */
    public String param(String name) {
        if (params == null)
            return field(name);
        JsonElement value = params.get(name);
        if (value == null || value.isJsonNull())
            return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The session token: the "token" param of a signed call, the "token" header of a ChatRoomApi call. */
    public String token() {
        return params != null ? param("token") : header("token");
    }

    private void readUrlencoded(String text) {
        if (text == null || text.isEmpty())
            return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            fields.put(name, value);
        }
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static String boundaryOf(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary="))
                return piece.substring("boundary=".length()).replace("\"", "");
        }
        return null;
    }

    /** Splits the body at "--boundary"; each part is headers, a blank line, then its bytes up to the CRLF before the next boundary. */
    private void readMultipart(byte[] body, String boundary) {
        if (boundary == null)
            return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-')
                break; // closing delimiter
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0)
                break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || headersEnd > next)
                break;
            String head = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            addPart(head, data);
            at = next;
        }
    }

    private void addPart(String head, byte[] data) {
        String name = null;
        String fileName = null;
        String contentType = null;
        for (String line : head.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null)
            return;
        if (fileName == null)
            fields.put(name, new String(data, StandardCharsets.UTF_8));
        else
            files.add(new FilePart(name, fileName, contentType, data));
    }

    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String value = piece.substring(key.length() + 1);
                return value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2
                        ? value.substring(1, value.length() - 1) : value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
