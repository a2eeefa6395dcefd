package j;

import java.io.IOException;

import okhttp3.Response;

/** Stands in for an HTTP response with its body; hands on to OkHttp. */
public class e0 {
    private final Response response;

    e0(Response response) {
        this.response = response;
    }

    public e0 k() {
        return this;
    }

    public String P() throws IOException {
        return response.body().string();
    }
}
