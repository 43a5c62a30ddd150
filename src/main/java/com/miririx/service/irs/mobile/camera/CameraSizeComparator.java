/*
 * Comparator that orders camera sizes by pixel area, largest first: comparing 1920×1080 with
 * 1280×720 gives -1, and identical dimensions give 0.
 */
package com.miririx.service.irs.mobile.camera;

import android.hardware.Camera;

import java.util.Comparator;

public final class CameraSizeComparator implements Comparator
{

    @Override
    public final int compare(Object size1, Object size2) {
        Camera.Size size1_1 = (Camera.Size)size1;
        Camera.Size size2_1 = (Camera.Size)size2;

        return  (size1_1.width == size2_1.width && size1_1.height == size2_1.height)?
                0
                : (size1_1.width * size1_1.height >= size2_1.width * size2_1.height)?-1:1;
    }

}
