package net.sdk.base.web.core;

/**
 * Handed to a web client along with its page; the page's callers pass none.
 */
public interface WebClientCallback {
}
