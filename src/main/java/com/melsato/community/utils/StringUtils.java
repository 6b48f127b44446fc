/*
 * Helpers for masking, highlighting, truncating and checking strings, plus compiled patterns for
 * validating contact and name input.
 */
package com.melsato.community.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	private final static Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

	/***************
	 * 验证用户输入
	 ***************/

	/**
	 * 正则表达式：验证手机号
	 */
	static Pattern phonePattern = Pattern.compile("^((13[0-9])|(147)|(15[0-3,5-9])|(17[0,6-8])|(18[0-9]))\\d{8}$");

	/**
	 * 正则表达式：验证昵称
	 */
	static Pattern nickNamePattern = Pattern.compile("^[\u4e00-\u9fa5_a-zA-Z0-9_]{3,15}$");

	/**
	 * 正则表达式：中文汉字加26个字母加数字加下划线
	 */
	static Pattern wordCharsPattern = Pattern.compile("^[\u4e00-\u9fa5_a-zA-Z0-9_]*$");

	/**
	 * 正则表达式：中文汉字加26个字母加数字加下划线
	 */
	static Pattern usernamePattern = Pattern.compile("^[\u4e00-\u9fa5_a-zA-Z0-9_]{3,50}$");


	public static String maskPhoneNumber(Context mContext, String phone) {
		// Only 11-character input is masked, keeping the first 3 and last 4: 13812345678 becomes
		// 138****5678; any other input shows a toast and comes back unchanged.
		if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
			phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
		} else {
			Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
		}
		return phone;
	}

	/**
	 * 搜索关键字高亮显示
	 *
	 * @param color
	 *            高亮颜色
	 * @param text
	 *            文本
	 * @param keyword
	 *            关键字
	 */
	public static SpannableString highlightKeyword(int color, String text, String keyword) {

		if (TextUtils.isEmpty(text)) {
			// Empty or null text is shown as the literal word null.
			text = "null";
		}
		String textTemp = text.toLowerCase();
		if (!TextUtils.isEmpty(keyword)) {
			keyword = keyword.toLowerCase();
		} else {
			keyword = "";
		}
		// Matching runs on a lower-cased copy while spans go on the original, so highlighting
		// ignores case; offsets line up when lower-casing keeps the length, as it does for ASCII.
		// Keyword ab in xABab colors 1-3 and 3-5.
		Matcher matcher = Pattern.compile(Pattern.quote(keyword)).matcher(textTemp);
		SpannableString spannableString = new SpannableString(text);
		while (matcher.find()) {
			int end = matcher.end();
			int start = matcher.start();
			spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		}
		return spannableString;
	}

	/**
	 * 将输入的字符串的中间部分替换成*。（首尾各保留beforCount和afterCount）
	 * 
	 * @param sourceStr
	 *            待操作字符串
	 * @param beforCount
	 *            开头保留的字符数
	 * @param afterCount
	 *            末尾保留的字符数
	 */
	public static String maskMiddle(String sourceStr, int beforCount, int afterCount) {
		String retStr = "";
		// Returns the input unchanged when a count is negative, not below the length, or the two
		// leave nothing to mask; ("13812345678", 3, 4) gives 138****5678.
		if (beforCount >= sourceStr.length() || beforCount < 0 || afterCount >= sourceStr.length() || afterCount < 0) {
			return sourceStr;
		}
		if (beforCount + afterCount >= sourceStr.length()) {
			return sourceStr;
		}
		for (int i = 0; i < sourceStr.length() - beforCount - afterCount; i++) {
			retStr += "*";
		}
		return sourceStr.substring(0, beforCount) + retStr + sourceStr.substring(sourceStr.length() - afterCount);
	}

	/**
	 * 截取最后len个字符
	 * 
	 * @param source
	 *            原字符串
	 * @param len
	 *            截取长度
	 */
	public static String takeLast(String source, int len) {
		String retStr = source;
		// A negative len or one not shorter than the string returns it whole; ("abcdef", 2) gives
		// "ef" and len 0 gives "".
		if (len >= source.length() || len < 0) {
			return retStr;
		}
		return retStr.substring(source.length() - len);
	}

	/**
	 * 判断一个字符串是不是数字
	 *
	 * @param source
	 */
	public static boolean isNumeric(String source) {
		Pattern pattern = Pattern.compile("[0-9]*");
		String[] tmpArray;
		// A leading dot skips this branch, so ".5" fails against [0-9]*, while "" matches and
		// counts as numeric.
		if (source.indexOf(".") > 0) {
			// Needs exactly one dot and two parts: "12.5" is true, but "12." splits into one part
			// because split drops trailing empties, so it is false.
			if(source.indexOf(".")==source.lastIndexOf(".")&& (tmpArray = source.split("\\."))!=null && tmpArray.length==2) {
				return pattern.matcher(source.replace(".", "")).matches();
			}else{
				return false;
			}
		} else {
			return pattern.matcher(source).matches();
		}
	}


}
