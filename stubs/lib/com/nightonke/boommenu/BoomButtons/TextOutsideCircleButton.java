// Stand-in for the BoomMenu library's TextOutsideCircleButton: its Builder stores a boom button's
// image, text, colours and listener, and builds the button view (an image on a coloured circle
// with the text under it). Shadow and rotation settings are stored and ignored.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextOutsideCircleButton {
    private TextOutsideCircleButton() {
    }

    public static class Builder {
        private int normalImageRes;
        private boolean rotateText;
        private boolean shadowEffect;
        private int shadowOffsetX;
        private Rect imagePadding = new Rect();
        private String normalText = "";
        private int normalTextColor = 0xFFFFFFFF;
        private int textTopMargin;
        private int textWidth = -1;
        private int textHeight = -1;
        private int textSize = 15;
        private Typeface typeface = Typeface.DEFAULT;
        private int textGravity = Gravity.CENTER;
        private int normalColor = 0xFF3F51B5;
        private int shadowColor;
        private OnBMClickListener listener;

        public Builder normalImageRes(int res) { normalImageRes = res; return this; }
        public Builder rotateText(boolean v) { rotateText = v; return this; }
        /**
         * The shadow settings are only stored here, and createButtonView reads none of them, while
         * BoomMenu draws a shadow under a boom button when shadowEffect is true.
         */
        public Builder shadowEffect(boolean v) { shadowEffect = v; return this; }
        public Builder shadowOffsetX(int v) { shadowOffsetX = v; return this; }
        public Builder imagePadding(Rect v) { imagePadding = v == null ? new Rect() : v; return this; }
        public Builder normalText(String v) { normalText = v == null ? "" : v; return this; }
        public Builder normalTextColor(int v) { normalTextColor = v; return this; }
        public Builder textTopMargin(int v) { textTopMargin = v; return this; }
        public Builder textWidth(int v) { textWidth = v; return this; }
        public Builder textHeight(int v) { textHeight = v; return this; }
        public Builder textSize(int v) { textSize = v; return this; }
        public Builder typeface(Typeface v) { typeface = v; return this; }
        public Builder textGravity(int v) { textGravity = v; return this; }
        public Builder normalColor(int v) { normalColor = v; return this; }
        public Builder shadowColor(int v) { shadowColor = v; return this; }
        public Builder listener(OnBMClickListener v) { listener = v; return this; }

        /**
         * Internal (used by BoomMenuButton): builds the clickable view of the button at index; a
         * tap runs beforeClick (closing the menu) and then calls the listener with index.
         */
        public View createButtonView(Context context, final int index, final Runnable beforeClick) {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER_HORIZONTAL);
            int pad = Math.round(8 * density);
            box.setPadding(pad, pad, pad, pad);

            int circle = Math.round(72 * density);
            FrameLayout circleView = new FrameLayout(context);
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(normalColor);
            circleView.setBackground(bg);
            circleView.setPadding(imagePadding.left, imagePadding.top, imagePadding.right, imagePadding.bottom);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (normalImageRes != 0) image.setImageResource(normalImageRes);
            image.setContentDescription(normalText);
            circleView.addView(image, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            box.addView(circleView, new LinearLayout.LayoutParams(circle, circle));

            TextView text = new TextView(context);
            text.setText(normalText);
            text.setTextColor(normalTextColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (typeface != null) text.setTypeface(typeface);
            text.setGravity(textGravity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    textWidth > 0 ? textWidth : LinearLayout.LayoutParams.WRAP_CONTENT,
                    textHeight > 0 ? textHeight : LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = textTopMargin;
            box.addView(text, lp);

            View.OnClickListener click = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (beforeClick != null) beforeClick.run();
                    if (listener != null) listener.onBoomButtonClick(index);
                }
            };
            box.setOnClickListener(click);
            circleView.setOnClickListener(click);
            image.setOnClickListener(click);
            text.setOnClickListener(click);
            return box;
        }
    }
}
