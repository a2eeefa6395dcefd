package com.google.firebase.l;

/** Stands in for the Firebase library's heartbeat info: which heartbeats are due for a tag. */
public interface f_2 {
    a a(String tag);

    enum a {
        NONE, SDK, GLOBAL, COMBINED
    }
}
