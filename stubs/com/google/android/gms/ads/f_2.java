package com.google.android.gms.ads;

/** Plain stand-in for an ad request and its builder. */
public class f_2 {
    public static class a {
        public f_2 c() {
            return new f_2();
        }
    }
}
