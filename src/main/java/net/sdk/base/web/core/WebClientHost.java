package net.sdk.base.web.core;

/**
 * The screen that shows a web client's page, told as loading starts, progresses and ends.
 */
public interface WebClientHost {
    void onLoadingStarted(String url);

    void onLoadingProgress(int progress);

    void onLoadingFinished(String url);
}
