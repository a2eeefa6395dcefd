package com.google.firebase.o;

/** Stands in for the Firebase library's user-agent publisher. */
public interface i_2 {
    String a();
}
