/*
 * Pairs any object with an integer tag, both set only in the constructor.
 */
package com.zaltedex.mpos.sdk.modle;

public class TaggedValue {

    private Object value;
    private int tag;

    public TaggedValue(Object value, int tag) {
        this.value = value;
        this.tag = tag;
    }

}
