package l.a.f;

import org.jsoup.nodes.Document;

/** Stands in for a parsed HTML document, an element itself; hands on to jsoup. */
public class f_2 extends h_2 {
    public f_2(Document document) {
        super(document);
    }
}
