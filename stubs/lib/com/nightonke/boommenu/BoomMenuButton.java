// Stand-in for the BoomMenu library's BoomMenuButton: a small round menu button (a FrameLayout).
// boom() shows one button per added builder, in rows of 3 on a dimmed overlay placed over the
// window's content view (or inside this view if it has no content root). Tapping a boom button
// closes the overlay and calls its builder's listener with its index; tapping the dimmed
// background closes it; tapping this button toggles it. Animations are not done.
package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nightonke.boommenu.BoomButtons.TextOutsideCircleButton;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {
    private static final int COLUMNS = 3;

    private final List<TextOutsideCircleButton.Builder> builders = new ArrayList<>();
    private FrameLayout overlay;
    private int buttonBottomMargin;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView icon = new TextView(context);
        icon.setText("\u2630");
        icon.setTextColor(0xFFFFFFFF);
        icon.setTextSize(22);
        icon.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF4CAF50);
        icon.setBackground(circle);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (overlay != null && overlay.getVisibility() == VISIBLE) reboom();
                else boom();
            }
        };
        icon.setOnClickListener(toggle);
        setOnClickListener(toggle);
    }

    public void setButtonBottomMargin(float margin) {
        buttonBottomMargin = Math.round(margin);
    }

    public void addBuilder(TextOutsideCircleButton.Builder builder) {
        builders.add(builder);
    }

    /** Shows one button per added builder, in add order, replacing any previously shown buttons. */
    public void boom() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x99000000);
        overlay.setClickable(true);
        overlay.setElevation(64 * density);
        overlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reboom();
            }
        });

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(0, 0, 0, buttonBottomMargin);
        LinearLayout row = null;
        for (int i = 0; i < builders.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER);
                grid.addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            View button = builders.get(i).createButtonView(context, i, new Runnable() {
                @Override
                public void run() {
                    reboom();
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        overlay.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        View content = getRootView().findViewById(android.R.id.content);
        ViewGroup host = content instanceof ViewGroup && content != this ? (ViewGroup) content : this;
        host.addView(overlay, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void reboom() {
        if (overlay != null) overlay.setVisibility(GONE);
    }
}
