/*
 * Scrapes a tag listing page into Picture objects, and holds the fixed list of tags and a list of
 * image URLs to skip. fetchPictures requests the page, walks each div.post, and builds a Picture
 * from the post's first img and first link. HTTP status errors go to the caller. Any other I/O
 * error returns the list built so far, which is empty when the request itself failed.
 */
package com.telvelor.rutherford.b;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import com.telvelor.rutherford.a.Picture;
import com.telvelor.rutherford.a.Tag;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Crawler {

    /**
     * getTags returns this static list itself, so a caller's changes are seen by every later
     * caller. Entries keep their insertion order.
     */
    private static List tags = new LinkedList();

    static {
        tags.add(new Tag("\u7F6E\u9876", "http://qiushibaike.mobi"));
        tags.add(new Tag("GIF", "http://qiushibaike.mobi/tag/gif"));
        tags.add(new Tag("女优", "http://qiushibaike.mobi/tag/avnvyou"));
        tags.add(new Tag("丝袜美腿","http://qiushibaike.mobi/tag/siwameitui"));
        tags.add(new Tag("cosplay", "http://qiushibaike.mobi/tag/cosplay"));
        tags.add(new Tag("美臀", "http://qiushibaike.mobi/tag/meitun"));
        tags.add(new Tag("动漫", "http://qiushibaike.mobi/tag/dongmanmeinv"));
        tags.add(new Tag("萝莉", "http://qiushibaike.mobi/tag/luoli"));
        tags.add(new Tag("有沟必火", "http://qiushibaike.mobi/tag/gou"));
        tags.add(new Tag("清纯", "http://qiushibaike.mobi/tag/qingchun"));
        tags.add(new Tag("私房照", "http://qiushibaike.mobi/tag/sifangzhao"));
        tags.add(new Tag("自拍", "http://qiushibaike.mobi/tag/%e8%87%aa%e6%8b%8d%e7%a6%8f%e5%88%a9"));
        tags.add(new Tag("诱惑", "http://qiushibaike.mobi/tag/youhuo"));
        tags.add(new Tag("古典", "http://qiushibaike.mobi/tag/gudian"));
    }

    public static List getTags() {
        return tags;
    }

    /**
     * Exact src strings to drop. Matching is by equals on the trimmed src, so another host or size
     * variant of the same image is kept.
     */
    static final ArrayList blockedImageUrls = new ArrayList<>(4);

    static {
        blockedImageUrls.add("http://ww2.sinaimg.cn/bmiddle/9ff3d4c7jw1effkvnxi5fj20fa0bemyi.jpg");
        blockedImageUrls.add("http://ww3.sinaimg.cn/bmiddle/9ff3d4c7gw1efsuju3v0qj20j60cs3zj.jpg");
        blockedImageUrls.add("http://ww2.sinaimg.cn/bmiddle/9ff3d4c7gw1eaa9yhc7vxg20c806wkjl.gif");
        blockedImageUrls.add("http://ww1.sinaimg.cn/mw1024/9ff3d4c7gw1egu9m32y04j20dw0sgdhe.jpg");
    }


    public static List fetchPictures(String baseUrl, int page) throws HttpStatusException {
        List list = new LinkedList();
        try {
            // Times out after 5000 ms. For base "x" and page 2, the request goes to "x/page/2".
            Document doc = Jsoup.connect(baseUrl + "/page/" + page).timeout(5000).get();

            Elements posts = doc.select("div.post");
            for (Element post : posts) {
                Element image = post.select("img").first();
                if (image != null) {
                    String bmiddle = image.attr("src").trim();
                    if (blockedImageUrls.contains(bmiddle)) {
                        continue;
                    }
                    // Sizes come from the img attributes, not the image data. Parsing stops at the
                    // first value that is missing or not an integer, leaving it 0: width "300"
                    // with height "auto" gives 300 by 0.
                    String widthStr = image.attr("width");
                    String heightStr = image.attr("height");
                    int width = 0;
                    int height = 0;
                    try {
                        width = Integer.parseInt(widthStr);
                        height = Integer.parseInt(heightStr);
                    } catch (NumberFormatException e) {
                    }

                    Elements links = post.select("a");
                    Element link = links.first();
                    // Posts with no link get an empty title.
                    String title = link != null ? link.ownText() : "";
                    list.add(new Picture(title, bmiddle, width, height));
                }
            }
        } catch (HttpStatusException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return list;
    }

}
