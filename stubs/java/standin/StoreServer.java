// Stand-in for the two servers the app talks to and that can't be reached here: the store's REST API
// (paths under /rest/V1, bearer tokens) and the shop's PHP backend (paths under
// /admin/e-commerce/shop). JDK only, on 127.0.0.1; it works from store.json beside it, and answers
// the images that its data names with the placeholder of their kind beside it (product, banner, blog).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers each request from data parsed once from store.json and held in memory: a GET for an
 * image path that the data names gets the placeholder PNG of its kind, and every other request is
 * routed under one lock. Sign-in issues random tokens, while categories and product search need an
 * admin token. Any RuntimeException during routing becomes a 400 with a message body. Tokens and
 * edits live only in memory and are lost when the server stops.
 */
public class StoreServer {
    private static final String SHOP = "/admin/e-commerce/shop/";
    /**
     * Only filters, sort orders and pageSize are read; unlike the store API,
     * searchCriteria[currentPage] is not matched, so a search always answers from the first item.
     */
    private static final Pattern CRITERION = Pattern.compile(
            "searchCriteria\\[filterGroups]\\[(\\d+)]\\[filters]\\[(\\d+)]\\[(\\w+)]|searchCriteria\\[sortOrders]\\[(\\d+)]\\[(\\w+)]|searchCriteria\\[pageSize]");

    private final Map<String, Object> data;
    private final Set<String> adminTokens = new HashSet<>();
    private final Map<String, Map<String, Object>> customerTokens = new HashMap<>();
    private final Map<String, String> images = new HashMap<>();
    private final HttpServer server;

    /** Starts the server on 127.0.0.1 at the given port (0: any free port). */
    public static StoreServer start(int port) throws IOException {
        return new StoreServer(port);
    }

    @SuppressWarnings("unchecked")
    private StoreServer(int port) throws IOException {
        try (InputStream in = StoreServer.class.getResourceAsStream("store.json")) {
            data = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Map<String, Object> product : list("products")) {
            Object image = attribute(product, "image");
            if (image != null) images.put(data.get("product_media") + image.toString(), "product.png");
        }
        for (Map<String, Object> banner : list("banners")) images.put((String) banner.get("banner"), "banner.png");
        for (Object home : (List<Object>) data.get("home_banners")) images.put((String) home, "banner.png");
        for (Map<String, Object> blog : list("blogs")) images.put((String) blog.get("image"), "blog.png");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address that the app's ovantica.server setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        String image = ex.getRequestMethod().equals("GET") ? images.get(ex.getRequestURI().getPath()) : null;
        if (image != null) {
            try (InputStream in = StoreServer.class.getResourceAsStream(image)) {
                send(ex, 200, "image/png", in.readAllBytes());
            }
            return;
        }
        Object[] answer;
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
            synchronized (this) {
                answer = route(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(), body, token);
            }
        } catch (RuntimeException e) {
            answer = new Object[]{400, message(String.valueOf(e.getMessage()))};
        }
        send(ex, (Integer) answer[0], "application/json; charset=utf-8", Json.write(answer[1]).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    @SuppressWarnings("unchecked")
    private Object[] route(String method, String path, String query, String body, String token) {
        String route = method + " " + path;
        if (route.equals("POST /rest/V1/integration/admin/token")) {
            Map<String, Object> login = (Map<String, Object>) Json.parse(body);
            Map<String, Object> admin = (Map<String, Object>) data.get("admin");
            if (!admin.get("username").equals(login.get("username")) || !admin.get("password").equals(login.get("password")))
                return signInRefused();
            String issued = UUID.randomUUID().toString();
            adminTokens.add(issued);
            return new Object[]{200, issued};
        }
        if (route.equals("POST /rest/V1/integration/customer/token")) {
            Map<String, Object> login = (Map<String, Object>) Json.parse(body);
            for (Map<String, Object> customer : list("customers")) {
                if (customer.get("email").equals(login.get("username")) && customer.get("password").equals(login.get("password"))) {
                    String issued = UUID.randomUUID().toString();
                    customerTokens.put(issued, customer);
                    return new Object[]{200, issued};
                }
            }
            return signInRefused();
        }
        if (route.equals("GET /rest/V1/customers/me")) {
            Map<String, Object> customer = customerTokens.get(token);
            return customer == null ? notAuthorized("self") : new Object[]{200, customerView(customer)};
        }
        if (route.equals("PUT /rest/V1/customers/me")) {
            Map<String, Object> customer = customerTokens.get(token);
            if (customer == null) return notAuthorized("self");
            // Unlike the store API, which saves the whole sent customer, only its addresses are
            // kept here; an address sent without an id gets one above the highest id across all
            // customers.
            Map<String, Object> sent = (Map<String, Object>) ((Map<String, Object>) Json.parse(body)).get("customer");
            List<Object> addresses = (List<Object>) sent.get("addresses");
            for (Object address : addresses) {
                ((Map<String, Object>) address).putIfAbsent("id", nextAddressId());
            }
            customer.put("addresses", addresses);
            return new Object[]{200, customerView(customer)};
        }
        if (path.startsWith(SHOP) && method.equals("POST")) {
            return backend(path.substring(SHOP.length()), body);
        }
        if (!adminTokens.contains(token)) {
            return notAuthorized("Magento_Backend::admin");
        }
        // The stored category tree is returned as is; query parameters such as rootCategoryId and
        // depth are ignored, though the store API honours them.
        if (route.equals("GET /rest/V1/categories")) {
            return new Object[]{200, data.get("categories")};
        }
        if (route.equals("GET /rest/V1/products/") || route.equals("GET /rest/V1/products")) {
            return new Object[]{200, searchProducts(query)};
        }
        return new Object[]{404, message("Request does not match any route.")};
    }

    private Object[] backend(String script, String body) {
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (script) {
            case "get_all_review.php":
            case "get_all_videos.php":
                answer.put("success", true);
                answer.put("data", data.get(script.equals("get_all_review.php") ? "reviews" : "videos"));
                return new Object[]{200, answer};
            case "get_all_blog.php":
            case "dataFetchAll_banner.php":
                boolean blogs = script.equals("get_all_blog.php");
                answer.put("success", 1);
                answer.put("data", addressed(list(blogs ? "blogs" : "banners"), blogs ? "image" : "banner"));
                return new Object[]{200, answer};
            case "create_seller.php":
                Map<String, Object> seller = form(body);
                boolean complete = seller.keySet().containsAll(List.of("name", "email", "phone", "gst"));
                if (complete) list("sellers").add(seller);
                answer.put("success", complete);
                answer.put("message", complete ? "Thank you " + seller.get("name") + ", our team will contact you at " + seller.get("email")
                        : "Name, email, phone and GST number are required");
                return new Object[]{200, answer};
            default:
                return new Object[]{404, message("Not found")};
        }
    }

    /**
     * The store's product search over the query that the app sends: a filter group matches when any
     * of its filters does (condition_type eq, like with % wildcards, notnull), and every group must
     * match; then the sort orders and the page size.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> searchProducts(String query) {
        Map<String, Map<String, Map<String, String>>> groups = new TreeMap<>();
        Map<String, Map<String, String>> sorts = new TreeMap<>();
        int pageSize = Integer.MAX_VALUE;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8), value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            Matcher m = CRITERION.matcher(key);
            if (!m.matches()) continue;
            if (m.group(1) != null) groups.computeIfAbsent(m.group(1), k -> new TreeMap<>()).computeIfAbsent(m.group(2), k -> new HashMap<>()).put(m.group(3), value);
            else if (m.group(4) != null) sorts.computeIfAbsent(m.group(4), k -> new HashMap<>()).put(m.group(5), value);
            else pageSize = Integer.parseInt(value);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> product : list("products")) {
            boolean matches = true;
            for (Map<String, Map<String, String>> group : groups.values()) {
                boolean any = false;
                for (Map<String, String> filter : group.values()) {
                    any |= matches(attribute(product, filter.get("field")), filter.getOrDefault("condition_type", "eq"), filter.get("value"));
                }
                matches &= any;
            }
            if (matches) found.add(product);
        }
        // Each sort order is applied as a stable sort in turn, so the last one ends up primary,
        // whereas the store API makes sortOrders[0] primary; values compare as strings, so 10
        // sorts before 9.
        for (Map<String, String> sort : sorts.values()) {
            Comparator<Map<String, Object>> order = Comparator.comparing(p -> String.valueOf(attribute(p, sort.get("field"))));
            found.sort("DESC".equalsIgnoreCase(sort.get("direction")) ? order.reversed() : order);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", found.subList(0, Math.min(pageSize, found.size())));
        result.put("total_count", found.size());
        return result;
    }

    private static boolean matches(Object actual, String condition, String value) {
        switch (condition) {
            case "notnull":
                return actual != null;
            case "like":
                String regex = ("\\Q" + value + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
                return actual != null && Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(actual.toString()).matches();
            case "eq":
                return actual instanceof List ? ((List<?>) actual).stream().anyMatch(v -> String.valueOf(v).equals(value))
                        : actual != null && actual.toString().equals(value);
            // Only eq, like and notnull are known here; any other condition_type the store API
            // accepts, such as neq, in or gt, becomes a 400 through handle.
            default:
                throw new IllegalArgumentException("Unknown condition_type " + condition);
        }
    }

    /** A product's field, or its custom attribute of that code; category_id reads category_ids. */
    @SuppressWarnings("unchecked")
    private static Object attribute(Map<String, Object> product, String field) {
        if (product.containsKey(field)) return product.get(field);
        String code = field.equals("category_id") ? "category_ids" : field;
        for (Object attribute : (List<Object>) product.get("custom_attributes")) {
            Map<String, Object> a = (Map<String, Object>) attribute;
            if (code.equals(a.get("attribute_code"))) return a.get("value");
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) (List<?>) data.computeIfAbsent(key, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private long nextAddressId() {
        long max = 0;
        for (Map<String, Object> customer : list("customers")) {
            for (Object address : (List<Object>) customer.get("addresses")) {
                Object id = ((Map<String, Object>) address).get("id");
                if (id != null) max = Math.max(max, Long.parseLong(id.toString()));
            }
        }
        return max + 1;
    }

    /** The entries with their image path as a full address on this server, as the backend gives them. */
    private List<Map<String, Object>> addressed(List<Map<String, Object>> entries, String field) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> entry : entries) {
            Map<String, Object> copy = new LinkedHashMap<>(entry);
            copy.put(field, url() + entry.get(field));
            out.add(copy);
        }
        return out;
    }

    private static Map<String, Object> customerView(Map<String, Object> customer) {
        Map<String, Object> view = new LinkedHashMap<>(customer);
        view.remove("password");
        return view;
    }

    private static Map<String, Object> form(String body) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && eq < pair.length() - 1) fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static Map<String, Object> message(String text) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message", text);
        return m;
    }

    private static Object[] signInRefused() {
        return new Object[]{401, message("The account sign-in was incorrect or your account is disabled temporarily. Please wait and try again later.")};
    }

    private static Object[] notAuthorized(String resource) {
        Map<String, Object> m = message("The consumer isn't authorized to access %resources.");
        m.put("parameters", Map.of("resources", resource));
        return new Object[]{401, m};
    }
}
