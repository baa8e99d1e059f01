// Stand-in for the app's backend: HTTPS plumbing, the self-signed certificate, main() and start()/stop().
package com.fenlevan.braviria.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves {@link Api} over HTTPS on the loopback address. Options come as arguments
 * ({@code --port=8443 --data=PATH --keystore=PATH}) or system properties ({@code -Dstandin.port=8443}, ...).
 */
public final class StandInServer {

    /** Password of the keystore and of the truststore written beside it. */
    public static final String PASSWORD = "changeit";

    /** A running stand-in, as returned by {@link #start}. */
    public record Handle(HttpsServer server, ExecutorService pool, Api api, Path keystore) {
        public int port() { return server.getAddress().getPort(); }

        /** A PKCS12 truststore holding only the server's certificate (the keystore itself works as one too). */
        public Path truststore() { return sibling(keystore, "-truststore.p12"); }

        /** Test-only: the same switch as POST /standin/paid. */
        public void setPaid(boolean paid) { api.setPaid(paid); }

        /** Test-only: forgets every issued token, so the next call answers 403 and the app logs in again. */
        public void expireTokens() { api.expireTokens(); }

        public void stop() {
            server.stop(0);
            pool.shutdownNow();
        }
    }

    private StandInServer() {}

    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            String a = args[i].replaceFirst("^--", "");
            if (a.indexOf('=') > 0) opts.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            else if (i + 1 < args.length) opts.put(a, args[++i]);
        }
        Path data = Path.of(option(opts, "data", defaultDataFile().toString()));
        Path keystore = Path.of(option(opts, "keystore", data.toAbsolutePath().resolveSibling("target/standin-keystore.p12").toString()));
        Handle handle = start(Integer.parseInt(option(opts, "port", "443")), data, keystore);
        Runtime.getRuntime().addShutdownHook(new Thread(handle::stop));
        System.out.println("Backend stand-in on https://localhost:" + handle.port() + "/ (data " + data
                + ", keystore " + keystore + ", truststore " + handle.truststore() + ")");
        Thread.currentThread().join();
    }

    /** Starts the stand-in in this JVM; port 0 picks a free port. */
    public static Handle start(int port, Path dataFile, Path keystore) throws Exception {
        ensureKeystore(keystore);
        Api api = new Api(dataFile);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        ExecutorService pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", exchange -> serve(api, exchange));
        server.start();
        return new Handle(server, pool, api, keystore);
    }

    private static void serve(Api api, HttpExchange ex) throws IOException {
        try (ex) {
            Api.Reply r = api.handle(ex.getRequestMethod(), ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Authorization"), new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!Boolean.getBoolean("standin.quiet")) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + r.code());
            ex.getResponseHeaders().set("Content-Type", r.type());
            if (r.fileName() != null) ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + r.fileName() + "\"");
            ex.sendResponseHeaders(r.code(), r.bytes().length == 0 ? -1 : r.bytes().length);
            if (r.bytes().length > 0) ex.getResponseBody().write(r.bytes());
        }
    }

    /**
     * When the keystore is missing, makes a self-signed certificate for CN=localhost (SAN localhost, 127.0.0.1, and the
     * names of the JVM's hosts file {@code -Djdk.net.hosts.file}, the setting that sends the app's host here) with the
     * JDK's keytool, and writes beside it NAME-cert.pem and NAME-truststore.p12 (PKCS12, password changeit).
     */
    static synchronized void ensureKeystore(Path keystore) throws IOException, InterruptedException {
        if (Files.exists(keystore)) return;
        Files.createDirectories(keystore.toAbsolutePath().getParent());
        String pem = sibling(keystore, "-cert.pem").toString(), trust = sibling(keystore, "-truststore.p12").toString();
        StringBuilder san = new StringBuilder("SAN=dns:localhost,ip:127.0.0.1");
        String hosts = System.getProperty("jdk.net.hosts.file");
        if (hosts != null && Files.exists(Path.of(hosts)))
            for (String line : Files.readAllLines(Path.of(hosts))) {
                String[] names = line.replaceAll("#.*", "").trim().split("\\s+");
                for (int i = 1; i < names.length; i++) if (!names[i].equals("localhost")) san.append(",dns:").append(names[i]);
            }
        keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=localhost", "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", keystore.toString(), "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "standin", "-keystore", keystore.toString(), "-storepass", PASSWORD, "-file", pem);
        Files.deleteIfExists(Path.of(trust));
        keytool("-importcert", "-noprompt", "-alias", "standin", "-file", pem, "-storetype", "PKCS12", "-keystore", trust, "-storepass", PASSWORD);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        String[] command = new String[args.length + 1];
        command[0] = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        System.arraycopy(args, 0, command, 1, args.length);
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    private static Path sibling(Path keystore, String suffix) {
        return keystore.resolveSibling(keystore.getFileName().toString().replaceFirst("\\.p12$", "") + suffix);
    }

    private static String option(Map<String, String> opts, String key, String def) {
        return opts.getOrDefault(key, System.getProperty("standin." + key, def));
    }

    /** stubs/server/data.json under the working directory, else data.json next to the jar or one folder up. */
    private static Path defaultDataFile() throws Exception {
        Path cwd = Path.of("stubs", "server", "data.json");
        Path jar = Path.of(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path dir = Files.isDirectory(jar) ? jar : jar.getParent();
        for (Path p : new Path[] {cwd, dir.resolve("data.json"), dir.resolveSibling("data.json")}) {
            if (Files.exists(p)) return p;
        }
        return cwd;
    }
}
