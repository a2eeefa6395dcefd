package j;

import okhttp3.Request;

/** Stands in for an HTTP request and its builder; hands on to OkHttp. */
public class c0 {
    final Request request;

    c0(Request request) {
        this.request = request;
    }

    public static class a {
        private final Request.Builder builder = new Request.Builder();

        public a g(String url) {
            builder.url(url);
            return this;
        }

        public a b() {
            builder.get();
            return this;
        }

        public c0 a() {
            return new c0(builder.build());
        }
    }
}
