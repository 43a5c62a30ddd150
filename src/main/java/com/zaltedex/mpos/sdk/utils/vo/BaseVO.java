/*
 * Empty base type that only marks subclasses as Serializable.
 */
package com.zaltedex.mpos.sdk.utils.vo;

import java.io.Serializable;

public class BaseVO implements Serializable {


}
