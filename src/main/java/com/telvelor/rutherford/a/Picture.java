/*
 * Holds one scraped image's title, URL and pixel size, derives its ImageType from how the URL
 * ends, and renders itself as a JSON string. Only the four-argument constructor sets the type. The
 * no-argument constructor leaves the type null and every other field at its default, and toJson
 * never writes the type.
 */
package com.telvelor.rutherford.a;

import org.json.JSONException;
import org.json.JSONObject;

public class Picture {
    String title;
    String imageUrl;
    int imageWidth;
    int imageHeight;
    ImageType type;

    public Picture() {
        super();
    }

    public Picture(String title, String imageUrl, int imageWidth, int imageHeight) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        // Only two spellings are checked, so "a.gif" and "a.GIF" are GIF but "a.Gif" is NORMAL. A
        // null URL throws here.
        if (imageUrl.endsWith("gif") || imageUrl.endsWith("GIF")) {
            type = ImageType.GIF;
        } else {
            type = ImageType.NORMAL;
        }
    }

    public int getWidth() {
        return imageWidth;
    }

    public int getHeight() {
        return imageHeight;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("title", title);
            obj.put("imageUrl", imageUrl);
            obj.put("imageWidth", imageWidth);
            obj.put("imageHeight", imageHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    public ImageType getType() {
        return type;
    }

    @Override
    public String toString() {
        return toJson();
    }
}
