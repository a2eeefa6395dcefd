package l.a;

import org.jsoup.Jsoup;

import l.a.f.f_2;

/** Stands in for the HTML parser's entry point; hands on to jsoup. */
public final class a {
    public static f_2 a(String html) {
        return new f_2(Jsoup.parse(html));
    }
}
