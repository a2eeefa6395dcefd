package l.a.f;

import org.jsoup.nodes.Element;

import l.a.h.c;

/** Stands in for an HTML element; hands on to jsoup. */
public class h_2 {
    private final Element element;

    public h_2(Element element) {
        this.element = element;
    }

    /** The elements below this one, and this one itself, with the given tag. */
    public c E0(String tag) {
        return new c(element.getElementsByTag(tag));
    }

    /** The elements below this one, and this one itself, with the given class (or whole class attribute). */
    public c n0(String className) {
        return new c(element.getElementsByClass(className));
    }

    /** The element's text, white space normalised. */
    public String J0() {
        return element.text();
    }
}
