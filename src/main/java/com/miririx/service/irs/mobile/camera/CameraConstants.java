/*
 * Final class that declares no members.
 */
package com.miririx.service.irs.mobile.camera;

public final class CameraConstants {
}
