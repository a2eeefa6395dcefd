package l.a.h;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import l.a.f.h_2;

/** Stands in for a list of HTML elements; hands on to jsoup. */
public class c extends ArrayList<h_2> {
    private final Elements elements;

    public c(Elements elements) {
        this.elements = elements;
        for (Element element : elements) {
            add(new h_2(element));
        }
    }

    /** The first element, or null when there is none. */
    public h_2 c() {
        return isEmpty() ? null : get(0);
    }

    /** The texts of all the elements, joined by spaces. */
    public String f() {
        return elements.text();
    }
}
