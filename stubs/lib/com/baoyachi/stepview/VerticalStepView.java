// Stand-in for the baoyachi StepView library's VerticalStepView: shows the step texts in a vertical
// list; steps before the completing position get the complete icon, the step at it the attention
// icon (both in the completed text colour), later ones the default icon and uncompleted colour,
// joined by short lines in the completed/uncompleted line colours.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class VerticalStepView extends LinearLayout {
    private final List<String> texts = new ArrayList<>();
    private int complectingPosition;
    private boolean reverse;
    private float linePaddingProportion;
    private int completedLineColor = 0xFFFFFFFF;
    private int unCompletedLineColor = 0xFF000000;
    private int complectedTextColor = 0xFF000000;
    private int unComplectedTextColor = 0xFF000000;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public VerticalStepView setStepsViewIndicatorComplectingPosition(int position) {
        complectingPosition = position;
        rebuild();
        return this;
    }

    public VerticalStepView reverseDraw(boolean reverse) {
        this.reverse = reverse;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewTexts(List<String> list) {
        texts.clear();
        if (list != null) texts.addAll(list);
        rebuild();
        return this;
    }

    public VerticalStepView setLinePaddingProportion(float proportion) {
        linePaddingProportion = proportion;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewComplectedTextColor(int color) {
        complectedTextColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepViewUnComplectedTextColor(int color) {
        unComplectedTextColor = color;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        rebuild();
        return this;
    }

    public VerticalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        rebuild();
        return this;
    }

    private void rebuild() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int iconSize = Math.round(24 * density);
        int gap = Math.round(12 * density);
        int lineHeight = Math.round(16 * density * (linePaddingProportion > 0 ? linePaddingProportion : 1f));
        int n = texts.size();
        for (int k = 0; k < n; k++) {
            int i = reverse ? n - 1 - k : k;
            if (k > 0) {
                int prev = reverse ? i + 1 : i - 1;
                View line = new View(getContext());
                line.setBackgroundColor(Math.max(i, prev) <= complectingPosition ? completedLineColor : unCompletedLineColor);
                LayoutParams lp = new LayoutParams(Math.max(1, Math.round(2 * density)), lineHeight);
                lp.leftMargin = iconSize / 2;
                addView(line, lp);
            }
            TextView row = new TextView(getContext());
            row.setText(texts.get(i));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setCompoundDrawablePadding(gap);
            Drawable icon;
            if (i < complectingPosition) {
                icon = completeIcon;
                row.setTextColor(complectedTextColor);
            } else if (i == complectingPosition) {
                icon = attentionIcon != null ? attentionIcon : completeIcon;
                row.setTextColor(complectedTextColor);
            } else {
                icon = defaultIcon;
                row.setTextColor(unComplectedTextColor);
            }
            if (icon != null) {
                Drawable d = icon.getConstantState() != null ? icon.getConstantState().newDrawable().mutate() : icon;
                d.setBounds(0, 0, iconSize, iconSize);
                row.setCompoundDrawables(d, null, null, null);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
