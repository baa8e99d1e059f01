// Stand-in for the app's backend: the in-memory data seeded from data.json and every path the app calls.
package com.fenlevan.braviria.standin;

import com.google.gson.*;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/**
 * Routes a request to its handler. Success bodies hold the keys the app reads (e.g. {"vehicles": [...]});
 * errors are {"status": N, "status_desc": "...", "error": "message"}, which the app's APIResponse parses.
 */
public final class Api {

    /** One answer: status code, body bytes, content type and, for files, a file name. */
    public record Reply(int code, byte[] bytes, String type, String fileName) {}

    static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String message) { super(message); this.code = code; }
    }

    interface Handler { Object run(Call c) throws Exception; }

    static final class Call {
        String method;
        List<String> seg;
        Map<String, String> p = new HashMap<>(), q;
        JsonObject body, user;

        long id(String key) {
            try { return Long.parseLong(p.get(key)); } catch (NumberFormatException e) { throw new Fail(404, key + " " + p.get(key) + " not found"); }
        }
    }

    private record Route(Set<String> methods, String[] pattern, boolean open, Handler handler) {}

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Path dataFile;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, long[]> tokens = new HashMap<>();
    private JsonObject db;
    private boolean paid;

    public Api(Path dataFile) throws IOException {
        this.dataFile = dataFile;
        reset();
        routes();
    }

    /** Reloads data.json, drops every token and resets the paid switch to the file's value. */
    public synchronized void reset() throws IOException {
        db = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        paid = db.has("paid") && db.get("paid").getAsBoolean();
        tokens.clear();
        seedRecent();
    }

    /**
     * Journeys and alert events dated "ago" seconds before now (so the app's 1-day and 7-day ranges find them at any
     * date) get their times; "journey_series" adds "count" journeys of one vehicle, "every" seconds apart going back
     * from "first_ago", for the journeys list's next page.
     */
    private void seedRecent() {
        long now = now();
        for (JsonObject j : all("journeys").toList()) {
            if (!j.has("start_ago")) continue;
            j.addProperty("start_time", now - num(j, "start_ago"));
            j.addProperty("end_time", now - num(j, "start_ago") + num(j, "minutes") * 60);
        }
        all("alert_events").filter(e -> e.has("ago")).forEach(e -> e.addProperty("timestamp", now - num(e, "ago")));
        if (db.get("journey_series") instanceof JsonObject s) {
            for (int i = 0; i < num(s, "count"); i++) {
                JsonObject j = without(s, "count", "first_ago", "every", "minutes");
                long start = now - num(s, "first_ago") - i * num(s, "every");
                merge(j, obj("id", nextId("journeys", "id"), "start_time", start, "end_time", start + num(s, "minutes") * 60));
                coll("journeys").add(j);
            }
        }
    }

    public synchronized void setPaid(boolean paid) { this.paid = paid; }
    public synchronized boolean isPaid() { return paid; }
    public synchronized void expireTokens() { tokens.clear(); }

    // ------------------------------------------------------------------ dispatch

    public synchronized Reply handle(String method, String path, String rawQuery, String authorization, String body) {
        try {
            Call c = new Call();
            c.method = method.toUpperCase();
            c.seg = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toList();
            c.q = query(rawQuery);
            c.body = parseBody(body);
            for (Route r : routes) {
                if (!r.methods.contains(c.method) || !matches(r.pattern, c)) continue;
                if (!r.open) c.user = authenticate(authorization);
                Object out = r.handler.run(c);
                return out instanceof Reply reply ? reply : json(200, out == null ? new JsonObject() : (JsonElement) out);
            }
            throw new Fail(404, "No such path: " + c.method + " /" + String.join("/", c.seg));
        } catch (Fail f) {
            return json(f.code, obj("status", f.code, "status_desc", reason(f.code), "error", f.getMessage()));
        } catch (Exception e) {
            return json(500, obj("status", 500, "status_desc", reason(500), "error", String.valueOf(e)));
        }
    }

    private static boolean matches(String[] pattern, Call c) {
        if (pattern.length != c.seg.size()) return false;
        c.p.clear();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith("{")) c.p.put(pattern[i].substring(1, pattern[i].length() - 1), c.seg.get(i));
            else if (!pattern[i].equals(c.seg.get(i))) return false;
        }
        return true;
    }

    /** Takes "Bearer TOKEN", "Basic base64(TOKEN:)" (the installer's form) or the bare token. */
    private JsonObject authenticate(String header) {
        if (header == null || header.isBlank()) throw new Fail(401, "Unauthenticated: no token was sent");
        String token = header.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) {
            token = token.substring(7).trim();
        } else if (token.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String pair = new String(Base64.getDecoder().decode(token.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = pair.indexOf(':');
                token = colon < 0 ? pair : colon > 0 ? pair.substring(0, colon) : pair.substring(1);
            } catch (IllegalArgumentException e) {
                throw new Fail(401, "Unauthenticated: malformed Basic credentials");
            }
        }
        long[] session = tokens.get(token);
        if (session == null || session[1] < System.currentTimeMillis()) {
            tokens.remove(token);
            throw new Fail(403, "Token expired or invalid, please log in again");
        }
        return byId("users", "id", session[0]).orElseThrow(() -> new Fail(403, "User no longer exists"));
    }

    private void on(String methods, String path, Handler h) { add(methods, path, false, h); }
    private void open(String methods, String path, Handler h) { add(methods, path, true, h); }
    private void add(String methods, String path, boolean open, Handler h) {
        routes.add(new Route(Set.of(methods.split("\\|")), path.split("/"), open, h));
    }

    /** GET list, POST create, GET/PUT/PATCH/DELETE one, scoped to the caller's customer. */
    private void crud(String base, String coll, String listKey, String itemKey, String idField,
                      Function<JsonObject, JsonObject> view, BiConsumer<Call, JsonObject> normalise) {
        on("GET", base, c -> obj(listKey, arr(limit(c, all(coll).filter(o -> mine(c, o))).map(view))));
        on("POST", base, c -> {
            JsonObject o = c.body.deepCopy();
            o.addProperty(idField, nextId(coll, idField));
            if (c.user.has("customer_id")) o.add("customer_id", c.user.get("customer_id"));
            if (normalise != null) normalise.accept(c, o);
            coll(coll).add(o);
            return obj(itemKey, view.apply(o));
        });
        on("GET", base + "/{id}", c -> obj(itemKey, view.apply(mineById(c, coll, idField))));
        on("PUT|PATCH", base + "/{id}", c -> {
            JsonObject o = mineById(c, coll, idField), next = merge(o.deepCopy(), without(c.body, idField, "customer_id"));
            if (normalise != null) normalise.accept(c, next);
            new ArrayList<>(o.keySet()).forEach(o::remove);
            next.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            return obj(itemKey, view.apply(o));
        });
        on("DELETE", base + "/{id}", c -> { coll(coll).remove(mineById(c, coll, idField)); return new JsonObject(); });
    }

    /** A call that changes one of the caller's vehicles and answers {"vehicle": details}. */
    private void vehicleChange(String methods, String path, BiConsumer<Call, JsonObject> change) {
        on(methods, path, c -> {
            JsonObject v = myVehicle(c, c.id("id"));
            change.accept(c, v);
            return obj("vehicle", details(v));
        });
    }

    // ------------------------------------------------------------------ routes

    private void routes() {
        // test-only switches, never called by the app
        open("POST", "standin/paid", c -> obj("paid", paid = !c.body.has("paid") || c.body.get("paid").getAsBoolean()));
        open("POST", "standin/expire-tokens", c -> { tokens.clear(); return obj("tokens", 0); });
        open("POST", "standin/reset", c -> { reset(); return obj("paid", paid); });
        open("GET", "standin/state", c -> obj("paid", paid, "tokens", tokens.size(), "crash_reports", coll("crash_reports")));
        // a unit's report moving its vehicle: {"vehicle_id", "lat", "lng"}
        open("POST", "standin/position", c -> {
            JsonObject p = dataOf(found("vehicles", "id", num(c.body, "vehicle_id")).get("latest_position"));
            p.add("lat", c.body.get("lat"));
            p.add("lng", c.body.get("lng"));
            return obj("position", p);
        });

        // login and config, callable before login
        open("POST", "v1/auth/login", this::login);
        open("POST", "api/v1/auth/login", this::login);
        open("GET", "config", c -> obj("config", db.get("config")));
        open("GET", "config/timezones", c -> obj("timezones", db.get("timezones")));
        open("GET", "config/user/sites", c -> obj("site_accounts", arr(all("sites")
                .filter(s -> str(s, "email").equalsIgnoreCase(c.q.getOrDefault("email", ""))).map(s -> without(s, "email")))));

        // users and customers
        on("PUT", "v1/users/{id}/update-password", c -> {
            JsonObject u = mineById(c, "users", "id");
            if (!str(u, "password").equals(str(c.body, "current_password"))) throw new Fail(403, "The current password is incorrect");
            if (str(c.body, "new_password").length() < 6) throw new Fail(422, "The new password must be at least 6 characters");
            u.addProperty("password", str(c.body, "new_password"));
            return obj("user", userView(u));
        });
        on("GET", "v1/user/{id}/access", c -> obj("assigned_access_rights",
                arr(stream(mineById(c, "users", "id").getAsJsonArray("access_rights")).map(a -> obj("access_id", a)))));
        crud("v1/users", "users", "users", "user", "id", this::userView, null);
        on("GET", "v1/customers/{id}", c -> obj("customer", customerView(mineById(c, "customers", "id"))));
        on("PUT", "v1/customers", c -> obj("customer", customerView(merge(myCustomer(c), without(c.body, "id")))));
        on("PUT", "v1/customers/{id}", c -> obj("customer", customerView(merge(mineById(c, "customers", "id"), without(c.body, "id")))));

        vehicleRoutes();
        journeyRoutes();

        // alerts, alert events, geofences, groups, crash reports, notifications
        on("POST", "v1/alert-events/mark-read", c -> {
            JsonElement ids = c.body.get("alert_event_ids");
            Set<Long> wanted = ids instanceof JsonArray a ? stream(a).map(JsonElement::getAsLong).collect(Collectors.toSet()) : null;
            all("alert_events").filter(e -> mine(c, e) && (wanted == null || wanted.contains(num(e, "alert_event_id"))))
                    .forEach(e -> e.addProperty("mark_read", true));
            return new JsonObject();
        });
        crud("v1/alerts", "alerts", "alerts", "alert", "alert_id", JsonObject::deepCopy, null);
        // the list holds the events not yet marked read (marking one read takes it off the app's list)
        on("GET", "v1/alert-events", c -> obj("alert_events", arr(limit(c, all("alert_events")
                .filter(e -> mine(c, e) && !truthy(e.get("mark_read")))).map(this::eventView))));
        crud("v1/alert-events", "alert_events", "alert_events", "alert_event", "alert_event_id", this::eventView, null);
        crud("v1/geofences", "geofences", "geofences", "geofence", "id", JsonObject::deepCopy, this::normaliseGeofence);
        crud("v1/vehicle-groups", "vehicle_groups", "vehicle_groups", "vehicle_group", "id", this::groupView, this::normaliseGroup);
        on("PUT", "v1/vehicle-crash/{id}/{action}", c -> {
            myVehicle(c, c.id("id"));
            if (!str(c.user, "password").equals(str(c.body, "password"))) throw new Fail(422, "Incorrect password");
            return log("crash_reports", obj("vehicle_id", c.id("id"), "action", c.p.get("action"), "user_id", c.user.get("id")));
        });
        on("POST", "v1/comms-webhooks/fcm/{id}", c -> log("notification_acks", obj("id", c.p.get("id"), "status", c.body.get("FcmStatus"))));

        // soft keys: a key belongs to a unit, so to the vehicle holding that unit
        on("GET", "v1/keys", c -> {
            Set<Long> units = myVehicles(c).map(v -> num(v, "unit_id")).collect(Collectors.toSet());
            return obj("keys", arr(all("keys").filter(k -> units.contains(num(k, "unitId")))));
        });
        on("GET", "v1/keys/available-vehicles", c -> obj("vehicles", arr(myVehicles(c).filter(v -> num(v, "unit_id") != 0)
                .map(v -> obj("id", v.get("id"), "unit_id", v.get("unit_id"), "registration", v.get("registration"),
                        "unit_type", dataOf(v.get("unit")).get("type"), "alias", v.get("alias"), "make", v.get("make"), "model", v.get("model"))))));

        // the geocode host (geocode.vendor.example): the address of the data file's position nearest to lat/lng
        open("GET", "v1/address/reverse", c -> {
            double lat = Double.parseDouble(c.q.getOrDefault("lat", "0")), lng = Double.parseDouble(c.q.getOrDefault("lng", "0"));
            return obj("address", obj("formatted", all("vehicles").map(v -> dataOf(v.get("latest_position"))).filter(p -> p.has("address"))
                    .min(Comparator.comparingDouble(p -> Math.hypot(p.get("lat").getAsDouble() - lat, p.get("lng").getAsDouble() - lng)))
                    .map(p -> str(p, "address")).orElseThrow(() -> new Fail(404, "No address found"))));
        });

        paymentRoutes();
        driverRoutes();
        installerRoutes();
    }

    private void vehicleRoutes() {
        on("GET", "v1/vehicles", c -> obj("vehicles", arr(limit(c, myVehicles(c)).map(this::details))));
        on("GET", "v1/vehicles/short", c -> obj("vehicles", arr(limit(c, myVehicles(c)).map(this::shortView))));
        on("POST", "v1/vehicles", c -> {
            JsonObject v = pick(c.body, "registration", "alias", "vin", "make", "model", "colour", "type", "description", "fuel_type", "battery_type");
            if (c.body.has("co2")) v.add("co2", toNumber(c.body.get("co2")));
            if (c.body.has("avg_mpg")) v.add("avgMpg", toNumber(c.body.get("avg_mpg")));
            merge(v, obj("timestamp", now(), "pending_commands", obj("data", new JsonArray())));
            v.addProperty("id", nextId("vehicles", "id"));
            v.add("customer_id", c.user.get("customer_id"));
            coll("vehicles").add(v);
            return obj("vehicle", details(v));
        });
        on("GET", "v1/vehicles/lookup/{registration}", c -> {
            List<JsonObject> found = all("mot_data").filter(m -> sameReg(str(m, "registration"), c.p.get("registration"))).toList();
            if (found.isEmpty()) throw new Fail(404, "No vehicle details found for " + c.p.get("registration"));
            return obj("mot_data", arr(found.stream()));
        });
        on("GET", "v1/vehicles/makes/{type}", c -> {
            JsonObject makes = db.getAsJsonObject("vehicle_makes");
            return obj("makes", makes != null && makes.has(c.p.get("type")) ? makes.get(c.p.get("type")) : new JsonArray());
        });
        on("GET", "v1/vehicles/registration/{registration}/products/basic", c -> {
            Optional<JsonObject> v = Stream.concat(all("vehicles"), all("installer_vehicles"))
                    .filter(x -> sameReg(str(x, "registration"), c.p.get("registration"))).findFirst();
            long id = v.map(x -> num(x, "id")).orElse(0L);
            return obj("products", obj("dna", hasProduct("dna", id), "xseries", hasProduct("xseries", id),
                    "unit", v.map(x -> num(x, "unit_id") != 0).orElse(false), "vehicle_id", id));
        });
        on("GET", "v1/vehicles/{id}", c -> obj("vehicle", details(myVehicle(c, c.id("id")))));
        vehicleChange("PUT|PATCH", "v1/vehicles/{id}", (c, v) -> merge(v, without(c.body, "id", "customer_id")));
        on("GET", "v1/vehicles/{id}/meta", c -> {
            JsonObject v = myVehicle(c, c.id("id")), meta = dataOf(v.get("vehicle_meta"));
            return obj("meta", meta.size() > 0 ? meta : obj("vehicle_id", v.get("id")));
        });
        vehicleChange("PUT", "v1/vehicles/{id}/gsense", (c, v) -> {
            JsonElement g = c.body.get("g_sense");
            v.add("g_sense", g == null || g.isJsonNull() ? JsonNull.INSTANCE : new JsonPrimitive(truthy(g) ? 1 : 0));
            if (c.body.has("g_sense_number")) v.add("g_sense_number", c.body.get("g_sense_number"));
        });
        vehicleChange("PUT|POST", "v1/vehicles/{id}/command", (c, v) -> {
            if ("ewm_sensitivity".equalsIgnoreCase(str(c.body, "type"))) {  // pending until the unit takes it; cancel clears it
                v.add("ewm_pending_sensitivity", c.body.get("sensitivity"));
                return;
            }
            if (!"ewm".equalsIgnoreCase(str(c.body, "type"))) throw new Fail(422, "Unknown command type " + str(c.body, "type"));
            v.addProperty("ewm_enabled", truthy(c.body.get("status")));
            if (c.body.has("sms_number")) v.add("sms_number", c.body.get("sms_number"));
        });
        vehicleChange("PUT|POST", "v1/vehicles/{id}/command/cancel",
                (c, v) -> merge(v, obj("pending_commands", obj("data", new JsonArray()), "ewm_pending_sensitivity", null)));
        vehicleChange("PUT|POST", "v1/vehicles/{id}/modes", (c, v) -> {
            for (String mode : List.of("garage", "transport")) {
                if (truthy(c.body.get("clear_" + mode + "_mode"))) merge(v, obj(mode + "_mode_begin", null, mode + "_mode_end", null));
                merge(v, pick(c.body, mode + "_mode_begin", mode + "_mode_end"));
            }
        });
        vehicleChange("PUT|POST", "v1/vehicles/{id}/no-alerts/{action}", (c, v) -> {
            boolean enable = "enable".equals(c.p.get("action"));
            merge(v, obj("no_alert_start", enable ? c.body.get("start") : null, "no_alert_end", enable ? c.body.get("end") : null));
        });
        on("GET", "v1/vehicles/{id}/notes", c -> {
            long id = myVehicleId(c);
            return obj("notes", arr(all("notes").filter(n -> num(n, "vehicle_id") == id)));
        });
        on("POST", "v1/vehicles/{id}/notes", c -> {
            JsonObject note = obj("id", nextId("notes", "id"), "vehicle_id", myVehicleId(c), "note", c.body.get("note"),
                    "user_id", c.user.get("id"), "created", now());
            coll("notes").add(note);
            return obj("note", note);
        });
        on("GET", "v1/vehicles/{id}/coupons", c -> { myVehicle(c, c.id("id")); return obj("coupons", coll("coupons")); });
        on("GET", "v1/units/{unit}/available-coupons", c -> obj("coupons", coll("coupons")));
        on("GET", "v1/vehicles/{id}/immobiliser/state", c -> obj("immobiliser", without(immobiliser(myVehicleId(c)), "vehicle_id")));
        on("PUT|POST", "v1/vehicles/{id}/immobiliser/state", c -> {  // a null state is automatic
            Boolean state = c.body.get("state") == null || c.body.get("state").isJsonNull() ? null : truthy(c.body.get("state"));
            return obj("immobiliser", without(merge(immobiliser(myVehicleId(c)), obj("state", state, "pendingState", state)), "vehicle_id"));
        });
        on("GET", "v1/vehicles/{id}/subscription", c -> {
            JsonObject v = myVehicle(c, c.id("id"));
            if (!paid) throw new Fail(404, "No active subscription for this vehicle");
            return obj("subscription", subscription(v));
        });
        on("GET", "v1/vehicles/{id}/certificate", c -> {
            String reg = str(myVehicle(c, c.id("id")), "registration");
            return pdf("certificate-" + reg + ".pdf", "Installation certificate " + reg);
        });
        on("GET", "v1/vehicles/{id}/key", c -> obj("key", all("keys").filter(k -> num(k, "unitId") == unitOf(c))
                .findFirst().orElseThrow(() -> new Fail(404, "This vehicle has no key"))));
        on("POST", "v1/vehicles/{id}/key", c -> {
            long unit = unitOf(c);
            coll("keys").asList().removeIf(k -> num(k.getAsJsonObject(), "unitId") == unit);
            JsonObject key = obj("unitId", unit, "tagKey", randomHex(16), "created", STAMP.format(LocalDateTime.now(ZoneOffset.UTC)), "pending", false);
            coll("keys").add(key);
            String phone = str(c.body, "phone_id");
            return obj("key", key, "phone_id", phone.isEmpty() ? randomHex(4) : phone);
        });
        on("DELETE", "v1/vehicles/{id}/key", c -> {
            long unit = unitOf(c);
            if (!coll("keys").asList().removeIf(k -> num(k.getAsJsonObject(), "unitId") == unit)) throw new Fail(404, "This vehicle has no key");
            return new JsonObject();
        });
    }

    private void journeyRoutes() {
        on("GET", "v1/journeys", c -> journeys(c, myVehicles(c).map(v -> num(v, "id")).collect(Collectors.toSet())));
        // the driver app's api/v1 path answers as the customer's, one "data" level deeper, as DriverRepository unwraps it
        on("GET", "api/v1/journeys", c -> obj("vehicle_journeys", obj("data",
                ((JsonObject) journeys(c, myVehicles(c).map(v -> num(v, "id")).collect(Collectors.toSet()))).get("vehicle_journeys"))));
        on("GET", "v1/vehicles/{id}/journeys", c -> journeys(c, Set.of(myVehicleId(c))));
        on("GET", "v1/vehicles/{id}/journeys/{start}/{end}", c -> {
            long id = myVehicleId(c), start = time(c.p.get("start"), -1), end = time(c.p.get("end"), -1);
            JsonObject j = all("journeys").filter(x -> num(x, "vehicle_id") == id && num(x, "start_time") == start
                    && (end < 0 || num(x, "end_time") == end)).findFirst().orElseThrow(() -> new Fail(404, "Journey not found"));
            JsonObject positions = obj("data", arr(IntStream.rangeClosed(0, 10).mapToObj(i -> journeyPoint(j, i / 10.0))));
            return obj("vehicle_journey", merge(j.deepCopy(), obj("positions", positions)));
        });
        on("GET", "api/v1/journeys/{start}/{end}", c -> {
            long start = time(c.p.get("start"), -1), end = time(c.p.get("end"), -1);
            Set<Long> ids = myVehicles(c).map(v -> num(v, "id")).collect(Collectors.toSet());
            return obj("vehicle_journey", all("journeys").filter(x -> ids.contains(num(x, "vehicle_id")) && num(x, "start_time") == start
                    && num(x, "end_time") == end).findFirst().orElseThrow(() -> new Fail(404, "Journey not found")));
        });
        for (String driver : List.of("", "api/")) on("GET", driver + "v1/journeys/calendar/{year}/{month}", c -> {
            Set<Long> ids = myVehicles(c).map(v -> num(v, "id")).collect(Collectors.toSet());
            String prefix = String.format("%04d-%02d", c.id("year"), c.id("month"));
            Map<String, Long> days = new TreeMap<>(all("journeys").filter(j -> ids.contains(num(j, "vehicle_id")))
                    .map(j -> LocalDate.ofInstant(Instant.ofEpochSecond(num(j, "start_time")), ZoneOffset.UTC).toString())
                    .filter(d -> d.startsWith(prefix)).collect(Collectors.groupingBy(d -> d, Collectors.counting())));
            return obj("vehicle_journey_calendar", arr(days.entrySet().stream().map(e -> obj("date", e.getKey(), "count", e.getValue()))));
        });
    }

    /** Everything that would move money answers 402 until a test sets paid through POST /standin/paid. */
    private void paymentRoutes() {
        on("GET", "v1/payments/units/{unit}/prices", c -> obj("plans", obj("data", coll("payment_plans")),
                "charges", obj("data", coll("payment_charges")), "show_monthly_banner", !paid));
        on("GET", "v1/payments/plans", c -> obj("plans", coll("payment_plans")));
        on("GET", "v1/payments/charges", c -> obj("charges", coll("payment_charges")));
        on("DELETE", "v1/payments/units/{unit}/subscription", c -> obj("customer", requirePaid(c)));
        on("GET", "v1/payments/customers", c -> obj("customer", paymentCustomer(c)));
        on("POST", "v1/payments/customers", c -> {
            merge(myCustomer(c), obj("stripe_id", "cus_standin_" + num(c.user, "customer_id"), "billing_address", c.body));
            return obj("customer", paymentCustomer(c));
        });
        on("GET", "v1/payments/customers/payment-method", c -> obj("payment_method", paid ? db.get("paid_payment_method") : null));
        on("GET", "v1/payments/ephemeral", c -> obj("ephemeral_key", "ek_standin_" + requirePaid(c)));
        on("POST", "v1/payments/setup-intents", c -> obj("intent", obj("client_secret", "seti_standin_" + requirePaid(c) + "_secret")));
        on("POST", "v1/payments/subscribe", c -> log("subscriptions", obj("customer", requirePaid(c), "unit_id", c.body.get("unit_id"),
                "plan_id", c.body.get("plan_id"), "coupon_code", c.body.get("coupon_code"))));
        on("POST", "v1/payments/charge", c -> obj("client_secret", "pi_standin_" + requirePaid(c) + "_secret", "payment_method_id", "pm_standin"));
    }

    private void driverRoutes() {
        on("GET", "v1/driver-behaviour/scores", c -> obj("scores", arr(myVehicles(c).map(v -> {
            List<JsonObject> found = scoredJourneys(c, num(v, "id"));
            long score = Math.round(found.stream().mapToLong(j -> num(j, "score")).average().orElse(0));
            return obj("vehicle_id", num(v, "id"), "vehicle_registration", str(v, "registration"), "vehicle_alias", str(v, "alias"),
                    "score", score, "acceleration_score", score, "deceleration_score", score, "idle_score", score,
                    "behaviour_summary", obj("journey_count", found.size(),
                            "total_journey_time_seconds", found.stream().mapToLong(j -> num(j, "end_time") - num(j, "start_time")).sum(),
                            "total_idle_seconds", found.stream().mapToLong(j -> num(j, "total_idle_time")).sum(),
                            "longest_idle_seconds", found.stream().mapToLong(j -> num(j, "longest_idle_time")).max().orElse(0),
                            "max_top_speed", found.stream().mapToLong(j -> num(j, "top_speed")).max().orElse(0)));
        }))));
        on("GET", "v1/driver-behaviour/vehicles/{id}/journeys", c -> {
            long id = myVehicleId(c);
            JsonObject v = myVehicle(c, id);
            List<JsonObject> found = scoredJourneys(c, id).stream().map(j -> obj("score", j.get("score"),
                    "startAddress", str(j, "start_address"), "endAddress", str(j, "end_address"),
                    "startTime", isoTime(num(j, "start_time")), "endTime", isoTime(num(j, "end_time")),
                    "distance", j.get("distance"), "topSpeed", j.get("top_speed"), "totalIdleTime", j.get("total_idle_time"),
                    "longestIdleTime", j.get("longest_idle_time"))).toList();
            return obj("journeyScores", obj("data", arr(found.stream()), "current_page", 1, "last_page", 1, "total", found.size()),
                    "vehicle", obj("vehicleId", id, "alias", v.get("alias"), "registration", v.get("registration"), "unitId", v.get("unit_id")));
        });
        on("PUT", "api/v1/drivers", c -> obj("driver", userView(merge(c.user, without(c.body, "password", "id", "customer_id")))));
        on("GET", "api/v1/vehicles", c -> obj("data", obj("vehicles", obj("data", obj("data", arr(myVehicles(c).map(this::details)))))));
        on("GET", "api/v1/drivers/stats", c -> {
            Set<Long> ids = myVehicles(c).map(v -> num(v, "id")).collect(Collectors.toSet());
            String month = YearMonth.now(ZoneOffset.UTC).toString();
            List<JsonObject> found = all("journeys").filter(j -> ids.contains(num(j, "vehicle_id"))).filter(j ->
                    LocalDate.ofInstant(Instant.ofEpochSecond(num(j, "start_time")), ZoneOffset.UTC).toString().startsWith(month)).toList();
            return obj("stats", obj("score", 80, "current_month", obj("journey_count", found.size(),
                    "journey_time_seconds", found.stream().mapToLong(j -> num(j, "end_time") - num(j, "start_time")).sum())));
        });
        on("GET", "api/v1/drivers/{id}", c -> obj("driver", userView(mineById(c, "users", "id"))));
        on("PUT", "api/v1/vehicles/{id}", c -> obj("vehicle", details(merge(myVehicle(c, c.id("id")), c.body))));
        on("GET", "api/v1/vehicles/{id}/position", c -> obj("position", dataOf(myVehicle(c, c.id("id")).get("latest_position"))));
    }

    /** A vehicle's journeys started in the query's from-to range, newest first, each with its score (50-99, fixed by its id). */
    private List<JsonObject> scoredJourneys(Call c, long vehicleId) {
        long from = time(c.q.get("from"), Long.MIN_VALUE), to = time(c.q.get("to"), Long.MAX_VALUE);
        return all("journeys").filter(j -> num(j, "vehicle_id") == vehicleId && num(j, "start_time") >= from && num(j, "start_time") <= to)
                .sorted(Comparator.comparingLong((JsonObject j) -> num(j, "start_time")).reversed())
                .map(j -> merge(j.deepCopy(), obj("score", 50 + num(j, "id") * 13 % 50))).toList();
    }

    /** The form the app's TimestampDateSerializer reads first (yyyy-MM-dd'T'HH:mm:ss, UTC). */
    private static String isoTime(long seconds) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(LocalDateTime.ofEpochSecond(seconds, 0, ZoneOffset.UTC));
    }

    private void installerRoutes() {
        open("GET", "v1/address/lookup/{postcode}", c -> obj("addresses", arr(all("addresses")
                .filter(a -> sameReg(str(a, "postcode"), c.p.get("postcode"))).map(a -> without(a, "postcode")))));
        open("POST", "v1/contact/register-interest", c -> log("contacts", c.body.deepCopy()));
        open("GET", "v1/registration/dna/{code}", c -> obj("product", product("dna", c.p.get("code"))));
        open("POST", "v1/registration/customer-full", c -> createCustomer(c, true));
        on("GET", "v1/register/x-series/{code}", c -> obj("product", product("xseries", c.p.get("code"))));
        on("POST", "v1/register/dna", c -> obj("product", registerProduct(c, "dna")));
        on("POST", "v1/register/x-series", c -> obj("product", registerProduct(c, "xseries")));
        on("POST", "v1/register/units", c -> obj("unit", createUnit(c)));
        on("GET", "v1/installer/products/dna/{code}", c -> obj("product", product("dna", c.p.get("code"))));
        on("GET", "v1/installer/products/x-series/{code}", c -> obj("product", product("xseries", c.p.get("code"))));
        on("POST", "v1/installer/products/dna", c -> obj("product", registerProduct(c, "dna")));
        on("POST", "v1/installer/products/x-series", c -> obj("product", registerProduct(c, "xseries")));
        on("POST", "v1/installer/units", c -> obj("unit", createUnit(c)));
        on("GET", "v1/installer/units/{id}", c -> obj("unit", unitView(found("units", "id", c.id("id")))));
        on("GET", "v1/installer/units/{id}/tags", c -> obj("tags", arr(all("vts_tags")
                .filter(t -> num(t, "unitId") == c.id("id")).map(t -> obj("vtsTag", t)))));
        on("GET", "v1/installer/modules", c -> obj("config", db.get("installer_config")));
        on("GET", "v1/installer/units/{id}/pre-installation-certificate", c ->
                pdf("pre-installation-" + num(found("units", "id", c.id("id")), "id") + ".pdf", "Pre-installation certificate, unit " + c.p.get("id")));
        on("GET", "v1/installer/vehicles", c -> obj("vehicles", arr(all("installer_vehicles")
                .filter(v -> num(v, "dealership_id") == num(c.user, "dealership_id")))));
        on("POST", "v1/installer/vehicles", c -> {
            JsonObject v = pick(c.body, "customer_id", "registration", "alias", "vin", "make", "model", "colour", "description", "fuel_type", "fitter_id");
            merge(v, obj("dealership_id", c.user.get("dealership_id"), "install_complete", 0, "timestamp", now()));
            v.addProperty("id", nextId("installer_vehicles", "id"));
            coll("installer_vehicles").add(v);
            return obj("vehicle", v);
        });
        on("PUT", "v1/installer/vehicles/{id}/alarm", c -> log("products", obj("id", nextId("products", "id"), "type", "alarm",
                // the id that products/basic gives: a customer vehicle's, or an installer vehicle's
                "vehicle_id", num(Stream.concat(all("vehicles"), all("installer_vehicles")).filter(v -> num(v, "id") == c.id("id"))
                        .findFirst().orElseThrow(() -> new Fail(404, "Vehicle not found")), "id"),
                "product_model_id", c.body.get("product_model_id"), "code", c.body.get("product_code"))));
        on("GET", "v1/installer/alarm-dealers", c -> obj("dealership_ids", db.get("alarm_dealers")));
        on("GET", "v1/products/types/{type}/models", c -> obj("product_models", coll("alarm_models")));
        on("GET", "v1/installer/customers", c -> {
            String query = c.q.getOrDefault("query", "").toLowerCase();
            return obj("customers", arr(all("customers").filter(x -> query.isEmpty()
                    || (str(x, "company") + " " + str(x, "email")).toLowerCase().contains(query)).map(this::customerSearchView)));
        });
        on("POST", "v1/installer/customers", c -> createCustomer(c, false));
        on("POST", "v1/installer/customers/user", c -> {
            JsonObject customer = found("customers", "id", num(c.body, "customer_id"));
            JsonObject u = newUser(c.body, customer, str(c.body, "first_name"), str(c.body, "last_name"), "CustomerUser");
            return obj("user", merge(customerSearchView(customer), obj("id", u.get("id"), "email", u.get("email"))));
        });
        on("POST", "v1/installer/liveview", c -> log("liveviews", c.body.deepCopy()));
        on("GET", "v1/installer/position/{id}", c -> {
            JsonObject camel = new JsonObject();
            // the installer's vehicle, placed by its unit's latest position among the customer vehicles
            long unit = num(found("installer_vehicles", "id", c.id("id")), "unit_id");
            dataOf(found("vehicles", "unit_id", unit).get("latest_position")).entrySet().forEach(e -> camel.add(camel(e.getKey()), e.getValue()));
            camel.addProperty("timestamp", java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")
                    .withZone(java.time.ZoneId.systemDefault()).format(java.time.Instant.ofEpochSecond(num(camel, "timestamp"))));
            return obj("vehicle", camel);
        });
        on("GET", "v1/installer/signalstrength", c -> obj("signal_strength", db.get("signal_strength")));
        on("GET", "v1/dealership/fitters", c -> obj("users", arr(all("users")
                .filter(u -> num(u, "dealership_id") != 0 && num(u, "dealership_id") == num(c.user, "dealership_id"))
                .map(u -> obj("id", u.get("id"), "full_name", str(u, "first_name") + " " + str(u, "last_name"),
                        "dealership", obj("data", obj("dealership_id", u.get("dealership_id"), "company", "Demo Installs Ltd")))))));
        // series guides: plain lookup tables, children filtered by their parent's id
        on("GET", "v1/s-series/makes", c -> obj("vehicle_makes", coll("s_makes")));
        on("GET", "v1/s-series/makes/{id}/models", c -> children("vehicle_make_models", "s_models", "vehicleMakeId", c));
        on("GET", "v1/s-series/models/{id}/variants", c -> children("vehicle_model_year_variants", "s_variants", "vehicleModelId", c));
        on("GET", "v1/x-series/vehicle-types", c -> obj("vehicle_types", coll("x_vehicle_types")));
        on("GET", "v1/x-series/vehicle-types/{id}/makes", c -> children("makes", "x_makes", "vehicleTypeId", c));
        on("GET", "v1/x-series/makes/{id}/models", c -> children("models", "x_models", "vehicleMakeId", c));
        on("GET", "v1/x-series/models/{id}/years", c -> children("years", "x_years", "vehicleModelId", c));
        on("GET", "v1/x-series/years/{id}/variants", c -> children("vehicle_model_variants", "x_variants", "vehicleYearId", c));
        on("GET", "v1/x-series/variants/{id}/download", c -> {
            JsonObject variant = found("x_variants", "id", c.id("id"));
            if (str(variant, "download_link").isEmpty()) throw new Fail(404, "No document for this variant");
            return pdf(str(variant, "download_link"), "X Series guide, " + str(variant, "variant"));
        });
        on("GET", "v1/x-series/variants/{id}/request-file", c ->
                log("file_requests", obj("variant_id", num(found("x_variants", "id", c.id("id")), "id"), "user_id", c.user.get("id"))));
    }

    // ------------------------------------------------------------------ handlers

    private Object login(Call c) {
        String email = str(c.body, "email").trim(), password = str(c.body, "password");
        if (email.isEmpty() || password.isEmpty()) throw new Fail(422, "The email and password fields are required");
        JsonObject u = all("users").filter(x -> str(x, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
        if (u == null || !password.equals(str(u, "password"))) throw new Fail(401, "These credentials do not match our records");
        return obj("auth", issue(u), "user", userView(u));
    }

    /** A fresh token; "auth" carries it both flat and under "data", the two forms the app's models read. */
    private JsonObject issue(JsonObject user) {
        String token = randomHex(24);
        long ttl = db.has("token_ttl_seconds") ? db.get("token_ttl_seconds").getAsLong() : 3600;
        tokens.put(token, new long[] {num(user, "id"), System.currentTimeMillis() + ttl * 1000});
        return obj("token", token, "data", obj("token", token));
    }

    private Object journeys(Call c, Set<Long> vehicleIds) {
        long from = time(c.q.get("from"), Long.MIN_VALUE), to = time(c.q.get("to"), Long.MAX_VALUE);
        List<JsonObject> found = all("journeys").filter(j -> vehicleIds.contains(num(j, "vehicle_id")))
                .filter(j -> num(j, "start_time") >= from && num(j, "start_time") <= to)
                .sorted(Comparator.comparingLong((JsonObject j) -> num(j, "start_time")).reversed()).toList();
        int limit = (int) Math.max(1, time(c.q.get("limit"), 100)), pages = Math.max(1, (found.size() + limit - 1) / limit);
        int page = (int) Math.min(pages, Math.max(1, time(c.q.get("page"), 1)));
        List<JsonObject> slice = found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit));
        return obj("vehicle_journeys", obj("data", arr(slice.stream()), "meta", obj("total_items", found.size(),
                "item_count", slice.size(), "total_pages", pages, "current_page", page)));
    }

    /**
     * Customer sign-up (customer-full): a customer, its first user and a site. The installer's new customer
     * ([withUser] false) is the customer alone: the installer adds its first user in the next step.
     */
    private Object createCustomer(Call c, boolean withUser) {
        if (withUser && str(c.body, "password").isEmpty()) throw new Fail(422, "The password field is required");
        if (c.body.has("confirm_password") && !str(c.body, "password").equals(str(c.body, "confirm_password"))) {
            throw new Fail(422, "The password confirmation does not match");
        }
        JsonObject b = c.body;
        JsonObject customer = obj("id", nextId("customers", "id"), "dealership_id", c.user == null ? 0 : num(c.user, "dealership_id"),
                "company", b.get("name"), "address", b.get("address"), "address2", b.get("address_line_2"), "address3", b.get("address_line_3"),
                "county", b.get("county"), "postcode", b.get("postcode"), "country", b.get("country"), "timezone", "Europe/London",
                "primary_phone", b.get("phone"), "fax", "", "email", b.get("email"), "description", null, "texts", 0,
                "new_user_notify", truthy(b.get("notification_user_created")) ? 1 : 0,
                "new_driver_notify", truthy(b.get("notification_driver_created")) ? 1 : 0,
                "show_map_speed", true, "gsense", 0, "invoiced_monthly", 0);
        JsonObject view = obj("data", pick(customer, "id", "dealership_id", "company", "address", "address2", "address3",
                "county", "postcode", "country", "timezone", "primary_phone", "fax", "email", "description"));
        if (!withUser) {
            coll("customers").add(customer);
            return obj("customer", view);
        }
        String[] name = str(b, "name").split(" ", 2);
        JsonObject user = newUser(b, customer, name[0], name.length > 1 ? name[1] : "", "CustomerSuper");
        coll("customers").add(customer);
        JsonObject site = all("sites").filter(s -> "customer".equals(str(s, "user_type"))).findFirst().map(JsonObject::deepCopy)
                .orElse(obj("service", "tracking", "api_url", "https://localhost", "user_type", "customer"));
        coll("sites").add(merge(site, obj("email", user.get("email"), "name", customer.get("company"))));
        if (!str(b, "brand").isEmpty()) site.add("brand", b.get("brand"));
        return obj("customer", view, "auth", issue(user));
    }

    private JsonObject newUser(JsonObject body, JsonObject customer, String first, String last, String type) {
        String email = str(body, "email").trim();
        if (email.isEmpty()) throw new Fail(422, "The email field is required");
        if (all("users").anyMatch(u -> str(u, "email").equalsIgnoreCase(email))) throw new Fail(422, "The email has already been taken");
        JsonObject u = obj("id", nextId("users", "id"), "customer_id", customer.get("id"), "dealership_id", 0, "type", type,
                "first_name", first, "last_name", last, "email", email, "password", body.get("password"), "active", true,
                "timezone", "Europe/London", "mobile_phone", body.get("phone"), "distance_units", "miles", "volume_units", "gallons",
                "access_rights", new JsonArray());
        coll("users").add(u);
        return u;
    }

    private JsonObject product(String type, String code) {
        return all("products").filter(p -> type.equals(str(p, "type")) && str(p, "code").equalsIgnoreCase(code)).findFirst()
                .orElseThrow(() -> new Fail(404, "Product code " + code + " not found"));
    }

    private JsonObject registerProduct(Call c, String type) {
        return merge(product(type, str(c.body, "code")), pick(c.body, "vehicle_id", "customer_id", "pin"));
    }

    private JsonObject createUnit(Call c) {
        long id = num(c.body, "unit_id") != 0 ? num(c.body, "unit_id") : nextId("units", "id");
        JsonObject unit = byId("units", "id", id).orElse(null);
        if (unit == null) coll("units").add(unit = obj("id", id, "type", "STM01F"));
        merge(unit, without(c.body, "unit_id"));
        long vehicleId = num(c.body, "vehicle_id");
        Stream.concat(all("installer_vehicles"), all("vehicles")).filter(v -> vehicleId != 0 && num(v, "id") == vehicleId)
                .forEach(v -> merge(v, v.has("install_complete") ? obj("unit_id", id, "install_complete", 1) : obj("unit_id", id)));
        return unitView(unit);
    }

    private String requirePaid(Call c) {
        if (!paid) throw new Fail(402, "Payment required: this account has no active subscription or payment method");
        return Long.toString(num(c.user, "customer_id"));
    }

    // ------------------------------------------------------------------ views

    private JsonObject details(JsonObject v) {
        JsonObject d = v.deepCopy(), unit = dataOf(d.get("unit"));
        long id = num(v, "id");
        d.add("groups", obj("data", arr(all("vehicle_groups").filter(g -> groupIds(g).contains(id)).map(this::groupView))));
        if (unit.size() > 0) unit.add("subscription", obj("data", paid ? unitSubscription(v) : null));
        return d;
    }

    /** The unit's subscription inside a vehicle's details: its dates as yyyy-MM-dd, as the unit's Subscription reads them
     *  (strictly, in the zero speed and privacy answers: without "recurring", which only the vehicle's own subscription has). */
    private JsonObject unitSubscription(JsonObject v) {
        JsonObject s = without(subscription(v), "recurring");
        for (String key : List.of("sub_start", "sub_end"))
            if (s.has(key) && !s.get(key).isJsonNull()) s.addProperty(key, LocalDate.ofEpochDay(Math.floorDiv(time(str(s, key), 0), 86400)).toString());
        return s;
    }

    private JsonObject shortView(JsonObject v) {
        JsonObject p = dataOf(v.get("latest_position")), hc = dataOf(v.get("healthcheck")), sub = subscription(v);
        long now = now(), id = num(v, "id");
        JsonObject s = pick(v, "id", "customer_id", "unit_id", "timestamp", "alias", "registration", "make", "model", "type",
                "g_sense", "ewm_enabled", "links");
        merge(s, obj("garage_mode", num(v, "garage_mode_end") > now, "transport_mode", num(v, "transport_mode_end") > now,
                "no_alert_mode", num(v, "no_alert_end") > now, "sub_expired", !paid,
                "sub_end", paid ? time(str(sub, "sub_end"), 0) : null, "sub_length", paid ? sub.get("length") : null,
                "healthcheck_received_at", hc.get("received_at"), "healthcheck_vehicle_battery_voltage", hc.get("vehicle_battery_voltage"),
                "groups", arr(all("vehicle_groups").filter(g -> groupIds(g).contains(id)).map(g -> g.get("id"))),
                "privacy_mode", v.get("privacy_mode_enabled"), "zero_speed_mode", v.get("zero_speed_mode_enabled")));
        return merge(s, pick(p, "state", "lat", "lng", "speed", "ignition", "engine", "bearing"));
    }

    private JsonObject subscription(JsonObject v) {
        JsonObject s = db.get("paid_subscription") instanceof JsonObject t ? t.deepCopy() : obj("length", 12, "sub_end", 2082758400);
        return merge(s, obj("unit_id", v.get("unit_id"), "customer_id", v.get("customer_id")));
    }

    private JsonObject groupView(JsonObject g) { return merge(g.deepCopy(), obj("vehicle_count", groupIds(g).size())); }

    private JsonObject eventView(JsonObject e) {
        Optional<JsonObject> alert = byId("alerts", "alert_id", num(e, "alert_id"));
        JsonObject out = merge(obj("alert", obj("data", alert.map(JsonObject::deepCopy).orElse(null))), e);
        if (!out.has("alert_name")) out.add("alert_name", el(alert.map(a -> a.get("name")).orElse(null)));
        return out;
    }

    private JsonObject userView(JsonObject u) {
        return merge(without(u, "password", "access_rights"), obj("full_name", (str(u, "first_name") + " " + str(u, "last_name")).trim(),
                "customer", obj("data", byId("customers", "id", num(u, "customer_id")).map(this::customerView).orElse(null)),
                "permissions", new JsonArray()));
    }

    private JsonObject customerView(JsonObject c) { return without(c, "stripe_id", "billing_address"); }

    private JsonObject customerSearchView(JsonObject c) {
        List<JsonObject> users = all("users").filter(u -> num(u, "customer_id") == num(c, "id")).toList();
        JsonElement brand = users.stream().flatMap(u -> all("sites").filter(s -> str(s, "email").equalsIgnoreCase(str(u, "email"))))
                .map(s -> s.get("brand")).findFirst().orElse(JsonNull.INSTANCE);
        return obj("id", c.get("id"), "customerId", c.get("id"), "company", c.get("company"), "hasUsers", !users.isEmpty(),
                "brand", brand, "email", c.get("email"));
    }

    private JsonObject paymentCustomer(Call c) { return obj("stripe_id", myCustomer(c).get("stripe_id"), "payment_set_up", paid); }
    /** A unit as the installer reads it (strictly: no other fields); in use (1) once a vehicle carries it. */
    private JsonObject unitView(JsonObject u) {
        boolean inUse = Stream.concat(all("vehicles"), all("installer_vehicles")).anyMatch(v -> num(v, "unit_id") == num(u, "id"));
        return obj("id", u.get("id"), "type", u.get("type"), "inUse", inUse ? 1 : 0);
    }

    private JsonObject immobiliser(long vehicleId) {
        return byId("immobilisers", "vehicle_id", vehicleId).orElseGet(() -> {
            JsonObject s = obj("vehicle_id", vehicleId, "state", false, "pendingCommand", false, "trackerPending", false, "pendingState", false);
            coll("immobilisers").add(s);
            return s;
        });
    }

    /** The position a share [f] of the way from the journey's start (0) to its end (1), on a straight line. */
    private static JsonObject journeyPoint(JsonObject j, double f) {
        String end = f < 1 ? "start" : "end";
        double lat = j.get("start_lat").getAsDouble() * (1 - f) + j.get("end_lat").getAsDouble() * f;
        double lng = j.get("start_lng").getAsDouble() * (1 - f) + j.get("end_lng").getAsDouble() * f;
        return obj("vehicle_id", j.get("vehicle_id"), "customer_id", j.get("customer_id"),
                "timestamp", num(j, "start_time") + Math.round((num(j, "end_time") - num(j, "start_time")) * f),
                "state", f == 0 ? "IGN" : f < 1 ? "DRV" : "SLP", "lat", lat, "lng", lng, "speed", f == 0 || f == 1 ? 0 : 20,
                "ignition", f < 1, "engine", 0, "bearing", 0, "address", f == 0 || f == 1 ? j.get(end + "_address") : null);
    }

    /** The old client posts {"position": {lat, lng}, "radius"}; stored geofences keep lat/lng and geofence_data.data. */
    private void normaliseGeofence(Call c, JsonObject g) {
        if (g.remove("position") instanceof JsonObject pos) merge(g, pick(pos, "lat", "lng"));
        if (g.has("color")) g.add("colour", g.remove("color"));
        JsonElement points = g.has("positions") ? g.remove("positions") : g.remove("points");
        if (points != null || !g.has("geofence_data")) {
            g.add("geofence_data", obj("data", obj("points", points != null ? points : new JsonArray(), "radius", g.get("radius"))));
        }
    }

    /** The app posts "vehicles": [ids]; groups store {"data": [{"id"}]}, as VehicleGroup reads it. */
    private void normaliseGroup(Call c, JsonObject g) {
        if (g.get("vehicles") instanceof JsonArray ids) {
            g.add("vehicles", obj("data", arr(stream(ids).map(id -> obj("id", id.isJsonObject() ? id.getAsJsonObject().get("id") : id)))));
        }
        Set<Long> mine = myVehicles(c).map(v -> num(v, "id")).collect(Collectors.toSet());
        if (!mine.containsAll(groupIds(g))) throw new Fail(422, "A group may only hold your own vehicles");
    }

    // ------------------------------------------------------------------ data helpers

    private JsonArray coll(String name) {
        if (!(db.get(name) instanceof JsonArray)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private Stream<JsonObject> all(String name) { return stream(coll(name)).map(JsonElement::getAsJsonObject); }
    private Optional<JsonObject> byId(String coll, String idField, long id) { return all(coll).filter(o -> num(o, idField) == id).findFirst(); }

    private JsonObject found(String coll, String idField, long id) {
        return byId(coll, idField, id).orElseThrow(() -> new Fail(404, coll + " " + id + " not found"));
    }
    private long nextId(String coll, String idField) { return all(coll).mapToLong(o -> num(o, idField)).max().orElse(0) + 1; }

    /** Appends a record of what was asked (a log collection nobody lists) and answers an empty object. */
    private JsonObject log(String coll, JsonObject record) {
        coll(coll).add(merge(record, obj("timestamp", now())));
        return new JsonObject();
    }

    private boolean mine(Call c, JsonObject o) { return !o.has("customer_id") || num(o, "customer_id") == num(c.user, "customer_id"); }

    private JsonObject mineById(Call c, String coll, String idField) {
        return byId(coll, idField, c.id("id")).filter(o -> mine(c, o)).orElseThrow(() -> new Fail(404, coll + " " + c.p.get("id") + " not found"));
    }

    private Stream<JsonObject> myVehicles(Call c) { return all("vehicles").filter(v -> mine(c, v)); }

    private JsonObject myVehicle(Call c, long id) {
        return myVehicles(c).filter(v -> num(v, "id") == id).findFirst().orElseThrow(() -> new Fail(404, "Vehicle " + id + " not found"));
    }

    private long myVehicleId(Call c) { return num(myVehicle(c, c.id("id")), "id"); }

    private long unitOf(Call c) {
        long unit = num(myVehicle(c, c.id("id")), "unit_id");
        if (unit == 0) throw new Fail(404, "This vehicle has no unit");
        return unit;
    }

    private JsonObject myCustomer(Call c) { return found("customers", "id", num(c.user, "customer_id")); }

    private static JsonObject dataOf(JsonElement w) { return w instanceof JsonObject o && o.get("data") instanceof JsonObject d ? d : new JsonObject(); }

    private static Set<Long> groupIds(JsonObject g) {
        return g.get("vehicles") instanceof JsonObject w && w.get("data") instanceof JsonArray a
                ? stream(a).map(e -> num(e.getAsJsonObject(), "id")).collect(Collectors.toSet()) : Set.of();
    }

    private boolean hasProduct(String type, long vehicleId) {
        return vehicleId != 0 && all("products").anyMatch(p -> type.equals(str(p, "type")) && num(p, "vehicle_id") == vehicleId);
    }

    private Object children(String key, String coll, String parentField, Call c) {
        return obj(key, arr(all(coll).filter(o -> num(o, parentField) == c.id("id"))));
    }

    private static Stream<JsonObject> limit(Call c, Stream<JsonObject> s) {
        long n = time(c.q.get("limit"), 0);
        return n > 0 ? s.limit(n) : s;
    }

    private static JsonObject merge(JsonObject target, JsonObject changes) {
        changes.entrySet().forEach(e -> target.add(e.getKey(), e.getValue().deepCopy()));
        return target;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String k : keys) if (from.has(k)) out.add(k, from.get(k).deepCopy());
        return out;
    }

    private static JsonObject without(JsonObject from, String... keys) {
        JsonObject out = from.deepCopy();
        for (String k : keys) out.remove(k);
        return out;
    }

    private static Stream<JsonElement> stream(JsonArray a) { return a == null ? Stream.empty() : StreamSupport.stream(a.spliterator(), false); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(Stream<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonElement el(Object x) { return x == null ? JsonNull.INSTANCE : x instanceof JsonElement e ? e : GSON.toJsonTree(x); }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (!(e instanceof JsonPrimitive p)) return 0;
        try { return p.getAsBigDecimal().longValue(); } catch (NumberFormatException notANumber) { return 0; }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean truthy(JsonElement e) {
        return e instanceof JsonPrimitive p && (p.getAsString().equalsIgnoreCase("true") || p.getAsString().equals("1"));
    }

    private static JsonElement toNumber(JsonElement e) {
        try { return new JsonPrimitive(Double.parseDouble(e.getAsString())); } catch (RuntimeException notANumber) { return JsonNull.INSTANCE; }
    }

    private static boolean sameReg(String a, String b) { return a.replace(" ", "").equalsIgnoreCase(b == null ? "" : b.replace(" ", "")); }

    private static String camel(String snake) {
        StringBuilder b = new StringBuilder();
        for (String part : snake.split("_")) b.append(b.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        return b.toString();
    }

    private static String randomHex(int bytes) {
        byte[] raw = new byte[bytes];
        RANDOM.nextBytes(raw);
        return HexFormat.of().formatHex(raw);
    }

    private static long now() { return System.currentTimeMillis() / 1000; }

    /** Epoch seconds from seconds, milliseconds, "yyyy-MM-dd HH:mm:ss", an ISO instant or a date; def when blank or unreadable. */
    static long time(String s, long def) {
        if (s == null || s.isBlank() || s.equals("null")) return def;
        List<Function<String, Long>> forms = List.of(
                x -> { long n = Long.parseLong(x); return Math.abs(n) > 100_000_000_000L ? n / 1000 : n; },
                x -> Instant.parse(x).getEpochSecond(),
                x -> LocalDateTime.parse(x.replace('T', ' '), STAMP).toEpochSecond(ZoneOffset.UTC),
                x -> LocalDate.parse(x).atStartOfDay().toEpochSecond(ZoneOffset.UTC));
        for (Function<String, Long> form : forms) {
            try { return form.apply(s.trim()); } catch (RuntimeException tryNextForm) { continue; }
        }
        return def;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** A JSON object body; a form-encoded body is read into one too. */
    private static JsonObject parseBody(String body) {
        if (body == null || body.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException notJson) {
            JsonObject form = new JsonObject();
            query(body.trim()).forEach(form::addProperty);
            return form;
        }
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", null);
    }

    /** A one-page PDF holding one line of text. */
    private static Reply pdf(String fileName, String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), xref = new StringBuilder("0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append('\n').append(xref).append("trailer\n<< /Size ").append(objects.length + 1)
                .append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Reply(200, b.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf", fileName);
    }

    private static String reason(int code) {
        return Map.of(401, "Unauthorized", 402, "Payment Required", 403, "Forbidden", 404, "Not Found", 422, "Unprocessable Entity")
                .getOrDefault(code, code < 500 ? "Bad Request" : "Server Error");
    }
}
