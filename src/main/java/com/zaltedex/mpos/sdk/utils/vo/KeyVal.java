/*
 * Collects key/value pairs in a HashMap and renders them as one JSON object string, used as a log
 * record's params.
 */
package com.zaltedex.mpos.sdk.utils.vo;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;

public class KeyVal implements Serializable
{
    private HashMap<String,Object> _list;

    public KeyVal(String key,Object val)
    {
        if(_list == null)
        {
           _list = new HashMap<String,Object>();

        }
        add(key,val);
    }

    /**
     * Returns this so calls can be chained; a repeated key replaces its earlier value.
     */
    public KeyVal add(String key,Object val)
    {
        if(_list == null)
        {
            _list = new HashMap<String,Object>();

        }
        _list.put(key,val);
        return this;
    }

    public String toString()
    {
        String s;
        // An empty map gives null rather than "{}", and so does a Gson failure.
        if(_list == null || _list.size() == 0)
        {
            s = null;
        }
        else
        {
            try
            {
                s = new Gson().toJson(_list);
            }
            catch (Exception e)
            {
                s = null;
            }
        }
        return s;
    }
}
