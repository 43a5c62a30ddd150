/*
 * Checks an 18-character code in two steps. A regular expression fixes its format, then the last
 * character must equal a check character computed from the first 17. In that computation digits
 * keep their value and the 21 allowed letters count as 10 to 30.
 */
package com.lanlarel.dd.mobile.net;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验证件编码
 * 
 */
public final class IdNumberChecker {

	/**
	 * 校验证件编码的格式及校验位
	 * 
	 * @param cardId
	 *            证件编码
	 * @return 是否有效
	 */
	public static boolean isValidIdNumber(String cardId) {

		// 编码格式
		String regexp = "^([15][1239]|[9][123]|[Y][1])(\\d{6})([0123456789ABCDEFGHJKLMNPQRTUWXY]{9})[0123456789ABCDEFGHJKLMNPQRTUWXY]$";

		// 创建 Pattern 对象
		Pattern pattern = Pattern.compile(regexp);

		// 创建 matcher 对象
		Matcher matcher = pattern.matcher(cardId);

		if (matcher.matches()) {

			// 字母与数值的转换规则
			String[] convertBefore = new String[] { "A-10", "B-11", "C-12", "D-13", "E-14", "F-15", "G-16", "H-17", "J-18", "K-19", "L-20", "M-21", "N-22",
					"P-23", "Q-24", "R-25", "T-26", "U-27", "W-28", "X-29", "Y-30" };

			// 去掉最后一位
			String tempStr = cardId.substring(0, cardId.length() - 1);

			// 转换字符串为数组
			String[] tempArry = tempStr.split("");

			// 定义17位的数组，用于加权因子运算
			String[] tempArry17 = new String[17];

			// 最前面空位去掉
			int offset = tempArry.length - tempArry17.length;
			// Whether split("") yields a leading empty element depends on the runtime, so copying
			// the last 17 elements gives the same array either way.
			for (int i = offset; i < tempArry.length; i++) {
				tempArry17[i - offset] = tempArry[i];
			}

			// 循环数组，如果是字母，直接转换；如果是数字，则保留
			for (int i = 0; i < tempArry17.length; i++) {
				String str = tempArry17[i];
				// The labelled break leaves this if block at the first letter match; letters
				// absent from convertBefore cannot reach here, because the regular expression
				// excludes them.
				const1: if (str.toCharArray()[0] >= 65 && str.toCharArray()[0] <= 90) {
					for (int j = 0; j < convertBefore.length; j++) {
						String[] tt = convertBefore[j].split("-");
						if (tt[0].equals(str)) {
							tempArry17[i] = tt[1];
							break const1;
						}
					}
				}
			}

			// 加权因子数组
			int[] before17Number = new int[17];

			// 初始化17位加权因子数组 rint返回与参数最接近的整数值
			for (int i = 0; i < tempArry17.length; i++) {
				// Weights for positions 0 to 16 come out as 1, 3, 9, 27, 19, 26, 16, 17, 20, 29,
				// 25, 13, 8, 24, 10, 30, 28.
				before17Number[i] = (int) (Math.rint(Math.pow(3, i)) % 31);
			}

			int total = 0;

			for (int i = 0; i < tempArry17.length; i++) {
				for (int j = 0; j < before17Number.length; j++) {
					if (i == j) {
						total += Integer.parseInt(tempArry17[i]) * before17Number[j];
						break;
					}
				}
			}

			// 因子运算余数
			int residue = (31 - total % 31);

			// 将余数转化成字符串
			String strResidue = Integer.toString(residue);

			// 10到30的余数转换成A--Z
			if (Integer.parseInt(strResidue, 10) >= 10 && Integer.parseInt(strResidue, 10) <= 30) {
				for (int i = 0; i < convertBefore.length; i++) {
					String[] tt = convertBefore[i].split("-");
					if (tt[1].equals(strResidue)) {
						strResidue = tt[0];
						break;
					}
				}
				// 余数等于31时检验位为0
			} else if (Integer.parseInt(strResidue, 10) == 31) {
				strResidue = "0";
			}

			// The residue lies in 1..31: total 40 gives 31 - 9 = 22, which becomes N; total 62
			// gives 31, which becomes "0"; 1 to 9 stay digits.
			String checkNumber = strResidue;

			String lastNumber = cardId.substring(cardId.length() - 1, cardId.length());

			if (checkNumber.equals(lastNumber)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}

	}
}
