package ua.naiksoftware.stomp.dto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Replacement of an unserved library (ua.naiksoftware:stomp): own code written from its callers.
 * One STOMP frame: command, headers and text payload.
 */
public class StompMessage {
    private final String command;
    private final Map<String, String> headers;
    private final String payload;

    public StompMessage(String command, Map<String, String> headers, String payload) {
        this.command = command;
        this.headers = headers;
        this.payload = payload;
    }

    public String getCommand() {
        return command;
    }

    public String findHeader(String key) {
        return headers.get(key);
    }

    public String getPayload() {
        return payload;
    }

    /** Serializes the frame (STOMP 1.2: header values escaped, body ended by NUL). */
    public String compile() {
        StringBuilder sb = new StringBuilder(command).append('\n');
        for (Map.Entry<String, String> h : headers.entrySet()) {
            sb.append(h.getKey()).append(':').append(command.equals("CONNECT") ? h.getValue() : escape(h.getValue())).append('\n');
        }
        sb.append('\n');
        if (payload != null) {
            sb.append(payload);
        }
        return sb.append('\u0000').toString();
    }

    /** Parses one frame; returns null for a heart-beat (an empty line). */
    public static StompMessage from(String data) {
        if (data == null || data.trim().isEmpty()) {
            return null;
        }
        String text = data.replace("\r\n", "\n");
        while (text.startsWith("\n")) {
            text = text.substring(1);
        }
        int headersEnd = text.indexOf("\n\n");
        String head = headersEnd < 0 ? text : text.substring(0, headersEnd);
        String body = headersEnd < 0 ? "" : text.substring(headersEnd + 2);
        String[] lines = head.split("\n");
        String command = lines[0].trim();
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon < 0) {
                continue;
            }
            String key = unescape(lines[i].substring(0, colon));
            // the first occurrence of a repeated header wins
            if (!headers.containsKey(key)) {
                headers.put(key, command.equals("CONNECTED") ? lines[i].substring(colon + 1) : unescape(lines[i].substring(colon + 1)));
            }
        }
        String length = headers.get("content-length");
        int nul = body.indexOf('\u0000');
        if (length != null) {
            byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            int n = Math.min(Integer.parseInt(length.trim()), bytes.length);
            body = new String(bytes, 0, n, java.nio.charset.StandardCharsets.UTF_8);
        } else if (nul >= 0) {
            body = body.substring(0, nul);
        }
        return new StompMessage(command, headers, body);
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c");
    }

    private static String unescape(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                char n = s.charAt(++i);
                sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n == 'c' ? ':' : n);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
