/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.lanlarel.dd.mobile.net;

public interface Marker {
}
