/*
 * Selects which side of an ArrowButton gets the arrow head, or none for no arrow.
 */
package com.lanlarel.android.claim.common.calendar;

public enum ArrowDirection {
    none,
    arrowLeft,
    arrowRight
}
