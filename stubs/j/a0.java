/*
 * Wraps an OkHttp client whose builder sets connect and read timeouts.
 */
package j;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Stands in for the HTTP client and its builder; hands on to OkHttp. */
public class a0 {
    private final OkHttpClient client;

    a0(OkHttpClient client) {
        this.client = client;
    }

    public e u(c0 request) {
        return new e(client.newCall(request.request));
    }

    public static class a {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a b(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a G(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a0 a() {
            return new a0(builder.build());
        }
    }
}
