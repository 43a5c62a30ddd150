package com.lanlarel.dd.mobile.jsonvo;

/**
 * Declares no fields or methods of its own.
 */
public class VehicleJingyouForCheckVO {

}
