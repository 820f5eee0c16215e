// Stand-in for the AVOS Cloud SDK's log-in callback, called on the main thread.
package com.avos.avoscloud;

public abstract class LogInCallback {
    public abstract void done(AVUser user, AVException e);
}
