/*
 * Starts the server once for the whole JVM and shares it among all test classes. Loading the
 * schema and test data first, then starting the portal, then the application, and only then the
 * Dubbo reference matters, because each step needs the one before it. Tests reach the server only
 * through the static service field and read results with data().
 */
package com.caldavio;

import com.alibaba.dubbo.config.ApplicationConfig;
import com.alibaba.dubbo.config.ReferenceConfig;
import com.caldavio.service.UserOrgService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Map;

import org.junit.BeforeClass;
import org.springframework.util.StreamUtils;

/**
 * Starts the service once per test run, as StartUserApplication does, on an in-memory H2
 * database holding the shipped schema and test-data.sql, with a loopback portal, and hands out a
 * Dubbo reference to it.
 */
public abstract class ServiceTestSupport {

    /** What the loopback portal answers, and the last body it was sent. */
    protected static volatile String portalAnswer = "true";
    /**
     * volatile because the portal handler writes these fields on an HTTP server thread while tests
     * read and write them on the test thread.
     */
    protected static volatile String portalRequest;

    protected static UserOrgService service;

    /** The in-memory database the service reads, open to tests as user hr, password hrpass. */
    protected static final String DATABASE_URL = "jdbc:h2:mem:hr;DB_CLOSE_DELAY=-1";

    /**
     * synchronized together with the null check, so that concurrently starting test classes launch
     * the server only once.
     */
    @BeforeClass
    public static synchronized void start() throws Exception {
        if (service != null) {
            return;
        }
        try (Connection connection = DriverManager.getConnection(DATABASE_URL, "hr", "hrpass");
             Statement statement = connection.createStatement()) {
            // The schema must run before the data script, which fills its tables.
            statement.execute("RUNSCRIPT FROM 'classpath:db/schema.sql'");
            statement.execute("RUNSCRIPT FROM 'classpath:test-data.sql'");
        }
        // Port 0 lets the system pick a free loopback port; the chosen port is read back for the
        // portal URL.
        HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            portalRequest = StreamUtils.copyToString(exchange.getRequestBody(), StandardCharsets.UTF_8);
            // Wraps portalAnswer as the UpdateUserProfilePictureResult value; the service counts
            // only "true" as success.
            byte[] answer = ("{\"UpdateUserProfilePictureResult\":\"" + portalAnswer + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        portal.start();
        int dubboPort;
        // Binds a socket to get a free port, then frees it so Dubbo can bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            dubboPort = socket.getLocalPort();
        }
        StartUserApplication.main(new String[] {"--datasource2.jdbcUrl=" + DATABASE_URL, "--server.port=0",
                "--dubbo.port=" + dubboPort, "--portal.url=http://127.0.0.1:" + portal.getAddress().getPort() + "/"});
        // Waits until the scheduled task has filled the account-name cache, since the cache-backed
        // lookups depend on it.
        while (UserScheduleTask.keyByAccountNameUserMap.isEmpty()) {
            Thread.sleep(100);
        }
        ReferenceConfig<UserOrgService> reference = new ReferenceConfig<>();
        reference.setApplication(new ApplicationConfig("user-org-test"));
        reference.setInterface(UserOrgService.class);
        reference.setUrl("dubbo://127.0.0.1:" + dubboPort);
        // Timeout in milliseconds, long enough for image resizing and portal calls.
        reference.setTimeout(30000);
        service = reference.get();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T data(CommonRes res, String key) {
        Map<String, Object> data = res.getData();
        return data == null ? null : (T) data.get(key);
    }
}
