/*
 * Empty interface with no methods; it is the type of CleanableEditText's clearListener field.
 */
package com.lanlarel.view;

public interface ClearListener
{
}
