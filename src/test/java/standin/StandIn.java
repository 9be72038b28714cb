package standin;

/**
 * The tests' server stand-in: one BookingServer per class loader, started on a free port when first asked
 * for. Starting it points the system property mysaloon.server (read by util.AppConfig) at it.
 */
public final class StandIn {

    private static BookingServer server;
    private static String url;

    private StandIn() {
    }

    public static synchronized BookingServer server() {
        if (server == null) {
            server = BookingServer.start(0);
            url = "http://127.0.0.1:" + server.getPort() + "/mysaloon";
            System.setProperty("mysaloon.server", url);
        }
        return server;
    }

    /** The stand-in's base URL, starting it if needed. */
    public static synchronized String url() {
        server();
        return url;
    }
}
