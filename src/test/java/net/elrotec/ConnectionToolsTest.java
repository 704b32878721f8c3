/*
 * Checks ConnectionTools against the local TestServer: response codes returned as strings, a HEAD
 * request that carries the given User-Agent, and page text that is empty for missing or non-HTML
 * resources.
 */
package net.elrotec;

import static org.junit.Assert.*;

import ZendeDor.TestServer;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;

public class ConnectionToolsTest {

    @Test
    public void getResponseCode() {
        assertEquals("200", ConnectionTools.getResponseCode(TestServer.url("index.html"), "ZendeDorTest"));
        assertEquals("404", ConnectionTools.getResponseCode(TestServer.url("missing.html"), "ZendeDorTest"));
        // An unreachable host also yields "404", the same as a missing page.
        assertEquals("404", ConnectionTools.getResponseCode("http://127.0.0.2:9/", "ZendeDorTest"));
    }

    @Test
    public void getHttpURLConnectionSendsAHeadRequestWithTheUserAgent() throws Exception {
        HttpURLConnection connection = ConnectionTools.getHttpURLConnection(TestServer.url("page2.html"), "ZendeDorHead");
        assertEquals(200, connection.getResponseCode());
        // TestServer logs method, path and User-Agent, so this one entry proves both the HEAD
        // method and the header.
        assertTrue(TestServer.requests.contains("HEAD /page2.html ZendeDorHead"));
    }

    @Test
    public void getAsciiFileGivesTextPagesOnly() throws Exception {
        // The page text comes back with a newline after its last line.
        assertEquals(TestServer.INDEX + "\n", ConnectionTools.getAsciiFile(new URL(TestServer.url("index.html")), "ZendeDorTest"));
        assertEquals("", ConnectionTools.getAsciiFile(new URL(TestServer.url("missing.html")), "ZendeDorTest"));
        assertEquals("", ConnectionTools.getAsciiFile(new URL(TestServer.url("logo.png")), "ZendeDorTest"));
    }
}
