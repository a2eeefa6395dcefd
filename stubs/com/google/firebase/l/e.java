package com.google.firebase.l;

/** Stands in for the Firebase library's heartbeat consumer. */
public interface e {
}
