/* Replacement for the shop server, which can't be reached here. A JDK HttpServer on 127.0.0.1 that answers the app's
 * form POSTs by the URL's mod/act/ctrl, whatever the host (the app reaches it through the http.proxyHost setting),
 * from the goods, user and app switches of stubs/server/shop.json. https URLs reach the same answers through a
 * CONNECT tunnel (the https.proxyHost setting) and an HttpsServer with the certificate of stubs/server/shop.p12;
 * a password is taken over https only. */
package shop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.*;

public class ShopServer {
    private static final String HOST = "http://www.shop-api.example/";
    public static final String KEYS = "stubs/server/shop.p12", KEYS_PASSWORD = "elterex";
    private final HttpServer server;
    private final HttpsServer secure;
    private final ServerSocket tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
    private JSONObject data;
    public final Map<String, String> switches = new HashMap<>();
    public final List<JSONObject> goods = new ArrayList<>();
    public final List<JSONObject> recommended = new ArrayList<>();
    private final Set<String> tokens = new HashSet<>(), likes = new HashSet<>();

    public ShopServer() throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        try {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(Files.newInputStream(Paths.get(KEYS)), KEYS_PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEYS_PASSWORD.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        secure.createContext("/", this::handle);
        secure.start();
        Thread accept = new Thread(this::tunnel);
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int tunnelPort() {
        return tunnel.getLocalPort();
    }

    /** Answers each CONNECT, whatever host it names, and joins the connection to the HttpsServer. */
    private void tunnel() {
        while (true) {
            try {
                Socket client = tunnel.accept(), target = new Socket(InetAddress.getLoopbackAddress(), secure.getAddress().getPort());
                InputStream in = client.getInputStream();
                for (int last = 0, c; last != 0x0d0a0d0a && (c = in.read()) >= 0; ) last = last << 8 | c;
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                pipe(in, target.getOutputStream());
                pipe(target.getInputStream(), client.getOutputStream());
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void pipe(InputStream from, OutputStream to) {
        Thread copy = new Thread(() -> {
            try {
                from.transferTo(to);
                to.close();
            } catch (IOException closed) {
                // the other side has closed the connection
            }
        });
        copy.setDaemon(true);
        copy.start();
    }

    /** Reads the data file anew and forgets logins and likes. */
    public void reset() throws IOException {
        data = JSONObject.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/shop.json")), StandardCharsets.UTF_8));
        switches.clear();
        data.getJSONObject("switches").forEach((k, v) -> switches.put(k, (String) v));
        goods.clear();
        JSONArray fields = data.getJSONArray("goods_fields"), rows = data.getJSONArray("goods");
        for (int i = 0; i < rows.size(); i++) {
            JSONObject g = new JSONObject(true);
            g.put("id", String.valueOf(i + 1));
            for (int f = 0; f < fields.size(); f++) g.put(fields.getString(f), rows.getJSONArray(i).getString(f));
            g.put("fnuo_url", "http://item.shop.example/item.htm?id=" + g.getString("fnuo_id"));
            g.put("goods_img", HOST + "?mod=img&fnuo_id=" + g.getString("fnuo_id"));
            goods.add(g);
        }
        recommended.clear();
        recommended.addAll(goods);
        tokens.clear();
        likes.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String route = p.getOrDefault("mod", "") + "/" + p.getOrDefault("act", "") + "/" + p.getOrDefault("ctrl", "");
        if (route.startsWith("img/")) {
            int rgb = 0x404040 | (p.getOrDefault("fnuo_id", "").hashCode() & 0xbfbfbf);
            BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 256; i++) image.setRGB(i % 16, i / 16, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            send(ex, "image/png", png.toByteArray());
            return;
        }
        Object answer;
        try {
            if (p.containsKey("password") && !(ex instanceof HttpsExchange)) throw new IllegalArgumentException("密码须经 https 发送");
            answer = answer(route, p);
        } catch (IllegalArgumentException refused) {
            answer = new JSONObject().fluentPut("success", "0").fluentPut("msg", refused.getMessage());
        }
        send(ex, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object answer(String route, Map<String, String> p) {
        JSONObject ok = new JSONObject().fluentPut("success", "1");
        switch (route) {
            case "appapi/appset/getset":
                return ok.fluentPut("data", switches);
            case "mlt/xrfl/tburl": {
                JSONObject g = find("fnuo_url", p.get("tburl"));
                boolean yhq = !g.getString("yhq_price").equals("0");
                JSONObject d = (JSONObject) g.clone();
                d.put("yhq", yhq ? "1" : "0");
                d.put("yhq_type", yhq ? "1" : "0");
                d.put("yhq_url", yhq ? "http://coupon.shop.example/?fnuo_id=" + g.getString("fnuo_id") : "");
                d.put("yhq_span", yhq ? "领" + g.getString("yhq_price") + "元券" : "");
                d.put("fxz", "分享赚" + g.getString("fcommission"));
                d.put("app_fanli_off_str", data.getString("app_fanli_off_str"));
                d.put("is_collect", tokens.contains(p.get("token")) && likes.contains(g.getString("id")) ? "1" : "0");
                return ok.fluentPut("data", d);
            }
            case "appapi/tj_goods/":
                return ok.fluentPut("data", page(recommended, p));
            case "/api/getgoods":
                return ok.fluentPut("data", page(goods, p));
            case "/api/login": {
                JSONObject user = data.getJSONObject("user");
                if (!user.getString("username").equals(p.get("username")) || !user.getString("password").equals(p.get("password")))
                    throw new IllegalArgumentException("账号或密码错误");
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                return ok.fluentPut("data", new JSONObject().fluentPut("token", token));
            }
            case "/api/addmylike":
            case "/api/deletemylike": {
                user(p);
                String id = find("id", p.get("goodsid")).getString("id");
                if (route.endsWith("addmylike")) likes.add(id); else likes.remove(id);
                return ok;
            }
            case "appapi/appHhr/ercode":
                user(p);
                return ok.fluentPut("data", new JSONObject().fluentPut("img",
                        HOST + "?mod=img&fnuo_id=" + find("fnuo_id", p.get("fnuo_id")).getString("fnuo_id") + "&share=1"));
            case "appapi/fenxiang/":
            case "appapi/goods_fenxiang/": {
                user(p);
                JSONObject g = find("fnuo_id", p.get("fnuo_id"));
                return ok.fluentPut("data", new JSONObject().fluentPut("content",
                        g.getString("goods_title") + " ¥" + g.getString("goods_price") + " " + g.getString("fnuo_url")));
            }
            default:
                throw new IllegalArgumentException("未知接口 " + route);
        }
    }

    private void user(Map<String, String> p) {
        if (!tokens.contains(p.get("token"))) throw new IllegalArgumentException("请先登录");
    }

    private JSONObject find(String field, String value) {
        for (JSONObject g : goods) if (g.getString(field).equals(value)) return g;
        throw new IllegalArgumentException("商品不存在");
    }

    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        int num = Integer.parseInt(p.getOrDefault("num", "20")), from = (Integer.parseInt(p.getOrDefault("p", "1")) - 1) * num;
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject g : list.subList(Math.min(from, list.size()), Math.min(from + num, list.size()))) {
            items.add(new JSONObject().fluentPut("fnuo_id", g.get("fnuo_id")).fluentPut("goods_title", g.get("goods_title"))
                    .fluentPut("goods_img", g.get("goods_img")).fluentPut("goods_price", g.get("goods_price")));
        }
        return items;
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
