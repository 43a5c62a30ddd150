/*
 * Builds Java objects from org.json values by reflection. fromJsonString parses the text, and
 * fromJsonObject creates an instance with the no-arg constructor. For Map types it copies every
 * key into the instance; otherwise, for each declared field with a matching setX method,
 * setFieldValue reads the same-named JSON key and converts it by field type. Arrays, collections
 * and nested beans recurse through fromJsonArray, fromJsonCollection and fromJsonObject.
 * Conversion failures are printed and skipped, so callers get a partly filled object or null
 * rather than an exception.
 */
package com.zaltedex.mpos.sdk.utils;

import com.zaltedex.mpos.sdk.posp.enums.TransCode;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具类
 * 
 * <p>
 * <b>用法注意：</b>
 * <ol>
 * <li>界定符号 与 代码对象模型的对应关系有要求和限制：
 * <p>{...} 单个JSONObject对应 Java Object
 * <p>[...] JSONArray对应 Java 数组 或 Collection
 * </ol>
 */

public class JsonBeanUtils {

  public JsonBeanUtils() {
    super();
  }

  /**
   * Compares names only, so any overload with that name counts; the exact signature is checked
   * later by getMethod.
   */
  public static boolean hasMethodNamed(Method[] methods, String methodName) {

    boolean hasIt = false;
    for(Method method : methods) {
      if(methodName.equals(method.getName())) {
        hasIt = true;
        break;
      }
    }
    return hasIt;
  }

	/**
	 * 把字段名转换为方法名，即把首字母改为大写字母，并加上前缀名
	 *
	 * @param fieldName
	 *            字段名。例如：loginName
	 * @param prefix
	 *            前缀名。类似get, set,is等等
	 * @return 方法名。例如：getLoginName
	 *         <p>
	 *         例如：fieldName为loginName，prefix为get，则生成getLoginName
	 */
	public static String toAccessorName(String fieldName, String prefix) {

		if (fieldName == null || "".equals(fieldName))
			return null;

		return prefix
			+ fieldName.substring(0, 1).toUpperCase()
			+ fieldName.substring(1);
	}
	
  /**
   * Converts val by the setter's simple parameter type name: strings via toString, Date parsed as
   * yyyy-MM-dd HH:mm:ss, numbers and booleans parsed from their text, anything else passed as is.
   * A null or "" value leaves the property unset, and any parse or invoke failure is printed and
   * swallowed.
   */
  public static void invokeSetter(Object obj, Method method, String paramTypeName, Object val) {

      try {
          if (val == null ||"".equals(val)){
        	  return;
          }
          
          if("String".equals(paramTypeName)) {
              method.invoke(obj, val.toString());
          } else if ("byte[]".equals(paramTypeName)){
              method.invoke(obj, val);
          } else if("Date".equals(paramTypeName)){
              method.invoke(obj, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(val.toString()));
          } else if("Integer".equals(paramTypeName)||"int".equals(paramTypeName)){
              method.invoke(obj, Integer.parseInt(val.toString()));
          } else if("Long".equalsIgnoreCase(paramTypeName)){
              method.invoke(obj, Long.parseLong(val.toString()));
          } else if("Double".equalsIgnoreCase(paramTypeName)){
              method.invoke(obj, Double.parseDouble(val.toString()));
          } else if("Boolean".equalsIgnoreCase(paramTypeName)){
              method.invoke(obj, Boolean.parseBoolean(val.toString()));
          } else {
              method.invoke(obj, val);
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
  }
  
  public static <T> T fromJsonObject(JSONObject jsonObj, Class<T> t) {

    T obj = null;
    if (null == t || isJsonNull(jsonObj))
      return obj;

    // 初始化
    obj = createInstance(t); // new
    // createInstance returns null when t has no accessible no-arg constructor, and the method then
    // returns null.
    if (obj != null) {

      if (isMapType(t)) { // 对Map型填充(Map中的值本身是集合的会以JSONArray对象方式填充！)

        fillMap(obj, jsonObj);
      
      } else { // 对JavaBean的域成员填充
        
        // Declared members cover only t itself, so superclass fields and setters are never filled,
        // and getMethod needs a public setter taking exactly the field's type.
        Method[] methods = t.getDeclaredMethods();
        
        // t的所有直接声明的域
        Field[] fields = t.getDeclaredFields();
        for (Field field : fields) {

          // 域成员 -->> 对应的存取器方法方法名 如 领域成员为：userName，set方法则为：setUserName
          String methodName = toAccessorName(field.getName(), "set");
          if (hasMethodNamed(methods, methodName)) {
            
              try {
                  // Field对应的set方法
                  Method method = t.getMethod(methodName, new Class[] { field.getType() });
                  // 根据域具体类型执行填充
                  setFieldValue(obj, method, field, jsonObj);
              } catch (Exception e) {
                  e.printStackTrace();
              }
          }

        }
      
      }

    }

    return obj;
  }

  public static <T> T fromJsonString(String jsonText, Class<T> t) {
    
    T obj = null;
    if (t == null || jsonText == null || jsonText.length() == 0)
      return obj;

    JSONObject jsonObj = null;
    // Malformed text is printed and leaves jsonObj null, so the method returns null instead of
    // throwing.
    try {
      jsonObj = new JSONObject(jsonText);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (!isJsonNull(jsonObj)) {
      obj = fromJsonObject(jsonObj, t);
    }

    return obj;
  }

  public static <T> T[] fromJsonArray(JSONArray jsonObjArray, Class<T> t) {

    T[] array = null;
    if (null == t || isJsonNull(jsonObjArray))
      return array;

    int length = jsonObjArray.length();
    
    // 数据初始化  
    @SuppressWarnings("unchecked")
    T[] temp = (T[]) Array.newInstance(t, length);
    // Array.newInstance gives the array the runtime component type t, so it can be passed to a
    // setter expecting T[]; an element that is not a JSON object stays null.
    array = temp;

    for (int i = 0; i < length; i++) {
    	
      try {
          array[i] = fromJsonObject(jsonObjArray.getJSONObject(i), t);
      } catch (JSONException e) {
          e.printStackTrace();
      } 
    }

    return array;
  }

  public static <T> Collection<T> fromJsonCollection(JSONArray jsonObjArray, Class<?> colClazz, Class<T> t) {

    Collection<T> col = null;
    if (null == colClazz || null == t || isJsonNull(jsonObjArray))
      return col;

    int length = jsonObjArray.length();

    // An interface that ArrayList implements, such as List or Collection, gets a new ArrayList;
    // any other type must have a public no-arg constructor.
    @SuppressWarnings("unchecked")
    Collection<T> temp = (Collection<T>) (colClazz.isInterface() && colClazz.isAssignableFrom(ArrayList.class) ? new ArrayList<T>() : createInstance(colClazz));
    col = temp;

    for (int i = 0; i < length; i++) {
    	
      try {
          col.add(fromJsonObject(jsonObjArray.getJSONObject(i), t));
      } catch (JSONException e) {
          e.printStackTrace();
      }
    }

    return col;
  }

  // ----------------------------------------------------
  // 以下都是辅助性方法
  // ----------------------------------------------------

  /**
   * 广义初始化某类型的一个实例，失败时返回null
   * 
   * @param t
   * @return
   */
  private static <T> T createInstance(Class<T> t) {
    
    T obj = null;
    
    if (t != null) {
        try {

          obj = t.newInstance();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    return obj;
  }

  @SuppressWarnings({ "unchecked", "rawtypes" })
  private static void fillMap(Object obj, JSONObject jsonObj) {
  
      try {
          // Values are stored exactly as org.json returns them, so nested objects remain
          // JSONObject and are not converted to beans.
          Iterator iterator = jsonObj.keys();
          Map map = (Map) obj;
          while (iterator.hasNext()) {
              String key = iterator.next().toString();
              map.put(key, jsonObj.get(key));
          }
      } catch (JSONException e) {
          e.printStackTrace();
      }
  }

  /**
   * Dispatches on the field's declared type in a fixed order: arrays, collections, simple values
   * and Date, TransCode, then beans. The JSON key is always the field name. A missing key for
   * byte[] or TransCode makes getString throw, which is caught and leaves the field unset, while
   * the other branches use opt methods and skip missing keys.
   */
  @SuppressWarnings("rawtypes")
  private static void setFieldValue(Object obj, Method method, Field field, JSONObject jsonObj) {
      
      String fieldName = field.getName();
      Class fieldWrapperType = field.getType();

      try {

          if (isArrayType(fieldWrapperType)) {

              Class t = fieldWrapperType.getComponentType();
              
              //判断是否为byte[]类型,byte[]以16进制字符串传输
          	if (t.getName().equals("byte")) {
                  // byte[] travels as a hex string, e.g. "0A1B" becomes {10, 27}.
                  String byteArray = jsonObj.getString(fieldName);
                  if (!isJsonNull(byteArray)) {
                      byte[] array = DesUtils.hexToBytes(byteArray);
                      invokeSetter(obj, method, fieldWrapperType.getSimpleName(), array);
                  }
          	} else {
	              JSONArray jsonArray = jsonObj.optJSONArray(fieldName);
	              if (!isJsonNull(jsonArray)) {
	                  Object[] array = fromJsonArray(jsonArray, t);
	                  invokeSetter(obj, method, fieldWrapperType.getSimpleName(), array);
	              }
          	}

          } else if (isCollectionType(fieldWrapperType)) {
              //获取泛型类型
              Type type = field.getGenericType();
              // The element type comes from the first generic argument, e.g. List<Item> gives
              // Item; a raw collection leaves t null, fromJsonCollection returns null and the
              // field stays unset.
              Type[] actualTypes = null;
              Class t = null;
              if (type instanceof ParameterizedType) {
                  actualTypes = ((ParameterizedType) type).getActualTypeArguments();
                  if(null != actualTypes && actualTypes.length > 0){
                      t = (Class) actualTypes[0];
                  }
              }

              JSONArray jsonArray = jsonObj.optJSONArray(fieldName);
              if (!isJsonNull(jsonArray)) {
                  Collection<?> collection = fromJsonCollection(jsonArray, fieldWrapperType, t);
                  invokeSetter(obj, method, fieldWrapperType.getSimpleName(), collection);
              }

          } else if (isSimpleType(fieldWrapperType) || Date.class.equals(fieldWrapperType)) {

              // opt returns JSONObject.NULL for an explicit JSON null, and it is filtered here so
              // the setter never receives it.
              Object val = jsonObj.opt(fieldName);
              if (null != val && !JSONObject.NULL.equals(val)){
                  invokeSetter(obj, method, fieldWrapperType.getSimpleName(), val);
              }
          } else if(fieldWrapperType.getName().equals(TransCode.class.getName())){//枚举类型
        	  // Only these four constant names are matched, exactly; any other string leaves the
        	  // field unset.
        	  String transCode = jsonObj.getString(fieldName);
        	  if(TransCode.CONSUME.name().equals(transCode)){
        		  invokeSetter(obj, method, fieldWrapperType.getSimpleName(), TransCode.CONSUME);
        	  }else if(TransCode.CONSUME_CANCEL.name().equals(transCode)){
        		  invokeSetter(obj, method, fieldWrapperType.getSimpleName(), TransCode.CONSUME_CANCEL);
        	  }else if(TransCode.REFUND.name().equals(transCode)){
        		  invokeSetter(obj, method, fieldWrapperType.getSimpleName(), TransCode.REFUND);
        	  }else if(TransCode.REVERSAL.name().equals(transCode)){
        		  invokeSetter(obj, method, fieldWrapperType.getSimpleName(), TransCode.REVERSAL);
        	  }
          } else if (isBeanType(fieldWrapperType)) {

              // Every type not caught above arrives here, including other enums and Map fields; a
              // type that cannot be instantiated yields null and the field stays unset.
              JSONObject beanJson = jsonObj.optJSONObject(fieldName);
              
              if (!isJsonNull(beanJson)) {
                  Object val = fromJsonObject(beanJson, fieldWrapperType);
                  invokeSetter(obj, method, fieldWrapperType.getSimpleName(), val);
              }

          } else if (!isListType(fieldWrapperType)) {
              throw new Exception("unknow type!");
          }
      } catch (Exception e) {
          e.printStackTrace();
      }
  }

  /**
   * Null always counts as empty, and a JSONObject argument is also compared with JSONObject.NULL;
   * any other non-null value counts as present.
   */
  private static boolean isJsonNull(Object jsonObj) {

    return jsonObj instanceof JSONObject ? JSONObject.NULL.equals(jsonObj)
            : (null == jsonObj ? true : false);
  }

  private static boolean isSimpleType(Class<?> t) {

    return isBooleanType(t) || isNumberType(t) || isStringType(t);
  }

  public static boolean isBooleanType(Class<?> t) {

    return (t == null) ? false : (boolean.class.isAssignableFrom(t) || Boolean.class
      .isAssignableFrom(t));
  }

  /**
   * Covers the numeric primitives and every Number subclass, so a BigDecimal field is also read as
   * a simple value.
   */
  public static boolean isNumberType(Class<?> t) {

    return (t == null) ? false : (byte.class.isAssignableFrom(t) || short.class
      .isAssignableFrom(t)
            || int.class.isAssignableFrom(t) || long.class.isAssignableFrom(t)
            || float.class.isAssignableFrom(t) || double.class.isAssignableFrom(t) || Number.class
      .isAssignableFrom(t));
  }

  public static boolean isStringType(Class<?> t) {

    return (t == null) ? false :
      (String.class.isAssignableFrom(t)
            || char.class.isAssignableFrom(t) || Character.class.isAssignableFrom(t));

  }

  private static boolean isBeanType(Class<?> t) {

    return (null == t) ? false : (!isSimpleType(t) && !isArrayType(t)
          && !isCollectionType(t));
  }

  public static boolean isArrayType(Class<?> t) {

    return null == t ? false : t.isArray();
  }

  public static boolean isCollectionType(Class<?> t) {

    return null == t ? false : Collection.class.isAssignableFrom(t);
  }

  public static boolean isMapType(Class<?> t) {

    return null == t ? false : Map.class.isAssignableFrom(t);
  }

  /**
   * note: List a subinterface of Collection
   *
   * @param t
   * @return
   */
  public static boolean isListType(Class<?> t) {

    return null == t ? false : List.class.isAssignableFrom(t);
  }

}
