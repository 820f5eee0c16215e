/*
 * Pairs a display name with the page URL whose listing the crawler fetches.
 */
package com.telvelor.rutherford.a;

public class Tag {
    String name;
    String url;

    public Tag(String name, String url) {
        super();
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
