// Stand-in for the driver server the app talks to (DriverApi and OrderApi). It keeps drivers,
// lines, trips, passengers, areas, shifts and wallet data in memory, seeded from a JSON file, and
// answers every call from that state. Replies are {"code":200,"msg":"...","data":...}; any other
// code is a failure whose msg the app shows; 401 means the token is not (or no longer) valid.
package driverserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Seed layout (see stubs/seed.json): servicePhone, version, logUploadStatus, cancelReasons,
 * minWithdraw, areas, lines (startArea/endArea), shifts (lineUuid, day, earlyStart, lateStart,
 * isAddRote, drivers), drivers (mobile, password, idcard, lines, onWork, currentLine, balance,
 * comments, profile = the DriverEntity fields), trips (driverUuid, lineUuid, day, startTime,
 * endTime, status, tripType, seats, passengers = the CityTripPassDetailEntity fields plus fare).
 * "day" is an offset from today; it becomes a yyyy-MM-dd "date" when the seed is read.
 * Trip status: 0 cancelled, 1 waiting, 2 picking up, 3 under way, 4 completed, 5 overtime.
 * Passenger status: 0 cancelled, 1 booked, 2 waiting to board, 3 on board, 4 delivered.
 */
public class DriverServer {
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, String> tokens = new HashMap<>();   // token -> driver uuid
    private final Map<String, String> idCodes = new HashMap<>();  // mobile -> verification code
    private final Map<String, Api> apis = new LinkedHashMap<>();
    private final Random random = new Random();

    interface Api {
        Object call(Req r);
    }

    /** One request: its form fields, the signed-in driver (or null) and the reply message. */
    static final class Req {
        final Map<String, String> p;
        JsonObject driver;
        String token;
        String msg = "成功";

        Req(Map<String, String> p) {
            this.p = p;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key, String msgIfMissing) {
            String v = get(key);
            if (v.isEmpty()) throw new Fail(400, msgIfMissing);
            return v;
        }
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private DriverServer(int port, JsonObject seed) throws IOException {
        db = seed;
        LocalDate today = LocalDate.now();
        for (String list : new String[]{"trips", "shifts"}) {
            for (JsonElement e : arr(list)) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("date")) o.addProperty("date", today.plusDays(num(o, "day")).toString());
            }
        }
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static DriverServer start(int port, File seedJson) throws IOException {
        String text = new String(Files.readAllBytes(seedJson.toPath()), StandardCharsets.UTF_8);
        return new DriverServer(port, new JsonParser().parse(text).getAsJsonObject());
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The verification code last sent to mobile, or null. */
    public synchronized String getIdCode(String mobile) {
        return idCodes.get(mobile);
    }

    /** A copy of the whole state, for checks from tests. */
    public synchronized JsonObject getState() {
        return db.deepCopy();
    }

    /** Usage: DriverServer [port] [seed.json]; defaults 18089 and stubs/seed.json. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        File seed = new File(args.length > 1 ? args[1] : "stubs/seed.json");
        start(port, seed);
        System.out.println("driver server on http://127.0.0.1:" + port + "/ seeded from " + seed);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        JsonObject reply = new JsonObject();
        synchronized (this) {
            try {
                Api api = apis.get(path);
                if (api == null) throw new Fail(404, "接口不存在：" + path);
                Req r = new Req(params);
                r.token = ex.getRequestHeaders().getFirst("token");
                String uuid = r.token == null ? null : tokens.get(r.token);
                r.driver = uuid == null ? null : find("drivers", "uuid", uuid);
                if (path.startsWith("token/") && r.driver == null) {
                    throw new Fail(401, "登录已失效，请重新登录");
                }
                Object data = api.call(r);
                reply.addProperty("code", 200);
                reply.addProperty("msg", r.msg);
                reply.add("data", data instanceof JsonElement ? (JsonElement) data
                        : data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
            } catch (Fail f) {
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
            } catch (RuntimeException e) {
                reply.addProperty("code", 500);
                reply.addProperty("msg", "服务器错误");
                e.printStackTrace();
            }
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    // ------------------------------------------------------------------ state helpers

    private JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private static JsonArray arr(JsonObject o, String name) {
        if (!o.has(name) || !o.get(name).isJsonArray()) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : arr(list)) {
            if (value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double dbl(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static int num(JsonObject o, String key) {
        return (int) dbl(o, key);
    }

    private static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private JsonObject line(String uuid) {
        JsonObject l = find("lines", "uuid", uuid);
        if (l == null) throw new Fail(400, "线路不存在");
        return l;
    }

    private static String lineName(JsonObject line) {
        return str(line, "lineNameStart") + "-" + str(line, "lineNameEnd");
    }

    private List<JsonObject> tripsOf(JsonObject driver) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr("trips")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "driverUuid").equals(str(driver, "uuid"))) continue;
            // A trip still waiting after its day has passed is overtime.
            if (str(t, "status").equals("1") && str(t, "date").compareTo(LocalDate.now().toString()) < 0) {
                t.addProperty("status", "5");
            }
            list.add(t);
        }
        list.sort((a, b) -> (str(a, "date") + str(a, "startTime")).compareTo(str(b, "date") + str(b, "startTime")));
        return list;
    }

    private JsonObject trip(Req r, String uuid) {
        JsonObject t = find("trips", "uuid", uuid);
        if (t == null || !str(t, "driverUuid").equals(str(r.driver, "uuid"))) throw new Fail(400, "行程不存在");
        return t;
    }

    /** The passenger order and its trip, looked up among the driver's trips. */
    private JsonObject[] passenger(Req r, String passTripUuid) {
        for (JsonObject t : tripsOf(r.driver)) {
            for (JsonElement e : arr(t, "passengers")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "passTripUuid").equals(passTripUuid)) return new JsonObject[]{p, t};
            }
        }
        throw new Fail(400, "乘客订单不存在");
    }

    /** Passengers of a trip that have not cancelled. */
    private static List<JsonObject> riders(JsonObject trip) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(trip, "passengers")) {
            if (!str(e.getAsJsonObject(), "passTripStatus").equals("0")) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static int persons(JsonObject trip) {
        int n = 0;
        for (JsonObject p : riders(trip)) n += Math.max(1, num(p, "pass_num"));
        return n;
    }

    private static double fares(JsonObject trip) {
        double sum = 0;
        for (JsonObject p : riders(trip)) sum += dbl(p, "fare");
        return sum;
    }

    // ------------------------------------------------------------------ entity shapes

    private JsonObject driverEntity(JsonObject d, String token) {
        JsonObject o = d.getAsJsonObject("profile").deepCopy();
        o.addProperty("uuid", str(d, "uuid"));
        o.addProperty("token", token);
        o.addProperty("balance", dbl(d, "balance"));
        return o;
    }

    private JsonObject cityTrip(JsonObject t) {
        JsonObject line = line(str(t, "lineUuid"));
        JsonObject o = new JsonObject();
        o.addProperty("cityLineDriverTripUuid", str(t, "uuid"));
        o.addProperty("tripDate", str(t, "date"));
        o.addProperty("lineNameStart", str(line, "lineNameStart"));
        o.addProperty("lineNameEnd", str(line, "lineNameEnd"));
        o.addProperty("tripIntervalStart", str(t, "startTime"));
        o.addProperty("tripIntervalEnd", str(t, "endTime"));
        o.addProperty("tripType", num(t, "tripType"));
        o.addProperty("personTotle", persons(t));
        o.addProperty("status", str(t, "status"));
        return o;
    }

    private JsonObject tripDetail(JsonObject t) {
        JsonObject line = line(str(t, "lineUuid"));
        JsonObject o = new JsonObject();
        o.addProperty("driverTiprStatus", str(t, "status"));
        o.addProperty("time", str(t, "date"));
        o.addProperty("startCity", str(line, "lineNameStart"));
        o.addProperty("endCity", str(line, "lineNameEnd"));
        o.addProperty("startTime", str(t, "startTime"));
        o.addProperty("endTime", str(t, "endTime"));
        o.addProperty("totleMoney", money(fares(t)));
        o.addProperty("tripType", num(t, "tripType"));
        o.addProperty("passNums", persons(t));
        JsonArray riders = arr(t, "passengers").deepCopy();
        for (JsonElement e : riders) order(e.getAsJsonObject(), str(t, "status").equals("4"));
        o.add("tripDetails", riders);
        return o;
    }

    /**
     * Adds a passenger's order fields: sub status 20100 booked, 20300 waiting to board, 20400 on
     * board, 30100 delivered, 40100 paid (main status 40, once the trip is completed), 90100
     * cancelled.
     */
    private static void order(JsonObject p, boolean tripCompleted) {
        String s = str(p, "passTripStatus");
        boolean paid = s.equals("4") && tripCompleted;
        p.addProperty("uuid", str(p, "passTripUuid"));
        p.addProperty("mainStatus", paid ? 40 : s.equals("4") ? 30 : s.equals("0") ? 90 : 20);
        p.addProperty("subStatus", paid ? 40100 : s.equals("4") ? 30100 : s.equals("3") ? 20400
                : s.equals("2") ? 20300 : s.equals("1") ? 20100 : 90100);
        p.addProperty("originAddress", str(p, "passAboard"));
        p.addProperty("destAddress", str(p, "passDebus"));
        p.addProperty("drvTotalFare", dbl(p, "fare"));
        p.addProperty("originLat", str(p, "aboardLatitude"));
        p.addProperty("originLng", str(p, "aboardLongitude"));
        p.addProperty("destLat", str(p, "debusLatitude"));
        p.addProperty("destLng", str(p, "debusLongitude"));
        JsonObject passenger = new JsonObject();
        passenger.addProperty("mobile", str(p, "pass_phone"));
        p.add("passenger", passenger);
    }

    private JsonObject history(JsonObject t) {
        JsonObject line = line(str(t, "lineUuid"));
        JsonObject o = new JsonObject();
        o.addProperty("tripDate", str(t, "date"));
        // The history gives times with seconds (HH:mm:ss).
        o.addProperty("earlyStartTime", str(t, "startTime") + ":00");
        o.addProperty("deadlineStartTime", str(t, "endTime") + ":00");
        o.addProperty("startName", str(line, "lineNameStart"));
        o.addProperty("endName", str(line, "lineNameEnd"));
        o.addProperty("tripType", num(t, "tripType"));
        o.addProperty("passNum", persons(t));
        o.addProperty("status", str(t, "status"));
        return o;
    }

    private static JsonObject area(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"uuid", "provinceName", "cityName", "areaName"}) o.addProperty(k, str(a, k));
        return o;
    }

    // ------------------------------------------------------------------ endpoints

    private void routes() {
        // ---- account
        apis.put("loginJour", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            String password = r.need("password", "请输入密码");
            JsonObject d = find("drivers", "mobile", mobile);
            if (d == null) throw new Fail(400, "该手机号未注册");
            if (!str(d, "password").equals(password)) throw new Fail(400, "手机号或密码错误");
            JsonObject entity = driverEntity(d, newToken(d));
            // Only the first login is marked first (isFirst 1); later ones are not (2).
            d.getAsJsonObject("profile").addProperty("isFirst", 2);
            return entity;
        });
        apis.put("jour/common/idCode/check/login", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            JsonObject d = find("drivers", "mobile", mobile);
            if (d == null) throw new Fail(400, "该手机号未注册");
            useCode(mobile, r.need("identifyCode", "请输入验证码"));
            return driverEntity(d, newToken(d));
        });
        apis.put("token/jour/logout", r -> {
            tokens.remove(r.token);
            r.msg = "退出成功";
            return null;
        });
        apis.put("common/idCode/send", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            if (!mobile.matches("1\\d{10}")) throw new Fail(400, "手机号格式不正确");
            if (find("drivers", "mobile", mobile) == null) throw new Fail(400, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            idCodes.put(mobile, code);
            System.out.println("verification code for " + mobile + ": " + code);
            r.msg = "验证码已发送";
            return null;
        });
        apis.put("common/idCode/check", r -> {
            checkCode(r.need("mobile", "请输入手机号"), r.need("identifyCode", "请输入验证码"));
            r.msg = "验证成功";
            return null;
        });
        apis.put("user/jour/idcard/check", r -> {
            JsonObject d = find("drivers", "mobile", r.need("mobile", "请输入手机号"));
            if (d == null) throw new Fail(400, "该手机号未注册");
            if (!str(d, "idcard").equalsIgnoreCase(r.need("idcard", "请输入身份证号"))) {
                throw new Fail(400, "身份证号与手机号不匹配");
            }
            r.msg = "验证成功";
            return null;
        });
        // Reset with a code (mobile, identifyCode, idcard, password), or change with the old
        // password (oldPsw, newPsw) for the driver the token names.
        apis.put("user/jour/pwd/reset", r -> {
            if (r.p.containsKey("oldPsw")) return changePassword(r);
            String mobile = r.need("mobile", "请输入手机号");
            JsonObject d = find("drivers", "mobile", mobile);
            if (d == null) throw new Fail(400, "该手机号未注册");
            String password = r.need("password", "请输入新密码");
            if (password.length() < 6) throw new Fail(400, "密码不能少于6位");
            if (!r.get("idcard").isEmpty() && !str(d, "idcard").equalsIgnoreCase(r.get("idcard"))) {
                throw new Fail(400, "身份证号与手机号不匹配");
            }
            useCode(mobile, r.need("identifyCode", "请输入验证码"));
            d.addProperty("password", password);
            r.msg = "密码重置成功";
            return null;
        });
        apis.put("token/jour/user/pwd/upd", this::changePassword);
        apis.put("token/user/jour/pwd/check", r -> {
            if (!str(r.driver, "password").equals(r.need("password", "请输入密码"))) throw new Fail(400, "密码错误");
            r.msg = "密码正确";
            return null;
        });
        apis.put("token/jour/user/info/detail", r -> driverEntity(r.driver, r.token));
        apis.put("token/user/selectCar", r -> {
            r.driver.getAsJsonObject("profile").addProperty("vehicleNo", r.need("vehicleNo", "请选择车辆"));
            r.msg = "选择成功";
            return null;
        });

        // ---- config
        apis.put("common/sysConfig", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("servicePhone", str(db, "servicePhone"));
            return o;
        });
        apis.put("config/driver/logBtn", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("uploadLogStatus", num(db, "logUploadStatus"));
            return o;
        });
        apis.put("common/version/check/ok", r -> {
            JsonObject v = db.getAsJsonObject("version");
            String mine = r.need("versionNo", "缺少版本号");
            boolean newer = compareVersions(str(v, "versionNo"), mine) > 0;
            JsonObject o = new JsonObject();
            o.addProperty("update", newer);
            o.addProperty("used", !newer || !v.has("force") || !v.get("force").getAsBoolean());
            o.addProperty("updTitle", newer ? str(v, "updTitle") : "");
            o.addProperty("updContent", newer ? str(v, "updContent") : "已是最新版本");
            o.addProperty("updUrl", newer ? str(v, "updUrl") : "");
            o.addProperty("fileSize", newer ? num(v, "fileSize") : 0);
            return o;
        });
        apis.put("common/tag/cancel/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("cancelReasons")) {
                JsonObject o = new JsonObject();
                o.addProperty("tagName", e.getAsString());
                out.add(o);
            }
            return out;
        });
        apis.put("token/jour/recording", r -> {
            r.driver.addProperty("device", r.p.toString());
            r.msg = "上传成功";
            return null;
        });

        // ---- duty
        apis.put("token/jour/user/work/on", r -> {
            String lineUuid = r.get("cityLineUuid");
            if (!lineUuid.isEmpty()) setDuty(r.driver, lineUuid, true);
            else setDuty(r.driver, str(r.driver, "currentLine"), true);
            r.msg = "出车成功";
            return null;
        });
        apis.put("token/jour/user/work/off", r -> {
            setDuty(r.driver, null, false);
            r.msg = "收车成功";
            return null;
        });
        apis.put("token/jour/user/work/status", r -> onWork(r.driver) ? "1" : "2");
        // carType "1" goes on duty on the line, "2" goes off duty.
        apis.put("token/getStartTrip", r -> {
            String lineUuid = r.need("cityLineUuid", "请选择线路");
            String type = r.need("carType", "缺少出车状态");
            if (type.equals("1")) {
                setDuty(r.driver, lineUuid, true);
                r.msg = "出车成功";
            } else if (type.equals("2")) {
                setDuty(r.driver, null, false);
                r.msg = "收车成功";
            } else {
                throw new Fail(400, "出车状态不正确");
            }
            return null;
        });

        // ---- lines and shifts
        apis.put("token/getCityLine", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("uuid", str(l, "uuid"));
                o.addProperty("lineNameStart", str(l, "lineNameStart"));
                o.addProperty("lineNameEnd", str(l, "lineNameEnd"));
                o.addProperty("applyFalg", has(arr(r.driver, "lines"), str(l, "uuid")) ? "1" : "0");
                o.addProperty("checked", false);
                out.add(o);
            }
            return out;
        });
        apis.put("token/addCityLineDriver", r -> {
            String[] uuids = r.need("cityLineUuids", "请选择线路").split(",");
            JsonArray mine = arr(r.driver, "lines");
            for (String u : uuids) line(u.trim());
            for (String u : uuids) if (!has(mine, u.trim())) mine.add(u.trim());
            r.msg = "申请成功";
            return null;
        });
        apis.put("token/getRoute", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(r.driver, "lines")) {
                JsonObject l = line(e.getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("cityLineUuid", str(l, "uuid"));
                o.addProperty("lineName", lineName(l));
                out.add(o);
            }
            return out;
        });
        apis.put("token/getDriverLine", r -> {
            String current = str(r.driver, "currentLine");
            if (current.isEmpty()) return null;
            JsonObject o = new JsonObject();
            o.addProperty("cityLineUuid", current);
            o.addProperty("lineName", lineName(line(current)));
            return o;
        });
        apis.put("token/getCityTripRoute", r -> {
            String lineUuid = r.need("cityLineUuid", "请选择线路");
            line(lineUuid);
            String date = r.need("tripDate", "请选择日期");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("shifts")) {
                JsonObject s = e.getAsJsonObject();
                if (!str(s, "lineUuid").equals(lineUuid) || !str(s, "date").equals(date)) continue;
                int matched = 0;
                for (JsonElement t : arr("trips")) {
                    if (str(t.getAsJsonObject(), "shiftUuid").equals(str(s, "uuid"))) matched += persons(t.getAsJsonObject());
                }
                JsonObject o = new JsonObject();
                o.addProperty("matchedPassNum", String.valueOf(matched));
                o.addProperty("driverNum", String.valueOf(arr(s, "drivers").size()));
                o.addProperty("startTripDate", str(s, "earlyStart"));
                o.addProperty("endTripDate", str(s, "lateStart"));
                o.addProperty("isAddRote", str(s, "isAddRote"));
                out.add(o);
            }
            return out;
        });
        apis.put("token/findArea", r -> {
            boolean isEnd = Boolean.parseBoolean(r.get("isEnd"));
            String other = r.get("areaId");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("areas")) {
                String a = str(e.getAsJsonObject(), "uuid");
                for (JsonElement le : arr("lines")) {
                    JsonObject l = le.getAsJsonObject();
                    boolean match = isEnd
                            ? str(l, "endArea").equals(a) && (other.isEmpty() || str(l, "startArea").equals(other))
                            : str(l, "startArea").equals(a);
                    if (match) {
                        out.add(area(e.getAsJsonObject()));
                        break;
                    }
                }
            }
            return out;
        });
        apis.put("token/checkRoute", r -> {
            String start = r.need("areaStart", "请选择起点");
            String end = r.need("areaEnd", "请选择终点");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("lines")) {
                JsonObject l = e.getAsJsonObject();
                if (str(l, "startArea").equals(start) && str(l, "endArea").equals(end)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("uuid", str(l, "uuid"));
                    out.add(o);
                }
            }
            if (out.size() == 0) throw new Fail(400, "该起终点之间暂未开通线路");
            return out;
        });
        apis.put("token/findClasses", r -> {
            String lineUuid = r.need("routeUuid", "请选择线路");
            line(lineUuid);
            String date = r.need("time", "请选择日期");
            if (date.length() > 10) date = date.substring(0, 10);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr("shifts")) {
                JsonObject s = e.getAsJsonObject();
                if (!str(s, "lineUuid").equals(lineUuid) || !str(s, "date").equals(date)) continue;
                JsonObject o = new JsonObject();
                o.addProperty("uuid", str(s, "uuid"));
                o.addProperty("earlyStart", str(s, "earlyStart"));
                o.addProperty("lateStart", str(s, "lateStart"));
                out.add(o);
            }
            if (out.size() == 0) throw new Fail(400, "当天暂无班次");
            return out;
        });
        // The chosen shifts replace the driver's earlier choice among shifts of the same line and day.
        apis.put("token/confirmClass", r -> {
            String me = str(r.driver, "uuid");
            List<JsonObject> chosen = new ArrayList<>();
            for (String u : r.need("classUuids", "请选择班次").split(",")) {
                JsonObject s = find("shifts", "uuid", u.trim());
                if (s == null) throw new Fail(400, "班次不存在");
                chosen.add(s);
            }
            for (JsonElement e : arr("shifts")) {
                JsonObject s = e.getAsJsonObject();
                for (JsonObject c : chosen) {
                    if (str(s, "lineUuid").equals(str(c, "lineUuid")) && str(s, "date").equals(str(c, "date"))) {
                        JsonArray kept = new JsonArray();
                        for (JsonElement d : arr(s, "drivers")) if (!d.getAsString().equals(me)) kept.add(d);
                        s.add("drivers", kept);
                    }
                }
            }
            for (JsonObject c : chosen) arr(c, "drivers").add(me);
            r.msg = "班次设置成功";
            return null;
        });

        // ---- trips
        apis.put("token/getTripCity", r -> {
            String date = r.need("tripDate", "请选择日期");
            JsonArray out = new JsonArray();
            for (JsonObject t : tripsOf(r.driver)) if (str(t, "date").equals(date)) out.add(cityTrip(t));
            return out;
        });
        apis.put("token/getTripDetail", r -> tripDetail(trip(r, r.need("driverTripUuid", "缺少行程编号"))));
        apis.put("token/getHistotyDriverTrips", r -> {
            List<JsonObject> all = tripsOf(r.driver);
            java.util.Collections.reverse(all);
            int page = Math.max(1, r.get("nowPage").isEmpty() ? 1 : Integer.parseInt(r.get("nowPage")));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) out.add(history(all.get(i)));
            return out;
        });
        apis.put("token/goToPass", r -> {
            JsonObject t = trip(r, r.need("driverTripUuid", "缺少行程编号"));
            if (!str(t, "status").equals("1")) throw new Fail(400, statusText(t) + "，无法出发");
            t.addProperty("status", "2");
            for (JsonObject p : riders(t)) {
                if (str(p, "passTripStatus").equals("1")) p.addProperty("passTripStatus", "2");
            }
            r.msg = "行程已开始";
            return "2";
        });
        apis.put("token/confirmGetOnOff", r -> {
            JsonObject[] pt = passenger(r, r.need("passTripUuid", "缺少乘客订单编号"));
            if (!str(pt[1], "uuid").equals(r.need("driverTripUuid", "缺少行程编号"))) throw new Fail(400, "乘客不在该行程中");
            String status = r.need("status", "缺少状态");
            if (status.equals("3")) board(pt[0], pt[1]);
            else if (status.equals("4")) arrive(r.driver, pt[0], pt[1]);
            else throw new Fail(400, "状态不正确");
            r.msg = status.equals("3") ? "乘客已上车" : "乘客已送达";
            return null;
        });
        apis.put("token/confirmGeton", r -> {
            JsonObject[] pt = passenger(r, r.need("orderUuid", "缺少订单编号"));
            board(pt[0], pt[1]);
            r.msg = "操作成功";
            return null;
        });
        apis.put("token/confirmOrderArrive", r -> {
            JsonObject[] pt = passenger(r, r.need("orderUuid", "缺少订单编号"));
            arrive(r.driver, pt[0], pt[1]);
            r.msg = "操作成功";
            return null;
        });
        // orderUuid names a whole trip (only before it starts) or one passenger order (only
        // before boarding).
        apis.put("token/cancelTripOrder", r -> {
            String uuid = r.need("orderUuid", "缺少订单编号");
            String reason = r.need("reason", "请选择取消原因");
            JsonObject t = find("trips", "uuid", uuid);
            if (t != null && str(t, "driverUuid").equals(str(r.driver, "uuid"))) {
                if (!str(t, "status").equals("1")) throw new Fail(400, statusText(t) + "，无法取消");
                t.addProperty("status", "0");
                t.addProperty("cancelReason", reason);
                for (JsonObject p : riders(t)) p.addProperty("passTripStatus", "0");
            } else {
                JsonObject[] pt = passenger(r, uuid);
                String s = str(pt[0], "passTripStatus");
                if (s.equals("0")) throw new Fail(400, "订单已取消");
                if (!s.equals("1") && !s.equals("2")) throw new Fail(400, "乘客已上车，无法取消");
                pt[0].addProperty("passTripStatus", "0");
                pt[0].addProperty("cancelReason", reason);
                finishIfDone(r.driver, pt[1]);
            }
            r.msg = "取消成功";
            return null;
        });

        // ---- counts and wallet
        apis.put("token/getCityOrderInfo", r -> {
            String today = LocalDate.now().toString();
            int count = 0;
            double income = 0;
            for (JsonObject t : tripsOf(r.driver)) {
                if (!str(t, "date").equals(today)) continue;
                for (JsonObject p : riders(t)) {
                    if (str(p, "passTripStatus").equals("4")) {
                        count++;
                        income += dbl(p, "fare");
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("dayCount", count);
            o.addProperty("dayPrice", Double.parseDouble(money(income)));
            return o;
        });
        apis.put("token/city/homePage/count", r -> {
            String today = LocalDate.now().toString();
            int trips = 0, waiting = 0, passengers = 0;
            for (JsonObject t : tripsOf(r.driver)) {
                if (!str(t, "date").equals(today)) continue;
                trips++;
                if (str(t, "status").equals("1")) waiting++;
                passengers += persons(t);
            }
            JsonObject o = new JsonObject();
            o.addProperty("tripCount", trips);
            o.addProperty("waitingCount", waiting);
            o.addProperty("passengerCount", passengers);
            o.addProperty("onWork", onWork(r.driver));
            return o;
        });
        apis.put("token/driverCity/cash/setting", r -> {
            double balance = dbl(r.driver, "balance");
            double min = dbl(db, "minWithdraw");
            JsonObject o = new JsonObject();
            o.addProperty("balance", balance);
            o.addProperty("withdrawClickable", balance >= min && balance > 0);
            o.addProperty("remark", "余额满" + money(min) + "元可提现");
            return o;
        });
        apis.put("token/user/jour/work/workstats", r -> {
            String from = r.need("startTime", "请选择开始日期");
            String to = r.need("endTime", "请选择结束日期");
            from = from.substring(0, Math.min(10, from.length()));
            to = to.substring(0, Math.min(10, to.length()));
            int all = 0, done = 0;
            double turnover = 0, income = 0, mileage = 0;
            for (JsonObject t : tripsOf(r.driver)) {
                String d = str(t, "date");
                if (d.compareTo(from) < 0 || d.compareTo(to) > 0 || str(t, "status").equals("0")) continue;
                all++;
                if (str(t, "status").equals("4")) {
                    done++;
                    mileage += dbl(t, "mileage");
                }
                turnover += fares(t);
                for (JsonObject p : riders(t)) {
                    if (str(p, "passTripStatus").equals("4")) income += dbl(p, "fare");
                }
            }
            JsonObject stats = new JsonObject();
            stats.addProperty("order_recode", Double.parseDouble(money(turnover)));
            stats.addProperty("income_recode", Double.parseDouble(money(income)));
            double score = averageScore(r.driver);
            stats.addProperty("average_score", score);
            stats.addProperty("complaints_count", 0);
            stats.addProperty("perfScore", score);
            stats.addProperty("online_time", r.driver.has("onlineMillis") ? r.driver.get("onlineMillis").getAsLong() / 60000 : 0);
            stats.addProperty("service_mileage", mileage);
            JsonObject o = new JsonObject();
            o.addProperty("allJourNum", all);
            o.addProperty("completeNum", done);
            o.addProperty("completePercent", all == 0 ? "0%" : Math.round(done * 100.0 / all) + "%");
            o.add("driverStatsWorkBean", stats);
            return o;
        });
        apis.put("token/user/jour/rate/count", r -> {
            JsonArray comments = arr(r.driver, "comments");
            JsonObject o = new JsonObject();
            o.addProperty("rateCount", comments.size());
            o.addProperty("score", averageScore(r.driver));
            int good = 0;
            for (JsonElement e : comments) if (dbl(e.getAsJsonObject(), "score") >= 4) good++;
            o.addProperty("goodCount", good);
            return o;
        });
        apis.put("token/user/jour/rate/list", r -> {
            JsonArray comments = arr(r.driver, "comments");
            int page = r.get("nowPage").isEmpty() ? 1 : Math.max(1, Integer.parseInt(r.get("nowPage")));
            JsonArray out = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(comments.size(), page * PAGE_SIZE); i++) out.add(comments.get(i));
            return out;
        });
    }

    // ------------------------------------------------------------------ actions

    private String newToken(JsonObject d) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(d, "uuid"));
        return token;
    }

    private void checkCode(String mobile, String code) {
        String sent = idCodes.get(mobile);
        if (sent == null) throw new Fail(400, "请先获取验证码");
        if (!sent.equals(code)) throw new Fail(400, "验证码错误");
    }

    private void useCode(String mobile, String code) {
        checkCode(mobile, code);
        idCodes.remove(mobile);
    }

    private Object changePassword(Req r) {
        if (r.driver == null) throw new Fail(401, "登录已失效，请重新登录");
        if (!str(r.driver, "password").equals(r.need("oldPsw", "请输入原密码"))) throw new Fail(400, "原密码错误");
        String pw = r.need("newPsw", "请输入新密码");
        if (pw.length() < 6) throw new Fail(400, "密码不能少于6位");
        r.driver.addProperty("password", pw);
        r.msg = "密码修改成功";
        return null;
    }

    private static boolean onWork(JsonObject d) {
        return d.has("onWork") && d.get("onWork").getAsBoolean();
    }

    private void setDuty(JsonObject d, String lineUuid, boolean on) {
        if (on) {
            if (lineUuid == null || lineUuid.isEmpty()) throw new Fail(400, "请先选择线路");
            line(lineUuid);
            if (!has(arr(d, "lines"), lineUuid)) throw new Fail(400, "您尚未开通该线路");
            if (!onWork(d)) d.addProperty("onSince", System.currentTimeMillis());
            d.addProperty("currentLine", lineUuid);
        } else {
            if (!onWork(d)) throw new Fail(400, "当前已是收车状态");
            for (JsonObject t : tripsOf(d)) {
                String s = str(t, "status");
                if (s.equals("2") || s.equals("3")) throw new Fail(400, "您有进行中的行程，暂不能收车");
            }
            long since = d.has("onSince") ? d.get("onSince").getAsLong() : System.currentTimeMillis();
            long total = d.has("onlineMillis") ? d.get("onlineMillis").getAsLong() : 0;
            d.addProperty("onlineMillis", total + System.currentTimeMillis() - since);
            d.add("currentLine", JsonNull.INSTANCE);
        }
        d.addProperty("onWork", on);
    }

    private static String statusText(JsonObject t) {
        switch (str(t, "status")) {
            case "0": return "行程已取消";
            case "1": return "行程未开始";
            case "2": return "行程已开始";
            case "3": return "行程进行中";
            case "4": return "行程已完成";
            default: return "行程已超时";
        }
    }

    private static void board(JsonObject p, JsonObject t) {
        switch (str(p, "passTripStatus")) {
            case "2":
                break;
            case "1": throw new Fail(400, "请先出发去接乘客");
            case "3": throw new Fail(400, "乘客已上车");
            case "4": throw new Fail(400, "乘客已送达");
            default: throw new Fail(400, "乘客已取消行程");
        }
        p.addProperty("passTripStatus", "3");
        for (JsonObject o : riders(t)) if (str(o, "passTripStatus").equals("2")) return;
        t.addProperty("status", "3");
    }

    private void arrive(JsonObject d, JsonObject p, JsonObject t) {
        switch (str(p, "passTripStatus")) {
            case "3":
                break;
            case "4": throw new Fail(400, "乘客已送达");
            case "0": throw new Fail(400, "乘客已取消行程");
            default: throw new Fail(400, "乘客尚未上车");
        }
        p.addProperty("passTripStatus", "4");
        finishIfDone(d, t);
    }

    /** A started trip whose riders are all delivered is completed and its fares paid in. */
    private void finishIfDone(JsonObject d, JsonObject t) {
        String s = str(t, "status");
        if (!s.equals("2") && !s.equals("3")) return;
        List<JsonObject> riders = riders(t);
        for (JsonObject p : riders) if (!str(p, "passTripStatus").equals("4")) return;
        t.addProperty("status", riders.isEmpty() ? "0" : "4");
        d.addProperty("balance", Double.parseDouble(money(dbl(d, "balance") + fares(t))));
    }

    private static double averageScore(JsonObject d) {
        JsonArray comments = arr(d, "comments");
        if (comments.size() == 0) return 0;
        double sum = 0;
        for (JsonElement e : comments) sum += dbl(e.getAsJsonObject(), "score");
        return Math.round(sum / comments.size() * 10) / 10.0;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
