/*
 * Subclass of BaseVO that adds no members of its own.
 */
package com.zaltedex.mpos.sdk.utils.vo;

public class BaseResult extends BaseVO {

}
