/*
 * Enumerates the twenty GIF sticker drawables, each with a label and a drawable resource id, and
 * can list all their resource ids in declaration order.
 */
package com.melsato.community.utils;

import com.melsato.community.R;

import java.util.ArrayList;
import java.util.List;

public enum ExpressionType {
    //表情
    expression1("gif表情", R.drawable.expression_1),
    expression2("gif表情", R.drawable.expression_2),
    expression3("gif表情", R.drawable.expression_3),
    expression4("gif表情", R.drawable.expression_4),
    expression5("gif表情", R.drawable.expression_5),
    expression6("gif表情", R.drawable.expression_6),
    expression7("gif表情", R.drawable.expression_7),
    expression8("gif表情", R.drawable.expression_8),
    expression9("gif表情", R.drawable.expression_9),
    expression10("gif表情", R.drawable.expression_10),
    expression11("gif表情", R.drawable.expression_11),
    expression12("gif表情", R.drawable.expression_12),
    expression13("gif表情", R.drawable.expression_13),
    expression14("gif表情", R.drawable.expression_14),
    expression15("gif表情", R.drawable.expression_15),
    expression16("gif表情", R.drawable.expression_16),
    expression17("gif表情", R.drawable.expression_17),
    expression18("gif表情", R.drawable.expression_18),
    expression19("gif表情", R.drawable.expression_19),
    expression20("gif表情", R.drawable.expression_20);

    private String label;
    private int resId;

    ExpressionType(String label, int resId) {
        this.label = label;
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Returns a new list on each call, ordered as the constants are declared, so expression1's
     * drawable comes first and expression20's last; the list is sized up front to the constant
     * count.
     */
    public static List<Integer> getAllResIds() {
        ExpressionType[] values = ExpressionType.values();
        List<Integer> allExpresion = new ArrayList<>(values.length);
        for (ExpressionType value : values) {
            allExpresion.add(value.getResId());
        }

        return allExpresion;
    }

}
