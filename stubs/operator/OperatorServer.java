// Stands in for the operator's config and API servers (the maker's servers that OppCodeClass and ApiUtils call).
package operator;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * A small HTTP server on 127.0.0.1. GET {@link #CONFIG_PATH} answers the operator config of
 * {@code config.properties} as Base64 of {@code <config>} XML. POST {@link #API_PATH} takes an API
 * request (Base64 of the JSON {@code {"OperationName": ..., "data": {...}}} XOR-ed with the config's
 * key {@code eee}) and answers plain JSON with {@code response_code} and {@code message}.
 * The data files live in one folder: {@code rates.txt}, {@code accounts.txt} and {@code vouchers.txt}
 * (the last two are rewritten as balances change); every request is appended to {@code api.log} and
 * every pushed callee to {@code push_calls.txt}.
 */
public class OperatorServer {
    /** Path of the config, as OppCodeClass's URL names it. */
    public static final String CONFIG_PATH = "/ad_p/ad_pEx.php";
    /** Path of the API operations. */
    public static final String API_PATH = "/api";
    /** The config's tags, in the order they are served. */
    static final String[] TAGS = {"hhh", "fff", "rrr", "ppp", "bbb", "eee", "ttt", "ddp", "ppd", "ccc", "ivv",
            "kat", "tst", "tIP", "tPort", "show_add"};

    private final HttpServer server;
    private final File dataDir;

    public OperatorServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(CONFIG_PATH, this::handleConfig);
        server.createContext(API_PATH, this::handleApi);
    }

    /** Starts it on {@code args[0]} (port) with the data folder {@code args[1]}. */
    public static void main(String[] args) throws IOException {
        OperatorServer server = new OperatorServer(Integer.parseInt(args[0]), new File(args[1]));
        server.start();
        System.out.println("Operator server on http://127.0.0.1:" + server.getPort() + CONFIG_PATH + " and " + API_PATH
                + ", data in " + server.dataDir.getAbsolutePath());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The port it listens on (the bound one when it was made with port 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The config file's values, with {@code ${port}} replaced by the port. */
    Properties config() throws IOException {
        Properties props = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(new File(dataDir, "config.properties")),
                StandardCharsets.UTF_8)) {
            props.load(in);
        }
        for (String name : props.stringPropertyNames()) {
            props.setProperty(name, props.getProperty(name).replace("${port}", String.valueOf(getPort())));
        }
        return props;
    }

    private void handleConfig(HttpExchange exchange) throws IOException {
        Properties props;
        try {
            props = config();
        } catch (IOException e) {
            reply(exchange, 500, "text/plain", "config not readable: " + e.getMessage());
            return;
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><config>");
        for (String tag : TAGS) {
            xml.append('<').append(tag).append('>').append(escape(props.getProperty(tag, "")))
                    .append("</").append(tag).append('>');
        }
        xml.append("</config>");
        reply(exchange, 200, "text/plain", Base64.getEncoder().encodeToString(xml.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] decoded = Base64.getMimeDecoder().decode(in.readAllBytes());
            String json = xor(new String(decoded, StandardCharsets.UTF_8), config().getProperty("eee", ""));
            JsonObject request = new JsonParser().parse(json).getAsJsonObject();
            String operation = request.get("OperationName").getAsString();
            JsonObject data = request.getAsJsonObject("data");
            append("api.log", operation + " " + data);
            answer = operation(operation, data);
        } catch (RuntimeException e) {
            reply(exchange, 400, "text/plain", "not a valid request: " + e);
            return;
        }
        reply(exchange, 200, "application/json", answer.toString());
    }

    private JsonObject operation(String operation, JsonObject data) throws IOException {
        switch (operation) {
            case "rate_chart":
                return rateChart(data.get("prefix").getAsString());
            case "balance_transfer":
                return balanceTransfer(data);
            case "voucher_recharge":
                return voucherRecharge(data);
            case "push_call":
                String callee = data.get("callee").getAsString();
                append("push_calls.txt", callee);
                return answer("0", "Push sent to " + callee);
            default:
                return answer("9", "Unknown operation " + operation);
        }
    }

    /** The rate of the longest prefix in rates.txt that starts the given prefix. */
    private JsonObject rateChart(String prefix) throws IOException {
        String best = null;
        String rate = null;
        for (String line : lines("rates.txt")) {
            String[] row = row(line);
            if (row != null && prefix.startsWith(row[0]) && (best == null || row[0].length() > best.length())) {
                best = row[0];
                rate = row[1];
            }
        }
        if (best == null) {
            JsonObject answer = answer("4", "No rate found for prefix " + prefix);
            answer.add("voice_rate", JsonNull.INSTANCE);
            return answer;
        }
        JsonObject answer = answer("3", "Rate for prefix " + best);
        answer.addProperty("voice_rate", rate);
        return answer;
    }

    private JsonObject balanceTransfer(JsonObject data) throws IOException {
        List<String> accounts = lines("accounts.txt");
        int from = account(accounts, data);
        if (from < 0) {
            return answer("1", "Wrong user name or password");
        }
        String receiver = data.get("receiver").getAsString();
        int to = -1;
        for (int i = 0; i < accounts.size(); i++) {
            String[] row = row(accounts.get(i));
            if (row != null && (row[0].equals(receiver) || row[0].equals("z" + receiver))) {
                to = i;
            }
        }
        if (to < 0) {
            return answer("2", "Receiver " + receiver + " not found");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(data.get("amount").getAsString());
        } catch (NumberFormatException e) {
            amount = BigDecimal.ZERO;
        }
        if (amount.signum() <= 0) {
            return answer("2", "Invalid amount " + data.get("amount").getAsString());
        }
        BigDecimal balance = new BigDecimal(row(accounts.get(from))[2]);
        if (amount.compareTo(balance) > 0) {
            return answer("2", "Insufficient balance for " + usd(amount));
        }
        BigDecimal left = setBalance(accounts, from, balance.subtract(amount));
        setBalance(accounts, to, new BigDecimal(row(accounts.get(to))[2]).add(amount));
        write("accounts.txt", accounts);
        return answer("0", "Transferred " + usd(amount) + " to " + receiver + ". Your balance: " + usd(left));
    }

    private JsonObject voucherRecharge(JsonObject data) throws IOException {
        List<String> accounts = lines("accounts.txt");
        int account = account(accounts, data);
        if (account < 0) {
            return answer("1", "Wrong user name or password");
        }
        String pin = data.get("pin").getAsString();
        List<String> vouchers = lines("vouchers.txt");
        for (int i = 0; i < vouchers.size(); i++) {
            String[] row = row(vouchers.get(i));
            if (row == null || !row[0].equals(pin)) {
                continue;
            }
            if (row[2].equals("used")) {
                return answer("2", "Voucher " + pin + " has already been used");
            }
            BigDecimal amount = new BigDecimal(row[1]);
            vouchers.set(i, row[0] + " " + row[1] + " used");
            BigDecimal balance = setBalance(accounts, account, new BigDecimal(row(accounts.get(account))[2]).add(amount));
            write("vouchers.txt", vouchers);
            write("accounts.txt", accounts);
            return answer("0", "Recharged " + usd(amount) + ". Your balance: " + usd(balance));
        }
        return answer("2", "Voucher " + pin + " not found");
    }

    /** Index of the account whose user name and password the request's data carries, or -1. */
    private static int account(List<String> accounts, JsonObject data) {
        for (int i = 0; i < accounts.size(); i++) {
            String[] row = row(accounts.get(i));
            if (row != null && row[0].equals(data.get("username").getAsString())
                    && row[1].equals(data.get("password").getAsString())) {
                return i;
            }
        }
        return -1;
    }

    private static BigDecimal setBalance(List<String> accounts, int index, BigDecimal balance) {
        String[] row = row(accounts.get(index));
        BigDecimal scaled = balance.setScale(2, RoundingMode.HALF_UP);
        accounts.set(index, row[0] + " " + row[1] + " " + scaled.toPlainString());
        return scaled;
    }

    private static String usd(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString() + " USD";
    }

    private static JsonObject answer(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("response_code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** The fields of a data line, or null for a blank or comment line. */
    private static String[] row(String line) {
        String trimmed = line.trim();
        return trimmed.isEmpty() || trimmed.startsWith("#") ? null : trimmed.split("\\s+");
    }

    private List<String> lines(String name) throws IOException {
        return Files.readAllLines(new File(dataDir, name).toPath(), StandardCharsets.UTF_8);
    }

    private void write(String name, List<String> lines) throws IOException {
        Files.write(new File(dataDir, name).toPath(), lines, StandardCharsets.UTF_8);
    }

    private void append(String name, String line) throws IOException {
        Files.write(new File(dataDir, name).toPath(), Collections.singletonList(line), StandardCharsets.UTF_8,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    /** The repeating-key XOR over the characters: the same call encrypts and decrypts. */
    static String xor(String text, String key) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            out.append((char) (text.charAt(i) ^ key.charAt(i % key.length())));
        }
        return out.toString();
    }

    private static String escape(String value) {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
