// Stand-in for Umeng update's description of an available update: the published release's
// version name.
package com.umeng.update;

public class UpdateResponse {
    public final String version;

    public UpdateResponse(String version) {
        this.version = version;
    }
}
