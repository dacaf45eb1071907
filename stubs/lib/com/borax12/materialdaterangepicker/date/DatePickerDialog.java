// Stand-in for the materialdaterangepicker library's DatePickerDialog: a platform DialogFragment
// showing two DatePickers ("Desde"/"Hasta"), both starting at the given date; OK reports the
// start and end dates (months 0-based, swapped if the end is before the start) to the listener.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", monthOfYear);
        args.putInt("day", dayOfMonth);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        year = args.getInt("year");
        month = args.getInt("month");
        day = args.getInt("day");
        if (listener == null && getActivity() instanceof OnDateSetListener) {
            listener = (OnDateSetListener) getActivity();
        }

        LinearLayout box = new LinearLayout(getActivity());
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getActivity().getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, 0);
        final DatePicker start = new DatePicker(getActivity());
        start.updateDate(year, month, day);
        final DatePicker end = new DatePicker(getActivity());
        end.updateDate(year, month, day);
        TextView startLabel = new TextView(getActivity());
        startLabel.setText("Desde");
        TextView endLabel = new TextView(getActivity());
        endLabel.setText("Hasta");
        box.addView(startLabel);
        box.addView(start);
        box.addView(endLabel);
        box.addView(end);
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(box);

        return new AlertDialog.Builder(getActivity())
                .setView(scroll)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        deliver(start, end);
                    }
                })
                .setNegativeButton("Cancelar", null)
                .create();
    }

    private void deliver(DatePicker start, DatePicker end) {
        if (listener == null) return;
        int y1 = start.getYear(), m1 = start.getMonth(), d1 = start.getDayOfMonth();
        int y2 = end.getYear(), m2 = end.getMonth(), d2 = end.getDayOfMonth();
        long a = y1 * 10000L + m1 * 100L + d1;
        long b = y2 * 10000L + m2 * 100L + d2;
        if (b < a) {
            listener.onDateSet(this, y2, m2, d2, y1, m1, d1);
        } else {
            listener.onDateSet(this, y1, m1, d1, y2, m2, d2);
        }
    }
}
