/*
 * Interface with no members. AndroidHttpServer implements it.
 */
package com.lanlarel.dd.mobile.server.api;

public interface ServerApi {
}
