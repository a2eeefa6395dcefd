package j;

import java.io.IOException;

import okhttp3.Call;

/** Stands in for an HTTP call; hands on to OkHttp. */
public class e {
    private final Call call;

    e(Call call) {
        this.call = call;
    }

    public e0 B() throws IOException {
        return new e0(call.execute());
    }
}
