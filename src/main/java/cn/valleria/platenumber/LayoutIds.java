/*
 * Holds fixed integer layout resource identifiers that the province and city list screens inflate
 * for their pages and rows.
 */
package cn.valleria.platenumber;

public final class LayoutIds {

    public static final int numberListLayout = 2131427379;

    public static final int provinceListLayout = 2131427380;

    public static final int numberItemLayout = 2131427392;

    public static final int provinceItemLayout = 2131427396;
}
