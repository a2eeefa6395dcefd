package androidx.appcompat.app;

/** Stand-in for the support library's activity base class: a plain Activity. */
public class c extends android.app.Activity {
}
