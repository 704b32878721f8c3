/*
 * Tests two helpers against the local TestServer. The first checks that URLLoader.getContent
 * returns a page twice, once fetched directly and once through a proxy at the given host and port,
 * with a base tag added and scripts removed. The second checks Analyze's verdict on two response
 * codes and what it prints when comparing character arrays.
 */
package ZendeDor;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class HelpersTest {

    @Test
    public void getContentLoadsThePageDirectlyAndThroughTheProxy() {
        String url = TestServer.url("index.html");
        String[] contents = URLLoader.getContent(url, "127.0.0.1", TestServer.port());
        for (String content : contents) {
            assertTrue(content, content.contains("<head><base href=\"" + url + "\"><title>Index</title>"));
            assertTrue(content, content.contains("First page") && !content.contains("<script"));
        }
        assertTrue(TestServer.got("GET " + url));
        assertEquals("", URLLoader.getContent(url, "127.0.0.2", 9)[1]);
        // a long script, and text over two lines
        contents = URLLoader.getContent(TestServer.url("long.html"), "127.0.0.1", TestServer.port());
        assertArrayEquals(new String[] {"<html><body>Text that\nwraps</body></html>\n", "<html><body>Text that\nwraps</body></html>\n"}, contents);
    }

    @Test
    public void analyzeComparesResponsesAndCharacters() {
        assertEquals("Both connections returned some content!", Analyze.isSameResponseCode("200", "200"));
        assertEquals("One connection did not respond, might be censored!", Analyze.isSameResponseCode("200", "404"));
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // compareCharArrays prints its result instead of returning it, so System.out is swapped
        // for a buffer and restored in finally even if the call throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Analyze.compareCharArrays("abcd".toCharArray(), "abxy".toCharArray());
        } finally {
            System.setOut(out);
        }
        String[] lines = printed.toString().split("\\R");
        // The arrays agree at indexes 0 and 1, so the last printed line holds the rest of the
        // first array, cd.
        assertEquals("cd", lines[lines.length - 1]);
    }
}
