package backend;

/**
 * Test aid: the next call of an endpoint fails, as a refusal (code 1) or a server error (HTTP 500)
 * would, or succeeds with given data.
 */
public final class Faults {
    private Faults() {
    }

    /** The next call of the path is refused with the message; later calls are served again. */
    public static void refuseNext(BackendServer server, String path, String message) {
        once(server, path, new Store.Fail(message));
    }

    /** The next call of the path answers HTTP 500; later calls are served again. */
    public static void breakNext(BackendServer server, String path) {
        once(server, path, new IllegalStateException("broken for the test"));
    }

    /** The next call of the path succeeds with the data (null: a reply without data); later calls are served again. */
    public static void answerNext(BackendServer server, String path, Object data) {
        synchronized (server) {
            Store.Handler real = server.routes.get(path);
            server.routes.put(path, r -> {
                server.routes.put(path, real);
                return data;
            });
        }
    }

    private static void once(BackendServer server, String path, RuntimeException failure) {
        synchronized (server) {
            Store.Handler real = server.routes.get(path);
            server.routes.put(path, r -> {
                server.routes.put(path, real);
                throw failure;
            });
        }
    }
}
