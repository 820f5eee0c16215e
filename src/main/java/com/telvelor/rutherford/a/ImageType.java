/*
 * Marks whether a Picture's URL names a GIF or any other image.
 */
package com.telvelor.rutherford.a;

public enum ImageType {
    NORMAL,
    GIF
}
