/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which Maven Central does not serve.
 * Written from this app's calls only.
 */
package com.umeng.socialize.shareboard;

/** One entry of the share board; mKeyword is the keyword given to ShareAction.addButton. */
public class SnsPlatform {
    public String mKeyword;

    public SnsPlatform(String keyword) {
        mKeyword = keyword;
    }
}
