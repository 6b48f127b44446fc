/*
 * Input filter for decimal number fields. It accepts only digits and dots, turns a leading dot
 * into "0.", and blocks digits after a lone "0". It allows at most two decimal places and rejects
 * input that would push the value above 2147483647. A rejection returns either an empty string or
 * the replaced text from dest.
 */
package com.melsato.community.widget.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter  implements InputFilter
{
    Pattern numberPattern;

    public DecimalInputFilter()
    {
        // Matches any run of digits and dots, including several dots, so the checks below handle
        // dot placement.
        numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String destText = dest.toString();
        String action = source.toString();
        // Deletions arrive as an empty source and return empty text, so removing characters is
        // always allowed.
        if (TextUtils.isEmpty(action))
        {
            return "";
        }
        Matcher matcher = numberPattern.matcher(source);

        // Branches on whether the existing text already has a dot; the incoming text alone is not
        // considered.
        if (destText.contains("."))
        { // 已经有小数点
            if (!matcher.matches())
            {
                return "";
            }
            else
            {// 如果是小数点
                if (".".equals(source.toString()))
                {
                    // A second dot is dropped once the field already contains one.
                    return "";
                }
                // 如果是数字，可以输入2位小数
                else
                {
                    // Allows at most two decimals. Input after the point is rejected when the
                    // decimals it would leave exceed two: typing into "12.34" gives 3 > 2 and
                    // is rejected. Typing into "12.3" gives 2, so it is accepted.
                    int dot = destText.indexOf(".");
                    if(dstart > dot && destText.length() - dot - 1 - (dend - dstart) + action.length() > 2){
                        return dest.subSequence(dstart, dend);
                    }

                }
            }
        }
        else
        {
            if (!matcher.matches())
            { // 只能输入数字和小数点
                return "";
            }
            else
            { // 首位输入小数点时补0，以0开头时不能再输入数字
                if (".".equals(source.toString()) && TextUtils.isEmpty(destText))
                {
                    return "0.";
                }
                else if(!".".equals(source.toString()) && "0".equals(destText)){
                    return "";
                }

            }
        }

        double numberDecimal;
        try
        {
            // The value is checked by appending the input to the end of the existing text. A run
            // of dots such as ".." typed into a dotless field fails to parse and is rejected.
            numberDecimal = Double.parseDouble(destText + action);
        }
        catch (NumberFormatException e)
        {
            return "";
        }
        // A result above Integer.MAX_VALUE keeps the replaced range and adds nothing.
        if (numberDecimal > 2147483647)
        {
            return dest.subSequence(dstart, dend);
        }

        // On acceptance, the replaced range is returned followed by the new input.
        return dest.subSequence(dstart, dend) + action;
    }
}
