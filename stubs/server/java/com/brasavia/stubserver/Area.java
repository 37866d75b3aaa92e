package com.brasavia.stubserver;

/**
 * Part of the backend stand-in: one area of the app's calls (accounts, object store, …). Each
 * area registers its routes, and seeds what it needs, through the server's {@link Store}.
 */
public interface Area {
    void register(StubServer server);
}
