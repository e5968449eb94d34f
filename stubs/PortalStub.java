/*
 * Portal stand-in: a small replacement for the portal (SharePoint) site that uploadAvatar pushes
 * avatars to, for running the service where that site is not reachable. It serves the one path
 * the service calls, keeps the last picture per email in memory and logs each one.
 *
 * Run: java stubs/PortalStub.java [port]   (port defaults to 8090, as portal.url in
 * application.properties expects)
 */

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class PortalStub {

    static final String PATH = "/sites/AnonymousSite/_vti_bin/LKKHPG/OaApiService.svc/UpdateUserProfilePicture";

    static final Map<String, byte[]> PICTURES = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String email = field(body, "email");
            String file = field(body, "file");
            boolean stored = false;
            if (email != null && !email.isEmpty() && file != null) {
                try {
                    byte[] picture = Base64.getMimeDecoder().decode(file.substring(file.indexOf(',') + 1));
                    BufferedImage image = ImageIO.read(new ByteArrayInputStream(picture));
                    if (image != null) {
                        PICTURES.put(email, picture);
                        System.out.println("stored " + picture.length + " bytes, " + image.getWidth() + "x" + image.getHeight() + ", for " + email);
                        stored = true;
                    }
                } catch (IllegalArgumentException e) {
                    // not Base64: answered "false" below
                }
            }
            if (!stored) {
                System.out.println("refused a picture for " + email);
            }
            byte[] answer = ("{\"UpdateUserProfilePictureResult\":\"" + stored + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.out.println("portal stand-in listening on http://127.0.0.1:" + port + PATH);
    }

    /** The string value of a top-level JSON field, with its escapes undone; null when absent. */
    static String field(String json, String name) {
        int at = json.indexOf("\"" + name + "\"");
        if (at < 0) {
            return null;
        }
        int i = json.indexOf('"', json.indexOf(':', at) + 1);
        if (i < 0) {
            return null;
        }
        StringBuilder value = new StringBuilder();
        for (i++; i < json.length() && json.charAt(i) != '"'; i++) {
            char c = json.charAt(i);
            if (c == '\\') {
                c = json.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(json.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') {
                    c = '\n';
                } else if (c == 'r') {
                    c = '\r';
                } else if (c == 't') {
                    c = '\t';
                }
            }
            value.append(c);
        }
        return value.toString();
    }
}
