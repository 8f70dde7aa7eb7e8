package okhttp3;

import app.dispatch2.Coordinator;

/**
 * A call of the HTTP client as its dispatcher sees it (a library piece): the original request
 * (u, whose URL a has the host d) and the client (q, whose dispatcher is q).
 */
public final class z_2 {
    public final Req u;
    public final Client q;

    public z_2(Req u, Client q) {
        this.u = u;
        this.q = q;
    }

    /** The original request: its URL. */
    public static final class Req {
        public final Url a;

        public Req(Url a) {
            this.a = a;
        }
    }

    /** A request URL: its host. */
    public static final class Url {
        public final String d;

        public Url(String d) {
            this.d = d;
        }
    }

    /** The client: its dispatcher. */
    public static final class Client {
        public final Coordinator q;

        public Client(Coordinator q) {
            this.q = q;
        }
    }
}
