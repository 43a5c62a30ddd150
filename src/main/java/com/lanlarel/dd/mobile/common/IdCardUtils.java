/*
 * Checks whether an identity-card number of 15 or 18 characters is well formed, and reads a gender
 * code from an 18-character number. isValid makes one pass over the characters. That pass rejects
 * non-digits and builds a weighted sum. The method then checks the two-digit prefix against
 * PROVINCE_NAMES and the birth fields against fixed ranges. For 18 characters it also compares the
 * last character with CHECK_CHARS[sum % 11]. The static tables are filled once at class load and
 * are only read after that.
 */
package com.lanlarel.dd.mobile.common;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

public final class IdCardUtils
{
    /**
     * Keys are the first two digits of a number read as an integer; isValid uses only containsKey,
     * so the names themselves matter only to other callers.
     */
    static final Map<Integer, String> PROVINCE_NAMES = new HashMap<Integer, String>();
    
    static
    {
        PROVINCE_NAMES.put(11, "北京");
        PROVINCE_NAMES.put(12, "天津");
        PROVINCE_NAMES.put(13, "河北");
        PROVINCE_NAMES.put(14, "山西");
        PROVINCE_NAMES.put(15, "内蒙古");
        
        PROVINCE_NAMES.put(21, "辽宁");
        PROVINCE_NAMES.put(22, "吉林");
        PROVINCE_NAMES.put(23, "黑龙江");
        
        PROVINCE_NAMES.put(31, "上海");
        PROVINCE_NAMES.put(32, "江苏");
        PROVINCE_NAMES.put(33, "浙江");
        PROVINCE_NAMES.put(34, "安徽");
        PROVINCE_NAMES.put(35, "福建");
        PROVINCE_NAMES.put(36, "江西");
        PROVINCE_NAMES.put(37, "山东");
        
        PROVINCE_NAMES.put(41, "河南");
        PROVINCE_NAMES.put(42, "湖北");
        PROVINCE_NAMES.put(43, "湖南");
        PROVINCE_NAMES.put(44, "广东");
        PROVINCE_NAMES.put(45, "广西");
        PROVINCE_NAMES.put(46, "海南");
        
        PROVINCE_NAMES.put(50, "重庆");
        PROVINCE_NAMES.put(51, "四川");
        PROVINCE_NAMES.put(52, "贵州");
        PROVINCE_NAMES.put(53, "云南");
        PROVINCE_NAMES.put(54, "西藏");
        
        PROVINCE_NAMES.put(61, "陕西");
        PROVINCE_NAMES.put(62, "甘肃");
        PROVINCE_NAMES.put(63, "青海");
        PROVINCE_NAMES.put(64, "新疆");
        
        PROVINCE_NAMES.put(71, "台湾");
        PROVINCE_NAMES.put(81, "香港");
        PROVINCE_NAMES.put(82, "澳门");
        
        PROVINCE_NAMES.put(91, "外国");
    }
    
    /**
     * Indexed by sum % 11, which lies in 0..10, so it needs exactly these 11 entries; the ints are
     * compared with a char by character code.
     */
    static final int[] CHECK_CHARS = new int[]
        {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    
    /**
     * One weight per character position 0..16 of the 18-character form; a 15-character input only
     * touches the first 14.
     */
    static final int[] CHECK_WEIGHTS = new int[]
        {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * 根据身份证Id判断性别
     */
    public static String getGender(String id){
    	// Only the 18-character form is read; any other length yields "3", the unknown code.
    	if (id.length() == 18){
    		// Takes the 17th character (index 16); parseInt throws NumberFormatException if it is
    		// not a digit.
    		int genderNum = Integer.parseInt(id.substring(id.length()-2, id.length()-1));
    	
    		// Odd digit gives "1", even gives "2"; e.g. 7 gives "1" and 4 gives "2".
    		return genderNum % 2 == 0 ? "2":"1";//性别，1-男；2-女；3-未知
    	}
    	return "3";
    }
    
    public static boolean isValid(String origin)
    {
        String num = origin.trim();
        if (num == null || (num.length() != 15 && num.length() != 18))
        {
            return false;
        }
        // Uppercasing lets a trailing lowercase 'x' match the 'X' tests below.
        num = num.toUpperCase();
        
        char[] buffer = num.toCharArray();
        int sum = 0;
        
        for (int i = 0; i < buffer.length; i++)
        {
            // 'X' is skipped only in the last position; anywhere else it fails the digit test that
            // follows.
            if (i == buffer.length - 1 && buffer[i] == 'X')
            {
                continue;
            }
            
            if (buffer[i] < '0' || buffer[i] > '9')
            {
                return false;
            }
            
            // The last character is kept out of the sum because it is the check character compared
            // at the end.
            if (i < buffer.length - 1)
            {
                sum = sum + (buffer[i] - '0') * CHECK_WEIGHTS[i];
            }
        }
        
        // 地区
        if (!PROVINCE_NAMES.containsKey(Integer.valueOf(num.substring(0, 2))))
        {
            // Reached when the first two digits are not a key of PROVINCE_NAMES, e.g. a prefix of
            // 10 or 99.
            return false;
        }
        
        // 出生日期
        int year = 0;
        int month = 0;
        int day = 0;
        // The 15-character form holds a two-digit year of the 1900s at 6..8.
        if (num.length() == 15)
        {
            // In this form the year digits k give 1900 + k, e.g. "07" gives 1907, and month and
            // day sit two positions earlier than in the 18-character form.
            year = 1900 + Integer.parseInt(num.substring(6, 8));
            month = Integer.parseInt(num.substring(8, 10));
            day = Integer.parseInt(num.substring(10, 12));
        }
        else
        {
            // Four-digit year at 6..9, month at 10..11, day at 12..13.
            year = Integer.parseInt(num.substring(6, 10));
            month = Integer.parseInt(num.substring(10, 12));
            day = Integer.parseInt(num.substring(12, 14));
        }
        
        // Year must lie between 1900 and the current calendar year inclusive; a 15-character
        // number always meets the lower bound.
        if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR))
        {
            return false;
        }
        
        // Month must be 1..12, so "00" or "13" fails.
        if (month <= 0 || month > 12)
        {
            return false;
        }
        
        if (day <= 0 || day > 31)
        {
            return false;
        }
        
        // 校验
        if (num.length() == 15)
        {
            // The 15-character form carries no check character, so passing the region and date
            // tests is enough.
            return true;
        }
        
        // E.g. a sum of 123 gives 123 % 11 = 2, so the last character must be 'X'.
        if (buffer[buffer.length - 1] == CHECK_CHARS[sum % 11])
        {
            return true;
        }
        
        return false;
    }
}
