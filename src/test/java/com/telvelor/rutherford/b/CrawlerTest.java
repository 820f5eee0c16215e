/*
 * Serves two tag pages from a local HttpServer and checks how Crawler.fetchPictures turns post
 * divs into Picture objects, and how AppUtils names cached files and FileCache keys them. The test
 * runs as plain JUnit with no Robolectric. Page 2 has no handler, so requesting it exercises the
 * HTTP error path.
 */
package com.telvelor.rutherford.b;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import com.telvelor.rutherford.a.ImageType;
import com.telvelor.rutherford.a.Picture;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.jsoup.HttpStatusException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CrawlerTest {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the actual port once the
        // server is started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Page 1 holds four posts: a normal one with spaces around its src, one using the first
        // blocked URL, a GIF with an upper-case extension, and one with no image.
        server.createContext("/tag/t/page/1", exchange -> {
            byte[] body = ("<html><body>"
                    + "<div class=\"post\"><a href=\"/p/1\">First</a><img src=\" http://img/a.jpg \" width=\"40\" height=\"30\"></div>"
                    + "<div class=\"post\"><a href=\"/p/2\">Blocked</a><img src=\"" + Crawler.blockedImageUrls.get(0) + "\" width=\"1\" height=\"1\"></div>"
                    + "<div class=\"post\"><a href=\"/p/3\">Moving</a><img src=\"http://img/b.GIF\" width=\"20\" height=\"10\"></div>"
                    + "<div class=\"post\"><a href=\"/p/4\">No image</a></div>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        // Page 3's images carry no numeric size (one has no attributes, one has width "auto"), and
        // no Content-Type is sent, so parsing must also work without a declared charset.
        server.createContext("/tag/t/page/3", exchange -> {
            byte[] body = ("<html><body>"
                    + "<div class=\"post\"><a href=\"/p/5\">Unsized</a><img src=\"http://img/c.jpg\"></div>"
                    + "<div class=\"post\"><a href=\"/p/6\">Auto</a><img src=\"http://img/d.jpg\" width=\"auto\" height=\"30\"></div>"
                    + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/tag/t";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fetchPicturesParsesPostsAndSkipsBlockedUrls() throws Exception {
        List<Picture> pictures = Crawler.fetchPictures(base, 1);
        // Worked case: of four posts, Blocked and No image are dropped, leaving First and Moving.
        // The trimmed src and the GIF type from ".GIF" show that whitespace is stripped and the
        // extension check ignores case.
        assertEquals(2, pictures.size());
        Picture first = pictures.get(0);
        assertEquals("First", first.getTitle());
        assertEquals("http://img/a.jpg", first.getImageUrl());
        assertEquals(40, first.getWidth());
        assertEquals(30, first.getHeight());
        assertEquals(ImageType.NORMAL, first.getType());
        assertEquals(ImageType.GIF, pictures.get(1).getType());
    }

    @Test
    public void postsWithoutANumericSizeAreKeptWithSizeZero() throws Exception {
        // Both unsized posts are kept, and a missing or non-numeric width becomes 0.
        List<Picture> pictures = Crawler.fetchPictures(base, 3);
        assertEquals(2, pictures.size());
        assertEquals("Unsized", pictures.get(0).getTitle());
        assertEquals(0, pictures.get(0).getWidth());
        assertEquals(0, pictures.get(1).getWidth());
    }

    /**
     * With no handler for page 2 the server answers 404, and jsoup's HttpStatusException
     * propagates out of fetchPictures.
     */
    @Test(expected = HttpStatusException.class)
    public void missingPageRaisesHttpStatusException() throws Exception {
        Crawler.fetchPictures(base, 2);
    }

    @Test
    public void cachedFileNameKeepsExtensionAndFileCacheKeepsFileByUrl() {
        // The name is the MD5 of the full URL plus the extension after the last dot. The dot in
        // "a.b" is ignored, and 32 hex digits plus ".gif" give 36 characters.
        String name = AppUtils.getCachedFileName("http://img/a.b/c.gif");
        assertEquals(AppUtils.md5("http://img/a.b/c.gif") + ".gif", name);
        assertEquals(36, name.length());
        File file = new File("x.gif");
        // A second putFile for the same URL leaves the first file in place, and an unknown URL
        // returns null.
        FileCache.getInstance().putFile("http://img/c.gif", file);
        FileCache.getInstance().putFile("http://img/c.gif", new File("other.gif"));
        assertSame(file, FileCache.getInstance().getFile("http://img/c.gif"));
        assertNull(FileCache.getInstance().getFile("http://img/d.gif"));
    }
}
