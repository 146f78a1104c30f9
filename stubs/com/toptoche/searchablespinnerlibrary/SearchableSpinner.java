// Stand-in for toptoche SearchableSpinner (not served by any registry): a tap opens a list dialog filtered by a search box.
package com.toptoche.searchablespinnerlibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Any finger lift on the spinner with an adapter opens an AlertDialog, with a search box above the
 * adapter's drop-down rows. Typing keeps the rows whose item text contains the query, ignoring
 * case, and tapping a row selects its original adapter position and closes the dialog.
 */
public class SearchableSpinner extends AppCompatSpinner implements View.OnTouchListener {
    private String title;
    private AlertDialog dialog;

    public SearchableSpinner(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnTouchListener(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSpinnerDialogOpen(Boolean open) {
        if (!open && dialog != null) dialog.dismiss();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getAdapter() != null) showDialog(getAdapter());
        return true;
    }

    private void showDialog(SpinnerAdapter items) {
        List<Integer> shown = new ArrayList<>();
        BaseAdapter rows = new BaseAdapter() {
            public int getCount() { return shown.size(); }
            public Object getItem(int i) { return items.getItem(shown.get(i)); }
            public long getItemId(int i) { return shown.get(i); }
            public View getView(int i, View convertView, ViewGroup parent) {
                return items.getDropDownView(shown.get(i), null, parent);
            }
        };
        EditText search = new EditText(getContext());
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                shown.clear();
                String query = s.toString().toLowerCase();
                for (int i = 0; i < items.getCount(); i++)
                    if (String.valueOf(items.getItem(i)).toLowerCase().contains(query)) shown.add(i);
                rows.notifyDataSetChanged();
            }
        });
        for (int i = 0; i < items.getCount(); i++) shown.add(i);
        ListView list = new ListView(getContext());
        list.setAdapter(rows);
        list.setOnItemClickListener((parent, view, position, id) -> {
            setSelection((int) id);
            dialog.dismiss();
        });
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(search);
        box.addView(list);
        dialog = new AlertDialog.Builder(getContext()).setTitle(title).setView(box)
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
