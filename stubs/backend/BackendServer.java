// Stand-in for the app's backend, which cannot be had here: a small server on the JDK's HttpServer
// that keeps users, SMS codes, notices, issues and banner files in memory. It answers the JSON API
// that the app calls under MyApplication.baseurl ("wrzq/..."), serves the web pages under baseurl2
// ("h5/...") and the banner images ("files/..."). SMS codes are printed to the console (sms).
// Alone: see README. Tests: BackendServer.start(0), then point MyApplication.baseurl at port().
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class BackendServer {
    static final String[] STATES = {"待处理", "进行中", "已办结", "已逾期"};
    static final String ENTERPRISE = "501";

    static class User {
        int userId;
        int status;
        String phone, name, roleName, deptName, duty, location, zName;
        transient String password;
    }

    static class Issue {
        int issuse_id, userId, status;
        String title, content, createTime;
    }

    static class Notice {
        int messageId, userId, examine, issuseId;
        String headline, createTime;
    }

    static class BannerFile {
        int fileId;
        String fileName, fileUrl, filePath;
        transient Color color;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final List<Issue> issues = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<BannerFile> files = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private HttpServer server;
    /** Where the SMS codes go: the console unless a caller points it elsewhere. */
    public PrintStream sms = System.out;

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in on http://localhost:" + backend.port() + "/ with these accounts (password 123456):");
        for (User user : backend.users) {
            System.out.println("  " + user.phone + "  " + user.status + " " + user.roleName + " " + user.name);
        }
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.seed();
        backend.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void seed() {
        addUser(ENTERPRISE, "13800000001", "张经理", "企业用户", "示例科技有限公司", "总经理", "李助企");
        addUser("502", "13800000002", "李助企", "助企办工作人员", "市活动办", "科员", "");
        addUser("503", "13800000003", "王组长", "领导", "省工作组", "组长", "");
        addUser("504", "13800000004", "赵干事", "工作人员", "区工作组", "干事", "王组长");
        String[] titles = {"厂房用电增容申请", "招工信息发布", "税费减免咨询", "道路施工影响出货", "融资贷款对接"};
        int[] states = {0, 1, 1, 2, 3};
        for (int i = 0; i < titles.length; i++) {
            Issue issue = new Issue();
            issue.issuse_id = i + 1;
            issue.userId = 1;
            issue.status = states[i];
            issue.title = titles[i];
            issue.content = titles[i] + "：请相关部门协助办理。";
            issue.createTime = time(-(i + 1) * 3 * 3600_000L);
            issues.add(issue);
        }
        for (User user : users) {
            for (int i = 0; i < 3; i++) {
                Notice notice = new Notice();
                notice.messageId = notices.size() + 1;
                notice.userId = user.userId;
                notice.examine = i == 0 ? 2 : 1;
                notice.issuseId = i + 1;
                notice.headline = "您的问题《" + titles[i] + "》有新的办理进度";
                notice.createTime = time(-(i * 26 + 1) * 3600_000L);
                notices.add(notice);
            }
        }
        Color[] colors = {new Color(0x2F80ED), new Color(0x27AE60), new Color(0xE07B2A)};
        for (int i = 0; i < colors.length; i++) {
            BannerFile file = new BannerFile();
            file.fileId = i + 1;
            file.fileName = "banner" + (i + 1) + ".png";
            file.filePath = "/files/" + file.fileName;
            file.color = colors[i];
            files.add(file);
        }
    }

    private User addUser(String status, String phone, String name, String roleName, String deptName, String duty, String zName) {
        User user = new User();
        user.userId = users.size() + 1;
        user.status = Integer.parseInt(status);
        user.phone = phone;
        user.password = "123456";
        user.name = name;
        user.roleName = roleName;
        user.deptName = deptName;
        user.duty = duty;
        user.location = "示例市高新区";
        user.zName = zName;
        users.add(user);
        return user;
    }

    private static String time(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.startsWith("/wrzq/")) {
                JsonElement json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                Object reply = api(path.substring("/wrzq/".length()), json.getAsJsonObject(), exchange);
                send(exchange, reply == null ? 404 : 200, "application/json", reply == null ? "" : gson.toJson(reply));
            } else if (path.startsWith("/h5/")) {
                Map<String, String> params = form(uri.getRawQuery());
                params.putAll(form(body));
                String page = page(path.substring("/h5/".length()), params);
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8", page == null ? "" : page);
            } else if (path.startsWith("/files/")) {
                image(exchange, path);
            } else {
                send(exchange, 404, "text/plain", "");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }

    private User userByPhone(String phone) {
        return users.stream().filter(user -> user.phone.equals(phone)).findFirst().orElse(null);
    }

    private User userById(String userId) {
        return users.stream().filter(user -> String.valueOf(user.userId).equals(userId)).findFirst().orElse(null);
    }

    private Object api(String endpoint, JsonObject body, HttpExchange exchange) {
        switch (endpoint) {
            case "login": {
                User user = userByPhone(text(body, "phone"));
                if (user == null) {
                    return reply(1, "该手机号未注册");
                }
                if (!user.password.equals(text(body, "password"))) {
                    return reply(1, "密码错误");
                }
                Map<String, Object> reply = reply(0, "登录成功");
                reply.put("data", user);
                return reply;
            }
            case "enterprise/APPverification": {
                String phone = text(body, "phone");
                if (!phone.matches("1\\d{10}")) {
                    return reply(1, "手机号格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(phone, code);
                sms.println("短信验证码 " + phone + ": " + code);
                return reply(0, "验证码已发送");
            }
            case "enterprise/APPregister": {
                String phone = text(body, "phone");
                if (!text(body, "verification").equals(smsCodes.get(phone))) {
                    return reply(1, "验证码错误");
                }
                if (userByPhone(phone) != null) {
                    return reply(1, "该手机号已注册");
                }
                smsCodes.remove(phone);
                addUser(ENTERPRISE, phone, phone, "企业用户", "", "", "").password = text(body, "password");
                return reply(0, "注册成功");
            }
            case "APPforgetPwd": {
                User user = userByPhone(text(body, "username"));
                if (user == null || !String.valueOf(user.status).equals(text(body, "tag"))) {
                    return reply(1, "该手机号未注册");
                }
                user.password = text(body, "newPassword");
                return reply(0, "密码已重置");
            }
            case "APPupdatePwd": {
                User user = userById(text(body, "userId"));
                if (user == null || !user.password.equals(text(body, "oldPassword"))) {
                    return reply(1, "原密码错误");
                }
                user.password = text(body, "newPassword");
                return reply(0, "密码修改成功");
            }
            case "APPupdatePone": {
                User user = userById(text(body, "userId"));
                String phone = text(body, "phonenumber");
                if (user == null) {
                    return reply(1, "用户不存在");
                }
                if (userByPhone(phone) != null) {
                    return reply(1, "该手机号已被使用");
                }
                user.phone = phone;
                return reply(0, "手机号修改成功");
            }
            case "message/APPlist":
                return page(notices, notice -> String.valueOf(notice.userId).equals(text(body, "userId")), body);
            case "issues/APPselectList": {
                String status = text(body, "status");
                return page(issues, issue -> visible(issue, body) && (status.isEmpty() || String.valueOf(issue.status).equals(status)), body);
            }
            case "file/APPlist": {
                String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
                for (BannerFile file : files) {
                    file.fileUrl = host + file.filePath;
                }
                return page(files, file -> true, body);
            }
            default:
                return null;
        }
    }

    /** An enterprise sees the issues it filed; the staff, who handle them, see all. */
    private static boolean visible(Issue issue, JsonObject body) {
        return !ENTERPRISE.equals(text(body, "tag")) || String.valueOf(issue.userId).equals(text(body, "userId"));
    }

    private static <T> Map<String, Object> page(List<T> all, Predicate<T> filter, JsonObject body) {
        List<T> matching = all.stream().filter(filter).collect(Collectors.toList());
        int pageNum = text(body, "pageNum").isEmpty() ? 1 : Integer.parseInt(text(body, "pageNum"));
        int pageSize = text(body, "pageSize").isEmpty() ? matching.size() : Integer.parseInt(text(body, "pageSize"));
        int from = Math.min((pageNum - 1) * pageSize, matching.size());
        Map<String, Object> reply = reply(0, "查询成功");
        reply.put("total", matching.size());
        reply.put("rows", matching.subList(from, Math.min(from + pageSize, matching.size())));
        return reply;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                params.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    private static String escape(Object value) {
        return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The web pages: the last part of the path says which; company/, worker/ ... only group them. */
    private String page(String path, Map<String, String> params) {
        String state = params.getOrDefault("state", "");
        StringBuilder html = new StringBuilder();
        String title;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "questionList":
                title = "问题列表：" + STATES[Integer.parseInt(state)];
                for (Issue issue : issues) {
                    if (String.valueOf(issue.status).equals(state)) {
                        html.append("<li>").append(escape(issue.title)).append(" <small>").append(issue.createTime).append("</small></li>");
                    }
                }
                html.insert(0, "<ul>").append("</ul>");
                break;
            case "questionInfo": {
                Issue issue = issues.stream().filter(it -> String.valueOf(it.issuse_id).equals(state)).findFirst().orElse(null);
                if (issue == null) {
                    return null;
                }
                title = "问题详情";
                html.append("<h4>").append(escape(issue.title)).append("</h4><p>状态：").append(STATES[issue.status])
                        .append("</p><p>").append(escape(issue.content)).append("</p><p>提交时间：").append(issue.createTime).append("</p>");
                break;
            }
            case "statistics":
                title = "问题统计";
                for (int i = 0; i < STATES.length; i++) {
                    int status = i;
                    html.append("<p>").append(STATES[i]).append("：").append(issues.stream().filter(it -> it.status == status).count()).append("</p>");
                }
                break;
            case "newQuestion":
                title = "新建问题";
                if (params.containsKey("title")) {
                    Issue issue = new Issue();
                    issue.issuse_id = issues.size() + 1;
                    issue.userId = Integer.parseInt(params.get("userId"));
                    issue.title = params.get("title");
                    issue.content = params.getOrDefault("content", "");
                    issue.createTime = time(0);
                    issues.add(issue);
                    html.append("<p>已提交：").append(escape(issue.title)).append("</p>");
                } else {
                    html.append("<form method=\"post\"><input type=\"hidden\" name=\"userId\" id=\"userId\">")
                            .append("<p><input name=\"title\" placeholder=\"问题标题\"></p><p><textarea name=\"content\" placeholder=\"问题描述\"></textarea></p>")
                            .append("<button>提交</button></form>")
                            .append("<script>document.getElementById('userId').value=JSON.parse(android.getCache()).data.userId</script>");
                }
                break;
            case "messageList":
                title = "通知公告";
                for (Notice notice : notices) {
                    html.append("<li>").append(escape(notice.headline)).append(" <small>").append(notice.createTime).append("</small></li>");
                }
                html.insert(0, "<ul>").append("</ul>");
                break;
            case "searchCompany": {
                title = "搜索企业";
                String word = params.getOrDefault("q", "");
                html.append("<form><input name=\"q\" value=\"").append(escape(word)).append("\"><button>搜索</button></form><ul>");
                for (User user : users) {
                    if (user.status == 501 && (user.deptName + user.name).contains(word)) {
                        html.append("<li>").append(escape(user.deptName)).append(" ").append(escape(user.name)).append("</li>");
                    }
                }
                html.append("</ul>");
                break;
            }
            default:
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><p><a href=\"javascript:android.finish()\">&lt; 返回</a> <span id=\"user\"></span></p><h3>" + title + "</h3>"
                + html + "<script>try{document.getElementById('user').textContent=JSON.parse(android.getCache()).data.name}catch(e){}</script></body></html>";
    }

    private void image(HttpExchange exchange, String path) throws IOException {
        BannerFile file = files.stream().filter(it -> it.filePath.equals(path)).findFirst().orElse(null);
        if (file == null) {
            send(exchange, 404, "text/plain", "");
            return;
        }
        BufferedImage image = new BufferedImage(96, 40, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(file.color);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }
}
