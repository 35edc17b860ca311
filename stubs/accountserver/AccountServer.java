/*
 * Stand-in for the app's account server, which can't be had here. It serves the two requests
 * that the forgot-password screen posts through org.selrivo.MyHttpConnection:
 *   sendSmsCode   (type 2): issues a fresh code and smsId for the phone. The SMS itself goes to
 *                 this console, the stand-in for the phone network.
 *   resetPassword (type 4): checks code and smsId for that phone, then keeps the new password.
 * It answers JSON with "result" ("1" on success), "msg", and "smsId" for sendSmsCode.
 * Start: java stubs/accountserver/AccountServer.java [port]   (default 8080, on 127.0.0.1)
 */
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {

    /** phone -> {smsId, code} of the last SMS sent to it */
    public final Map<String, String[]> sent = new ConcurrentHashMap<>();
    /** phone -> password (the MD5 the app sends) */
    public final Map<String, String> passwords = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    private AccountServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/sendSmsCode", ex -> answer(ex, sendSmsCode(form(ex))));
        http.createContext("/resetPassword", ex -> answer(ex, resetPassword(form(ex))));
        http.start();
    }

    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private String sendSmsCode(Map<String, String> form) {
        String phone = form.get("phone");
        if (phone == null || phone.isEmpty()) {
            return json("-1", "手机号不能为空", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String smsId = UUID.randomUUID().toString().replace("-", "");
        sent.put(phone, new String[] {smsId, code});
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return json("1", "验证码已发送", smsId);
    }

    private String resetPassword(Map<String, String> form) {
        String phone = form.get("phone");
        String pass = form.get("pass");
        String[] last = phone == null ? null : sent.get(phone);
        if (last == null || !last[0].equals(form.get("smsId")) || !last[1].equals(form.get("smsCode"))) {
            return json("-1", "验证码错误", null);
        }
        if (pass == null || pass.isEmpty()) {
            return json("-1", "密码不能为空", null);
        }
        sent.remove(phone);
        passwords.put(phone, pass);
        return json("1", "密码修改成功", null);
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    // msg and smsId are this server's own text, with nothing to escape
    private static String json(String result, String msg, String smsId) {
        return "{\"result\":\"" + result + "\",\"msg\":\"" + msg + "\""
                + (smsId == null ? "" : ",\"smsId\":\"" + smsId + "\"") + "}";
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AccountServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Account server stand-in on http://127.0.0.1:" + server.port() + "/");
    }
}
