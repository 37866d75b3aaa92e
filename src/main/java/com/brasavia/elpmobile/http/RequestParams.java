package com.brasavia.elpmobile.http;

/**
 * Request parameters. FileWrapper stands for one file to upload; HttpDataHelper only collects
 * them, so it holds nothing yet.
 */
public class RequestParams {

    public static class FileWrapper {
    }
}
