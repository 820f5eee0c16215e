package net.quavavel.android.api;

/**
 * 传给Native层的请求参数。
 */
class b {
    private String a;
    private String b;

    /**
     * 创建请求参数。
     *
     * @param name  参数名。
     * @param value 参数值。
     */
    b(String name, String value) {
        this.a = name;
        this.b = value;
        // Null values become empty strings, so the value passed on is never null.
        if (this.b == null) {
            this.b = "";
        }
    }
}
