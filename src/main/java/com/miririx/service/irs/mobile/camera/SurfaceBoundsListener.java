/*
 * Callback receiving a surface's width, height, top margin and left margin.
 */
package com.miririx.service.irs.mobile.camera;

public interface SurfaceBoundsListener {

    public abstract void setBounds(int width, int height, int topMargin,
            int leftMargin);

}
