/*
 * Reusable settings-style row. The constructor inflates a fixed layout into the RelativeLayout and
 * looks up its children: title, subtitle, detail, image, disclosure indicator, switch and
 * accessory container. It then fills them from XML attributes. setIconFont and setAccessoryStyle
 * can be called at inflation or later to change the leading icon and the trailing accessory.
 * Getters expose the child views so callers can change text or handle the switch.
 */
package cn.valleria.kkcore.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.valleria.trafficIcon.R;

import com.blankj.utilcode.util.SizeUtils;
import com.kyleduo.switchbutton.SwitchButton;

import com.mikepenz.iconics.IconicsDrawable;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KKListViewCell extends RelativeLayout {

    /**
     * Kept from the constructor because initFromAttributes needs it; it is set before that call.
     */
    private LayoutInflater inflater;

    private TextView titleView;

    private TextView subtitleView;

    private TextView detailView;

    private ImageView imageView;
    private ImageView disclosureIndicatorView;
    private SwitchButton switchButton;
    private LinearLayout accessoryContainer;

    public KKListViewCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
        initFromAttributes(attrs, isInEditMode());
    }

    /**
     * Only the layout inflation, clickability, background, view lookups and black title colour
     * happen when attrs is null. Everything else needs attributes.
     */
    private void initFromAttributes(AttributeSet attrs, boolean editMode) {
        String pkgName = getContext().getPackageName();
        Resources res = getResources();

        // Inflating with attach set to true makes the layout's children part of this view. This
        // has to come before the lookups below, which search the result.
        View view = inflater.inflate(R.layout.kk_list_view_cell, this, true);
        // Default for cells built without attributes; when attrs is present, selectionStyle
        // overrides it further down.
        setClickable(true);
        setBackgroundResource(R.drawable.cell_background);

        // These ids are looked up by name in the package from getPackageName(), so the layout's
        // ids must resolve under that package.
        titleView = view.findViewById(res.getIdentifier("cell_textView", "id", pkgName));
        subtitleView = view.findViewById(res.getIdentifier("cell_subtitle_textView", "id", pkgName));
        detailView = view.findViewById(res.getIdentifier("cell_detail_textView", "id", pkgName));
        disclosureIndicatorView = view.findViewById(res.getIdentifier("cell_disclosure_indicator", "id", pkgName));
        accessoryContainer = view.findViewById(R.id.cell_accessory_container);
        switchButton = view.findViewById(R.id.cell_switch_button);
        imageView = view.findViewById(res.getIdentifier("cell_imageView", "id", pkgName));

        // title CELL标题，默认颜色为黑色的
        titleView.setTextColor(Color.BLACK);

        // 获取设置的样式
        String url;
        // Declared without values because each is assigned only on the branch that uses it.
        String iconName;
        int iconColor;
        // With no attributes the cell keeps the layout's defaults for text, icon, accessory and
        // separator.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.KKListViewCell);
            // In the layout editor preview no remote image or icon font is loaded, but text,
            // accessory and separator still apply.
            if (!editMode) {
                url = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "imageViewURI");
                // A non-null imageViewURI makes the cell ignore fontAwesomeIconName and iconColor
                // completely.
                if (url != null) {
                	ImageLoader.getInstance().displayImage(url, imageView);
                } else {
                	iconName = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "fontAwesomeIconName");
                	// Falls back to opaque 0xff444444 grey when iconColor is not set.
                	iconColor =	typedArray.getColor(R.styleable.KKListViewCell_iconColor, 0xff444444);
                    // A missing icon name reaches setIconFont as null, which collapses the image
                    // view.
                    setIconFont(iconName, iconColor);
                }
            }

            // 主文本 textViewText，以@开头时从样式属性中读取
            String titleText = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "textViewText");
            // For a resource reference the raw attribute value is "@" plus an id. The typed array
            // resolves it to the real string, and if that gives null the raw value is shown.
            if (titleText != null) {
                if (typedArray != null && titleText.startsWith("@")) {
                    String text = typedArray.getString(R.styleable.KKListViewCell_textViewText);
                    if (text != null) {
                        titleText = text;
                    }
                }
                titleView.setText(titleText);
            }
            // 辅助文本 subtitleTextViewText
            String subTitleText = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "subtitleTextViewText");
            if (subTitleText != null) {
                if (typedArray != null && subTitleText.startsWith("@")) {
                    String text = typedArray.getString(R.styleable.KKListViewCell_subtitleTextViewText);
                    if (text != null) {
                        subTitleText = text;
                    }
                }
                // The subtitle is made VISIBLE only when the attribute exists; without it its
                // visibility comes from the layout.
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setText(subTitleText);
            }
            String detailText = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "detailTextViewText");
            if (detailText != null) {
                detailView.setText(detailText);
            }
            //  默认指示标志为  CellAccessoryStyle.CellAccessoryStyleDisclosureIndicator

            boolean allowSelection = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "selectionStyle", 1) != 0;
            // selectionStyle defaults to 1, so the cell stays clickable unless the XML sets it to
            // 0.
            setClickable(allowSelection);
            int accessoryStyle = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "accessoryStyle", 1);
            // The integer is used as an ordinal: 0 None, 1 DisclosureIndicator (default), 2
            // SwitchButton. The enum order must match the XML values, and anything outside 0 to 2
            // throws ArrayIndexOutOfBoundsException.
            setAccessoryStyle(CellAccessoryStyle.values()[accessoryStyle]);
            //  是否显示顶部分隔条
            boolean useTopSeparator = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "useTopSeparatorView", true);
            // false gives INVISIBLE rather than GONE, so the separator's space is kept and only
            // its drawing stops.
            findViewById(res.getIdentifier("cell_top_separator_view", "id", pkgName)).setVisibility(useTopSeparator ? View.VISIBLE : View.INVISIBLE);

            // Returns the typed array obtained above; this happens only on the attrs-present path,
            // where it was obtained.
            typedArray.recycle();
        }
    }

    /**
     * A non-null name becomes an 18 dp icon-font drawable. A null name sets the image's width and
     * margins to 0, so the title moves into the freed space instead of leaving an empty gap.
     */
    public void setIconFont(String iconName, int color){
		if (iconName != null) {
			IconicsDrawable icon = new IconicsDrawable(getContext(), iconName);
			icon.color(color);
			icon.sizeDp(18);
			imageView.setImageDrawable(icon);
		} else {
			//  移除这部分 imageView
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
			layoutParams.width = 0;
			layoutParams.setMargins(0, 0, 0, 0);
			imageView.setLayoutParams(layoutParams);
		}
	}

    public TextView getDetailTextView() {
        return detailView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getSubtitleTextView() {
        return subtitleView;
    }

    public SwitchButton getSwitchButton() {
        return this.switchButton;
    }

    public TextView getTextView() {
        return this.titleView;
    }

    //  设置 指示图样式  显示指示 开关
    public void setAccessoryStyle(CellAccessoryStyle accessoryStyle) {
        // Example: None makes the container 0 wide with no margins. Any other style makes it wrap
        // content with a left margin of dp2px(4) pixels.
        boolean showAccessory = accessoryStyle != CellAccessoryStyle.CellAccessoryStyleNone;
        int dpMargin = SizeUtils.dp2px(4.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) accessoryContainer.getLayoutParams();
        layoutParams.width = showAccessory ? LayoutParams.WRAP_CONTENT : 0;
        layoutParams.setMargins(showAccessory ? dpMargin : 0, 0, 0, 0);
        accessoryContainer.setLayoutParams(layoutParams);

        // Each branch only hides the accessory it does not need. Neither branch sets a view back
        // to VISIBLE, so the view that stays shown keeps the visibility it had.
        if (accessoryStyle == CellAccessoryStyle.CellAccessoryStyleDisclosureIndicator) {
            switchButton.setVisibility(GONE);
        } else if (accessoryStyle == CellAccessoryStyle.CellAccessoryStyleSwitchButton) {
            disclosureIndicatorView.setVisibility(GONE);
            // The switch style keeps its margins but pulls the right edge out by 4 dp.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, -dpMargin, layoutParams.bottomMargin);
            accessoryContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * The constant order matters because the accessoryStyle attribute is turned into a constant
     * through values() by ordinal.
     */
    public enum CellAccessoryStyle {
        CellAccessoryStyleNone,
        CellAccessoryStyleDisclosureIndicator,
        CellAccessoryStyleSwitchButton
    }
}
