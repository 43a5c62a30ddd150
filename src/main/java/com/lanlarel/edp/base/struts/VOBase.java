package com.lanlarel.edp.base.struts;

/**
 * Empty base type that only marks value objects as Cloneable.
 */
public class VOBase
  implements Cloneable
{
}
