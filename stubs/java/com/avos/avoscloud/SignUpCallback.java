// Stand-in for the AVOS Cloud SDK's sign-up callback, called on the main thread.
package com.avos.avoscloud;

public abstract class SignUpCallback {
    public abstract void done(AVException e);
}
