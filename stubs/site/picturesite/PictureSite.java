// Stand-in for the picture site that Crawler's tag URLs name, which can't be reached here. A small
// HTTP server (JDK only) on a free port of 127.0.0.1: for any tag path it serves pages 1 to PAGES of
// posts in the form Crawler parses (div.post holding a link with the title and an img with src,
// width and height), 404 after that, and the images those posts name, from its own address: JPEGs,
// and GIFs of three frames for the gif tag. start() points the JVM's HTTP proxy at it, so the
// code's fixed URLs reach it; its own address stays direct (http.nonProxyHosts keeps 127.*).
package picturesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

public final class PictureSite {
    public static final int PAGES = 3;
    public static final int POSTS_PER_PAGE = 4;
    private static final Pattern PAGE = Pattern.compile("(.*)/page/(\\d+)");
    private final HttpServer server;

    private PictureSite() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PictureSite start() throws IOException {
        PictureSite site = new PictureSite();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(site.server.getAddress().getPort()));
        return site;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher page = PAGE.matcher(path);
        int number = page.matches() ? Integer.parseInt(page.group(2)) : 0;
        if (path.startsWith("/img/")) {
            boolean gif = path.endsWith(".gif");
            send(exchange, gif ? "image/gif" : "image/jpeg", image(path, gif));
        } else if (number >= 1 && number <= PAGES) {
            send(exchange, "text/html; charset=utf-8", page(page.group(1), number).getBytes(StandardCharsets.UTF_8));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private String page(String tagPath, int number) {
        String tag = tagPath.isEmpty() ? "top" : URLDecoder.decode(tagPath.substring(tagPath.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
        String slug = Integer.toHexString(tag.hashCode());
        StringBuilder html = new StringBuilder("<html><body>");
        for (int i = 1; i <= POSTS_PER_PAGE; i++) {
            String src = address() + "/img/" + slug + "-" + number + "-" + i + (tag.equals("gif") ? ".gif" : ".jpg");
            html.append("<div class=\"post\"><a href=\"/archives/").append(slug).append(number).append(i).append("\">")
                    .append(tag).append(" ").append(number).append("-").append(i).append("</a>")
                    .append("<img src=\"").append(src).append("\" width=\"").append(40 + 10 * i)
                    .append("\" height=\"").append(30 + 5 * i).append("\"></div>");
        }
        return html.append("</body></html>").toString();
    }

    /** A picture of one solid colour a frame, the colours taken from the name. */
    private static byte[] image(String name, boolean gif) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageWriter writer = ImageIO.getImageWritersByFormatName(gif ? "gif" : "jpeg").next();
        try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(stream);
            writer.prepareWriteSequence(null);
            for (int frame = 0; frame < (gif ? 3 : 1); frame++) {
                BufferedImage picture = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
                Color color = Color.getHSBColor((name.hashCode() % 360 + frame * 120) / 360f, 0.6f, 0.9f);
                for (int y = 0; y < 40; y++) {
                    for (int x = 0; x < 60; x++) {
                        picture.setRGB(x, y, color.getRGB());
                    }
                }
                IIOMetadata metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(picture), null);
                if (gif) {
                    // each frame shows for 100 ms (a graphic control extension, as animated GIFs have)
                    IIOMetadataNode tree = (IIOMetadataNode) metadata.getAsTree("javax_imageio_gif_image_1.0");
                    IIOMetadataNode control = new IIOMetadataNode("GraphicControlExtension");
                    control.setAttribute("disposalMethod", "none");
                    control.setAttribute("userInputFlag", "FALSE");
                    control.setAttribute("transparentColorFlag", "FALSE");
                    control.setAttribute("delayTime", "10");
                    control.setAttribute("transparentColorIndex", "0");
                    tree.appendChild(control);
                    metadata.setFromTree("javax_imageio_gif_image_1.0", tree);
                }
                writer.writeToSequence(new IIOImage(picture, null, metadata), null);
            }
            writer.endWriteSequence();
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
