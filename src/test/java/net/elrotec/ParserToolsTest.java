/*
 * Checks ParserTools on hand-written HTML. The tests cover body text with scripts and comments
 * removed and entities decoded, the title, and meta values, where keywords are split at commas but
 * a description stays whole. They also cover link extraction into Linkdata objects, resolved
 * against the base tag or the page URL and sorted by kind.
 */
package net.elrotec;

import static org.junit.Assert.*;

import java.net.URL;
import java.util.Vector;
import org.junit.Test;

public class ParserToolsTest {
    private static final String PAGE = "<html><head><title>Fish shop</title>"
        + "<meta name=\"keywords\" content=\"fish,chips\"><meta name=\"description\" content=\"Fish, and chips\"></head>"
        + "<body><h1>Fish &amp; chips</h1><script>var price = 1;</script><!-- no comment --><p>Cheap</p></body></html>";

    /**
     * The five-second timeout turns a hang in the conversion, for example on the unbalanced tags
     * below, into a failure.
     */
    @Test(timeout = 5000)
    public void convertHtml2TextKeepsTheBodysText() {
        // Head, script and comment text disappear, &amp; becomes &, and the pieces are joined by
        // single spaces.
        assertEquals("Fish & chips Cheap", ParserTools.convertHtml2Text(PAGE));
        // a closing tag before the opening one
        assertEquals("a b d", ParserTools.convertHtml2Text("<body>a</script>b<script>c</script>d</body>"));
        // A stray --> with no opening <!-- stays as text; only the real comment, c, is dropped.
        assertEquals("a --> b d", ParserTools.convertHtml2Text("<body>a --> b<!-- c -->d</body>"));
    }

    @Test
    public void getTitleAndMetaData() {
        assertEquals("Fish shop", ParserTools.getTitle(PAGE));
        assertArrayEquals(new String[] {"fish", "chips"}, ParserTools.getMetaData("keywords", PAGE));
        assertArrayEquals(new String[] {"Fish, and chips"}, ParserTools.getMetaData("description", PAGE));
    }

    @Test
    public void getLinksSortsEachKind() throws Exception {
        String html = "<html><head><base href=\"http://shop.example/fish/\"></head><body>"
            + "<a href=\"cod.html\" name=\"cod\" title=\"Cod\">Cod</a>"
            + "<a href=\"http://other.example/\"><img src=\"other.png\"></a>"
            + "<map><area href=\"/map.html\" ></map>"
            + "<a href=\"mailto:Shop@Shop.example\">mail</a>"
            + "<a href=\"#top\">top</a>"
            + "</body></html>";
        Vector links = ParserTools.getLinks(html, new URL("http://start.example/"));
        // The five links are a text link, a link around an image, an area, a mailto link and a
        // fragment-only link.
        assertEquals(5, links.size());
        Linkdata cod = (Linkdata) links.get(0);
        assertEquals("http://shop.example/fish/cod.html", cod.getUrl());
        // The expected types are 1 for this text link, 2 for the link around an image and 3 for
        // the area.
        assertEquals(1, cod.getType());
        assertTrue(cod.isInternal());
        assertEquals("Cod", cod.getLinktext());
        assertEquals("cod", cod.getName());
        assertEquals("Cod", cod.getTitel());
        Linkdata other = (Linkdata) links.get(1);
        assertEquals(2, other.getType());
        assertTrue(other.isOutbound());
        Linkdata area = (Linkdata) links.get(2);
        assertEquals(3, area.getType());
        // A root-relative href keeps the base's host but drops its /fish/ path.
        assertEquals("http://shop.example/map.html", area.getUrl());
        Linkdata mail = (Linkdata) links.get(3);
        assertTrue(mail.isMailto());
        // The mailto address is expected in lower case.
        assertEquals("mailto:shop@shop.example", mail.getUrl());
        Linkdata top = (Linkdata) links.get(4);
        assertTrue(top.isAnchor() && top.isInternal());
        // A fragment-only href resolves against the base URL and counts as both an anchor and
        // internal.
        assertEquals("http://shop.example/fish/#top", top.getUrl());
    }

    @Test
    public void getLinksWithAFragmentOrWithoutClosingTag() throws Exception {
        String html = "<body><a href=\"index.html#fish\">fish</a><a href=\"chips.html#top\">chips</a>"
            + "<a href=\"http://other.example/#x\">other</a><a href=\"cod.html\">cod</body>";
        // There is no base tag here, so the hrefs resolve against the page URL.
        Vector links = ParserTools.getLinks(html, new URL("http://shop.example/index.html"));
        // The last link has no closing tag and still counts.
        assertEquals(4, links.size());
        String[] urls = {"http://shop.example/index.html#fish", "http://shop.example/chips.html#top", "http://other.example/#x", "http://shop.example/cod.html"};
        for (int i = 0; i < 4; i++) {
            Linkdata link = (Linkdata) links.get(i);
            assertEquals(urls[i], link.getUrl());
            // Only index 2, on other.example, is outbound; the rest are internal, including those
            // with fragments.
            assertEquals(i == 2, link.isOutbound());
            assertEquals(i != 2, link.isInternal());
        }
    }
}
