/*
 * Serves as the single envelope that HttpUtil.exchangeVo turns into XML, posts, and rebuilds from
 * the reply. dataTyp names the request kind using the string codes below, and list carries VOBase
 * records. The other String fields carry login data, a result code, messages and update details.
 * Nothing here checks that the fields match the chosen code.
 */
package com.lanlarel.app.appatw.common;

import com.lanlarel.edp.base.struts.VOBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only silences the warning about a missing serialVersionUID.
 */
@SuppressWarnings("serial")
public class DataVO extends VOBase implements Serializable
{
	/**
	 * Codes compare as strings. LIST_TYPE and NOTICE_CLASS share "1", and DETAILS_TYPE and
	 * CUSTOM_DETEL share "2", so testing dataTyp against one of a pair also matches the other.
	 */
	public static final String LIST_TYPE = "1";
	public static final String DETAILS_TYPE = "2";
	public static final String CUSTOM_CLASS = "3";
	public static final String COMMI_CLASS = "4";
	public static final String NOTICE_CLASS = "1";
	public static final String POLICY_CLASS = "6";
	public static final String POLICY_DETEL = "7";
	public static final String CUSTOM_DETEL = "2";
	public static final String UPDATE_PASSWORD = "8";
	public static final String CHECK_PASSWORD = "9";
	public static final String REMINDER_LIST = "10";
	public static final String REMINDER_DETEL = "11";
	public static final String REMINDER_CLASS = "12";
	public static final String INSERT_USER = "13";
	public static final String DELETE_USER = "14";
	public static final String UPDATE_USER = "15";
	
	public static final String TERM_CLASS = "17";
	public static final String TRRM_DETEL = "18";
	/**
	 * Holds "16" although it is declared after "17" and "18"; declaration order says nothing about
	 * code order.
	 */
	public static final String DATA_ISUPDATE = "16";
	
	private String flag;
	private String dataTyp;
	/**
	 * Starts as an empty ArrayList so a new instance's list can be iterated at once; setList may
	 * replace it with null, after which that no longer holds.
	 */
	private List<VOBase> list = new ArrayList<VOBase>();
	private String mobile;
	private String passwd;
	private String position;
	private String resultCde;
	private String function;
	private String method;
	private String strWarn;
	private String message;
	private String strWarnList;
	private String version;
	private String downloadUrl;
	
	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public String getFlag()
	{
		return flag;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public String getDataTyp()
	{
		return dataTyp;
	}

	public void setDataTyp(String dataTyp)
	{
		this.dataTyp = dataTyp;
	}

	/**
	 * Returns the field itself, so adding to the returned list changes this object's contents.
	 */
	public List<VOBase> getList()
	{
		return list;
	}

	public void setList(List<VOBase> list)
	{
		this.list = list;
	}
	
	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}


	public String getPasswd()
	{
		return passwd;
	}

	public void setPasswd(String passwd)
	{
		this.passwd = passwd;
	}

	public String getPosition()
	{
		return position;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public String getResultCde()
	{
		return resultCde;
	}

	public void setResultCde(String resultCde)
	{
		this.resultCde = resultCde;
	}

	public String getFunction()
	{
		return function;
	}

	public void setFunction(String function)
	{
		this.function = function;
	}

	public String getMethod()
	{
		return method;
	}

	public void setMethod(String method)
	{
		this.method = method;
	}

	public String getStrWarn()
	{
		return strWarn;
	}

	public void setStrWarn(String strWarn)
	{
		this.strWarn = strWarn;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getStrWarnList()
	{
		return strWarnList;
	}

	public void setStrWarnList(String strWarnList)
	{
		this.strWarnList = strWarnList;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}


}
