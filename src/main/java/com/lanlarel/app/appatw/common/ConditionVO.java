/*
 * Carries message, policy, customer and terminal fields as a flat bean. Every field is a String
 * that starts as null and is read and written only through its paired getter and setter. Nothing
 * is parsed, trimmed or validated, so dates, times, durations and flags stay as raw text. Callers
 * must format and check them before setting them.
 */
package com.lanlarel.app.appatw.common;

import com.lanlarel.edp.base.struts.VOBase;

import java.io.Serializable;

/**
 * A getter returns null until its setter has run, so consumers must handle null for any field the
 * sender left unfilled.
 */
public class ConditionVO extends VOBase implements Serializable {
	
	//应用名称
	private String appName;
	
	//单位代码
	private String unitCode;
	
	//机构编号
	private String dptCde;
	
	//定时发送短信编号 
	private String messId;
	//定时发送短信收信人字段
	private String arrId;
	//定时发送短信用户对象 
	private String userId;
	//定时发送短信标题
	private String topic;
	//短信内容
	private String contnt;
	//短信日期
	private String begDate;
	//短信时间
	private String warnDate;
	//短信开始时间
	private String begTelTime;
	//短信结束时间 
	private String endTelTime;
	//电话时长 
	private String telLong;
	//短信状 
	private String remark;
	/**
	 * Free text like remark, with no set of allowed values defined in this class.
	 */
	private String telState;
	//用户名 
	private String userNme;
	//用户工号
	private String userID;
	//短信类型
	private String cMesCls;
	//短信有效3天有效 7天有效标识
	private String cValid;
	//自动回话标识
	private String commiId;
	//客户姓名
	private String cusNme;
	//客户电话
	private String cusTel;
	//开始日期 
	private String dateBgn;
	//结束日期
	private String dateEnd;
	//机构名称 
	private String dptNme;
	//行业名称 
	private String indNme;
	//信息类型 
	private String infoTyp;
	//保险机构名称 
	private String insNme;
	//保险单id 
	private String plcyId;
	//保单号码 
	private String plcyNo;
	//产品类型 
	private String prdCls;
	//产品名称 
	private String prdNme;
	//险种类型 
	private String prdTyp;
	//权限标识 
	private String termMrk;
	//终端ID 
	private String termId;
	//客户编号 
	private String cusCde;
	//保单到零时间
	private String bwarn;
	//保单到期日期
	private String pwarn;
	//日志id 
	private String rcrdId;
	
	/**
	 * The message fields are stored exactly as given; passing null clears a value rather than
	 * being ignored.
	 */
	public String getMessId()
	{
		return messId;
	}
	public void setMessId(String messId)
	{
		this.messId = messId;
	}
	public String getArrId()
	{
		return arrId;
	}
	public void setArrId(String arrId)
	{
		this.arrId = arrId;
	}
	public String getUserId()
	{
		return userId;
	}
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	public String getTopic()
	{
		return topic;
	}
	public void setTopic(String topic)
	{
		this.topic = topic;
	}
	public String getContnt()
	{
		return contnt;
	}
	public void setContnt(String contnt)
	{
		this.contnt = contnt;
	}
	/**
	 * begDate and warnDate carry no enforced format; if handed to DateUtil.parseSqlDate, only
	 * yyyy-MM-dd parses and anything else becomes the current time.
	 */
	public String getBegDate()
	{
		return begDate;
	}
	public void setBegDate(String begDate)
	{
		this.begDate = begDate;
	}
	public String getWarnDate()
	{
		return warnDate;
	}
	public void setWarnDate(String warnDate)
	{
		this.warnDate = warnDate;
	}
	public String getBegTelTime()
	{
		return begTelTime;
	}
	public void setBegTelTime(String begTelTime)
	{
		this.begTelTime = begTelTime;
	}
	public String getEndTelTime()
	{
		return endTelTime;
	}
	public void setEndTelTime(String endTelTime)
	{
		this.endTelTime = endTelTime;
	}
	/**
	 * The duration is text, so arithmetic needs an explicit parse, which throws
	 * NumberFormatException on non-numeric content.
	 */
	public String getTelLong()
	{
		return telLong;
	}
	public void setTelLong(String telLong)
	{
		this.telLong = telLong;
	}
	public String getRemark()
	{
		return remark;
	}
	public void setRemark(String remark)
	{
		this.remark = remark;
	}
	public String getTelState()
	{
		return telState;
	}
	public void setTelState(String telState)
	{
		this.telState = telState;
	}
	public String getUserNme()
	{
		return userNme;
	}
	public void setUserNme(String userNme)
	{
		this.userNme = userNme;
	}
	/**
	 * userID is a separate field from userId above; the names differ only in case, so filling one
	 * leaves the other null.
	 */
	public String getUserID()
	{
		return userID;
	}
	public void setUserID(String userID)
	{
		this.userID = userID;
	}
	/**
	 * Because the two letters after get are upper case, java.beans.Introspector names this
	 * property CMesCls, not cMesCls, so lookup by property name must use that spelling; CValid
	 * below behaves the same way.
	 */
	public String getCMesCls()
	{
		return cMesCls;
	}
	public void setCMesCls(String mesCls)
	{
		cMesCls = mesCls;
	}
	public String getCValid()
	{
		return cValid;
	}
	public void setCValid(String valid)
	{
		cValid = valid;
	}
	public String getCommiId()
	{
		return commiId;
	}
	public void setCommiId(String commiId)
	{
		this.commiId = commiId;
	}
	public String getCusNme()
	{
		return cusNme;
	}
	public void setCusNme(String cusNme)
	{
		this.cusNme = cusNme;
	}
	public String getCusTel()
	{
		return cusTel;
	}
	public void setCusTel(String cusTel)
	{
		this.cusTel = cusTel;
	}
	/**
	 * No check keeps dateBgn before dateEnd; DateUtil.compareDates can order two yyyy-MM-dd
	 * strings when that matters.
	 */
	public String getDateBgn()
	{
		return dateBgn;
	}
	public void setDateBgn(String dateBgn)
	{
		this.dateBgn = dateBgn;
	}
	public String getDateEnd()
	{
		return dateEnd;
	}
	public void setDateEnd(String dateEnd)
	{
		this.dateEnd = dateEnd;
	}
	public String getDptNme()
	{
		return dptNme;
	}
	public void setDptNme(String dptNme)
	{
		this.dptNme = dptNme;
	}
	public String getIndNme()
	{
		return indNme;
	}
	public void setIndNme(String indNme)
	{
		this.indNme = indNme;
	}
	public String getInfoTyp()
	{
		return infoTyp;
	}
	public void setInfoTyp(String infoTyp)
	{
		this.infoTyp = infoTyp;
	}
	public String getInsNme()
	{
		return insNme;
	}
	public void setInsNme(String insNme)
	{
		this.insNme = insNme;
	}
	/**
	 * plcyId and plcyNo are independent fields, and setting one never updates the other.
	 */
	public String getPlcyId()
	{
		return plcyId;
	}
	public void setPlcyId(String plcyId)
	{
		this.plcyId = plcyId;
	}
	public String getPlcyNo()
	{
		return plcyNo;
	}
	public void setPlcyNo(String plcyNo)
	{
		this.plcyNo = plcyNo;
	}
	public String getPrdCls()
	{
		return prdCls;
	}
	public void setPrdCls(String prdCls)
	{
		this.prdCls = prdCls;
	}
	public String getPrdNme()
	{
		return prdNme;
	}
	public void setPrdNme(String prdNme)
	{
		this.prdNme = prdNme;
	}
	public String getPrdTyp()
	{
		return prdTyp;
	}
	public void setPrdTyp(String prdTyp)
	{
		this.prdTyp = prdTyp;
	}
	public String getTermId()
	{
		return termId;
	}
	public void setTermId(String termId)
	{
		this.termId = termId;
	}
	public String getTermMrk()
	{
		return termMrk;
	}
	public void setTermMrk(String termMrk)
	{
		this.termMrk = termMrk;
	}
	public String getCusCde()
	{
		return cusCde;
	}
	public void setCusCde(String cusCde)
	{
		this.cusCde = cusCde;
	}
	public String getBwarn()
	{
		return bwarn;
	}
	public void setBwarn(String bwarn)
	{
		this.bwarn = bwarn;
	}
	public String getPwarn()
	{
		return pwarn;
	}
	public void setPwarn(String pwarn)
	{
		this.pwarn = pwarn;
	}
	public String getRcrdId()
	{
		return rcrdId;
	}
	public void setRcrdId(String rcrdId)
	{
		this.rcrdId = rcrdId;
	}
	public String getAppName()
	{
		return appName;
	}
	public void setAppName(String appName)
	{
		this.appName = appName;
	}
	public String getUnitCode()
	{
		return unitCode;
	}
	public void setUnitCode(String unitCode)
	{
		this.unitCode = unitCode;
	}
	public String getDptCde()
	{
		return dptCde;
	}
	public void setDptCde(String dptCde)
	{
		this.dptCde = dptCde;
	}
	
}
