/*
 * Builds a full-window dialog from a layout id; with the one-argument constructor it uses a fixed
 * layout with a title, divider, message, image, info text and a two-button bottom row. That
 * constructor chains to the layout constructor, then looks up the views, styles both buttons and
 * gives each a click listener that only dismisses. The setters after that each change one view,
 * and most skip a null view or a null argument, so such calls leave earlier values in place.
 */
package com.garvolin.connect.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;

public class CustomDialog extends Dialog {
    private Context context;
    private TextView title,leftTextView, rightTextView, info;
    private LinearLayout llbottomLy;
    private TextView message;
    private ImageView ivImage;
    private Space bottomSpace;
    private View tltleLine;
    /**
     * Only this constructor binds the view fields; after the other constructors they stay null, so
     * the setters that check for null do nothing.
     */
    public CustomDialog(Context context) {
        this(context, R.layout.dlg_custom_view, Gravity.CENTER);
        this.context = context;
        title = findViewById(R.id.title);
        tltleLine = findViewById(R.id.tltleLine);
        message = findViewById(R.id.message);
        leftTextView = findViewById(R.id.leftTextView);
        rightTextView = findViewById(R.id.rightTextView);
        bottomSpace = findViewById(R.id.bottomSpace);
        ivImage = findViewById(R.id.ivImg);
        llbottomLy=findViewById(R.id.bottomLy);
        info=findViewById(R.id.info);

        title.setTypeface(MyApplication.semiBoldPro);
        rightTextView.setTypeface(MyApplication.boldPro);
        // Same selector on both buttons; the right one is selected, so it draws as the highlighted
        // choice.
        leftTextView.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(context));
        rightTextView.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(context));
        leftTextView.setSelected(false);
        rightTextView.setSelected(true);
        leftTextView.setTextColor(context.getResources().getColor(R.color.color_1C1C1E));
        rightTextView.setTextColor(context.getResources().getColor(R.color.white));
        // Null installs the default listener that just dismisses, so both buttons close the dialog
        // until a caller replaces them.
        setLeftClick(null);
        setRightClick(null);
    }

    public CustomDialog(Context context, int id) {
        this(context, id, Gravity.CENTER);
    }

    public CustomDialog(Context context, int id, int gravity) {
        this(context, id, R.style.CustomDialogBg, gravity);
    }

    public CustomDialog(Context context, int id, int style, int gravity) {
        super(context, style);
        // Content is set before the window is sized, and the window fills the screen both ways, so
        // the layout inside decides where its content sits.
        setContentView(id);
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.setGravity(gravity);
        this.context = context;
    }

    /**
     * true leaves only the right button by hiding the left one and the spacer; a null Boolean
     * throws on unboxing.
     */
    public void setButtonOne(Boolean bool) {
        if (bool) {
            leftTextView.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.GONE);
        } else {
            leftTextView.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(String message) {
        if (this.message != null && message != null) {
            this.message.setText(message);
        }
    }

    /**
     * number is a Gravity value for the message text, such as Gravity.START.
     */
    public void setMessage(String message, int number) {
        if (this.message != null && message != null) {
            this.message.setText(message);
            this.message.setGravity(number);
        }
    }

    /**
     * Resource 0 is ignored; the image is made visible here and nothing in this class hides it
     * again.
     */
    public void setIvImage(int res) {
        if (ivImage != null && res != 0) {
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(res);
        }
    }

    public void setInfo(String message) {
        if (info != null && message != null) {
            info.setVisibility(View.VISIBLE);
            info.setText(message);
        }
    }

    /**
     * Changes only the text; setTitleVisibility also shows the title and its divider line.
     */
    public void setTitleText(String message) {
        if (title != null && message != null) {
            title.setText(message);
        }
    }

    public void setTitleVisibility(String message) {
        if (title != null && message != null) {
            title.setVisibility(View.VISIBLE);
            title.setText(message);
            tltleLine.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Shows or hides the whole bottom row with both buttons.
     */
    public void showDoubleButton(boolean bool) {
        if (llbottomLy != null) {
            llbottomLy.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * The spacer is hidden whether the button is shown or hidden, so after this call the buttons
     * sit without that gap.
     */
    public void showLeftButton(boolean bool) {
        if (leftTextView != null) {
            leftTextView.setVisibility(bool ? View.VISIBLE : View.GONE);
            bottomSpace.setVisibility(View.GONE);
        }
    }

    public void showRightButton(boolean bool) {
        if (rightTextView != null) {
            rightTextView.setVisibility(bool ? View.VISIBLE : View.GONE);
            bottomSpace.setVisibility(View.GONE);
        }
    }

    public void setRightText(String string) {
        if (rightTextView != null && string != null) {
            rightTextView.setText(string);
        }
    }
    /**
     * Color 0 counts as not set, so fully transparent 0x00000000 cannot be applied;
     * setLeftTextColor follows the same rule.
     */
    public void setRightTextColor(int color){
        if (rightTextView != null && color != 0){
            rightTextView.setTextColor(color);
        }
    }

    public void setRightBackground(Drawable background) {
        if (rightTextView != null && background != null) {
            rightTextView.setBackground(background);
        }
    }

    public void setLeftText(String message) {
        if (leftTextView != null && message != null) {
            leftTextView.setText(message);
        }
    }

    public void setLeftTextColor(int color){
        if (leftTextView != null && color != 0){
            leftTextView.setTextColor(color);
        }
    }

    public void setLeftBackground(Drawable background) {
        if (leftTextView != null && background != null) {
            leftTextView.setBackground(background);
        }
    }

    /**
     * Null restores the dismiss-only listener; a caller's listener replaces it fully, so it must
     * call dismiss itself if the dialog should close.
     */
    public void setLeftClick(View.OnClickListener clickListener) {
        if (clickListener == null) {
            leftTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            if (leftTextView != null) {
                leftTextView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Same rule as setLeftClick, applied to the right button.
     */
    public void setRightClick(View.OnClickListener clickListener) {
        if (clickListener == null) {
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            if (rightTextView != null) {
                rightTextView.setOnClickListener(clickListener);
            }
        }
    }
}
