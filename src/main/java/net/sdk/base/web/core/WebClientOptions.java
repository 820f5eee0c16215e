package net.sdk.base.web.core;

/**
 * Options handed to a web client along with its page; the page's callers pass none.
 */
public interface WebClientOptions {
}
