// Stand-in for Umeng update's description of an available update; with no update server none is
// ever made.
package com.umeng.update;

public class UpdateResponse {
}
