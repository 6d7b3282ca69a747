/*
 * REST API part (/api) of the local replacement server in stubs/server, for development and tests: every endpoint
 * the app calls, doing the work on the in-memory data seeded from data.json (stored posts are returned by later
 * reads, searches filter by their query, actions change states, unread counts are computed). Answers use the
 * envelope {"version":{...},"data":...,"metadata":{...}}; refusals are 400s with
 * {"errors":[{"path","message","label","code"}]}; a call without a live access_token header gets 401.
 * JSON keys are the field names of the app's datamodel classes. Keys starting with "_" are kept internal.
 */
package stub;

import com.google.gson.*;
import stub.StubServer.Fail;
import stub.StubServer.Reply;
import stub.StubServer.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.*;

import static stub.StubServer.*;

final class Api {
    interface H { Object run(Req r) throws Exception; }

    static final class Route {
        final String method; final Pattern p; final boolean open; final H h;
        Route(String method, String pattern, boolean open, H h) {
            this.method = method; this.open = open; this.h = h;
            p = Pattern.compile(pattern.replace("{}", "([^/]+)"));
        }
    }

    static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** UserAssociationStatus -> the actions it offers (as the app's enum says), and action -> the status it leads to. */
    static final Map<String, List<String>> FOLLOW_UP = Map.of("notConnected", List.of("connect"), "waiting", List.of("cancel"),
            "pending", List.of("accept", "reject"), "accepted", List.of("disconnect"), "rejected", List.of("remove", "connect"),
            "disconnected", List.of("remove", "connect"), "cancelled", List.of("remove", "connect"), "removed", List.of("connect"));
    static final Map<String, String> AFTER = Map.of("connect", "pending", "cancel", "cancelled", "accept", "accepted",
            "reject", "rejected", "disconnect", "disconnected", "remove", "removed");

    final StubServer s;
    final List<Route> routes = new ArrayList<>();

    void on(String m, String pattern, H h) { routes.add(new Route(m, pattern, false, h)); }
    void open(String m, String pattern, H h) { routes.add(new Route(m, pattern, true, h)); }

    Api(StubServer s) {
        this.s = s;
        // start, sign-in, sign-up, reset, account (issues 5, 10, 11, 12)
        on("GET", "v1/ids", r -> ids(r.user));
        on("GET", "v1/members/{}/profile", r -> combined(needUser(r.p[0]), null));
        on("GET", "v1/companies/{}/employees/{}/profile", r -> combined(needUser(r.p[1]), r.p[0]));
        on("GET", "v1/profile", r -> combined(r.user, null));
        on("PUT", "v1/members/{}/profile", r -> saveProfile(needUser(r.p[0]), r.json()));
        on("PUT", "v1/companies/{}/employees/{}/profile", r -> saveProfile(needUser(r.p[1]), r.json()));
        on("PUT", "v1/profile", r -> saveProfile(r.user, r.json()));
        on("GET", "v1/configurations/{}", r -> {
            JsonObject c = ob(db().getAsJsonObject("configurations"), r.p[0]);
            if (c == null) throw new Fail(400, "10010", "Unknown configuration type " + r.p[0]);
            return c;
        });
        open("GET", "v1/users/terms", r -> db().get("terms"));
        open("POST", "v1/users/terms/{}/version/{}/acceptance", r -> add("termsAcceptances", obj("termsId", r.p[1], "at", now())));
        open("POST", "v1/users/requests/passwordreset", r -> {
            if (userByName(r.q("email")) == null) throw new Fail(400, "10004", "No account is registered with " + r.q("email"), "email");
            return add("passwordResets", obj("email", r.q("email"), "at", now()));
        });
        open("POST", "v1/users/{}/requests/confirmation", r -> add("confirmations", obj("userId", needUser(r.p[0]).get("id"), "at", now())));
        open("GET", "v1/validations/email", r -> { freeEmail(r.q("email")); return obj("email", r.q("email"), "available", true); });
        open("POST", "v1/users/user", r -> createUser(r.json()));
        on("POST", "v1/mobiles/{}/{}", r -> mobile(r, true));
        on("DELETE", "v1/mobiles/{}/{}", r -> mobile(r, false));
        on("GET", "v1/members/{}/mobiles/{}", r -> obj("registered", list(db().getAsJsonArray("mobiles")).stream()
                .anyMatch(m -> r.p[1].equals(str(m, "token")) && r.p[0].equals(str(m, "userId")))));
        // home, notifications (issue 12), polling (issue 15)
        on("GET", "v1/members/{}/notifications", r -> notifications(r, Set.of(r.p[0]), true));
        on("GET", "v1/companies/{}/employees/{}/notifications", r -> notifications(r, Set.of(r.p[0], r.p[1]), true));
        on("GET", "v1/members/{}/notifications/stats", r -> notifications(r, Set.of(r.p[0]), false));
        on("GET", "v1/companies/{}/employees/{}/notifications/stats", r -> notifications(r, Set.of(r.p[0], r.p[1]), false));
        on("PUT", "v1/members/{}/notifications/{}/read", r -> markRead(r.p[1]));
        on("PUT", "v1/companies/{}/employees/{}/notifications/{}/read", r -> markRead(r.p[2]));
        on("GET", "v1/drivers/{}/search/loads", r -> search(r, l -> r.p[0].equals(driverOf(l)), companyOf(r.user)));
        on("GET", "v1/companies/{}/employees/{}/search/loads/awarded", r -> search(r, l -> r.p[0].equals(carrierOf(l)), r.p[0]));
        // marketplace, details, quotes (issue 13)
        on("GET", "v1/companies/{}/employees/{}/search/marketplace", r -> search(r, this::onMarket, r.p[0]));
        on("GET", "v1/search/load", r -> search(r, this::onMarket, companyOf(r.user)));
        on("GET", "place/autocomplete", r -> options(places(r.q("input"), true)));
        on("GET", "place/latlon/{}", r -> options(places(r.p[0], true)));
        on("GET", "address/suggestions", r -> options(places(r.q("input"), false)).get("options"));   // FindAddressPresenter reads a list
        on("GET", "place/details/{}", r -> placeDetails(r.p[0]));
        on("GET", "geocode", r -> {
            List<JsonObject> l = places(r.q("address"), false);
            return l.isEmpty() ? obj("value", r.q("address")) : option(l.get(0));
        });
        on("GET", "v1/drivers/{}/loads/{}", r -> loadDetail(r, r.p[1], companyOf(r.user)));
        on("GET", "v1/companies/{}/employees/{}/loads/{}", r -> loadDetail(r, r.p[2], r.p[0]));
        on("GET", "v1/loads/{}", r -> loadDetail(r, r.p[0], companyOf(r.user)));
        on("GET", "v1/quotes/calculate-quote-price", this::quotePrice);
        on("GET", "v1/companies/{}/quotes", r -> quotes(r, r.p[0]));
        on("GET", "v1/quotes", r -> quotes(r, companyOf(r.user)));
        on("GET", "v1/quotes/{}", r -> bidOut(needBid(r.p[0])));
        on("POST", "v1/companies/{}/quotes/quote", r -> submitQuote(r, r.p[0]));
        on("POST", "v1/quotes/quote", r -> submitQuote(r, companyOf(r.user)));
        on("POST", "v1/companies/{}/quotes/{}/withdraw", r -> withdraw(r.p[1]));
        on("POST", "v1/quotes/{}/withdraw", r -> withdraw(r.p[0]));
        on("POST", "v1/load/assignment", this::assign);
        on("GET", "v1/companies/{}/loads/{}/drivers", r -> drivers(r.p[0], true));
        on("GET", "v1/loads/{}/drivers", r -> drivers(companyOf(r.user), true));
        // driving a load, notes, uploads (issues 14, 15)
        on("POST", "v1/drivers/{}/loads/{}/{}", r -> drive(r, r.p[0], r.p[1], r.p[2]));
        on("POST", "v1/drivers/{}/notes/note", this::addNote);
        on("POST", "v1/companies/{}/employees/{}/notes/note", this::addNote);
        on("POST", "v1/supervisor/notes/note", this::addNote);
        on("POST", "v1/notes/note", this::addNote);
        on("PUT", "v1/members/{}/notes/{}/status/read", r -> noteRead(r.p[1], r.p[0]));
        on("PUT", "v1/notes/{}/status/read", r -> noteRead(r.p[0], str(r.user, "id")));
        on("DELETE", "v1/supervisor/notes/{}", r -> deleteNote(r, r.p[0], true));
        on("DELETE", "v1/members/{}/notes/{}", r -> deleteNote(r, r.p[1], false));
        on("DELETE", "v1/company/{}/employees/{}/notes/{}", r -> deleteNote(r, r.p[2], false));
        on("DELETE", "v1/notes/{}", r -> deleteNote(r, r.p[0], false));
        on("POST", "v1/members/{}/documents/document", r -> upload(r, prof(needUser(r.p[0]))));
        on("POST", "v1/companies/{}/documents/document", r -> upload(r, needCompany(r.p[0])));
        on("POST", "v1/supervisor/documents/document", r -> upload(r, null));
        on("POST", "v1/documents/document", r -> upload(r, companyOf(r.user) != null ? company(companyOf(r.user)) : prof(r.user)));
        // profile, documents, contacts, invitations, relations, search (issue 16)
        on("GET", "v1/companies/{}/documents", r -> arr(needCompany(r.p[0]), "documents"));
        on("GET", "v1/members/{}/documents", r -> arr(prof(needUser(r.p[0])), "documents"));
        on("PUT", "v1/companies/{}/members/{}/documents/{}", r -> updateDocument(r.p[2], r.json()));
        on("DELETE", "v1/documents/{}", r -> deleteDocument(r.p[0]));
        on("GET", "v1/companies/{}/contacts", r -> arr(needCompany(r.p[0]), "contacts"));
        on("GET", "v1/companies/{}/contacts/{}", r -> needContact(r.p[0], r.p[1]));
        on("POST", "v1/companies/{}/contacts/contact", r -> saveContact(r.p[0], null, r.json()));
        on("PUT", "v1/companies/{}/contacts/{}", r -> saveContact(r.p[0], needContact(r.p[0], r.p[1]), r.json()));
        on("DELETE", "v1/companies/{}/contacts/{}", r -> {
            JsonObject c = needContact(r.p[0], r.p[1]);
            arr(company(r.p[0]), "contacts").remove(c);
            return c;
        });
        on("POST", "v1/companies/{}/employees/{}/invitations", r -> invite(r, r.p[0], "driver"));
        on("POST", "v1/drivers/{}/invitations", r -> invite(r, r.p[0], "carrier"));
        on("POST", "v1/invitations", r -> invite(r, str(r.user, "id"), "user"));
        on("POST", "v1/associations/association", r -> associate(r.json()));
        on("GET", "v1/drivers/{}/carriers", r -> carriers(r.p[0]));
        on("GET", "v1/carriers/{}/drivers", r -> drivers(r.p[0], false));
        on("GET", "v1/companies/{}/drivers", r -> drivers(r.p[0], false));
        on("GET", "v1/companies/{}/employees/{}/search/drivers", r -> searchDrivers(r, r.p[0]));
        on("GET", "v1/search/drivers", r -> searchDrivers(r, companyOf(r.user)));
        on("GET", "v1/drivers/{}/search/carriers", r -> searchCarriers(r, r.p[0]));
        on("GET", "v1/search/carriers", r -> searchCarriers(r, str(r.user, "id")));
        on("GET", "v1/drivers/{}", r -> userOut(needUser(r.p[0]), companyOf(r.user)));
        on("GET", "v1/companies/{}", r -> companyOut(needCompany(r.p[0]), isDriver(r.user) ? str(r.user, "id") : null));
    }

    Reply handle(Req r) throws Exception {
        for (Route rt : routes) {
            Matcher m = rt.p.matcher(r.path);
            if (!rt.method.equals(r.method) || !m.matches()) continue;
            r.p = new String[m.groupCount()];
            for (int i = 0; i < r.p.length; i++) r.p[i] = decode(m.group(i + 1));
            if (!rt.open && (r.user = s.userForToken(r.h("access_token"))) == null)
                throw new Fail(401, "401", "The access token is missing or has expired");
            Object data = rt.h.run(r);
            return json(200, obj("version", obj("id", "2018.3.1", "message", "", "versionStatus", "release"),
                    "data", pub(el(data)), "metadata", obj("timestamp", now())));
        }
        throw new Fail(404, "404", "No such endpoint: " + r.method + " " + r.path);
    }

    // ------------------------------------------------------------------ data access

    JsonObject db() { return s.db; }
    static long now() { return System.currentTimeMillis(); }
    static JsonObject find(JsonArray a, String id) {
        for (JsonObject o : list(a)) if (id != null && id.equals(str(o, "id"))) return o;
        return null;
    }
    static JsonObject prof(JsonObject u) { return u.getAsJsonObject("profile"); }
    JsonObject user(String id) { return find(db().getAsJsonArray("users"), id); }
    JsonObject company(String id) { return find(db().getAsJsonArray("companies"), id); }
    JsonObject needUser(String id) { return need(user(id), "user", id); }
    JsonObject needCompany(String id) { return need(company(id), "company", id); }
    JsonObject needBid(String id) { return need(find(db().getAsJsonArray("bids"), id), "quote", id); }
    static JsonObject need(JsonObject o, String what, String id) {
        if (o == null) throw new Fail(400, "10404", "Unknown " + what + " " + id);
        return o;
    }
    JsonObject add(String table, JsonObject row) { db().getAsJsonArray(table).add(row); return row; }

    /** A user by sign-in name or email, ignoring case. */
    JsonObject userByName(String name) {
        for (JsonObject u : list(db().getAsJsonArray("users")))
            if (name != null && (name.equalsIgnoreCase(str(u, "username")) || name.equalsIgnoreCase(str(u, "profile.email")))) return u;
        return null;
    }
    static List<String> types(JsonObject u) {
        List<String> t = new ArrayList<>();
        for (JsonElement e : arr(prof(u), "userProfileTypes")) t.add(e.getAsString());
        return t;
    }
    static boolean isDriver(JsonObject u) { return types(u).contains("driver"); }
    static String companyOf(JsonObject u) { return u == null ? null : str(u, "profile.companyProfileId"); }
    static String name(JsonObject u) { return (Optional.ofNullable(str(u, "profile.firstName")).orElse("") + " " + Optional.ofNullable(str(u, "profile.lastName")).orElse("")).trim(); }
    static Set<String> me(Req r) { Set<String> m = new HashSet<>(); m.add(str(r.user, "id")); if (companyOf(r.user) != null) m.add(companyOf(r.user)); return m; }
    static void defaults(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) if (o.get((String) kv[i]) == null || o.get((String) kv[i]).isJsonNull()) o.add((String) kv[i], el(kv[i + 1]));
    }
    static JsonElement pub(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) if (!en.getKey().startsWith("_")) o.add(en.getKey(), pub(en.getValue()));
            return o;
        }
        if (e.isJsonArray()) { JsonArray a = new JsonArray(); e.getAsJsonArray().forEach(x -> a.add(pub(x))); return a; }
        return e;
    }
    static <T> List<T> window(List<T> l, Req r) {
        int from = (int) Math.max(0, parse(r.q("offsetStart"), 0)), to = (int) Math.min(l.size() - 1, parse(r.q("offsetEnd"), from + 1999));
        return from > to ? new ArrayList<>() : l.subList(from, to + 1);   // the app's windows are inclusive
    }
    static double parse(String v, double def) { try { return blank(v) ? def : Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return def; } }
    static long ms(String iso) { return iso == null ? 0 : millis(LocalDateTime.parse(iso)); }
    static double round(double v) { return Math.round(v * 100) / 100.0; }
    static String left(long exp) {
        long m = (exp - now()) / 60000;
        return exp <= 0 ? "" : m <= 0 ? "Expired" : m >= 1440 ? m / 1440 + "d " + m % 1440 / 60 + "h" : m >= 60 ? m / 60 + "h " + m % 60 + "m" : m + "m";
    }

    /** Every {shipping request, load} pair. */
    List<JsonObject[]> loads() {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonObject sr : list(db().getAsJsonArray("shippingRequests"))) for (JsonObject ld : list(arr(sr, "loads"))) l.add(new JsonObject[]{sr, ld});
        return l;
    }
    /** The pair for a load id, or for a shipping request id (its first load). */
    JsonObject[] needLoad(String id) {
        for (JsonObject[] x : loads()) if (id != null && (id.equals(str(x[1], "id")) || id.equals(str(x[0], "id")))) return x;
        throw new Fail(400, "50019", "Unknown load " + id);
    }
    List<JsonObject> bids() { return list(db().getAsJsonArray("bids")); }
    JsonObject winning(JsonObject l) {
        for (JsonObject b : bids()) if (str(l, "id").equals(str(b, "loadId")) && "accepted".equals(str(b, "bidStatus"))) return b;
        return null;
    }
    JsonObject myBid(JsonObject l, String company) {
        JsonObject best = null;
        for (JsonObject b : bids())
            if (company != null && company.equals(str(b, "carrierId")) && str(l, "id").equals(str(b, "loadId"))
                    && (best == null || num(b, "createdOn", 0) >= num(best, "createdOn", 0))) best = b;
        return best;
    }
    String driverOf(JsonObject l) { JsonObject w = winning(l); return w == null ? null : str(w, "loadDriver.userId"); }
    String carrierOf(JsonObject l) { JsonObject w = winning(l); return w == null ? null : str(w, "carrierId"); }
    boolean onMarket(JsonObject l) { return "posted".equals(str(l, "postingStatus")) && winning(l) == null; }

    /** Fills what the seed leaves out: statuses, schedule millis, note defaults, bid copies of the load, file urls. */
    void normalize() {
        for (JsonObject[] x : loads()) {
            JsonObject l = x[1], d = ob(l, "delivery");
            defaults(l, "shippingRequestId", str(x[0], "id"), "expiration", 0, "bidIds", new JsonArray());
            defaults(d, "pickupStatus", "notPickedUp", "dropOffStatus", "notDelivered", "inTransitStatus", "notInTransit");
            for (String k : new String[]{"pickup", "dropOff"}) {
                JsonObject sc = ob(d, k + ".schedule");
                sc.addProperty("requestedFrom", ms(str(sc, "from")));
                sc.addProperty("requestedTo", ms(str(sc, "to")));
            }
            for (JsonObject n : list(arr(l, "notes"))) noteDefaults(n, l);
        }
        for (JsonObject b : bids()) {
            JsonObject[] x = needLoad(str(b, "loadId"));
            defaults(b, "loadNumber", str(x[1], "loadNumber"), "shippingRequestId", str(x[0], "id"), "bidAs", "carrier",
                    "suggestedPickupTime", at(x[1], "delivery.pickup.schedule").deepCopy(),
                    "suggestedDeliveryTime", at(x[1], "delivery.dropOff.schedule").deepCopy(),
                    "quotedPrice", shipperPrice(num(b, "carrierPrice.amount", 0), str(b, "paymentTerm"), str(b, "carrierPrice.currency")));
            arr(x[1], "bidIds").add(str(b, "id"));
        }
        for (JsonObject o : owners())
            for (JsonObject a : list(arr(o, "documents"))) {
                String id = str(a, "id"), file = str(a, "cdnFileName");
                defaults(a, "cdnUrl", "https://" + str(db(), "env") + "-web.nonprod.example/files/" + id + "/" + file);
                Object[] f = s.files.get(id);
                if (f != null) { f[0] = file; a.addProperty("size", ((byte[]) f[2]).length); }
            }
    }

    void noteDefaults(JsonObject n, JsonObject l) {
        JsonObject d = ob(l, "delivery");
        defaults(n, "attachedToId", str(l, "id"), "noteAssignmentType", "load", "noteType", "general", "severity", "regular",
                "by", "loggedInUser", "postedOn", now(), "deleted", false, "ignoreLoadStatus", false, "delay", 0,
                "pickupStatus", str(d, "pickupStatus"), "dropOffStatus", str(d, "dropOffStatus"), "inTransitStatus", str(d, "inTransitStatus"));
        arr(n, "attachments"); arr(n, "recipients");
    }

    // ------------------------------------------------------------------ users, profiles, sign-up

    JsonObject ids(JsonObject u) {
        JsonObject ids = obj("userId", str(u, "id"));
        if (companyOf(u) != null) ids.addProperty("companyId", companyOf(u));
        List<String> t = types(u), perms = new ArrayList<>(List.of("profile.view", "profile.edit"));
        if (t.contains("driver")) perms.addAll(List.of("load.drive", "note.add"));
        if (t.contains("employeeCarrier")) perms.addAll(List.of("marketplace.view", "quote.submit", "load.assign", "contact.edit", "document.edit"));
        return obj("ids", ids, "userProfileTypes", arr(prof(u), "userProfileTypes"), "permissions", el(perms));
    }

    JsonObject combined(JsonObject u, String companyId) {
        String c = companyId != null ? companyId : companyOf(u);
        JsonObject o = obj("userProfile", userOut(u, null), "companyProfile", c == null ? null : companyOut(needCompany(c), null), "associated", c != null);
        for (String k : new String[]{"userProfile", "companyProfile"}) if (ob(o, k) != null) { ob(o, k).remove("connectionStatus"); ob(o, k).add("followUpActions", new JsonArray()); }
        return o;   // one's own profile: no connection, no actions
    }

    /** A user's profile; with a viewing company, its connection status and the actions it offers. */
    JsonObject userOut(JsonObject u, String viewerCompany) {
        JsonObject p = prof(u).deepCopy();
        p.addProperty("id", str(u, "id"));
        for (String k : new String[]{"phoneNumbers", "addresses", "driversLicense", "documents", "userProfileTypes"}) arr(p, k);
        String st = viewerCompany == null ? "notConnected" : status(str(u, "id"), viewerCompany, false);
        p.addProperty("connectionStatus", st);
        p.add("followUpActions", el(FOLLOW_UP.get(st)));
        return p;
    }

    /** A company's profile; with a viewing driver, its connection status and the actions it offers. */
    JsonObject companyOut(JsonObject c, String viewerDriver) {
        JsonObject o = c.deepCopy();
        for (String k : new String[]{"phoneNumbers", "addresses", "contacts", "documents", "companyProfileTypes"}) arr(o, k);
        defaults(o, "insurance", obj("valueOfInsurance", 0));
        String st = viewerDriver == null ? "notConnected" : status(viewerDriver, str(c, "id"), true);
        o.addProperty("connectionStatus", st);
        o.add("followUpActions", el(FOLLOW_UP.get(st)));
        return o;
    }

    static final Set<String> SERVER_OWNED = Set.of("id", "rating", "status", "emailConfirmed", "documents", "companyProfileId",
            "connectionStatus", "followUpActions", "memberSince", "employees", "voidCheques", "defaultVoidCheque", "voidCheck");

    JsonObject saveProfile(JsonObject u, JsonObject body) {
        JsonObject p = prof(u), up = ob(body, "userProfile"), cp = ob(body, "companyProfile");
        if (up != null) {
            String email = str(up, "email");
            if (email != null && !EMAIL.matcher(email).matches()) throw new Fail(400, "10001", "Please enter a valid email", "email");
            if (email != null && !email.equalsIgnoreCase(str(p, "email"))) {
                JsonObject other = userByName(email);
                if (other != null && other != u) throw new Fail(400, "10002", "This email is already registered", "email");
                p.addProperty("emailConfirmed", false);
            }
            phones(up);
            for (Map.Entry<String, JsonElement> e : up.entrySet()) if (!SERVER_OWNED.contains(e.getKey())) p.add(e.getKey(), e.getValue());
            p.addProperty("userStatus", blank(str(p, "firstName")) || blank(str(p, "lastName")) || blank(str(p, "email")) ? "incomplete" : "active");
        }
        if (cp != null) {
            JsonObject c = company(companyOf(u));
            if (c == null) {
                c = add("companies", obj("id", s.next("c"), "companyProfileStatus", "active", "userStatus", "active", "rating", 0,
                        "contacts", new JsonArray(), "documents", new JsonArray()));
                p.addProperty("companyProfileId", str(c, "id"));
            }
            phones(cp);
            for (Map.Entry<String, JsonElement> e : cp.entrySet()) if (!SERVER_OWNED.contains(e.getKey())) c.add(e.getKey(), e.getValue());
        }
        return combined(u, null);
    }

    static void phones(JsonObject o) {
        for (JsonObject n : list(o.has("phoneNumbers") && o.get("phoneNumbers").isJsonArray() ? o.getAsJsonArray("phoneNumbers") : null))
            if (!Optional.ofNullable(str(n, "number")).orElse("").replaceAll("\\D", "").matches("(\\d{10})?"))   // 10 digits, or empty: the app sends an empty field so
                throw new Fail(400, "10003", "Phone numbers must have 10 digits", "phoneNumbers");
    }

    void freeEmail(String email) {
        if (email == null || !EMAIL.matcher(email).matches()) throw new Fail(400, "10001", "Please enter a valid email", "email");
        if (userByName(email) != null) throw new Fail(400, "10002", "This email is already registered", "email");
    }

    JsonObject createUser(JsonObject b) {
        String email = str(b, "email"), pw = str(b, "password");
        freeEmail(email);
        if (blank(str(b, "firstName")) || blank(str(b, "lastName"))) throw new Fail(400, "10005", "First and last name are required", "firstName");
        if (pw == null || pw.length() < 6) throw new Fail(400, "10006", "Password must be at least 6 characters long", "password");
        String id = s.next("u");
        add("users", obj("id", id, "username", email.toLowerCase(), "password", pw, "profile", obj("firstName", str(b, "firstName"),
                "lastName", str(b, "lastName"), "email", email, "emailConfirmed", false, "pushNotificationsEnabled", true,
                "userStatus", "incomplete", "status", "active", "userProfileTypes", new JsonArray(), "rating", 0, "memberSince", LocalDate.now().toString())));
        return obj("userId", id, "email", email);
    }

    JsonObject mobile(Req r, boolean register) {
        JsonArray a = db().getAsJsonArray("mobiles");
        list(a).stream().filter(m -> r.p[1].equals(str(m, "token"))).forEach(a::remove);
        JsonObject m = obj("userId", str(r.user, "id"), "type", r.p[0], "token", r.p[1], "registered", register);
        if (register) a.add(m);
        return m;
    }

    // ------------------------------------------------------------------ notifications

    JsonObject notifications(Req r, Set<String> to, boolean withList) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject n : list(db().getAsJsonArray("notifications")))
            if (to.contains(str(n, "intendedForId")) && !"deleted".equals(str(n, "messageStatus"))) l.add(n);
        l.sort(Comparator.comparingDouble(n -> -num(n, "createdOn", 0)));
        long unread = l.stream().filter(n -> !"read".equals(str(n, "messageStatus"))).count();
        JsonObject o = obj("total", l.size(), "totalUnread", unread);
        if (withList) { o.add("appInstructions", new JsonArray()); o.add("notifications", toArray(window(l, r))); }
        return o;
    }

    JsonObject markRead(String id) {
        JsonObject n = need(find(db().getAsJsonArray("notifications"), id), "notification", id);
        n.addProperty("messageStatus", "read");
        n.addProperty("lastStatusTimestamp", now());
        return n;
    }

    // ------------------------------------------------------------------ loads

    JsonObject search(Req r, Predicate<JsonObject> which, String company) {
        String q = r.q("q"), pickup = r.q("pickupStatus"), date = r.q("date");
        boolean expired = "true".equals(r.q("showExpired"));
        double[] from = point(r.q("originLatitude"), r.q("originLongitude")), to = point(r.q("destLatitude"), r.q("destLongitude"));
        double radius = parse(r.q("distance"), 0) > 0 ? parse(r.q("distance"), 0) : 100;
        LocalDate day = blank(date) || parse(date, 0) == 0 ? null : Instant.ofEpochMilli((long) parse(date, 0)).atZone(ZoneId.systemDefault()).toLocalDate();
        List<JsonObject> res = new ArrayList<>();
        for (JsonObject[] x : loads()) {
            JsonObject l = x[1], d = ob(l, "delivery");
            long exp = (long) num(l, "expiration", 0);
            if (!which.test(l) || (!expired && exp > 0 && exp < now() && winning(l) == null) || !matches(q, str(l, "loadNumber"), str(l, "id"),
                    str(d, "pickup.address.city"), str(d, "dropOff.address.city"), str(l, "shortDescription"), str(x[0], "shipperName"))
                    || (!blank(pickup) && !pickup.equals(str(d, "pickupStatus")))
                    || (from != null && km(from, ob(d, "pickup.address.location")) > radius)
                    || (to != null && km(to, ob(d, "dropOff.address.location")) > radius)
                    || (day != null && LocalDateTime.parse(str(d, "pickup.schedule.from")).toLocalDate().isBefore(day))) continue;
            res.add(summary(x[0], l, company, me(r)));
        }
        String[] sort = Optional.ofNullable(r.q("sort")).filter(v -> !blank(v)).orElse("pickupTimeFrom asc").trim().split("\\s+");
        Comparator<JsonObject> c = Comparator.comparing(o -> Optional.ofNullable(str(o, sort[0])).orElse(""));
        res.sort(sort.length > 1 && sort[1].equalsIgnoreCase("desc") ? c.reversed() : c);
        return obj("searchTotal", res.size(), "result", toArray(window(res, r)));
    }

    static double[] point(String lat, String lon) {
        return blank(lat) || blank(lon) ? null : new double[]{parse(lat, 0), parse(lon, 0)};
    }

    static double km(double[] a, JsonObject loc) {
        if (loc == null) return Double.MAX_VALUE;
        double la = Math.toRadians(num(loc, "latitude", 0) - a[0]), lo = Math.toRadians(num(loc, "longitude", 0) - a[1]);
        double h = Math.pow(Math.sin(la / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(num(loc, "latitude", 0))) * Math.pow(Math.sin(lo / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** A ShippingRequestSearchResult row for a load, as the viewer (its ids, its company) sees it. */
    JsonObject summary(JsonObject sr, JsonObject l, String company, Set<String> me) {
        JsonObject d = ob(l, "delivery"), pu = ob(d, "pickup"), dr = ob(d, "dropOff"), w = winning(l), mine = myBid(l, company);
        List<JsonObject> notes = visibleNotes(l);
        JsonObject o = obj("loadId", str(l, "id"), "shippingRequestId", str(sr, "id"), "companyId", str(sr, "clientId"),
                "loadNumber", str(l, "loadNumber"), "pickup", place(pu), "dropOff", place(dr),
                "pickupTimeFrom", str(pu, "schedule.from"), "pickupTimeTo", str(pu, "schedule.to"), "pickOffTimeZone", str(pu, "schedule.timeZone"),
                "dropOffTimeFrom", str(dr, "schedule.from"), "dropOffTimeTo", str(dr, "schedule.to"), "dropOffTimeZone", str(dr, "schedule.timeZone"),
                "shortDescription", str(l, "shortDescription"), "reference", str(l, "reference"),
                "pickupStatus", str(d, "pickupStatus"), "dropOffStatus", str(d, "dropOffStatus"), "inTransitStatus", str(d, "inTransitStatus"),
                "postingStatus", str(l, "postingStatus"), "allocationStatus", w == null ? "notAllocated" : "fullyAllocated",
                "price", at(l, "price"), "distance", at(d, "distance"), "progress", num(d, "progress", 0),
                "pickupSupervisor", str(pu, "supervisor.name"), "dropOffSupervisor", str(dr, "supervisor.name"),
                "pickupName", str(pu, "supervisor.company"), "dropOffName", str(dr, "supervisor.company"),
                "shipperName", str(sr, "shipperName"), "ratingShipper", num(sr, "ratingShipper", 0),
                "expiration", (long) num(l, "expiration", 0), "formattedExpiration", left((long) num(l, "expiration", 0)),
                "disputedOnPickup", at(l, "disputedOnPickup"), "disputedOnDropOff", at(l, "disputedOnDropOff"),
                "loadDisputeStatus", str(l, "loadDispute.status"), "allNotes", notes.size(),
                "criticalNotes", notes.stream().filter(n -> "critical".equals(str(n, "severity"))).count(),
                "unreadNotes", notes.stream().filter(n -> !read(n, me)).count(),
                "unreadCriticalNotes", notes.stream().filter(n -> !read(n, me) && "critical".equals(str(n, "severity"))).count());
        if (w != null) {
            JsonObject wb = bidOut(w);
            o.add("winningBid", wb);
            for (String[] k : new String[][]{{"carrierId", "carrierId"}, {"carrierName", "carrierName"}, {"carrierPrice", "carrierPrice"},
                    {"ratingCarrier", "carrierRating"}, {"ratingDriver", "driverRating"}, {"driverId", "loadDriver.userId"},
                    {"suggestedPickupTimeFrom", "suggestedPickupTime.from"}, {"suggestedPickupTimeTo", "suggestedPickupTime.to"},
                    {"suggestedDropOffTimeFrom", "suggestedDeliveryTime.from"}, {"suggestedDropOffTimeTo", "suggestedDeliveryTime.to"}})
                o.add(k[0], el(at(wb, k[1])));
            o.addProperty("driverName", w.has("loadDriver") && user(str(w, "loadDriver.userId")) != null ? name(user(str(w, "loadDriver.userId"))) : null);
            o.addProperty("carrierInvoicePaymentStatus", Optional.ofNullable(str(l, "_paymentStatus")).orElse("pending"));
        }
        if (mine != null) { o.add("quotedPrice", at(mine, "carrierPrice")); o.addProperty("bstatus", str(mine, "bidStatus")); }
        return o;
    }

    static JsonObject place(JsonObject point) {
        JsonObject a = ob(point, "address");
        return obj("city", str(a, "city"), "province", str(a, "province"), "country", str(a, "country"), "name", str(a, "city"),
                "latitude", at(a, "location.latitude"), "longitude", at(a, "location.longitude"));
    }

    List<JsonObject> visibleNotes(JsonObject l) {
        List<JsonObject> n = list(arr(l, "notes"));
        n.removeIf(x -> at(x, "deleted") != null && at(x, "deleted").getAsBoolean());
        return n;
    }

    static boolean read(JsonObject n, Set<String> me) {
        if (me.contains(str(n, "postedById"))) return true;
        for (JsonElement e : arr(n, "_readBy")) if (me.contains(e.getAsString())) return true;
        return false;
    }

    /** A ShippingRequest holding only the asked load, with the viewer's bid, the winning bid and the notes as the viewer sees them. */
    JsonObject loadDetail(Req r, String loadId, String company) {
        JsonObject[] x = needLoad(loadId);
        JsonObject sr = x[0].deepCopy(), l = x[1].deepCopy(), w = winning(x[1]), mine = myBid(x[1], company);
        Set<String> me = me(r);
        if (w != null) { l.add("winningBid", bidOut(w)); l.add("carrier", companyOut(company(str(w, "carrierId")), null)); }
        if (mine != null) { l.add("bid", bidOut(mine)); l.add("quotedPrice", at(mine, "carrierPrice")); }
        JsonArray notes = new JsonArray();
        for (JsonObject n : visibleNotes(x[1])) {
            JsonObject c = n.deepCopy();
            c.addProperty("read", read(n, me));
            c.addProperty("canDelete", me.contains(str(n, "postedById")));
            notes.add(c);
        }
        l.add("notes", notes);
        l.addProperty("formattedExpiration", left((long) num(l, "expiration", 0)));
        l.addProperty("expiringIn", Math.max(0, (long) num(l, "expiration", 0) - now()));
        l.addProperty("hasPendingQuotes", bids().stream().anyMatch(b -> loadId.equals(str(b, "loadId")) && "pending".equals(str(b, "bidStatus"))));
        sr.add("loads", toArray(List.of(l)));
        return sr;
    }

    /** A Bid with what the app reads from its load, carrier and driver. */
    JsonObject bidOut(JsonObject b) {
        JsonObject o = b.deepCopy(), l = needLoad(str(b, "loadId"))[1], c = company(str(b, "carrierId")), ld = ob(o, "loadDriver");
        o.addProperty("postingStatus", str(l, "postingStatus"));
        o.add("pickupAddress", at(l, "delivery.pickup.address"));
        o.add("dropOffAddress", at(l, "delivery.dropOff.address"));
        o.addProperty("expiresOn", (long) num(l, "expiration", 0));
        o.addProperty("expiresOnFormatted", left((long) num(l, "expiration", 0)));
        o.addProperty("clientName", str(needLoad(str(b, "loadId"))[0], "shipperName"));
        if (c != null) {
            o.addProperty("carrierName", str(c, "name"));
            o.addProperty("carrierRating", num(c, "rating", 0));
            o.add("carrierPhoneNumbers", arr(c, "phoneNumbers"));
            o.add("carrierAddress", arr(c, "addresses"));
        }
        JsonObject drv = ld == null ? null : user(str(ld, "userId"));
        if (drv != null) { ld.add("driverProfile", userOut(drv, null)); o.addProperty("driverRating", num(drv, "profile.rating", 0)); }
        return o;
    }

    JsonObject drive(Req r, String driverId, String loadId, String action) {
        JsonObject l = needLoad(loadId)[1], d = ob(l, "delivery"), pu = ob(d, "pickup"), dr = ob(d, "dropOff");
        if (!driverId.equals(driverOf(l))) throw new Fail(400, "50011", "Another driver is assigned to this load");
        String ps = str(d, "pickupStatus"), ds = str(d, "dropOffStatus");
        switch (action) {
            case "arrivedAtPickUp":
                if ("pickedUp".equals(ps)) throw new Fail(400, "50020", "The load has already been picked up");
                arrive(pu); d.addProperty("pickupStatus", "driverArrived"); break;
            case "pickedUp":
                if (num(pu, "arrivedTimestamp", 0) == 0) arrive(pu);
                done(pu); d.addProperty("pickupStatus", "pickedUp"); d.addProperty("inTransitStatus", "inTransit"); break;
            case "arrivedAtDropOff":
                if (!"pickedUp".equals(ps)) throw new Fail(400, "50021", "The load has not been picked up yet");
                arrive(dr); d.addProperty("dropOffStatus", "driverOnSite"); d.addProperty("inTransitStatus", "notInTransit"); break;
            case "dropped":
                if (!"pickedUp".equals(ps)) throw new Fail(400, "50021", "The load has not been picked up yet");
                if (num(dr, "arrivedTimestamp", 0) == 0) arrive(dr);
                done(dr); d.addProperty("dropOffStatus", "delivered"); d.addProperty("inTransitStatus", "notInTransit"); d.addProperty("progress", 1); break;
            case "pickupReset": case "cancelArrivedAtPickup":
                if ("pickedUp".equals(ps)) throw new Fail(400, "50020", "The load has already been picked up");
                clear(pu); d.addProperty("pickupStatus", "notPickedUp"); break;
            case "dropOffReset": case "cancelArrivedAtDropOff":
                if ("delivered".equals(ds)) throw new Fail(400, "50022", "The load has already been delivered");
                clear(dr); d.addProperty("dropOffStatus", "notDelivered");
                if ("pickedUp".equals(ps)) d.addProperty("inTransitStatus", "inTransit");
                break;
            case "drive": break;
            default: throw new Fail(400, "50023", "Unknown action " + action);
        }
        if (!blank(r.q("lat")) && !blank(r.q("lon"))) {
            d.add("currentLocation", obj("latitude", parse(r.q("lat"), 0), "longitude", parse(r.q("lon"), 0)));
            d.addProperty("currentLocationTimestamp", now());
        }
        arr(l, "_driveLog").add(obj("action", action, "at", now(), "lat", r.q("lat"), "lon", r.q("lon")));
        return obj("loadId", loadId, "action", action, "delivery", d);
    }

    static void arrive(JsonObject p) { p.addProperty("arrivedTimestamp", now()); p.addProperty("arrivedTime", ISO.format(LocalDateTime.now())); }
    static void done(JsonObject p) { p.addProperty("timestamp", now()); p.addProperty("time", ISO.format(LocalDateTime.now())); }
    static void clear(JsonObject p) { p.addProperty("arrivedTimestamp", 0); p.add("arrivedTime", JsonNull.INSTANCE); }

    // ------------------------------------------------------------------ notes and documents

    JsonObject addNote(Req r) {
        JsonObject n = r.json(), l = needLoad(str(n, "attachedToId"))[1], d = ob(l, "delivery"), u = r.user;
        if (blank(str(n, "text")) && list(n.has("attachments") && n.get("attachments").isJsonArray() ? n.getAsJsonArray("attachments") : null).isEmpty())
            throw new Fail(400, "50030", "A note needs a text", "text");
        n.addProperty("id", s.next("n"));
        n.addProperty("postedOn", now());
        n.remove("deleted"); n.remove("pickupStatus"); n.remove("dropOffStatus"); n.remove("inTransitStatus");
        defaults(n, "postedById", str(u, "id"), "postedByName", name(u), "noteSource", isDriver(u) ? "driver" : "carrier");
        noteDefaults(n, l);
        n.addProperty("attachedToId", str(l, "id"));
        String type = str(n, "noteType");
        JsonObject point = type.toLowerCase().contains("pickup") ? ob(d, "pickup") : type.toLowerCase().contains("dropoff") ? ob(d, "dropOff") : null;
        JsonArray att = arr(n, "attachments");
        if (point != null && type.endsWith("Delay")) point.addProperty("delay", num(n, "delay", 0));
        if (point != null && (type.endsWith("Signature") || type.endsWith("SelfSignOff")) && att.size() > 0) point.add("signature", att.get(0));
        if (type.startsWith("dispute")) {
            boolean atPickup = point == ob(d, "pickup");
            l.addProperty(atPickup ? "disputedOnPickup" : "disputedOnDropOff", true);
            JsonObject dispute = ob(l, "loadDispute");
            if (dispute == null) l.add("loadDispute", dispute = obj("id", s.next("dp"), "loadId", str(l, "id"), "shippingRequestId",
                    str(l, "shippingRequestId"), "driverId", driverOf(l), "carrierId", carrierOf(l), "status", "pending"));
            arr(dispute, "disputeNotes").add(n.deepCopy());
        }
        arr(l, "notes").add(n);
        return n;
    }

    JsonObject[] note(String id) {
        for (JsonObject[] x : loads()) for (JsonObject n : list(arr(x[1], "notes"))) if (id.equals(str(n, "id"))) return new JsonObject[]{x[1], n};
        throw new Fail(400, "10404", "Unknown note " + id);
    }

    JsonObject noteRead(String noteId, String userId) {
        JsonObject n = note(noteId)[1];
        JsonArray by = arr(n, "_readBy");
        if (!by.contains(new JsonPrimitive(userId))) by.add(userId);
        return n;
    }

    JsonObject deleteNote(Req r, String noteId, boolean supervisor) {
        JsonObject n = note(noteId)[1];
        if (!me(r).contains(str(n, "postedById")) && !(supervisor && "externalUser".equals(str(n, "by"))))
            throw new Fail(400, "50031", "Only the author can delete this note");
        n.addProperty("deleted", true);
        return n;
    }

    JsonObject upload(Req r, JsonObject owner) {
        String ct = Optional.ofNullable(r.h("Content-Type")).orElse("");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!m.find()) throw new Fail(400, "50040", "Expected a multipart upload");
        String[] file = null;
        for (String part : new String(r.body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + m.group(1)))) {
            int i = part.indexOf("\r\n\r\n");
            if (i < 0) continue;
            String head = part.substring(0, i), body = part.substring(i + 4);
            String[] p = {group(head, "(?:^|[;\\s])name=\"([^\"]*)\""), group(head, "filename=\"([^\"]*)\""), group(head, "(?i)content-type:\\s*([^\\s;]+)"),
                    body.endsWith("\r\n") ? body.substring(0, body.length() - 2) : body};
            if (p[1] != null && (file == null || "document".equals(p[0]))) file = p;
        }
        if (file == null) throw new Fail(400, "50041", "The upload holds no file");
        byte[] bytes = file[3].getBytes(StandardCharsets.ISO_8859_1);
        String id = s.next("d"), type = file[2] != null ? file[2] : "application/octet-stream", title = r.h("name");
        String url = "https://" + r.host + "/files/" + id + "/" + URLEncoder.encode(file[1], StandardCharsets.UTF_8).replace("+", "%20");
        JsonObject a = obj("id", id, "cdnUrl", url, "cdnFileName", file[1], "userDefinedName", blank(title) ? file[1] : title,
                "documentType", r.h("documentType"), "setAsDeposit", "true".equalsIgnoreCase(r.h("setAsDeposit")),
                "thumbnail", type.startsWith("image/") ? url : null, "size", bytes.length);
        s.files.put(id, new Object[]{file[1], type, bytes});
        if ("true".equals(r.q("attach")) && owner != null) {
            arr(owner, "documents").add(a);
            if (a.get("setAsDeposit").getAsBoolean()) deposit(owner, id);
        }
        return obj("uploadedAttachements", toArray(List.of(a)), "failedUploads", new JsonArray());
    }

    static String group(String s, String re) { Matcher m = Pattern.compile(re).matcher(s); return m.find() ? m.group(1) : null; }

    List<JsonObject> owners() {
        List<JsonObject> o = list(db().getAsJsonArray("companies"));
        for (JsonObject u : list(db().getAsJsonArray("users"))) o.add(prof(u));
        return o;
    }

    JsonObject[] document(String id) {
        for (JsonObject o : owners()) for (JsonObject a : list(arr(o, "documents"))) if (id.equals(str(a, "id"))) return new JsonObject[]{o, a};
        throw new Fail(400, "10404", "Unknown document " + id);
    }

    void deposit(JsonObject owner, String id) {
        for (JsonObject a : list(arr(owner, "documents"))) a.addProperty("setAsDeposit", id.equals(str(a, "id")));
        if (owner.has("name")) owner.addProperty("voidCheckAttachmentId", id);
    }

    JsonObject updateDocument(String id, JsonObject b) {
        JsonObject[] x = document(id);
        for (String k : new String[]{"userDefinedName", "documentType", "setAsDeposit"}) if (b.has(k)) x[1].add(k, b.get(k));
        if (x[1].get("setAsDeposit").getAsBoolean()) deposit(x[0], id);
        else if (id.equals(str(x[0], "voidCheckAttachmentId"))) x[0].remove("voidCheckAttachmentId");
        return x[1];
    }

    JsonObject deleteDocument(String id) {
        JsonObject[] x = document(id);
        arr(x[0], "documents").remove(x[1]);
        if (id.equals(str(x[0], "voidCheckAttachmentId"))) x[0].remove("voidCheckAttachmentId");
        s.files.remove(id);
        return x[1];
    }

    // ------------------------------------------------------------------ places

    List<JsonObject> places(String text, boolean citiesOnly) {
        String t = Optional.ofNullable(text).orElse("").trim().toLowerCase();
        List<JsonObject> l = new ArrayList<>();
        if (!t.isEmpty()) for (JsonObject p : list(db().getAsJsonArray("places")))
            if ((!citiesOnly || !p.has("address1")) && (str(p, "value").toLowerCase().contains(t) || t.startsWith(str(p, "city").toLowerCase() + ","))) l.add(p);
        return l;
    }

    static JsonObject option(JsonObject p) {
        return obj("id", str(p, "id"), "value", str(p, "value"), "description", str(p, "value"), "lat", str(p, "lat"), "lon", str(p, "lon"));
    }

    static JsonObject options(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(p -> a.add(option(p)));
        return obj("options", a);
    }

    /** A place as an Address; an unknown id (free text) comes back as an unvalidated address. */
    JsonObject placeDetails(String id) {
        JsonObject p = find(db().getAsJsonArray("places"), id);
        if (p == null) return obj("address1", id, "unvalidatedAddress", id);
        return obj("address1", str(p, "address1"), "city", str(p, "city"), "province", str(p, "province"), "country", str(p, "country"),
                "postalCode", str(p, "postalCode"), "unvalidatedAddress", "", "location", obj("latitude", at(p, "lat"), "longitude", at(p, "lon"),
                        "city", str(p, "city"), "province", str(p, "province"), "country", str(p, "country"), "name", str(p, "value")));
    }

    // ------------------------------------------------------------------ quotes and assignment

    JsonObject shipperPrice(double amount, String term, String currency) {
        double fee = parse(str(db(), "configurations.PAYMENT_TERM_TYPE.codes." + term + ".values.fee"), 0.10);
        return obj("amount", round(amount * (1 + fee)), "currency", currency == null ? "CAD" : currency);
    }

    JsonObject quotePrice(Req r) {
        JsonObject l = needLoad(r.q("loadId"))[1], price = shipperPrice(parse(r.q("amount"), 0), r.q("paymentTerm"),
                Optional.ofNullable(r.q("currency")).orElse(str(l, "price.currency")));
        double ratio = num(price, "amount", 0) / num(l, "price.amount", 1);
        return obj("quotePrice", price, "successPrediction", round(Math.max(0.05, Math.min(0.95, 1.25 - 0.75 * ratio))));
    }

    JsonArray quotes(Req r, String company) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : bids()) if (company != null && company.equals(str(b, "carrierId")) && !"withdrawn".equals(str(b, "bidStatus"))) l.add(b);
        l.sort(Comparator.comparingDouble(b -> -num(b, "createdOn", 0)));
        JsonArray a = new JsonArray();
        window(l, r).forEach(b -> a.add(bidOut(b)));
        return a;
    }

    JsonObject submitQuote(Req r, String company) {
        JsonObject b = r.json();
        JsonObject[] x = needLoad(str(b, "loadId"));
        JsonObject l = x[1];
        needCompany(company);
        if ("cancelled".equals(str(l, "postingStatus"))) throw new Fail(400, "50102", "This load has been cancelled");
        if (!onMarket(l) || (num(l, "expiration", 0) > 0 && num(l, "expiration", 0) < now())) throw new Fail(400, "50019", "This load can no longer be quoted");
        double amount = num(b, "carrierPrice.amount", 0);
        if (amount <= 0) throw new Fail(400, "50032", "The price cannot be zero", "carrierPrice");
        for (JsonObject old : bids())
            if (company.equals(str(old, "carrierId")) && str(l, "id").equals(str(old, "loadId")) && "pending".equals(str(old, "bidStatus")))
                old.addProperty("bidStatus", "withdrawn");
        String currency = Optional.ofNullable(str(b, "carrierPrice.currency")).orElse(str(l, "price.currency"));
        JsonObject bid = obj("id", s.next("b"), "carrierId", company, "userId", str(r.user, "id"), "carrierEmployeeName", name(r.user),
                "loadId", str(l, "id"), "loadNumber", str(l, "loadNumber"), "shippingRequestId", str(x[0], "id"), "bidAs", "carrier",
                "carrierPrice", obj("amount", amount, "currency", currency), "quotedPrice", shipperPrice(amount, str(b, "paymentTerm"), currency),
                "paymentTerm", str(b, "paymentTerm"), "suggestedPickupTime", at(b, "suggestedPickupTime"),
                "suggestedDeliveryTime", at(b, "suggestedDeliveryTime"), "bidStatus", "pending", "createdOn", now());
        String driver = Optional.ofNullable(str(b, "loadDriver.userId")).orElse(str(b, "loadDriver.driverProfile.id"));
        if (driver != null) bid.add("loadDriver", obj("userId", driver, "loadDriverStatus", "active"));
        add("bids", bid);
        arr(l, "bidIds").add(str(bid, "id"));
        return bidOut(bid);
    }

    JsonObject withdraw(String id) {
        JsonObject b = needBid(id);
        String st = str(b, "bidStatus");
        if (!"pending".equals(st) && !"accepted".equals(st)) throw new Fail(400, "50033", "Only a pending or accepted quote can be withdrawn");
        b.addProperty("bidStatus", "withdrawn");
        if ("accepted".equals(st)) needLoad(str(b, "loadId"))[1].addProperty("postingStatus", "posted");
        return bidOut(b);
    }

    JsonObject assign(Req r) {
        JsonObject a = r.json(), l = needLoad(str(a, "loadId"))[1];
        JsonObject b = str(a, "bidId") != null ? needBid(str(a, "bidId")) : myBid(l, companyOf(r.user));
        if (b == null) throw new Fail(400, "50034", "There is no quote on this load to assign a driver to");
        JsonObject d = needUser(str(a, "assignee"));
        if (!isDriver(d)) throw new Fail(400, "50035", name(d) + " is not a driver", "assignee");
        String action = Optional.ofNullable(str(a, "action")).orElse("assigned");
        if (action.equals("assigned") || action.equals("softAssigned")) b.add("loadDriver", obj("userId", str(d, "id"), "loadDriverStatus", "active"));
        else b.remove("loadDriver");
        a.addProperty("at", now());
        arr(l, "_assignments").add(a);
        return bidOut(b);
    }

    // ------------------------------------------------------------------ contacts, invitations, relations, search

    JsonObject needContact(String companyId, String id) { return need(find(arr(needCompany(companyId), "contacts"), id), "contact", id); }

    JsonObject saveContact(String companyId, JsonObject old, JsonObject c) {
        if (blank(str(c, "name"))) throw new Fail(400, "50050", "The contact name cannot be empty", "name");
        if (!blank(str(c, "email")) && !EMAIL.matcher(str(c, "email")).matches()) throw new Fail(400, "10001", "Please enter a valid email", "email");
        phones(c);
        JsonArray a = arr(needCompany(companyId), "contacts");
        c.addProperty("id", old != null ? str(old, "id") : s.next("ct"));
        if (old != null) a.set(list(a).indexOf(old), c); else a.add(c);
        return c;
    }

    JsonObject invite(Req r, String by, String kind) {
        JsonObject b = r.json();
        if (blank(str(b, "email")) || !EMAIL.matcher(str(b, "email")).matches()) throw new Fail(400, "10001", "Please enter a valid email", "email");
        return add("invitations", obj("id", s.next("i"), "name", str(b, "name"), "email", str(b, "email"), "invitedBy", by,
                "invitedById", str(r.user, "id"), "kind", kind, "createdOn", now()));
    }

    JsonObject association(String driver, String company) {
        for (JsonObject a : list(db().getAsJsonArray("associations")))
            if (driver.equals(str(a, "driverId")) && company.equals(str(a, "companyId"))) return a;
        return null;
    }

    /** The connection status between a driver and a company as one side sees it ("waiting" for the side that asked). */
    String status(String driver, String company, boolean driverSide) {
        JsonObject a = association(driver, company);
        if (a == null) return "notConnected";
        String st = str(a, "status");
        return "pending".equals(st) && "driver".equals(str(a, "initiator")) == driverSide ? "waiting" : st;
    }

    /** A company id for an id that may be a company's or one of its employees'. */
    String asCompany(String id) {
        if (company(id) != null) return id;
        JsonObject u = user(id);
        return needCompany(u == null ? id : companyOf(u)).get("id").getAsString();
    }

    JsonObject associate(JsonObject b) {
        String action = str(b, "action");
        boolean byDriver = "driver".equals(str(b, "initiatedBy.type"));
        String driver = str(b, byDriver ? "initiatedBy.id" : "associationWith.id"), company = str(b, byDriver ? "associationWith.id" : "initiatedBy.id");
        if (driver == null || company == null || action == null) throw new Fail(400, "50060", "Both sides and an action are required");
        needUser(driver);
        company = asCompany(company);
        String st = status(driver, company, byDriver);
        if (!FOLLOW_UP.get(st).contains(action)) throw new Fail(400, "50061", "Cannot " + action + " while the connection is " + st, "action");
        JsonObject a = association(driver, company);
        if (a == null) a = add("associations", obj("driverId", driver, "companyId", company));
        a.addProperty("status", AFTER.get(action));
        if (action.equals("connect")) a.addProperty("initiator", byDriver ? "driver" : "carrier");
        a.addProperty("updatedOn", now());
        return obj("driverId", driver, "companyId", company, "driverStatus", status(driver, company, true), "carrierStatus", status(driver, company, false));
    }

    JsonArray carriers(String driver) {
        JsonArray out = new JsonArray();
        for (JsonObject a : list(db().getAsJsonArray("associations")))
            if (driver.equals(str(a, "driverId")) && !"removed".equals(str(a, "status")) && company(str(a, "companyId")) != null)
                out.add(companyOut(company(str(a, "companyId")), driver));
        return out;
    }

    /** The company's drivers: its employees who drive, then the associated drivers (only connected ones when assigning). */
    JsonArray drivers(String company, boolean connectedOnly) {
        JsonArray out = new JsonArray();
        for (JsonObject u : list(db().getAsJsonArray("users")))
            if (company != null && company.equals(companyOf(u)) && isDriver(u)) {
                JsonObject p = userOut(u, null);
                p.addProperty("connectionStatus", "accepted");
                p.add("followUpActions", el(FOLLOW_UP.get("accepted")));
                out.add(p);
            }
        for (JsonObject a : list(db().getAsJsonArray("associations")))
            if (str(a, "companyId").equals(company) && user(str(a, "driverId")) != null && !"removed".equals(str(a, "status"))
                    && (!connectedOnly || "accepted".equals(str(a, "status"))))
                out.add(userOut(user(str(a, "driverId")), company));
        return out;
    }

    static boolean matches(String q, String... fields) {
        String t = Optional.ofNullable(q).orElse("").trim().toLowerCase();
        return t.isEmpty() || String.join(" ", Arrays.stream(fields).map(f -> f == null ? "" : f).toArray(String[]::new)).toLowerCase().contains(t);
    }

    JsonObject searchDrivers(Req r, String company) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : list(db().getAsJsonArray("users")))
            if (isDriver(u) && u != r.user && matches(r.q("q"), name(u), str(u, "profile.email")))
                l.add(userOut(u, company));
        return obj("searchTotal", l.size(), "result", toArray(window(l, r)));
    }

    /** The carriers' employees as MinimalProfile rows (the app's search list shows people), with their company's status. */
    JsonObject searchCarriers(Req r, String driver) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : list(db().getAsJsonArray("users"))) {
            JsonObject c = company(companyOf(u));
            if (c != null && types(u).contains("employeeCarrier") && !str(c, "id").equals(companyOf(r.user))
                    && matches(r.q("q"), str(c, "name"), str(c, "email"), name(u))) {
                JsonObject p = userOut(u, null), co = companyOut(c, driver);
                p.add("connectionStatus", co.get("connectionStatus"));
                p.add("followUpActions", co.get("followUpActions"));
                l.add(p);
            }
        }
        return obj("searchTotal", l.size(), "result", toArray(window(l, r)));
    }
}
