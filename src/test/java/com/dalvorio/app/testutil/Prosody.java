package com.dalvorio.app.testutil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Debian's prosody as the chat server of tests and of the start command: a config in a temp dir
 * (localhost, 127.0.0.1:5222, plain c2s, file storage), users registered with prosodyctl against
 * it and rosters written to its storage with subscription "both". As root prosody runs only with
 * {@code run_as_root = true} in its config. Use:
 * {@code new Prosody().user("u1", "p").user("u2", "p").roster("u1", "u2", "Bob").start()}.
 */
public class Prosody {
    public static final String DOMAIN = "localhost";
    public static final int PORT = 5222;

    private final Path dir;
    private final Map<String, StringBuilder> rosters = new LinkedHashMap<>();
    private Process process;

    public Prosody() throws IOException {
        dir = Files.createTempDirectory("prosody");
        Files.createDirectories(dir.resolve("data"));
        Files.createDirectories(dir.resolve("certs"));
        String config = "run_as_root = true\n"
                + "daemonize = false\n"
                + "pidfile = \"" + dir.resolve("prosody.pid") + "\"\n"
                + "data_path = \"" + dir.resolve("data") + "\"\n"
                + "certificates = \"" + dir.resolve("certs") + "\"\n"
                + "log = { info = \"" + dir.resolve("prosody.log") + "\" }\n"
                + "interfaces = { \"127.0.0.1\" }\n"
                + "c2s_ports = { " + PORT + " }\n"
                + "modules_enabled = { \"roster\", \"saslauth\", \"disco\", \"offline\", \"ping\" }\n"
                + "modules_disabled = { \"s2s\" }\n"
                + "c2s_require_encryption = false\n"
                + "authentication = \"internal_hashed\"\n"
                + "storage = \"internal\"\n"
                + "VirtualHost \"" + DOMAIN + "\"\n";
        Files.write(config(), config.getBytes(StandardCharsets.UTF_8));
    }

    private Path config() {
        return dir.resolve("prosody.cfg.lua");
    }

    private static void run(File log, String... command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        if (p.waitFor() != 0)
            throw new IOException(String.join(" ", command) + " failed, see " + log);
    }

    /**
     * Registers user@localhost with prosodyctl.
     */
    public Prosody user(String user, String password) throws IOException, InterruptedException {
        run(dir.resolve("prosodyctl.log").toFile(), "prosodyctl", "--config", config().toString(),
                "register", user, DOMAIN, password);
        return this;
    }

    /**
     * Puts contact@localhost, under name (or none), on the owner's roster.
     */
    public Prosody roster(String owner, String contact, String name) {
        rosters.computeIfAbsent(owner, o -> new StringBuilder("return {\n[false] = { version = 1; pending = {}; };\n"))
                .append("[\"").append(contact).append('@').append(DOMAIN).append("\"] = { subscription = \"both\"; groups = {}; ")
                .append(name == null ? "" : "name = \"" + name + "\"; ").append("};\n");
        return this;
    }

    /**
     * Writes the rosters, starts prosody and waits until it takes connections.
     */
    public Prosody start() throws IOException, InterruptedException {
        try (Socket taken = new Socket("127.0.0.1", PORT)) {
            throw new IOException("port " + PORT + " is taken, e.g. by the system's prosody (prosodyctl stop)");
        } catch (java.net.ConnectException free) {
            // nothing listens there: ours can
        }
        Path rosterDir = Files.createDirectories(dir.resolve("data").resolve(DOMAIN).resolve("roster"));
        for (Map.Entry<String, StringBuilder> roster : rosters.entrySet()) {
            Files.write(rosterDir.resolve(roster.getKey() + ".dat"), (roster.getValue() + "};\n").getBytes(StandardCharsets.UTF_8));
        }
        process = new ProcessBuilder("prosody", "--config", config().toString()).redirectErrorStream(true)
                .redirectOutput(dir.resolve("prosody.out").toFile()).start();
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", PORT)) {
                return this;
            } catch (IOException notYet) {
                if (!process.isAlive())
                    break;
                Thread.sleep(100);
            }
        }
        process.destroy();
        throw new IOException("prosody did not start, see " + dir.resolve("prosody.log"));
    }

    /**
     * Stops prosody and removes its temp dir.
     */
    public void stop() throws InterruptedException, IOException {
        process.destroy();
        process.waitFor();
        try (java.util.stream.Stream<Path> files = Files.walk(dir)) {
            files.sorted(java.util.Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    /**
     * A Smack client logged in as user@localhost, e.g. the other side of a chat.
     */
    public static XMPPTCPConnection login(String user, String password) throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setUsernameAndPassword(user, password).setXmppDomain(DOMAIN).setHost("127.0.0.1").setPort(PORT)
                .setSecurityMode(ConnectionConfiguration.SecurityMode.disabled).build());
        connection.connect().login();
        return connection;
    }
}
