// Stand-in for the kimerasoft searchable spinner library: a plain android.widget.Spinner that
// also stores a dialog title (used as the spinner prompt) and a positive-button label.
package com.searchSpinnerKimerasoft;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {
    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
        setPrompt(title);
    }

    public void setPositiveButton(String text) {
        this.positiveButton = text;
    }
}
